/*
 * Binds each EmployeeInfo in the list into an item_employee_list row held by EmployeeListHolder,
 * whose views are injected through ButterKnife @BindView fields. onCreateViewHolder inflates the
 * row, and onBindViewHolder copies the employee's identity, contact, duty and health-certificate
 * fields into FormTextViews on every bind. A second block of education and practising-certificate
 * fields is filled and shown only when enterprise_type_flag equals 4, and is hidden otherwise. The
 * photo list is handed to a MultiImageView2 at the end of each bind, and rows get no click
 * handling here.
 */
package com.drarovio.supervision.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.MultiImageView2;
import com.drarovio.supervision.struct.warning.EmployeeInfo;

/**
 * 从业人员列表：基本信息、健康证和照片；药品企业（enterprise_type_flag 4）的人员另显示学历和执业证书
 */
public class EmployeeListAdapter extends BaseRecyclerViewAdapter {

    public EmployeeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself; the parent is passed so
        // the layout's params resolve against it.
        return new EmployeeListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_employee_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        EmployeeListHolder h = (EmployeeListHolder) holder;
        // The cast assumes the list holds only EmployeeInfo objects; any other type throws
        // ClassCastException at bind time.
        EmployeeInfo info = (EmployeeInfo) mList.get(position);
        h.employeeName.setText(info.getName());
        h.employeeEnterprise.setText(info.getEnterprise_name());
        h.gender.setText(info.getGender());
        h.employeeType.setText(info.getEmployee_type());
        h.IDNumber.setText(info.getId_number());
        h.address.setText(info.getAddress());
        h.phone.setText(info.getPhone());
        h.profession.setText(info.getDuty());
        h.jkzID.setText(info.getJkz_id());
        h.jkzUnit.setText(info.getJkz_unit());
        h.jkzEndtime.setText(info.getJkz_endtime());
        // Flag 4 is the only value that shows the extra block; a flag of 0 or 1, for example,
        // takes the else branch.
        if (info.getEnterprise_type_flag() == 4) {
            h.layoutFordrug.setVisibility(View.VISIBLE);
            h.education.setText(info.getEducation());
            h.major.setText(info.getMajor());
            h.school.setText(info.getSchool());
            h.zyzsType.setText(info.getZyzs_type());
            h.zyzsID.setText(info.getZyzs_id());
            h.zyzsStarttime.setText(info.getZyzs_starttime());
            h.zyzsEndtime.setText(info.getZyzs_endtime());
        } else {
            // Holders are recycled, so the block must be hidden explicitly; otherwise a row that
            // last showed a flag-4 employee would keep the extra fields visible with stale text.
            h.layoutFordrug.setVisibility(View.GONE);
        }
        h.imgs.setList(info.getPhotos());
    }

    class EmployeeListHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.name)
        FormTextView employeeName;
        @BindView(R.id.employee_enterprise)
        FormTextView employeeEnterprise;
        @BindView(R.id.gender)
        FormTextView gender;
        @BindView(R.id.employee_type)
        FormTextView employeeType;
        @BindView(R.id.id_number)
        FormTextView IDNumber;
        @BindView(R.id.address)
        FormTextView address;
        @BindView(R.id.phone)
        FormTextView phone;
        @BindView(R.id.tv_duty)
        FormTextView profession;
        @BindView(R.id.tv_jkzID)
        FormTextView jkzID;
        @BindView(R.id.tv_jkzUnit)
        FormTextView jkzUnit;
        @BindView(R.id.tv_jkzEndtime)
        FormTextView jkzEndtime;
        @BindView(R.id.layout_fordrug)
        LinearLayout layoutFordrug;
        @BindView(R.id.tv_education)
        FormTextView education;
        @BindView(R.id.tv_major)
        FormTextView major;
        @BindView(R.id.tv_school)
        FormTextView school;
        @BindView(R.id.tv_zyzsType)
        FormTextView zyzsType;
        @BindView(R.id.tv_zyzsID)
        FormTextView zyzsID;
        @BindView(R.id.tv_zyzsStarttime)
        FormTextView zyzsStarttime;
        @BindView(R.id.tv_zyzsEndtime)
        FormTextView zyzsEndtime;
        @BindView(R.id.item_imgs)
        MultiImageView2 imgs;

        public EmployeeListHolder(View itemView) {
            super(itemView);
        }
    }
}
