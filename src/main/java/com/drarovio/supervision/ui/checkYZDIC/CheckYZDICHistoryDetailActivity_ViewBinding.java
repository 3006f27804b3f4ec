/*
 * Connects each view field of CheckYZDICHistoryDetailActivity to its view in the inflated layout,
 * and clears them again in unbind. The one-argument constructor searches the activity window's
 * decor view, so the content view must already be set; the two-argument constructor does the
 * lookups under any root view. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * an exception naming the field when the id is absent or the view has another type. A layout
 * change therefore fails at bind time rather than as a later null. unbind may run only once per
 * binding.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.MultiImageView;

public class CheckYZDICHistoryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between binding and unbind; its null value afterwards is how unbind
     * detects a second call.
     */
    private CheckYZDICHistoryDetailActivity target;

    public CheckYZDICHistoryDetailActivity_ViewBinding(CheckYZDICHistoryDetailActivity target) {
        // Uses the whole window as the search root, so every bound id must exist somewhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public CheckYZDICHistoryDetailActivity_ViewBinding(CheckYZDICHistoryDetailActivity target, View source) {
        this.target = target;

        // Each assignment is independent, so the order of these lookups, which differs from the
        // field order in the activity, has no effect on the result.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.itemEnterprise = Utils.findRequiredViewAsType(source, R.id.item_enterprise, "field 'itemEnterprise'", FormTextView.class);
        target.btnPunish = Utils.findRequiredViewAsType(source, R.id.btn_punish, "field 'btnPunish'", Button.class);
        target.itemDealings = Utils.findRequiredViewAsType(source, R.id.item_dealings, "field 'itemDealings'", FormTextView.class);
        target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", FormTextView.class);
        target.itemSupervisor = Utils.findRequiredViewAsType(source, R.id.item_supervisor, "field 'itemSupervisor'", FormTextView.class);
        target.itemCheckType = Utils.findRequiredViewAsType(source, R.id.item_check_type, "field 'itemCheckType'", FormTextView.class);
        target.itemCheckBasis = Utils.findRequiredViewAsType(source, R.id.item_check_basis, "field 'itemCheckBasis'", FormTextView.class);
        target.itemAttendant = Utils.findRequiredViewAsType(source, R.id.item_attendant, "field 'itemAttendant'", FormTextView.class);
        target.itemAttendantPhone = Utils.findRequiredViewAsType(source, R.id.item_attendant_phone, "field 'itemAttendantPhone'", FormTextView.class);
        target.itemKeyItemsCount = Utils.findRequiredViewAsType(source, R.id.item_keyItems_count, "field 'itemKeyItemsCount'", FormTextView.class);
        target.itemCommonItemsCount = Utils.findRequiredViewAsType(source, R.id.item_commonItems_count, "field 'itemCommonItemsCount'", FormTextView.class);
        target.itemMissingItemsCount = Utils.findRequiredViewAsType(source, R.id.item_missingItems_count, "field 'itemMissingItemsCount'", FormTextView.class);
        // The field itemPercent is paired with the id item_instruments_percent; this pair must
        // stay in step with the @BindView annotation in the activity when either side is renamed.
        target.itemPercent = Utils.findRequiredViewAsType(source, R.id.item_instruments_percent, "field 'itemPercent'", FormTextView.class);
        target.itemBadCount = Utils.findRequiredViewAsType(source, R.id.item_drug_badCount, "field 'itemBadCount'", FormTextView.class);
        target.itemKeyPercent = Utils.findRequiredViewAsType(source, R.id.item_drug_keyPercent, "field 'itemKeyPercent'", FormTextView.class);
        target.itemCommonPercent = Utils.findRequiredViewAsType(source, R.id.item_drug_commonPercent, "field 'itemCommonPercent'", FormTextView.class);
        target.itemAdvice = Utils.findRequiredViewAsType(source, R.id.item_advice, "field 'itemAdvice'", FormTextView.class);
        target.itemResult = Utils.findRequiredViewAsType(source, R.id.item_result, "field 'itemResult'", FormTextView.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.item_content_title, "field 'contentTitle'", TextView.class);
        target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_content_recyclerView, "field 'contentRecyclerView'", RecyclerView.class);
        target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
        target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
    }

    @Override
    public void unbind() {
        CheckYZDICHistoryDetailActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null drops the activity's references to its views; any
        // later use of them in the activity, such as from a click handler, would throw a
        // NullPointerException.
        target.btnBack = null;
        target.txtTitle = null;
        target.itemEnterprise = null;
        target.btnPunish = null;
        target.itemDealings = null;
        target.itemTime = null;
        target.itemSupervisor = null;
        target.itemCheckType = null;
        target.itemCheckBasis = null;
        target.itemAttendant = null;
        target.itemAttendantPhone = null;
        target.itemKeyItemsCount = null;
        target.itemCommonItemsCount = null;
        target.itemMissingItemsCount = null;
        target.itemPercent = null;
        target.itemBadCount = null;
        target.itemKeyPercent = null;
        target.itemCommonPercent = null;
        target.itemAdvice = null;
        target.itemResult = null;
        target.contentTitle = null;
        target.contentRecyclerView = null;
        target.txtAttachment = null;
        target.itemImgs = null;
    }
}
