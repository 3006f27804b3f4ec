/*
 * Lists the chefs stored locally for one village and returns the one the user taps. onCreate sets
 * the layout, sizes the window, builds the list, which loads from the database right away, and
 * then attaches the tap listener. The listener step needs the adapter that initViews creates, so
 * that order must stay. A tap closes the dialog and passes the chef's id, name and phone to the
 * callback given in the constructor.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.App;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.feast.ChefAssistantAdapter;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.dao.ChefInfoDao;
import com.drarovio.supervision.struct.feast.ChefInfo;

import java.util.List;

public class ChefDialog extends Dialog {
    private Context mContext;
    private String title;
    private TextView textView;
    private RecyclerView recyclerView;
    private ChefAssistantAdapter adapter;
    private List<ChefInfo> list;
    private Callback callback;
    private int village_id;
    private ChefInfoDao mDao;

    public ChefDialog(Context context, String title, int village_id, Callback callback) {
        super(context);
        mContext = context;
        this.title = title;
        this.village_id = village_id;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chef_layout);
        setParams();
        initViews();
        bindListeners();
    }

    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DisplayUtils.getScreenW(mContext);
        // The width in effect is nine tenths of the screen; on a 1080 px screen, 1080 * 9 / 10 =
        // 972 px.
        params.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(params);
    }

    private void initViews() {
        textView = findViewById(R.id.dialog_chef_title);
        textView.setText(title);
        recyclerView = findViewById(R.id.dialog_chef_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChefAssistantAdapter(mContext, 1);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, Object... args) {
                ChefInfo info = (ChefInfo) obj;
                // With no callback, a tap does nothing and the dialog stays open. Otherwise the
                // dialog closes before the callback runs.
                if (callback != null) {
                    dismiss();
                    callback.onCallback(info.getId(), info.getName(), info.getPhone());
                }
            }
        });
    }

    private void loadData() {
        mDao = App.getInstances().getDaoSession().getChefInfoDao();
        list = queryByArea(village_id);
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns every ChefInfo whose village id equals area_id, or an empty list when none match.
     * The query runs on the calling thread, which is the thread running onCreate.
     */
    private List<ChefInfo> queryByArea(int area_id) {
        return mDao.queryBuilder().where(ChefInfoDao.Properties.Village_id.eq(area_id)).build().list();
    }

    public interface Callback {
        void onCallback(int id, String name, String phone);
    }
}
