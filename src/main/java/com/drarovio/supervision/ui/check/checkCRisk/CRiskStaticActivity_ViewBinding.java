/*
 * Binds a CRiskStaticActivity's five view fields to views found by resource id under a source
 * view, and clears them on unbind. Each required lookup throws if the id is missing or the view
 * has another class. So once the constructor returns, the activity can use these fields in
 * initData and bindListener without null checks. unbind works only once.
 */
package com.drarovio.supervision.ui.check.checkCRisk;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTextView;

public class CRiskStaticActivity_ViewBinding implements Unbinder {
    private CRiskStaticActivity target;

    public CRiskStaticActivity_ViewBinding(CRiskStaticActivity target) {
        // Uses the window's decor view as the search root, so the content view has to be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public CRiskStaticActivity_ViewBinding(CRiskStaticActivity target, View source) {
        this.target = target;

        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.check_common_listview, "field 'mListview'", ExpandableListView.class);
        target.mRiskScore = Utils.findRequiredViewAsType(source, R.id.risk_score, "field 'mRiskScore'", FormTextView.class);
    }

    @Override
    public void unbind() {
        CRiskStaticActivity target = this.target;
        // A second unbind throws, because the first one already set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.txtTitle = null;
        target.mBtnConfirm = null;
        target.mListview = null;
        target.mRiskScore = null;
    }
}
