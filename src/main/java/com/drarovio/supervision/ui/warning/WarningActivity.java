/*
 * Hosts the four warning pages in one container and switches between them with hide/show
 * transactions. TABS, pages and the indices in newPage line up by position, and current records
 * the page shown, -1 before the first. initData first takes back any pages the FragmentManager
 * restored under the tags "warning_page_<i>" and hides them, then shows page 0; showPage adds a
 * page on first use and recolors the tab labels.
 */
package com.drarovio.supervision.ui.warning;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.base.BaseLazyFragment;

/**
 * 预警统计：信息、监管、业务、督导四个页面，点上方的标签切换。页面在第一次选中时才建，之后只隐藏/显示，
 * 由 BaseLazyFragment 在页面可见时加载。返回键先交给当前页面（打开的筛选菜单先关闭），页面不处理才关闭本页。
 */
public class WarningActivity extends BaseActivity {

    private static final int[] TABS = {R.id.warning_tab_info, R.id.warning_tab_supervision,
            R.id.warning_tab_business, R.id.warning_tab_steering};

    private final BaseLazyFragment[] pages = new BaseLazyFragment[TABS.length];
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_warning_page;
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.txt_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.title_warning) : title);
        // After recreation the restored pages are all attached; hiding them and keeping them in
        // pages stops showPage from adding a second copy under the same tag.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            pages[i] = (BaseLazyFragment) getSupportFragmentManager().findFragmentByTag("warning_page_" + i);
            if (pages[i] != null) {
                restored.hide(pages[i]);
            }
        }
        restored.commit();
        showPage(0);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> showPage(index));
        }
    }

    /**
     * Any index other than 0 to 2 yields the steering page.
     */
    private BaseLazyFragment newPage(int index) {
        switch (index) {
            case 0:
                return new WSInfoFragment2();
            case 1:
                return new WSSupervisionFragment2();
            case 2:
                return WSBusinessFragment.newInstance();
            default:
                return WSSteeringFragment.newInstance();
        }
    }

    private void showPage(int index) {
        // Tapping the tab already shown does nothing, not even recoloring.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // E.g. going from 0 to 2 hides pages[0], then adds WSBusinessFragment with tag
        // warning_page_2 the first time and only shows it on later visits.
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        if (pages[index] == null) {
            pages[index] = newPage(index);
            transaction.add(R.id.warning_content, pages[index], "warning_page_" + index);
        } else {
            transaction.show(pages[index]);
        }
        transaction.commit();
        current = index;
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.gray));
        }
    }

    @Override
    public void onBackPressed() {
        // pages[current] returns true when it handled the key itself.
        if (current >= 0 && pages[current].onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
