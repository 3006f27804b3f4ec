/*
 * Binds the activity's four annotated view fields by looking up their ids in a source view. The
 * activity-only constructor uses the window's decor view as that source. unbind nulls the same
 * fields and can run only once.
 */
package com.drarovio.supervision.ui.important;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class ImportantCommonActivity_ViewBinding implements Unbinder {
    private ImportantCommonActivity target;

    public ImportantCommonActivity_ViewBinding(ImportantCommonActivity target) {
        // The decor view must already contain the layout, so this binding has to run after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ImportantCommonActivity_ViewBinding(ImportantCommonActivity target, View source) {
        this.target = target;

        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.check_common_listview, "field 'mListview'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        ImportantCommonActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.txtTitle = null;
        target.mBtnConfirm = null;
        target.mListview = null;
    }
}
