/*
 * Looks up each widget of the instrument sampling form by its layout ID, stores it in the matching
 * field of InstrumentSamplingFormActivity, and sets those fields back to null on unbind. The
 * one-argument constructor searches the whole window, so the activity's content view must already
 * be set. Each lookup must find a view of the expected class, or construction stops with an
 * exception. Unbind may run only once per binding.
 */
package com.drarovio.supervision.ui.check.checkInstrument;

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
import com.drarovio.supervision.common.view.FormSpinnerView;
import com.drarovio.supervision.common.view.FormTimeView;

public class InstrumentSamplingFormActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; unbind sets it to null, which marks the binding as
   * used up.
   */
  private InstrumentSamplingFormActivity target;

  @UiThread
  public InstrumentSamplingFormActivity_ViewBinding(InstrumentSamplingFormActivity target) {
    // Uses the window's decor view as the search root, so any view in the window can match, not
    // only views in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstrumentSamplingFormActivity_ViewBinding(InstrumentSamplingFormActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the ID is
    // absent or the view has another class, so a layout change breaks binding at once rather than
    // leaving a null field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.etFormCode = Utils.findRequiredViewAsType(source, R.id.et_form_code, "field 'etFormCode'", FormEditView.class);
    target.etSubbureauPhone = Utils.findRequiredViewAsType(source, R.id.et_subbureau_phone, "field 'etSubbureauPhone'", FormEditView.class);
    target.etSubbureauAddress = Utils.findRequiredViewAsType(source, R.id.et_subbureau_address, "field 'etSubbureauAddress'", FormEditView.class);
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", FormEditView.class);
    // The date field is a FormTimeView, unlike the FormEditView inputs around it, so the layout
    // view must have that class.
    target.tvProductDate = Utils.findRequiredViewAsType(source, R.id.tv_product_date, "field 'tvProductDate'", FormTimeView.class);
    target.etProductBatch = Utils.findRequiredViewAsType(source, R.id.et_product_batch, "field 'etProductBatch'", FormEditView.class);
    target.etProductFactoryNumber = Utils.findRequiredViewAsType(source, R.id.et_product_factory_number, "field 'etProductFactoryNumber'", FormEditView.class);
    target.etProductSpec = Utils.findRequiredViewAsType(source, R.id.et_product_spec, "field 'etProductSpec'", FormEditView.class);
    target.etProductModel = Utils.findRequiredViewAsType(source, R.id.et_product_model, "field 'etProductModel'", FormEditView.class);
    target.etProductCertificate = Utils.findRequiredViewAsType(source, R.id.et_product_certificate, "field 'etProductCertificate'", FormEditView.class);
    target.etProductManufacturer = Utils.findRequiredViewAsType(source, R.id.et_product_manufacturer, "field 'etProductManufacturer'", FormEditView.class);
    target.etPurchaseQuantity = Utils.findRequiredViewAsType(source, R.id.et_purchase_quantity, "field 'etPurchaseQuantity'", FormEditView.class);
    target.etUsageQuantity = Utils.findRequiredViewAsType(source, R.id.et_usage_quantity, "field 'etUsageQuantity'", FormEditView.class);
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'etQuantity'", FormEditView.class);
    target.etInventoryQuantity = Utils.findRequiredViewAsType(source, R.id.et_inventory_quantity, "field 'etInventoryQuantity'", FormEditView.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", FormEditView.class);
    target.etEnterprisePostcode = Utils.findRequiredViewAsType(source, R.id.et_enterprise_postcode, "field 'etEnterprisePostcode'", FormEditView.class);
    target.etSubbureauPostcode = Utils.findRequiredViewAsType(source, R.id.et_subbureau_postcode, "field 'etSubbureauPostcode'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.etSiger = Utils.findRequiredViewAsType(source, R.id.et_siger, "field 'etSiger'", FormEditView.class);
    // This is the form's single FormSpinnerView.
    target.nsEnterpriseType = Utils.findRequiredViewAsType(source, R.id.ns_enterprise_type, "field 'nsEnterpriseType'", FormSpinnerView.class);
    // The field and ID names differ here: attachRecyclerView comes from rv_attach.
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'attachRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstrumentSamplingFormActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referring to the activity and any later call
    // hits the check above.
    this.target = null;

    // Sets every bound field to null in the constructor's order, so the activity keeps no
    // reference to the old views; any field added to the constructor needs a matching line here.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.etFormCode = null;
    target.etSubbureauPhone = null;
    target.etSubbureauAddress = null;
    target.etProductName = null;
    target.tvProductDate = null;
    target.etProductBatch = null;
    target.etProductFactoryNumber = null;
    target.etProductSpec = null;
    target.etProductModel = null;
    target.etProductCertificate = null;
    target.etProductManufacturer = null;
    target.etPurchaseQuantity = null;
    target.etUsageQuantity = null;
    target.etQuantity = null;
    target.etInventoryQuantity = null;
    target.etLocation = null;
    target.etEnterprisePostcode = null;
    target.etSubbureauPostcode = null;
    target.etRemark = null;
    target.etSiger = null;
    target.nsEnterpriseType = null;
    target.attachRecyclerView = null;
  }
}
