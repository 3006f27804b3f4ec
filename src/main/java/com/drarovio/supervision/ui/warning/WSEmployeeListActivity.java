/*
 * Fills in the three hooks WSListActivity overrides for employee lists: the URL to fetch, an
 * EmployeeListAdapter to show the rows, and EmployeeInfo as the class the items are parsed into.
 * Everything else is inherited from the base class.
 */
package com.drarovio.supervision.ui.warning;

import com.drarovio.supervision.adapter.EmployeeListAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.struct.warning.EmployeeInfo;

/**
 * 预警统计点开的人员列表（bundle：title、ids 人员 id），如健康证过期的人员
 */
public class WSEmployeeListActivity extends WSListActivity {

    @Override
    protected String listUrl() {
        return UrlConstant.Warning.employee_list_url;
    }

    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        return new EmployeeListAdapter(this);
    }

    @Override
    protected Class<?> itemClass() {
        // The class returned here and the adapter above must describe the same item type, since
        // both serve the same list.
        return EmployeeInfo.class;
    }
}
