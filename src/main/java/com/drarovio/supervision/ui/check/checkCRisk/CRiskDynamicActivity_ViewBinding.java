/*
 * Looks up five views of CRiskDynamicActivity by resource id and stores them in its fields: the
 * back button, the title, the right-hand button, the expandable list and the score view. unbind
 * later nulls those same five fields and can run only once per binding.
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

public class CRiskDynamicActivity_ViewBinding implements Unbinder {
    private CRiskDynamicActivity target;

    public CRiskDynamicActivity_ViewBinding(CRiskDynamicActivity target) {
        // Without an explicit root, the search starts at the activity window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CRiskDynamicActivity_ViewBinding(CRiskDynamicActivity target, View source) {
        this.target = target;

        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.check_common_listview, "field 'mListview'", ExpandableListView.class);
        target.mRiskScore = Utils.findRequiredViewAsType(source, R.id.risk_score, "field 'mRiskScore'", FormTextView.class);
    }

    @Override
    public void unbind() {
        CRiskDynamicActivity target = this.target;
        // A second unbind finds target null and throws, so each binding is released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.txtTitle = null;
        target.mBtnConfirm = null;
        target.mListview = null;
        target.mRiskScore = null;
    }
}
