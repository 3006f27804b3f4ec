/*
 * Connects the twenty views of an employee row holder to its fields by resource id, and releases
 * them on unbind. The constructor looks up each id in the row view and casts it: eighteen to
 * FormTextView, one to LinearLayout and one to MultiImageView2. unbind drops the holder reference
 * first and then sets every field to null, so the holder stops pointing at the views and a second
 * unbind is refused.
 */
package com.drarovio.supervision.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.MultiImageView2;

public class EmployeeListAdapter$EmployeeListHolder_ViewBinding implements Unbinder {
  private EmployeeListAdapter.EmployeeListHolder target;

  public EmployeeListAdapter$EmployeeListHolder_ViewBinding(
      EmployeeListAdapter.EmployeeListHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the layout or the
    // view has another type, so the layout and the holder must change together.
    target.employeeName = Utils.findRequiredViewAsType(source, R.id.name, "field 'employeeName'", FormTextView.class);
    target.employeeEnterprise = Utils.findRequiredViewAsType(source, R.id.employee_enterprise, "field 'employeeEnterprise'", FormTextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", FormTextView.class);
    target.employeeType = Utils.findRequiredViewAsType(source, R.id.employee_type, "field 'employeeType'", FormTextView.class);
    target.IDNumber = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'IDNumber'", FormTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", FormTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", FormTextView.class);
    // The field name and the id differ here: profession reads tv_duty, so renaming either side
    // must keep this mapping.
    target.profession = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'profession'", FormTextView.class);
    target.jkzID = Utils.findRequiredViewAsType(source, R.id.tv_jkzID, "field 'jkzID'", FormTextView.class);
    target.jkzUnit = Utils.findRequiredViewAsType(source, R.id.tv_jkzUnit, "field 'jkzUnit'", FormTextView.class);
    target.jkzEndtime = Utils.findRequiredViewAsType(source, R.id.tv_jkzEndtime, "field 'jkzEndtime'", FormTextView.class);
    // Bound as a LinearLayout rather than a FormTextView, so layout_fordrug in the layout must be
    // a LinearLayout or a subclass of it.
    target.layoutFordrug = Utils.findRequiredViewAsType(source, R.id.layout_fordrug, "field 'layoutFordrug'", LinearLayout.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'education'", FormTextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'major'", FormTextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'school'", FormTextView.class);
    target.zyzsType = Utils.findRequiredViewAsType(source, R.id.tv_zyzsType, "field 'zyzsType'", FormTextView.class);
    target.zyzsID = Utils.findRequiredViewAsType(source, R.id.tv_zyzsID, "field 'zyzsID'", FormTextView.class);
    target.zyzsStarttime = Utils.findRequiredViewAsType(source, R.id.tv_zyzsStarttime, "field 'zyzsStarttime'", FormTextView.class);
    target.zyzsEndtime = Utils.findRequiredViewAsType(source, R.id.tv_zyzsEndtime, "field 'zyzsEndtime'", FormTextView.class);
    // The image strip is bound as a MultiImageView2 from item_imgs.
    target.imgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'imgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after the instance reference has been dropped.
    EmployeeListAdapter.EmployeeListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null stops the holder from keeping the row's views after unbinding;
    // this list must match the twenty fields set in the constructor.
    target.employeeName = null;
    target.employeeEnterprise = null;
    target.gender = null;
    target.employeeType = null;
    target.IDNumber = null;
    target.address = null;
    target.phone = null;
    target.profession = null;
    target.jkzID = null;
    target.jkzUnit = null;
    target.jkzEndtime = null;
    target.layoutFordrug = null;
    target.education = null;
    target.major = null;
    target.school = null;
    target.zyzsType = null;
    target.zyzsID = null;
    target.zyzsStarttime = null;
    target.zyzsEndtime = null;
    target.imgs = null;
  }
}
