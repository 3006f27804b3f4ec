/*
 * Shows check results in a RecyclerView, one row per item of the inherited mList, each with a
 * title, an optional remark, an optional photo and two action buttons. onBindViewHolder picks one
 * of four item classes by runtime type, builds the row text, colours a verdict prefix for two of
 * them, and sizes and loads the photo when showAddPic is true. Clicks on the add-remark and
 * add-picture buttons go to the inherited mClickListener with code 0 or 1 and the holder's
 * position at click time.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dc.spannablehelper.ChangeItem;
import com.dc.spannablehelper.SpannableHelper;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.LoadImgUtils;
import com.drarovio.supervision.struct.check.CheckCommonBean;
import com.drarovio.supervision.struct.check.CheckDrugsBean;
import com.drarovio.supervision.struct.check.CheckWorkshopCommonBean;
import com.drarovio.supervision.struct.supervise.SuperviseItemBean;

/**
 * 稽查结果
 */

public class CheckResultAdapter extends BaseRecyclerViewAdapter {

    /**
     * When false every row hides its photo view, whether or not the item has a photo.
     */
    private boolean showAddPic = true;
    public CheckResultAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Triggers no refresh, so rows already on screen keep their photo visibility until they are
     * bound again.
     */
    public void setShowAddPic(boolean showAddPic) {
        this.showAddPic = showAddPic;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ResultHolder(LayoutInflater.from(mContext).inflate(R.layout.check_result_item,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ResultHolder instances.
        final ResultHolder resultHolder = (ResultHolder) holder;
        final Object obj = mList.get(position);
        StringBuilder str = new StringBuilder();
        if (obj instanceof CheckCommonBean.ListBean){
            CheckCommonBean.ListBean bean = (CheckCommonBean.ListBean) obj;
            // The text is the title plus "(备注：remark)" only when the remark is non-empty; title
            // "A" with remark "B" gives "A(备注：B)", and with an empty remark just "A".
            str.append(bean.getTitle())
                    .append(TextUtils.isEmpty(bean.getRemark()) ? "" : "(备注：" + bean.getRemark() + ")");
            ((ResultHolder) holder).tv.setText(str.toString());
            // The photo view is shown only when the flag is on and the item has a photo path;
            // every other case sets it GONE, which also resets a recycled row that showed a photo
            // before.
            if (showAddPic) {
                if (TextUtils.isEmpty(bean.getPhoto())) {
                    resultHolder.photoImg.setVisibility(View.GONE);
                } else {
                    resultHolder.photoImg.setVisibility(View.VISIBLE);
                    // The photo is a square 23% of the screen width; on a 1080 px wide screen,
                    // 1080 * 23 = 24840 and integer division by 100 gives 248 px. Multiplying
                    // first keeps the fraction from truncating to zero.
                    int w = DisplayUtils.getScreenW(mContext) * 23 / 100;
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
                    lp.setMargins(0, 10, 0, 0);
                    resultHolder.photoImg.setLayoutParams(lp);
                    // The stored photo value is passed through dealUrl before loading, so the bean
                    // may hold a form that needs conversion.
                    LoadImgUtils.loadImage(LoadImgUtils.dealUrl(bean.getPhoto()), mContext, resultHolder.photoImg);
                }
            } else {
                resultHolder.photoImg.setVisibility(View.GONE);
            }
        }else {
            // Items of this class get a verdict prefix taken from selectOption and coloured by
            // SpannableHelper instead of plain setText.
            if (obj instanceof SuperviseItemBean.ItemInfo){
                SuperviseItemBean.ItemInfo bean = (SuperviseItemBean.ItemInfo) obj;
                String result = "";
                String wantCol = "";
                int wantColor = R.color.red;
                // Option 1 gives the prefix "基本符合 " in orange and option 2 "不符合 " in red; for
                // option 2 and title "X" the text is "不符合 X". Any other option leaves both the
                // prefix and the text to colour empty, so the text starts with the title.
                if (bean.getSelectOption() == 1){
                    result = "基本符合 ";
                    wantCol = result;
                    wantColor = R.color.Orange;
                } else if (bean.getSelectOption() == 2) {
                    result = "不符合 ";
                    wantCol = result;
                    wantColor = R.color.red;
                }else {
                    result = "";
                }
                str.append(result)
                        .append(bean.getTitle())
                        .append(TextUtils.isEmpty(bean.getRemark()) ? "" : "(备注：" + bean.getRemark() + ")");
                SpannableHelper.INSTANCE.with(resultHolder.tv,str.toString())
                        .addChangeItem(new ChangeItem(wantCol, ChangeItem.Type.COLOR, ContextCompat.getColor(mContext,wantColor),true,false)).build();
                if (showAddPic) {
                    if (TextUtils.isEmpty(bean.getPhoto())) {
                        resultHolder.photoImg.setVisibility(View.GONE);
                    } else {
                        resultHolder.photoImg.setVisibility(View.VISIBLE);
                        int w = DisplayUtils.getScreenW(mContext) * 23 / 100;
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
                        lp.setMargins(0, 10, 0, 0);
                        resultHolder.photoImg.setLayoutParams(lp);
                        LoadImgUtils.loadImage(LoadImgUtils.dealUrl(bean.getPhoto()), mContext, resultHolder.photoImg);
                    }
                } else {
                    resultHolder.photoImg.setVisibility(View.GONE);
                }
            }else if (obj instanceof CheckWorkshopCommonBean.ListBean){
                CheckWorkshopCommonBean.ListBean bean = (CheckWorkshopCommonBean.ListBean) obj;
                String result = "";
                String wantCol = "";
                int wantColor = R.color.red;
                if (bean.getSelectOption() == 1){
                    result = "基本符合 ";
                    wantCol = result;
                    wantColor = R.color.Orange;
                } else if (bean.getSelectOption() == 2) {
                    result = "不符合 ";
                    wantCol = result;
                    wantColor = R.color.red;
                }else {
                    result = "";
                }
                str.append(result)
                        .append(bean.getTitle())
                        .append(TextUtils.isEmpty(bean.getRemark()) ? "" : "(备注：" + bean.getRemark() + ")");
                SpannableHelper.INSTANCE.with(resultHolder.tv,str.toString())
                        .addChangeItem(new ChangeItem(wantCol, ChangeItem.Type.COLOR, ContextCompat.getColor(mContext,wantColor),true,false)).build();
                if (showAddPic) {
                    if (TextUtils.isEmpty(bean.getPhoto())) {
                        resultHolder.photoImg.setVisibility(View.GONE);
                    } else {
                        resultHolder.photoImg.setVisibility(View.VISIBLE);
                        int w = DisplayUtils.getScreenW(mContext) * 23 / 100;
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
                        lp.setMargins(0, 10, 0, 0);
                        resultHolder.photoImg.setLayoutParams(lp);
                        LoadImgUtils.loadImage(LoadImgUtils.dealUrl(bean.getPhoto()), mContext, resultHolder.photoImg);
                    }
                } else {
                    resultHolder.photoImg.setVisibility(View.GONE);
                }
            }else {
                // Every object not matched above is cast to CheckDrugsBean.ListBean, so any other
                // item class in mList throws ClassCastException here.
                CheckDrugsBean.ListBean bean = (CheckDrugsBean.ListBean) obj;
                str.append(bean.getTitle())
                        .append(TextUtils.isEmpty(bean.getRemark()) ? "" : "(备注：" + bean.getRemark() + ")");
                resultHolder.tv.setText(str.toString());
                if (showAddPic) {
                    if (TextUtils.isEmpty(bean.getPhoto())) {
                        resultHolder.photoImg.setVisibility(View.GONE);
                    } else {
                        resultHolder.photoImg.setVisibility(View.VISIBLE);
                        int w = DisplayUtils.getScreenW(mContext) * 23 / 100;
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
                        lp.setMargins(0, 10, 0, 0);
                        resultHolder.photoImg.setLayoutParams(lp);
                        LoadImgUtils.loadImage(LoadImgUtils.dealUrl(bean.getPhoto()), mContext, resultHolder.photoImg);
                    }
                } else {
                    resultHolder.photoImg.setVisibility(View.GONE);
                }
            }
        }
        // Listeners are set again on every bind and read the position at click time, so a recycled
        // or moved row reports its current position; while a layout change is pending that
        // position can be -1, which is passed on as is.
        resultHolder.btnAddReamrk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener!=null){
                    mClickListener.onItemClick(0, resultHolder.getAdapterPosition());
                }
            }
        });
        // Code 1 distinguishes the add-picture click from the add-remark click, which uses 0.
        resultHolder.btnAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener!=null){
                    mClickListener.onItemClick(1, resultHolder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * The four fields are assigned by CheckResultAdapter$ResultHolder_ViewBinding and nulled by
     * its unbind.
     */
    class ResultHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.checkresult_item_txt)
        TextView tv;
        @BindView(R.id.checkresult_item_addRemark)
        ImageView btnAddReamrk;
        @BindView(R.id.checkresult_item_addPic)
        ImageView btnAddPic;
        @BindView(R.id.checkresult_item_photo)
        ImageView photoImg;

        public ResultHolder(View itemView) {
            super(itemView);
        }
    }
}
