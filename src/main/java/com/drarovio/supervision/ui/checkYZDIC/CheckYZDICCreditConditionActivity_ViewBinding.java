/*
 * Connects the activity's view fields to the views in its layout and clears them again on unbind.
 * The one-argument constructor delegates to the two-argument one, using the window's decor view as
 * the source. Each field is looked up through ButterKnife's findRequiredViewAsType, which throws
 * if the id is missing or the view has the wrong type. The string argument names the field in that
 * error.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class CheckYZDICCreditConditionActivity_ViewBinding implements Unbinder {
    private CheckYZDICCreditConditionActivity target;

    public CheckYZDICCreditConditionActivity_ViewBinding(CheckYZDICCreditConditionActivity target) {
        // The activity's window must already hold its content view, or the lookups below will
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    public CheckYZDICCreditConditionActivity_ViewBinding(CheckYZDICCreditConditionActivity target, View source) {
        this.target = target;

        // The field names match the @BindView fields in the activity, which must not be private
        // for these assignments to compile.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.nsCheckItems = Utils.findRequiredViewAsType(source, R.id.ns_checkitems, "field 'nsCheckItems'", NiceSpinner.class);
        target.tvEnterprise = Utils.findRequiredViewAsType(source,R.id.tv_enterprise,"field 'tvEnterprise'",TextView.class);
        target.tvDealings = Utils.findRequiredViewAsType(source,R.id.tv_dealings,"field 'tvDealings'",TextView.class);
        target.rvDealings = Utils.findRequiredViewAsType(source,R.id.rv_dealings,"field 'rvDealings'",RecyclerView.class);
        target.rvSupervisor = Utils.findRequiredViewAsType(source,R.id.rv_supervisor,"field 'rvSupervisor'",RecyclerView.class);

    }

    @Override
    public void unbind() {
        CheckYZDICCreditConditionActivity target = this.target;
        // unbind may run only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the binding no longer holds the activity.
        this.target = null;

        // Nulling each view field lets the views be released even while the activity object is
        // still referenced.
        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.nsCheckItems = null;
        target.tvEnterprise = null;
        target.tvDealings = null;
        target.rvDealings = null;
        target.rvSupervisor = null;
    }

}
