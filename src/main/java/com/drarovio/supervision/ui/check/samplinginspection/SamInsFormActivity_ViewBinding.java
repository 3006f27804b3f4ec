/*
 * Binds every widget of the sampling inspection form into SamInsFormActivity fields and sets them
 * back to null on unbind. The widgets cover enterprise details, sample attributes, production unit
 * and subbureau contacts, signer, remark and the attachment list. Inputs are plain EditText and
 * selections use NiceSpinner, while txtSampleDate and txtSampleSendtime are TextView. The
 * one-argument constructor searches the activity's decor view, so setContentView must run first.
 * Any missing ID or wrong widget class stops construction with IllegalStateException naming the
 * field, and unbind works once and then throws.
 */
package com.drarovio.supervision.ui.check.samplinginspection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class SamInsFormActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value afterwards marks the binding as spent.
   */
  private SamInsFormActivity target;

  @UiThread
  public SamInsFormActivity_ViewBinding(SamInsFormActivity target) {
    // The decor view is the window's root, so every view inflated into the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same lookups can run against any view tree that contains these
   * IDs.
   */
  @UiThread
  public SamInsFormActivity_ViewBinding(SamInsFormActivity target, View source) {
    this.target = target;

    // Fields are assigned in this order, and the first failed lookup throws and leaves the later
    // fields unset.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // editCode reads edit_form_code and nsAreaType reads ns_enterprise_area. Field and ID names do
    // not match, so search by ID when editing the layout.
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_form_code, "field 'editCode'", EditText.class);
    target.nsAreaType = Utils.findRequiredViewAsType(source, R.id.ns_enterprise_area, "field 'nsAreaType'", NiceSpinner.class);
    target.editSales = Utils.findRequiredViewAsType(source, R.id.edit_enterprise_sales, "field 'editSales'", EditText.class);
    // The enterprise contact fields use the et_ prefix while the sample fields nearby use edit_.
    // The prefix is part of the ID and must match the layout exactly.
    target.editContactName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_contactName, "field 'editContactName'", EditText.class);
    target.editContactPhone = Utils.findRequiredViewAsType(source, R.id.et_enterprise_contactPhone, "field 'editContactPhone'", EditText.class);
    target.editFax = Utils.findRequiredViewAsType(source, R.id.et_enterprise_fax, "field 'editFax'", EditText.class);
    target.editPostcode = Utils.findRequiredViewAsType(source, R.id.et_enterprise_postcode, "field 'editPostcode'", EditText.class);
    // Both a spinner and an edit text are bound for location, and likewise for sample type below.
    target.nsLocation = Utils.findRequiredViewAsType(source, R.id.ns_location, "field 'nsLocation'", NiceSpinner.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    target.nsSampleSource = Utils.findRequiredViewAsType(source, R.id.ns_sample_source, "field 'nsSampleSource'", NiceSpinner.class);
    target.nsSampleAttribute = Utils.findRequiredViewAsType(source, R.id.ns_sample_attribute, "field 'nsSampleAttribute'", NiceSpinner.class);
    target.nsSampleType = Utils.findRequiredViewAsType(source, R.id.ns_sample_type, "field 'nsSampleType'", NiceSpinner.class);
    target.editSampleType = Utils.findRequiredViewAsType(source, R.id.edit_sample_type, "field 'editSampleType'", EditText.class);
    target.editSampleName = Utils.findRequiredViewAsType(source, R.id.edit_sample_name, "field 'editSampleName'", EditText.class);
    // The sample date has a TextView and a NiceSpinner bound side by side, unlike
    // txtSampleSendtime, which has only a TextView.
    target.txtSampleDate = Utils.findRequiredViewAsType(source, R.id.txt_sample_date, "field 'txtSampleDate'", TextView.class);
    target.nsSampleDate = Utils.findRequiredViewAsType(source, R.id.ns_sample_date, "field 'nsSampleDate'", NiceSpinner.class);
    target.editSampleStandard = Utils.findRequiredViewAsType(source, R.id.edit_sample_standard, "field 'editSampleStandard'", EditText.class);
    // Fields named etSample read edit_sample_ IDs, so a field's et or edit prefix says nothing
    // about its ID.
    target.etSampleTrademark = Utils.findRequiredViewAsType(source, R.id.edit_sample_trademark, "field 'etSampleTrademark'", EditText.class);
    target.etSampleSpec = Utils.findRequiredViewAsType(source, R.id.edit_sample_spec, "field 'etSampleSpec'", EditText.class);
    target.etSampleExpiredTime = Utils.findRequiredViewAsType(source, R.id.edit_sample_expiredTime, "field 'etSampleExpiredTime'", EditText.class);
    target.etSampleQlevel = Utils.findRequiredViewAsType(source, R.id.edit_sample_qlevel, "field 'etSampleQlevel'", EditText.class);
    target.etSampleBatchno = Utils.findRequiredViewAsType(source, R.id.edit_sample_batchno, "field 'etSampleBatchno'", EditText.class);
    // Price and the three counts are plain EditText; this binding does no number parsing.
    target.editSamplePrice = Utils.findRequiredViewAsType(source, R.id.edit_sample_price, "field 'editSamplePrice'", EditText.class);
    target.nsSampleIsExports = Utils.findRequiredViewAsType(source, R.id.ns_sample_isExports, "field 'nsSampleIsExports'", NiceSpinner.class);
    target.editSampleBaseCount = Utils.findRequiredViewAsType(source, R.id.edit_sample_baseCount, "field 'editSampleBaseCount'", EditText.class);
    target.editSampleSampleCount = Utils.findRequiredViewAsType(source, R.id.edit_sample_sampleCount, "field 'editSampleSampleCount'", EditText.class);
    target.editSampleBackupCount = Utils.findRequiredViewAsType(source, R.id.edit_sample_backupCount, "field 'editSampleBackupCount'", EditText.class);
    // The style, package type, save condition and package selections are all NiceSpinner, and only
    // save condition and package also get an EditText.
    target.nsSampleStyle = Utils.findRequiredViewAsType(source, R.id.ns_sample_style, "field 'nsSampleStyle'", NiceSpinner.class);
    target.nsSamplePackageType = Utils.findRequiredViewAsType(source, R.id.ns_sample_packageType, "field 'nsSamplePackageType'", NiceSpinner.class);
    target.nsSampleSaveCondition = Utils.findRequiredViewAsType(source, R.id.ns_sample_saveCondition, "field 'nsSampleSaveCondition'", NiceSpinner.class);
    target.editSampleSaveCondition = Utils.findRequiredViewAsType(source, R.id.edit_sample_saveCondition, "field 'editSampleSaveCondition'", EditText.class);
    target.nsSamplePackage = Utils.findRequiredViewAsType(source, R.id.ns_sample_package, "field 'nsSamplePackage'", NiceSpinner.class);
    target.editSamplePackage = Utils.findRequiredViewAsType(source, R.id.edit_sample_package, "field 'editSamplePackage'", EditText.class);
    target.nsSampleMothed = Utils.findRequiredViewAsType(source, R.id.ns_sample_mothed, "field 'nsSampleMothed'", NiceSpinner.class);
    // Bound as TextView; if the layout makes it an EditText the cast still succeeds, since
    // EditText extends TextView.
    target.txtSampleSendtime = Utils.findRequiredViewAsType(source, R.id.txt_sample_sendtime, "field 'txtSampleSendtime'", TextView.class);
    target.editSampleSendaddress = Utils.findRequiredViewAsType(source, R.id.edit_sample_sendaddress, "field 'editSampleSendaddress'", EditText.class);
    // etSampleProductLicenseno keeps the et prefix among the edit-prefixed fields of the same
    // group.
    target.etSampleProductLicenseno = Utils.findRequiredViewAsType(source, R.id.edit_sample_productLicenseno, "field 'etSampleProductLicenseno'", EditText.class);
    target.editSampleProductName = Utils.findRequiredViewAsType(source, R.id.edit_sample_productName, "field 'editSampleProductName'", EditText.class);
    target.editSampleProductAddress = Utils.findRequiredViewAsType(source, R.id.edit_sample_productAddress, "field 'editSampleProductAddress'", EditText.class);
    target.editSampleProductContacts = Utils.findRequiredViewAsType(source, R.id.edit_sample_productContacts, "field 'editSampleProductContacts'", EditText.class);
    // Subbureau fields drop the contact part of their IDs: editSubbureauName reads
    // et_subbureau_contactName and editSubbureauPhone reads et_subbureau_contactPhone.
    target.editSubbureauName = Utils.findRequiredViewAsType(source, R.id.et_subbureau_contactName, "field 'editSubbureauName'", EditText.class);
    target.editSubbureauPhone = Utils.findRequiredViewAsType(source, R.id.et_subbureau_contactPhone, "field 'editSubbureauPhone'", EditText.class);
    target.editSubbureauFax = Utils.findRequiredViewAsType(source, R.id.et_subbureau_fax, "field 'editSubbureauFax'", EditText.class);
    target.editSubbureauPostcode = Utils.findRequiredViewAsType(source, R.id.et_subbureau_postcode, "field 'editSubbureauPostcode'", EditText.class);
    target.editSubbureauAddress = Utils.findRequiredViewAsType(source, R.id.et_subbureau_address, "field 'editSubbureauAddress'", EditText.class);
    // The signer and remark IDs sit under edit_sample_, although the field names lack the sample
    // part.
    target.editSiger = Utils.findRequiredViewAsType(source, R.id.edit_sample_siger, "field 'editSiger'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_sample_remark, "field 'editRemark'", EditText.class);
    // attachRecyclerView reads rv_attach and is the only RecyclerView on this form.
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'attachRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SamInsFormActivity target = this.target;
    // Checked first, so a repeated unbind throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above fires on every later call.
    this.target = null;

    // Sets all bound fields to null in constructor order so the activity drops its view
    // references. A field added to the constructor without a line here stays referenced after
    // unbind.
    target.btnBack = null;
    target.btnRight = null;
    target.txtTitle = null;
    target.editCode = null;
    target.nsAreaType = null;
    target.editSales = null;
    target.editContactName = null;
    target.editContactPhone = null;
    target.editFax = null;
    target.editPostcode = null;
    target.nsLocation = null;
    target.editLocation = null;
    target.nsSampleSource = null;
    target.nsSampleAttribute = null;
    target.nsSampleType = null;
    target.editSampleType = null;
    target.editSampleName = null;
    target.txtSampleDate = null;
    target.nsSampleDate = null;
    target.editSampleStandard = null;
    target.etSampleTrademark = null;
    target.etSampleSpec = null;
    target.etSampleExpiredTime = null;
    target.etSampleQlevel = null;
    target.etSampleBatchno = null;
    target.editSamplePrice = null;
    target.nsSampleIsExports = null;
    target.editSampleBaseCount = null;
    target.editSampleSampleCount = null;
    target.editSampleBackupCount = null;
    target.nsSampleStyle = null;
    target.nsSamplePackageType = null;
    target.nsSampleSaveCondition = null;
    target.editSampleSaveCondition = null;
    target.nsSamplePackage = null;
    target.editSamplePackage = null;
    target.nsSampleMothed = null;
    target.txtSampleSendtime = null;
    target.editSampleSendaddress = null;
    target.etSampleProductLicenseno = null;
    target.editSampleProductName = null;
    target.editSampleProductAddress = null;
    target.editSampleProductContacts = null;
    target.editSubbureauName = null;
    target.editSubbureauPhone = null;
    target.editSubbureauFax = null;
    target.editSubbureauPostcode = null;
    target.editSubbureauAddress = null;
    target.editSiger = null;
    target.editRemark = null;
    target.attachRecyclerView = null;
  }
}
