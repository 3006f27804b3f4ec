/*
 * Finds the four views RandomCheckCommonActivity declares with @BindView inside a source view and
 * assigns them to its fields, then sets those fields back to null on unbind.
 */
package com.drarovio.supervision.ui.check.checkRandom;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class RandomCheckCommonActivity_ViewBinding implements Unbinder {
    private RandomCheckCommonActivity target;

    public RandomCheckCommonActivity_ViewBinding(RandomCheckCommonActivity target) {
        // With no explicit source, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public RandomCheckCommonActivity_ViewBinding(RandomCheckCommonActivity target, View source) {
        this.target = target;

        // The quoted field description is used by ButterKnife in the error it raises when the id
        // is missing or the view has the wrong type.
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.check_common_listview, "field 'mListview'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        RandomCheckCommonActivity target = this.target;
        // A second unbind fails fast, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.txtTitle = null;
        target.mBtnConfirm = null;
        target.mListview = null;
    }
}
