/*
 * Binds the header views, 19 FormEditView text fields and eight RecyclerViews of
 * DrugsSamplingFormActivity to its fields by resource id. The search runs under a source view that
 * defaults to the window's decor view. Every lookup is required and typed, so a missing id or a
 * different widget type throws during construction. unbind reverses all 30 assignments once and
 * throws if called again.
 */
package com.drarovio.supervision.ui.check.checkDrugs;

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

public class DrugsSamplingFormActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-released marker.
   */
  private DrugsSamplingFormActivity target;

  @UiThread
  public DrugsSamplingFormActivity_ViewBinding(DrugsSamplingFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugsSamplingFormActivity_ViewBinding(DrugsSamplingFormActivity target, View source) {
    // target is kept so that unbind can reach the same activity's fields.
    this.target = target;

    // btn_back, txt_title and btn_right are also bound by other screens; each lookup is scoped to
    // this activity's source view, so the shared ids do not clash.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.etFormCode = Utils.findRequiredViewAsType(source, R.id.et_form_code, "field 'etFormCode'", FormEditView.class);
    target.etManufacturer = Utils.findRequiredViewAsType(source, R.id.et_manufacturer, "field 'etManufacturer'", FormEditView.class);
    target.etManufacturerAddress = Utils.findRequiredViewAsType(source, R.id.et_manufacturer_address, "field 'etManufacturerAddress'", FormEditView.class);
    target.etGenericName = Utils.findRequiredViewAsType(source, R.id.et_generic_name, "field 'etGenericName'", FormEditView.class);
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", FormEditView.class);
    target.etPreparationSpec = Utils.findRequiredViewAsType(source, R.id.et_preparation_spec, "field 'etPreparationSpec'", FormEditView.class);
    target.etPackSpec = Utils.findRequiredViewAsType(source, R.id.et_pack_spec, "field 'etPackSpec'", FormEditView.class);
    target.etSampleBatch = Utils.findRequiredViewAsType(source, R.id.et_sample_batch, "field 'etSampleBatch'", FormEditView.class);
    target.etValidityPeriod = Utils.findRequiredViewAsType(source, R.id.et_validity_period, "field 'etValidityPeriod'", FormEditView.class);
    target.etApprovalNumber = Utils.findRequiredViewAsType(source, R.id.et_approval_number, "field 'etApprovalNumber'", FormEditView.class);
    // Temperature and humidity are bound as FormEditView text fields, not as a dedicated numeric
    // widget.
    target.etTemperature = Utils.findRequiredViewAsType(source, R.id.et_temperature, "field 'etTemperature'", FormEditView.class);
    target.etHumidity = Utils.findRequiredViewAsType(source, R.id.et_humidity, "field 'etHumidity'", FormEditView.class);
    target.etSampleQuantity = Utils.findRequiredViewAsType(source, R.id.et_sample_quantity, "field 'etSampleQuantity'", FormEditView.class);
    target.etEnterpriseContact = Utils.findRequiredViewAsType(source, R.id.et_enterprise_contact, "field 'etEnterpriseContact'", FormEditView.class);
    target.etEnterprisePhone = Utils.findRequiredViewAsType(source, R.id.et_enterprise_phone, "field 'etEnterprisePhone'", FormEditView.class);
    target.etEnterprisePostcode = Utils.findRequiredViewAsType(source, R.id.et_enterprise_postcode, "field 'etEnterprisePostcode'", FormEditView.class);
    target.etSiger = Utils.findRequiredViewAsType(source, R.id.et_siger, "field 'etSiger'", FormEditView.class);
    target.etTestSiger = Utils.findRequiredViewAsType(source, R.id.et_test_siger, "field 'etTestSiger'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    // The three numbered sample-type lists are separate required views, so the layout must contain
    // all three ids.
    target.rvSampleTypes1 = Utils.findRequiredViewAsType(source, R.id.rv_sample_types1, "field 'rvSampleTypes1'", RecyclerView.class);
    target.rvSampleTypes2 = Utils.findRequiredViewAsType(source, R.id.rv_sample_types2, "field 'rvSampleTypes2'", RecyclerView.class);
    target.rvSampleTypes3 = Utils.findRequiredViewAsType(source, R.id.rv_sample_types3, "field 'rvSampleTypes3'", RecyclerView.class);
    // Outer packing and packing use different ids and fields, rv_sample_outer_packing and
    // rv_sample_packing.
    target.rvSampleOuterPacking = Utils.findRequiredViewAsType(source, R.id.rv_sample_outer_packing, "field 'rvSampleOuterPacking'", RecyclerView.class);
    target.rvSampleLocation1 = Utils.findRequiredViewAsType(source, R.id.rv_sample_location1, "field 'rvSampleLocation1'", RecyclerView.class);
    target.rvSampleLocation2 = Utils.findRequiredViewAsType(source, R.id.rv_sample_location2, "field 'rvSampleLocation2'", RecyclerView.class);
    target.rvSamplePacking = Utils.findRequiredViewAsType(source, R.id.rv_sample_packing, "field 'rvSamplePacking'", RecyclerView.class);
    // As in the cosmetics form, the attachment list's field name differs from its id rv_attach.
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'attachRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugsSamplingFormActivity target = this.target;
    // Throws on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The 30 fields nulled here mirror the constructor one for one; keep both lists in step when
    // adding or removing a bound view.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.etFormCode = null;
    target.etManufacturer = null;
    target.etManufacturerAddress = null;
    target.etGenericName = null;
    target.etBusinessName = null;
    target.etPreparationSpec = null;
    target.etPackSpec = null;
    target.etSampleBatch = null;
    target.etValidityPeriod = null;
    target.etApprovalNumber = null;
    target.etTemperature = null;
    target.etHumidity = null;
    target.etSampleQuantity = null;
    target.etEnterpriseContact = null;
    target.etEnterprisePhone = null;
    target.etEnterprisePostcode = null;
    target.etSiger = null;
    target.etTestSiger = null;
    target.etRemark = null;
    target.rvSampleTypes1 = null;
    target.rvSampleTypes2 = null;
    target.rvSampleTypes3 = null;
    target.rvSampleOuterPacking = null;
    target.rvSampleLocation1 = null;
    target.rvSampleLocation2 = null;
    target.rvSamplePacking = null;
    target.attachRecyclerView = null;
  }
}
