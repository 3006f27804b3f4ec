/*
 * Shows enterprise records as rows of labelled FormTextViews, and picks which fields are visible
 * for each record. onCreateViewHolder inflates item_enterprise_list into a ViewHolder whose fields
 * are filled from their @BindView ids. onBindViewHolder takes the EnterpriseBean at the position
 * from the base adapter's mList and sets texts, titles, visibility, status color and click
 * handlers on the row. Rows are reused for other records, so each visibility and color choice is
 * set in both arms of its test. Tapping a phone field opens the dialer for a number that passes a
 * format check, and tapping the row hands the bean to mClickListener.
 */
package com.drarovio.supervision.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.common.entity.Constant;
import com.drarovio.supervision.common.utils.NumberUtils;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.struct.EnterpriseBean;

public class EnterpriseListAdapter extends BaseRecyclerViewAdapter {

    public EnterpriseListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout parameters are resolved.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_enterprise_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        // mList must hold EnterpriseBean items; any other type fails this cast.
        final EnterpriseBean bean = (EnterpriseBean) mList.get(position);

        mHolder.enterpriseName.setText(bean.getEnterprise_name());
        mHolder.socialCreditCode.setText(bean.getSocial_credit_code());
        mHolder.corporation.setText(bean.getCorporation());
        mHolder.corporationPhone.setText(bean.getCorporation_phone());
        mHolder.businessAddress.setText(bean.getBussiness_address());
        mHolder.licenseNo.setText(bean.getLicense());
        mHolder.subBureauName.setText(bean.getSub_bureau_name());
        mHolder.managerName.setText(bean.getManager_name());

        // The type flag drives two separate choices below: value 3 changes how the produce type
        // field is titled and filled, and value 4 swaps the licence fields for manager fields.
        final int factor_type = bean.getEnterprise_type_flag();

        // For type 3 the field shows the produce type and falls back to the manage items when that
        // is empty; it is hidden only when both are empty. Example: produce type "" and manage
        // items "A" shows "A" under the food_type title.
        if (factor_type == 3){
            mHolder.produceType.setTitle(mContext.getString(R.string.food_type));
            if (TextUtils.isEmpty(bean.getProduce_type())){
                if (TextUtils.isEmpty(bean.getManageItems())){
                    mHolder.produceType.setVisibility(View.GONE);
                }else{
                    mHolder.produceType.setVisibility(View.VISIBLE);
                    mHolder.produceType.setText(bean.getManageItems());
                }
            }else{
                mHolder.produceType.setVisibility(View.VISIBLE);
                mHolder.produceType.setText(bean.getProduce_type());
            }
        }else{
            // Every other type shows only the manage items, under the business_item title, and
            // hides the field when they are empty.
            mHolder.produceType.setTitle(mContext.getString(R.string.business_item));
            if (TextUtils.isEmpty(bean.getManageItems())){
                mHolder.produceType.setVisibility(View.GONE);
            }else{
                mHolder.produceType.setVisibility(View.VISIBLE);
                mHolder.produceType.setText(bean.getManageItems());
            }
        }

