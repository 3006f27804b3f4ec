/*
 * Binds a CRiskResultActivity's view fields to views found by resource id under a source view, and
 * clears those fields again on unbind. Each lookup either returns a view of the expected class or
 * throws, so after construction every field is non-null. unbind is one-shot: it detaches the
 * activity and nulls every field, and a second call throws.
 */
package com.drarovio.supervision.ui.check.checkCRisk;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;

public class CRiskResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private CRiskResultActivity target;

    /**
     * Searches the activity window's decor view, so the activity's content view must already be
     * set or the required lookups fail.
     */
    public CRiskResultActivity_ViewBinding(CRiskResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils.findRequiredViewAsType call throws if the id is not under source or the view is
     * not of the given class. The quoted field name is only used in that error message. Every
     * field bound here is nulled again in unbind, so the two lists must be kept in step when a
     * view is added or removed.
     */
    public CRiskResultActivity_ViewBinding(CRiskResultActivity target, View source) {
        this.target = target;

        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
        target.mContactname = Utils.findRequiredViewAsType(source, R.id.checkcr_result_contactname, "field 'mContactname'", FormEditView.class);
        target.mContactphone = Utils.findRequiredViewAsType(source, R.id.checkcr_result_contactphone, "field 'mContactphone'", FormEditView.class);
        target.mStaticscore = Utils.findRequiredViewAsType(source, R.id.checkcr_result_staticscore, "field 'mStaticscore'", FormTextView.class);
        target.mDynamicscore = Utils.findRequiredViewAsType(source, R.id.checkcr_result_dynamicscore, "field 'mDynamicscore'", FormTextView.class);
        target.mRiskscore = Utils.findRequiredViewAsType(source, R.id.checkcr_result_riskscore, "field 'mRiskscore'", FormTextView.class);
        target.mRisklevel = Utils.findRequiredViewAsType(source, R.id.checkcr_result_risklevel, "field 'mRisklevel'", FormTextView.class);
        target.mSuggestUp1 = Utils.findRequiredViewAsType(source, R.id.checkcr_result_up1, "field 'mSuggestUp1'", CheckBox.class);
        target.mSuggestUp2 = Utils.findRequiredViewAsType(source, R.id.checkcr_result_up2, "field 'mSuggestUp2'", CheckBox.class);
        target.mUpRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkcr_result_upRecyclerView, "field 'mUpRecyclerView'", RecyclerView.class);
        target.mSuggestDown = Utils.findRequiredViewAsType(source, R.id.checkcr_result_down, "field 'mSuggestDown'", CheckBox.class);
        target.mDownRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkcr_result_downRecyclerView, "field 'mDownRecyclerView'", RecyclerView.class);
        target.mSuggestNon = Utils.findRequiredViewAsType(source, R.id.checkcr_result_non, "field 'mSuggestNon'", CheckBox.class);
        target.mSuggestD = Utils.findRequiredViewAsType(source, R.id.checkcr_result_d, "field 'mSuggestD'", CheckBox.class);
        target.mLevelA = Utils.findRequiredViewAsType(source, R.id.checkcr_result_levelA, "field 'mLevelA'", RadioButton.class);
        target.mLevelB = Utils.findRequiredViewAsType(source, R.id.checkcr_result_levelB, "field 'mLevelB'", RadioButton.class);
        target.mLevelC = Utils.findRequiredViewAsType(source, R.id.checkcr_result_levelC, "field 'mLevelC'", RadioButton.class);
        target.mLevelD = Utils.findRequiredViewAsType(source, R.id.checkcr_result_levelD, "field 'mLevelD'", RadioButton.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local first, so the remaining lines can still clear the
        // activity's fields after the shared reference is nulled.
        CRiskResultActivity target = this.target;
        // Guards against a second call: once this.target is null the bindings are gone and there
        // is nothing left to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the bound views stop being reachable through the activity
        // after unbind.
        target.mBtnBack = null;
        target.txtTitle = null;
        target.mBtnConfirm = null;
        target.mContactname = null;
        target.mContactphone = null;
        target.mStaticscore = null;
        target.mDynamicscore = null;
        target.mRiskscore = null;
        target.mRisklevel = null;
        target.mSuggestUp1 = null;
        target.mSuggestUp2 = null;
        target.mUpRecyclerView = null;
        target.mSuggestDown = null;
        target.mDownRecyclerView = null;
        target.mSuggestNon = null;
        target.mSuggestD = null;
        target.mLevelA = null;
        target.mLevelB = null;
        target.mLevelC = null;
        target.mLevelD = null;
    }
}
