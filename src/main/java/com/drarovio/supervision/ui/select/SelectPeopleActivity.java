/*
 * Picks one or several people from the local greenDAO PeopleInfo table, limited to rows whose
 * Rules column contains the enterprise_type extra. initData reads the mode, the multi-select limit
 * and that filter, creates the adapter for the mode, and loads the full list. Typing swaps the
 * shown list for name or pinyin matches, and a blank box brings the full list back. In single mode
 * a tap returns the row at once; in multi mode the Complete button returns parallel id and name
 * lists. showList tracks what is on screen so tap positions map to the right row.
 */
package com.drarovio.supervision.ui.select;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.App;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.SelectMultipAdapter;
import com.drarovio.supervision.adapter.check.SelectSingleAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.dao.PeopleInfoDao;
import com.drarovio.supervision.struct.check.PeopleInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class SelectPeopleActivity extends BaseActivity {
    /**
     * Any mode value other than MODE_SINGLE_SELECT, including an unknown one, takes the
     * multi-select path.
     */
    public static int MODE_SINGLE_SELECT = 0x01;
    public static int MODE_MULTIP_SELECT = 0x02;

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnComplete;
    @BindView(R.id.selectpeople_edit_search)
    EditText mKeywordedit;
    @BindView(R.id.selectpeople_listview)
    ListView mListview;
    @BindView(R.id.selectpeople_btn_noresult)
    Button mBtnNoResult;
    @BindView(R.id.selectpeople_layout_noresult)
    LinearLayout mNoResultLayout;

    private int mode; // 选择模式
    /**
     * Defaults to 0 when the count extra is absent; it is passed to SelectMultipAdapter and shown
     * as the denominator of the Complete label.
     */
    private int maxCount; // 多选的最大数量

    private PeopleInfoDao mDao;
    /**
     * The full filtered table read in loadData. Complete matches selections against it rather than
     * showList, so rows checked before a search narrowed the view are still returned.
     */
    private List<PeopleInfo> list;
    private List<PeopleInfo> showList; // 当前显示的列表
    private SelectSingleAdapter mSingleAdapter;
    private SelectMultipAdapter mMultipAdapter;
    private String enterpriseType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_people_page;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.select_people);
        this.mode = getIntent().getIntExtra("mode", MODE_SINGLE_SELECT);
        this.maxCount = getIntent().getIntExtra("count", 0);
        // When the extra is absent this is null, and the LIKE patterns built from it then contain
        // the text null.
        this.enterpriseType = getIntent().getStringExtra("enterprise_type");
        mDao = App.getInstances().getDaoSession().getPeopleInfoDao();

        if (mode == MODE_SINGLE_SELECT) {
            mBtnComplete.setVisibility(View.GONE);
            mSingleAdapter = new SelectSingleAdapter(mContext);
            mListview.setAdapter(mSingleAdapter);
        } else {
            mBtnComplete.setVisibility(View.VISIBLE);
            mMultipAdapter = new SelectMultipAdapter(mContext, maxCount);
            mListview.setAdapter(mMultipAdapter);
        }

        loadData();
    }


    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mKeywordedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank box, including one holding only spaces, restores the full list without a
                // query.
                if (s.toString().trim().length() == 0) {
                    mNoResultLayout.setVisibility(View.GONE);
                    mListview.setVisibility(View.VISIBLE);
                    showList = list;
                    if (mode == MODE_SINGLE_SELECT) {
                        mSingleAdapter.setList(list);
                        mSingleAdapter.notifyDataSetChanged();
                    } else {
                        mMultipAdapter.setList(list);
                        mMultipAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The untrimmed text goes into the patterns, so surrounding spaces must match
                    // as well.
                    List<PeopleInfo> search = query(s.toString());
                    // With no match only visibility changes; showList keeps the previously shown
                    // rows.
                    if (search.size() == 0) {
                        mNoResultLayout.setVisibility(View.VISIBLE);
                        mListview.setVisibility(View.GONE);
                    } else {
                        mNoResultLayout.setVisibility(View.GONE);
                        mListview.setVisibility(View.VISIBLE);
                        showList = search;
                        if (mode == MODE_SINGLE_SELECT) {
                            mSingleAdapter.setList(search);
                            mSingleAdapter.notifyDataSetChanged();
                        } else {
                            // initMap is not called here, unlike in loadData, so whatever it sets
                            // up is kept across searches.
                            mMultipAdapter.setList(search);
                            mMultipAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // A listener is attached only to an adapter that exists when this runs; in single mode
        // mMultipAdapter is null, and in multi mode mSingleAdapter is null.
        if (mMultipAdapter != null)
            mMultipAdapter.setOnItemClickListener(new SelectMultipAdapter.OnItemClickListener() {
                @Override
                public void onClick(int count) {
                    // Shows the adapter-reported count against maxCount, e.g. 2 checked of 5 reads
                    // as the complete text followed by (2/5).
                    mBtnComplete.setText(getResources().getString(R.string.button_complete) + "(" +
                            count + "/" + maxCount + ")");
                }
            });
        if (mSingleAdapter != null)
            mSingleAdapter.setOnItemClickListener(new SelectSingleAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent();
                    // Indexes showList, not list, because after a search the adapter positions
                    // refer to the filtered rows.
                    intent.putExtra("id", showList.get(position).getId());
                    intent.putExtra("name", showList.get(position).getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        mBtnNoResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PeopleInfo> list1 = new ArrayList<>();
                // Map keys are person ids as strings, and only entries whose value is true count
                // as selected; the output order follows the map's iteration order.
                Iterator<Map.Entry<String, Boolean>> it = mMultipAdapter.getMaps().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Boolean> entry = it.next();
                    if (entry.getValue()) {
                        // Each checked key is looked up in the full list, so a key with no
                        // matching row adds nothing.
                        for (int i = 0; i < list.size(); i++) {
                            if (entry.getKey().equals("" + list.get(i).getId())) {
                                list1.add(list.get(i));
                            }
                        }
                    }
                }
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                // ids and names are filled in the same order, so index i of each refers to the
                // same person.
                for (int i = 0; i < list1.size(); i++) {
                    ids.add(list1.get(i).getId());
                    names.add(list1.get(i).getName());
                }
                Intent intent = new Intent();
                intent.putIntegerArrayListExtra("ids", ids);
                intent.putStringArrayListExtra("names", names);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        list = getList();
        showList = list;
        if (mode == MODE_SINGLE_SELECT) {
            mSingleAdapter.setList(list);
            mSingleAdapter.notifyDataSetChanged();
        } else {
            mMultipAdapter.setList(list);
            // initMap runs after setList and only on this load path.
            mMultipAdapter.initMap();
            mMultipAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns every person whose Rules contains enterpriseType as a substring, e.g. type A matches
     * rules A and BA.
     */
    private List<PeopleInfo> getList() {
        return mDao.queryBuilder()
                .where(PeopleInfoDao.Properties.Rules.like("%" + enterpriseType + "%"))
                .build()
                .list();
    }

    /**
     * The conditions combine as Rules match AND (Name match OR Pinyin match). With key zh, a row
     * passes if its name or pinyin contains zh and its rules contain enterpriseType.
     */
    private List<PeopleInfo> query(String key) {
        QueryBuilder<PeopleInfo> queryBuilder = mDao.queryBuilder();
        WhereCondition name = PeopleInfoDao.Properties.Name.like("%" + key + "%");
        WhereCondition pinyin = PeopleInfoDao.Properties.Pinyin.like("%" + key + "%");
        return queryBuilder.where(PeopleInfoDao.Properties.Rules.like("%" + enterpriseType + "%"))
                .whereOr(name, pinyin)
                .build()
                .list();
    }

}