        // Type 4 hides the issue department, issue date and expiry date and shows the leader in
        // the enterprise manager field instead.
        if (factor_type == 4) {

            mHolder.issueDepartment.setVisibility(View.GONE);
            mHolder.issueDate.setVisibility(View.GONE);
            mHolder.expireDate.setVisibility(View.GONE);

            mHolder.enterpriseManager.setVisibility(View.VISIBLE);
            mHolder.enterpriseManager.setText(bean.getLeader());

            int main_kind_flag = bean.getMain_kind_flag();
            // The quality director row is hidden when the main kind flag is 41; otherwise it is
            // shown.
            if(main_kind_flag == 41){
                mHolder.qualityDirector.setVisibility(View.GONE);
            }else{
                mHolder.qualityDirector.setVisibility(View.VISIBLE);
            }
            // The text is set in both cases; when the row is hidden it is simply not seen.
            mHolder.qualityDirector.setText(bean.getInspector());

        } else {
            // All other types show the licence issue fields and hide both manager fields, undoing
            // any state left by a type 4 record bound earlier to this row.
            mHolder.issueDepartment.setVisibility(View.VISIBLE);
            mHolder.issueDepartment.setText(bean.getIssue_department());
            mHolder.issueDate.setVisibility(View.VISIBLE);
            mHolder.issueDate.setText(bean.getIssue_date());
            mHolder.expireDate.setVisibility(View.VISIBLE);
            mHolder.expireDate.setText(bean.getExpire_date());
            mHolder.enterpriseManager.setVisibility(View.GONE);
            mHolder.qualityDirector.setVisibility(View.GONE);
        }
        // When Constant.isYangZhou() is true the charge person rows appear, filled from the leader
        // and the corporation telephone rather than the corporation phone.
        if (Constant.isYangZhou()){
            mHolder.chargePerson.setVisibility(View.VISIBLE);
            mHolder.chargePerson.setText(bean.getLeader());
            mHolder.chargePersonPhone.setVisibility(View.VISIBLE);
            mHolder.chargePersonPhone.setText(bean.getCorporation_telephone());
        }else{
            mHolder.chargePerson.setVisibility(View.GONE);
            mHolder.chargePersonPhone.setVisibility(View.GONE);
        }
        String status = bean.getStatus();
        mHolder.enterpriseStatus.setText(status);

        // Only an exact match with the fixed status literal is drawn black; any other status,
        // including a different spelling, is drawn red.
        if (status.equals("正常")) {
            mHolder.enterpriseStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }else{
            mHolder.enterpriseStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        }


        // The number is read from the bean when the field is tapped and passed on only if
        // NumberUtils accepts it as a cell or fixed phone. ACTION_DIAL opens the dialer with the
        // number filled in and does not place the call.
        mHolder.corporationPhone.setOnClickListener(v -> {
            final String phone = bean.getCorporation_phone();
            if (NumberUtils.isCellPhone(phone) || NumberUtils.isFixedPhone(phone)) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + phone));
                mContext.startActivity(dialIntent);
            }
        });

        // This field dials the corporation telephone, the same value it displays, not the
        // corporation phone used above.
        mHolder.chargePersonPhone.setOnClickListener(v -> {
            final String phone = bean.getCorporation_telephone();
            if (NumberUtils.isCellPhone(phone) || NumberUtils.isFixedPhone(phone)) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + phone));
                mContext.startActivity(dialIntent);
            }
        });

        // A row tap passes the whole bean on; with no listener set, the tap is ignored.
        mHolder.itemView.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(bean);
            }
        });
    }

    /**
     * Each field is assigned by EnterpriseListAdapter$ViewHolder_ViewBinding from the id in its
     * annotation.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.enterprise_name)
        FormTextView enterpriseName;
        @BindView(R.id.social_credit_code)
        FormTextView socialCreditCode;
        @BindView(R.id.corporation)
        FormTextView corporation;
        @BindView(R.id.corporation_phone)
        FormTextView corporationPhone;
        @BindView(R.id.charge_person)
        FormTextView chargePerson;
        @BindView(R.id.charge_person_phone)
        FormTextView chargePersonPhone;
        @BindView(R.id.enterprisemanager)
        FormTextView enterpriseManager;
        @BindView(R.id.qualitydirector)
        FormTextView qualityDirector;
        @BindView(R.id.business_address)
        FormTextView businessAddress;
        @BindView(R.id.license_no)
        FormTextView licenseNo;
        @BindView(R.id.sub_bureau_name)
        FormTextView subBureauName;
        @BindView(R.id.manager_name)
        FormTextView managerName;
        @BindView(R.id.issue_department)
        FormTextView issueDepartment;
        @BindView(R.id.issue_date)
        FormTextView issueDate;
        @BindView(R.id.expire_date)
        FormTextView expireDate;
        @BindView(R.id.produce_type)
        FormTextView produceType;
        @BindView(R.id.enterprise_status)
        FormTextView enterpriseStatus;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
