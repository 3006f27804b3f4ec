/*
 * Binds the seven @BindView fields of CRiskConditionActivity to their views by id, and clears them
 * again on unbind.
 */
package com.drarovio.supervision.ui.check.checkCRisk;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class CRiskConditionActivity_ViewBinding implements Unbinder {
    private CRiskConditionActivity target;

    public CRiskConditionActivity_ViewBinding(CRiskConditionActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CRiskConditionActivity_ViewBinding(CRiskConditionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type. The quoted field name appears in that error.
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
        CRiskConditionActivity target = this.target;
        // Unbinding twice fails: the first call sets target to null, so the second call hits this
        // check.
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
}
