/*
 * Fills in the three hooks WSListActivity overrides for enterprise lists: the URL to fetch, an
 * EnterpriseListAdapter to show the rows, and EnterpriseBean as the class the items are parsed
 * into. Everything else is inherited from the base class.
 */
package com.drarovio.supervision.ui.warning;

import com.drarovio.supervision.adapter.EnterpriseListAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.struct.EnterpriseBean;

/**
 * 预警统计点开的企业列表（bundle：title、ids 企业 id）
 */
public class WSEnterpriseListActivity extends WSListActivity {

    @Override
    protected String listUrl() {
        return UrlConstant.Warning.enterprise_list_url;
    }

    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        return new EnterpriseListAdapter(this);
    }

    @Override
    protected Class<?> itemClass() {
        // The class returned here and the adapter above must describe the same item type, since
        // both serve the same list.
        return EnterpriseBean.class;
    }
}
