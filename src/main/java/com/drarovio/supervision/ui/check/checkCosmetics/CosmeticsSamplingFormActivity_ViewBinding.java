/*
 * Binds the views of CosmeticsSamplingFormActivity to its fields by resource id. These are the
 * header buttons and title, text fields for form code, contact, sample, manufacturer and handover
 * data, two date views, and several RecyclerViews including the attachment list. Each lookup
 * searches under the source view and throws if the id is absent or the view is not the declared
 * type. unbind nulls every field the constructor set and works only once.
 */
package com.drarovio.supervision.ui.check.checkCosmetics;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTimeView;

public class CosmeticsSamplingFormActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as already released.
   */
  private CosmeticsSamplingFormActivity target;

  @UiThread
  public CosmeticsSamplingFormActivity_ViewBinding(CosmeticsSamplingFormActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CosmeticsSamplingFormActivity_ViewBinding(CosmeticsSamplingFormActivity target, View source) {
    // target is stored first so that unbind can later clear the same object's fields.
    this.target = target;

    // The quoted text only names the field in the error message when the lookup fails; renaming a
    // field means changing both the assignment and this text to keep errors accurate.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.etFormCode = Utils.findRequiredViewAsType(source, R.id.et_form_code, "field 'etFormCode'", FormEditView.class);
    // Declared as RecyclerView, so the layout's rv_enterprise_types must be a RecyclerView or a
    // subclass; any other widget type makes construction throw.
    target.rvEnterpriseTypes = Utils.findRequiredViewAsType(source, R.id.rv_enterprise_types, "field 'rvEnterpriseTypes'", RecyclerView.class);
    // The five subbureau fields and the enterprise fields after them are all FormEditView lookups;
    // a layout that swaps one for another widget type breaks binding when the activity starts.
    target.etSubbureauAddress = Utils.findRequiredViewAsType(source, R.id.et_subbureau_address, "field 'etSubbureauAddress'", FormEditView.class);
    target.etSubbureauPostcode = Utils.findRequiredViewAsType(source, R.id.et_subbureau_postcode, "field 'etSubbureauPostcode'", FormEditView.class);
    target.etSubbureauContact = Utils.findRequiredViewAsType(source, R.id.et_subbureau_contact, "field 'etSubbureauContact'", FormEditView.class);
    target.etSubbureauPhone = Utils.findRequiredViewAsType(source, R.id.et_subbureau_phone, "field 'etSubbureauPhone'", FormEditView.class);
    target.etSubbureauFax = Utils.findRequiredViewAsType(source, R.id.et_subbureau_fax, "field 'etSubbureauFax'", FormEditView.class);
    target.etEnterpriseContact = Utils.findRequiredViewAsType(source, R.id.et_enterprise_contact, "field 'etEnterpriseContact'", FormEditView.class);
    target.etEnterprisePostcode = Utils.findRequiredViewAsType(source, R.id.et_enterprise_postcode, "field 'etEnterprisePostcode'", FormEditView.class);
    target.etEnterprisePhone = Utils.findRequiredViewAsType(source, R.id.et_enterprise_phone, "field 'etEnterprisePhone'", FormEditView.class);
    target.etEnterpriseFax = Utils.findRequiredViewAsType(source, R.id.et_enterprise_fax, "field 'etEnterpriseFax'", FormEditView.class);
    target.etSampleName = Utils.findRequiredViewAsType(source, R.id.et_sample_name, "field 'etSampleName'", FormEditView.class);
    // Location and category come in numbered pairs, each view with its own id, so both views of a
    // pair must exist in the layout.
    target.rvSampleLocation1 = Utils.findRequiredViewAsType(source, R.id.rv_sample_location1, "field 'rvSampleLocation1'", RecyclerView.class);
    target.rvSampleLocation2 = Utils.findRequiredViewAsType(source, R.id.rv_sample_location2, "field 'rvSampleLocation2'", RecyclerView.class);
    target.rvSampleCategory1 = Utils.findRequiredViewAsType(source, R.id.rv_sample_category1, "field 'rvSampleCategory1'", RecyclerView.class);
    target.rvSampleCategory2 = Utils.findRequiredViewAsType(source, R.id.rv_sample_category2, "field 'rvSampleCategory2'", RecyclerView.class);
    target.etSampleBatch = Utils.findRequiredViewAsType(source, R.id.et_sample_batch, "field 'etSampleBatch'", FormEditView.class);
    // Only the two date fields are FormTimeView lookups; their ids must point at that view type,
    // not at a FormEditView.
    target.tvProductDate = Utils.findRequiredViewAsType(source, R.id.tv_product_date, "field 'tvProductDate'", FormTimeView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tvExpirationDate'", FormTimeView.class);
    target.etApprovalNumber = Utils.findRequiredViewAsType(source, R.id.et_approval_number, "field 'etApprovalNumber'", FormEditView.class);
    target.etSampleQuantity = Utils.findRequiredViewAsType(source, R.id.et_sample_quantity, "field 'etSampleQuantity'", FormEditView.class);
    target.etPackSpec = Utils.findRequiredViewAsType(source, R.id.et_pack_spec, "field 'etPackSpec'", FormEditView.class);
    target.rvPackingCategory = Utils.findRequiredViewAsType(source, R.id.rv_packing_category, "field 'rvPackingCategory'", RecyclerView.class);
    target.rvSaveCondition = Utils.findRequiredViewAsType(source, R.id.rv_save_condition, "field 'rvSaveCondition'", RecyclerView.class);
    target.rvProducingArea = Utils.findRequiredViewAsType(source, R.id.rv_producing_area, "field 'rvProducingArea'", RecyclerView.class);
    target.etProductQuantit = Utils.findRequiredViewAsType(source, R.id.et_product_quantit, "field 'etProductQuantit'", FormEditView.class);
    target.etManufacturer = Utils.findRequiredViewAsType(source, R.id.et_manufacturer, "field 'etManufacturer'", FormEditView.class);
    target.etManufacturerAddress = Utils.findRequiredViewAsType(source, R.id.et_manufacturer_address, "field 'etManufacturerAddress'", FormEditView.class);
    target.etManufacturerPostcode = Utils.findRequiredViewAsType(source, R.id.et_manufacturer_postcode, "field 'etManufacturerPostcode'", FormEditView.class);
    target.etManufacturerPhone = Utils.findRequiredViewAsType(source, R.id.et_manufacturer_phone, "field 'etManufacturerPhone'", FormEditView.class);
    target.etManufacturerLicense = Utils.findRequiredViewAsType(source, R.id.et_manufacturer_license, "field 'etManufacturerLicense'", FormEditView.class);
    target.etCommissionedName = Utils.findRequiredViewAsType(source, R.id.et_commissioned_name, "field 'etCommissionedName'", FormEditView.class);
    target.etCommissionedAddress = Utils.findRequiredViewAsType(source, R.id.et_commissioned_address, "field 'etCommissionedAddress'", FormEditView.class);
    target.etHandover = Utils.findRequiredViewAsType(source, R.id.et_handover, "field 'etHandover'", FormEditView.class);
    target.etSiger = Utils.findRequiredViewAsType(source, R.id.et_siger, "field 'etSiger'", FormEditView.class);
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    // The field name and the id differ here (attachRecyclerView and rv_attach), so renaming one
    // does not rename the other.
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'attachRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CosmeticsSamplingFormActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before touching the fields, so the check above fails on
    // any later call.
    this.target = null;

    // Every field set in the constructor, 41 in all, is nulled here, so adding a bound field needs
    // a matching line in both places; afterwards the activity no longer holds these views.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.etFormCode = null;
    target.rvEnterpriseTypes = null;
    target.etSubbureauAddress = null;
    target.etSubbureauPostcode = null;
    target.etSubbureauContact = null;
    target.etSubbureauPhone = null;
    target.etSubbureauFax = null;
    target.etEnterpriseContact = null;
    target.etEnterprisePostcode = null;
    target.etEnterprisePhone = null;
    target.etEnterpriseFax = null;
    target.etSampleName = null;
    target.rvSampleLocation1 = null;
    target.rvSampleLocation2 = null;
    target.rvSampleCategory1 = null;
    target.rvSampleCategory2 = null;
    target.etSampleBatch = null;
    target.tvProductDate = null;
    target.tvExpirationDate = null;
    target.etApprovalNumber = null;
    target.etSampleQuantity = null;
    target.etPackSpec = null;
    target.rvPackingCategory = null;
    target.rvSaveCondition = null;
    target.rvProducingArea = null;
    target.etProductQuantit = null;
    target.etManufacturer = null;
    target.etManufacturerAddress = null;
    target.etManufacturerPostcode = null;
    target.etManufacturerPhone = null;
    target.etManufacturerLicense = null;
    target.etCommissionedName = null;
    target.etCommissionedAddress = null;
    target.etHandover = null;
    target.etSiger = null;
    target.etReceiver = null;
    target.etRemark = null;
    target.attachRecyclerView = null;
  }
}
