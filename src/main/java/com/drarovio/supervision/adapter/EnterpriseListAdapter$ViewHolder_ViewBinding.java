/*
 * Binds the enterprise list row holder to the views in one inflated row, then clears it again when
 * asked. The constructor looks up each view id in the source view and stores it in the matching
 * FormTextView field of the holder. unbind sets those same fields back to null and drops the
 * holder reference, so the binding can be released only once. The field set here must match the
 * @BindView fields declared in EnterpriseListAdapter.ViewHolder.
 */
package com.drarovio.supervision.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTextView;

public class EnterpriseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null once unbind has run, which is how a repeated unbind is detected.
   */
  private EnterpriseListAdapter.ViewHolder target;

  /**
   * Each lookup fails with an exception that quotes the field description if the id is missing
   * from the row layout or is not a FormTextView, so a layout change surfaces at binding time
   * rather than at first use.
   */
  public EnterpriseListAdapter$ViewHolder_ViewBinding(EnterpriseListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", FormTextView.class);
    target.socialCreditCode = Utils.findRequiredViewAsType(source, R.id.social_credit_code, "field 'socialCreditCode'", FormTextView.class);
    target.corporation = Utils.findRequiredViewAsType(source, R.id.corporation, "field 'corporation'", FormTextView.class);
    target.corporationPhone = Utils.findRequiredViewAsType(source, R.id.corporation_phone, "field 'corporationPhone'", FormTextView.class);
    target.chargePerson = Utils.findRequiredViewAsType(source, R.id.charge_person, "field 'chargePerson'", FormTextView.class);
    target.chargePersonPhone = Utils.findRequiredViewAsType(source, R.id.charge_person_phone, "field 'chargePersonPhone'", FormTextView.class);
    target.enterpriseManager = Utils.findRequiredViewAsType(source, R.id.enterprisemanager, "field 'enterpriseManager'", FormTextView.class);
    target.qualityDirector = Utils.findRequiredViewAsType(source, R.id.qualitydirector, "field 'qualityDirector'", FormTextView.class);
    target.businessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'businessAddress'", FormTextView.class);
    target.licenseNo = Utils.findRequiredViewAsType(source, R.id.license_no, "field 'licenseNo'", FormTextView.class);
    target.subBureauName = Utils.findRequiredViewAsType(source, R.id.sub_bureau_name, "field 'subBureauName'", FormTextView.class);
    target.managerName = Utils.findRequiredViewAsType(source, R.id.manager_name, "field 'managerName'", FormTextView.class);
    target.issueDepartment = Utils.findRequiredViewAsType(source, R.id.issue_department, "field 'issueDepartment'", FormTextView.class);
    target.issueDate = Utils.findRequiredViewAsType(source, R.id.issue_date, "field 'issueDate'", FormTextView.class);
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.expire_date, "field 'expireDate'", FormTextView.class);
    target.produceType = Utils.findRequiredViewAsType(source, R.id.produce_type, "field 'produceType'", FormTextView.class);
    target.enterpriseStatus = Utils.findRequiredViewAsType(source, R.id.enterprise_status, "field 'enterpriseStatus'", FormTextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseListAdapter.ViewHolder target = this.target;
    // Copying the reference to a local and nulling the field before clearing makes a second unbind
    // throw instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the holder outlive its row views without keeping them
    // reachable.
    target.enterpriseName = null;
    target.socialCreditCode = null;
    target.corporation = null;
    target.corporationPhone = null;
    target.chargePerson = null;
    target.chargePersonPhone = null;
    target.enterpriseManager = null;
    target.qualityDirector = null;
    target.businessAddress = null;
    target.licenseNo = null;
    target.subBureauName = null;
    target.managerName = null;
    target.issueDepartment = null;
    target.issueDate = null;
    target.expireDate = null;
    target.produceType = null;
    target.enterpriseStatus = null;
  }
}
