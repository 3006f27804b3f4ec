/*
 * A dialog with two columns of AreaInfo rows from the local database. The left column lists rows
 * whose parent_id is 0, and the right lists the children of the left row last tapped. Tapping a
 * right-hand row closes the dialog and reports that row, plus the stored left row's name and its
 * name joined by a space. An in-range town index preselects a left row and loads its children
 * before any tap.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovio.supervision.App;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.dropdown.DropDownAdapter;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.view.cascadingmenu.CascadingMenuViewOnSelectListener;
import com.drarovio.supervision.common.view.cascadingmenu.CascadingTwoRview;
import com.drarovio.supervision.dao.AreaInfoDao;
import com.drarovio.supervision.struct.feast.AreaInfo;

import java.util.List;

/**
 * 片区选择：左列为镇（本地 AreaInfo 表中 parent_id 为 0 的），右列为所点镇下的村。
 * 点一个村后关闭并回调 OnSelect("镇 村", 该村)。town 为先展开的镇的位置
 */
public class AreaDialog extends Dialog {

    private final Context mContext;
    private final int town;
    private CascadingMenuViewOnSelectListener mListener;
    private AreaInfoDao mDao;
    /**
     * The left row whose children are shown; it is read when a right row is tapped to build the
     * display text.
     */
    private AreaInfo mTown;

    public AreaDialog(Context context, int town) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        this.town = town;
    }

    public void setMenuViewOnSelectListener(CascadingMenuViewOnSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_area_layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is nine tenths of the screen width, so 1080 px gives 972 px.
        params.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(params);
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());

        // The DAO must be fetched before children() is first called below.
        mDao = App.getInstances().getDaoSession().getAreaInfoDao();
        CascadingTwoRview menu = findViewById(R.id.area_menu);
        menu.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        menu.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        AreaAdapter towns = new AreaAdapter(mContext, 2);
        AreaAdapter villages = new AreaAdapter(mContext, 1);
        menu.recyclerView1.setAdapter(towns);
        menu.recyclerView2.setAdapter(villages);

        towns.setOnItemClickListener((item, args) -> {
            mTown = (AreaInfo) item;
            // Both positions are reset before the new list loads, so a highlight from the previous
            // town's children is not carried over.
            villages.setChoosedPosition(-1);
            villages.setSelectedPosition(-1);
            villages.setList(children(mTown.getId()));
        });
        villages.setOnItemClickListener((item, args) -> {
            AreaInfo village = (AreaInfo) item;
            // Dismissed before the callback, so the listener runs with the dialog already closing.
            dismiss();
            if (mListener != null) {
                mListener.OnSelect(mTown.getName() + " " + village.getName(), village);
            }
        });

        List<AreaInfo> list = children(0);
        towns.setList(list);
        // An out-of-range town leaves the right column empty until a left row is tapped.
        if (town >= 0 && town < list.size()) {
            mTown = list.get(town);
            towns.setSelectedPosition(town);
            villages.setList(children(mTown.getId()));
        }
    }

    private List<AreaInfo> children(int parentId) {
        // Builds and runs a fresh query on each call and returns every row with the given
        // parent_id.
        return mDao.queryBuilder().where(AreaInfoDao.Properties.Parent_id.eq(parentId)).build().list();
    }

    private static class AreaAdapter extends DropDownAdapter {

        AreaAdapter(Context context, int type) {
            super(context, type);
        }

        @Override
        protected String getName(Object item) {
            return ((AreaInfo) item).getName();
        }
    }
}
