/*
 * Connects the view fields of CheckYZDICResultActivity2 to views in its layout. It looks up each
 * id under a root view, casts the view to the field's declared type and stores it in the
 * activity's field. unbind sets those fields back to null.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;

public class CheckYZDICResultActivity2_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private CheckYZDICResultActivity2 target;

    public CheckYZDICResultActivity2_ViewBinding(CheckYZDICResultActivity2 target) {
        // The window's decor view is the search root, so the activity's content view must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public CheckYZDICResultActivity2_ViewBinding(CheckYZDICResultActivity2 target, View source) {
        this.target = target;

        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // mBtnConfirm is bound to the id btn_right and typed as a TextView; the view with that id
        // must be a TextView or a subclass of it, or the lookup throws.
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
        target.editAttendant = Utils.findRequiredViewAsType(source, R.id.result_attendant, "field 'editAttendant'", FormEditView.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.result_attendantPhone, "field 'editPhone'", FormEditView.class);
        target.noContent = Utils.findRequiredViewAsType(source, R.id.result_no_content, "field 'noContent'", TextView.class);
        target.cbIsPunishment = Utils.findRequiredViewAsType(source, R.id.result_isPunish, "field 'cbIsPunishment'", CheckBox.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.result_content_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.result_photo_recyclerview, "field 'attachRecyclerView'", RecyclerView.class);
        // The checkbox and date views must all exist in the layout under these ids; a missing one
        // throws here, with the field name in the message.
        target.cbIsRectification = Utils.findRequiredViewAsType(source, R.id.result_isRef, "field 'cbIsRectification'", CheckBox.class);
        target.rectificationDate = Utils.findRequiredViewAsType(source, R.id.result_rectification_date, "field 'rectificationDate'", TextView.class);
        target.cbCheckSuccess = Utils.findRequiredViewAsType(source, R.id.result_check_success, "field 'cbCheckSuccess'", CheckBox.class);
        target.cbCheckFail = Utils.findRequiredViewAsType(source, R.id.result_check_fail, "field 'cbCheckFail'", CheckBox.class);
    }

    @Override
    public void unbind() {
        CheckYZDICResultActivity2 target = this.target;
        // Throws if unbind is called a second time on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no references to its bound views, so its code
        // must not touch them after unbind.
        target.mBtnBack = null;
        target.txtTitle = null;
        target.mBtnConfirm = null;
        target.editAttendant = null;
        target.editPhone = null;
        target.noContent = null;
        target.cbIsPunishment = null;
        target.mRecyclerView = null;
        target.attachRecyclerView = null;
        target.cbIsRectification = null;
        target.rectificationDate = null;
        target.cbCheckSuccess = null;
        target.cbCheckFail = null;
    }
}
