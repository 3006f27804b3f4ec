/*
 * Connects RiskConditionActivity's annotated view fields to the views in its layout and later
 * releases them. The one-argument constructor searches the window's decor view, and the
 * two-argument one looks up each view by id and type. unbind sets every field back to null and may
 * run only once.
 */
package com.drarovio.supervision.ui.check.checkRisk;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class RiskConditionActivity_ViewBinding implements Unbinder{

    public RiskConditionActivity_ViewBinding(RiskConditionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RiskConditionActivity_ViewBinding(RiskConditionActivity target, View source) {
        this.target = target;
        // Butterknife throws if a view is missing or of the wrong type. The quoted field name goes
        // into that error message.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.staticSpinner = Utils.findRequiredViewAsType(source, R.id.checkrr_condition_ns_static, "field 'staticSpinner'", NiceSpinner.class);
        target.dynamicSpinner = Utils.findRequiredViewAsType(source, R.id.checkrr_condition_ns_dynamic, "field 'dynamicSpinner'", NiceSpinner.class);
        target.enterpriseTxt = Utils.findRequiredViewAsType(source, R.id.checkrr_condition_txt_enterprise, "field 'enterpriseTxt'", TextView.class);
        target.rvSupervisor = Utils.findRequiredViewAsType(source, R.id.rv_supervisor, "field 'rvSupervisor'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RiskConditionActivity target = this.target;
        // A second unbind finds the target already cleared and fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.staticSpinner = null;
        target.dynamicSpinner = null;
        target.enterpriseTxt = null;
        target.rvSupervisor = null;
    }

    private RiskConditionActivity target;
}
