/*
 * Lists the documents passed in the "attachment_json" extra, shows the chosen one in a WebView and
 * sends that WebView's content to the system print service. Documents are read only when the
 * "type" extra equals Types.PrintType.Json and the string is a JSON array. Otherwise the empty
 * notice shows and the print button is hidden. current holds the displayed index; show sets it,
 * initData calls show for the first document, and each list tap calls it for that row.
 */
package com.drarovio.supervision.ui.check;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.CommonTextRVAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.Types;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.LoadImgUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.struct.AttachInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印文书：type 为 1（Types.PrintType.Json）时，attachment_json 是保存检查结果后服务器返回的文书列表
 * [{name, url}]。列出文书名称，显示选中的文书，右上角“打印”交给系统打印服务（打印插件）
 */
public class PrintActivity extends BaseActivity {

    private WebView mWebView;
    private TextView mBtnPrint;
    private final List<AttachInfo> documents = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private CommonTextRVAdapter mAdapter;
    /**
     * -1 means no document has been shown, and print does nothing in that state.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_page;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.title_print);
        mBtnPrint = findViewById(R.id.btn_right);
        mBtnPrint.setText(R.string.button_print);
        mWebView = findViewById(R.id.print_webview);
        mWebView.setWebViewClient(new WebViewClient());

        int type = getIntent().getIntExtra("type", 0);
        String json = getIntent().getStringExtra("attachment_json");
        if (type == Types.PrintType.Json && JsonUtils.IsJSONArray(json)) {
            documents.addAll(JsonUtils.parseArray(json, AttachInfo.class));
        }
        // names mirrors documents index for index, so a tapped row's position is also the document
        // index.
        for (AttachInfo info : documents) {
            names.add(info.getName());
        }

        RecyclerView rv = findViewById(R.id.print_documents);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonTextRVAdapter(mContext);
        mAdapter.setList(names);
        rv.setAdapter(mAdapter);

        // With no documents, show is never called, so current stays -1.
        if (documents.isEmpty()) {
            findViewById(R.id.print_empty).setVisibility(View.VISIBLE);
            mBtnPrint.setVisibility(View.GONE);
        } else {
            show(0);
        }
    }

    private void show(int position) {
        current = position;
        mWebView.loadUrl(LoadImgUtils.dealUrl(documents.get(position).getUrl()));
    }

    @Override
    public void bindListener() {
        super.bindListener();
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // The first callback argument is taken as the tapped row position and used directly as a
        // documents index.
        mAdapter.setOnItemClickListener((o, objects) -> show((int) o));
        mBtnPrint.setOnClickListener(v -> print());
    }

    private void print() {
        if (current < 0) {
            return;
        }
        // The print service can be absent on a device, in which case a toast replaces the print
        // dialog.
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        if (printManager == null) {
            ToastUtils.showShort(R.string.print_unavailable);
            return;
        }
        String name = documents.get(current).getName();
        // The WebView's current page is printed, with the document name as the job name. Default
        // attributes leave paper size and margins to the system print dialog.
        printManager.print(name, mWebView.createPrintDocumentAdapter(name), new PrintAttributes.Builder().build());
    }
}
