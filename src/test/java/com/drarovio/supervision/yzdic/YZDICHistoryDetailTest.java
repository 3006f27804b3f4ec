/*
 * Checks the history detail screen, which renders one saved check passed to it as a JSON string.
 * Result details become item rows, skipping is_extra ones. Attachments with a detail id belong to
 * their item, either as check or feedback photos. The others fill the site photo grid, and
 * feedback and review entries attach to their item by detail id. The second test edits a copy of
 * the drug record into a passed instrument check and checks which views are hidden.
 */
package com.drarovio.supervision.yzdic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.MultiImageView;
import com.drarovio.supervision.ui.checkYZDIC.CheckYZDICHistoryDetailActivity;
import com.drarovio.supervision.ui.photoview.PhotoViewActivity;
import com.drarovio.supervision.ui.photoview.PhotoViewPicker;

import org.junit.Test;

import java.util.Arrays;

public class YZDICHistoryDetailTest extends YZDICTestBase {

    /**
     * A failed drug check whose item 501 has a remark, clause, feedback, review and a check and a
     * feedback photo; item 502 has none of these; item 503 is extra; two site photos have no
     * detail id.
     */
    static final String FAILED_DRUG_CHECK = """
            {"id": 88, "supervision_title": "药品零售企业日常监督检查表", "enterprise_name": "仁和大药房城东连锁店",
             "start_time": "2024-06-01 09:30:00", "attendant": "马丽", "phone": "13952100629", "result": "未通过检查",
             "is_rectification": false, "enterprise_type": 4, "bad_items": 1, "key_percent": "20%", "percent": "10%",
             "supervision_result_manager_beans": [{"manager_name": "王红"}, {"manager_name": "陈静"}],
             "supervision_result_detail_beans": [
               {"id": 501, "is_extra": false, "content_item": "2. 采购与验收", "result": "从具有合法资质的企业购进药品",
                "remark": "供货方资质过期", "punishment_content": "第一百二十九条"},
               {"id": 502, "is_extra": false, "content_item": "1. 资质与人员", "result": "直接接触药品的人员每年进行健康检查"},
               {"id": 503, "is_extra": true, "content_item": "补充信息", "result": "120"}],
             "supervision_result_attachment_beans": [
               {"supervision_result_detail_id": "501", "file_url": "/files/check.png"},
               {"supervision_result_detail_id": "501", "supervision_result_detail_feedback_id": 7, "file_url": "/files/feedback.png"},
               {"file_url": "/files/site1.png"}, {"file_url": "/files/site2.png"}],
             "supervision_result_detail_feedback_beans": [{"supervision_result_detail_id": 501, "content": "已更换供货单位"}],
             "supervision_result_review_beans": [{"supervision_result_detail_id": 501, "content": "复查合格"}]}""";

    /**
     * Logs in, then launches the detail screen with the record in the info extra.
     */
    static CheckYZDICHistoryDetailActivity open(String info) {
        loginAs("admin");
        Bundle extras = new Bundle();
        extras.putString("info", info);
        return launch(CheckYZDICHistoryDetailActivity.class, extras);
    }

    @Test
    public void failedDrugCheckShowsItsItemsPhotosAndPunishment() {
        CheckYZDICHistoryDetailActivity detail = open(FAILED_DRUG_CHECK);
        assertEquals("药品零售企业日常监督检查表", text(detail, R.id.txt_title));
        assertEquals("王红,陈静", text(detail, R.id.item_supervisor));
        assertEquals("1", text(detail, R.id.item_drug_badCount));
        assertEquals("20%", text(detail, R.id.item_drug_keyPercent));
        assertEquals(View.GONE, detail.findViewById(R.id.item_dealings).getVisibility());

        RecyclerView items = detail.findViewById(R.id.item_content_recyclerView);
        // Three details but two rows, since the extra one is not listed.
        assertEquals(2, items.getAdapter().getItemCount());
        View first = row(items, 0), second = row(items, 1);
        assertEquals("备注：供货方资质过期", text(first, R.id.history_item_remark));
        assertEquals("整改反馈：已更换供货单位", text(first, R.id.history_item_feedback));
        assertEquals("复查结果：复查合格", text(first, R.id.history_item_exam));
        assertEquals(View.VISIBLE, first.findViewById(R.id.history_item_feedback_photo).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.history_item_feedback).getVisibility());

        MultiImageView photos = detail.findViewById(R.id.item_imgs);
        // Only the two attachments without a detail id appear in the site photo grid.
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        Intent viewer = nextStarted(detail);
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets every site photo, and the index of the tapped one as start position.
        assertEquals(Arrays.asList("/files/site1.png", "/files/site2.png"), viewer.getStringArrayListExtra(PhotoViewPicker.EXTRA_PHOTOS));
        assertEquals(1, viewer.getIntExtra(PhotoViewPicker.EXTRA_POSITION, 0));

        detail.findViewById(R.id.btn_punish).performClick();
        ListView punishments = dialogList(detail, "Punish");
        assertEquals(2, punishments.getCount());
        assertTrue(punishments.getAdapter().getItem(0).toString().startsWith("青市监药罚〔2024〕12号\n警告"));
        DialogFragment dialog = dialog(detail, "Punish");
        // Submitting the punishment dialog removes it.
        dialog.getDialog().findViewById(R.id.btn_submit).performClick();
        idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void passedInstrumentCheckShowsInstrumentRowsAndNoPunishment() {
        // Mutates a parsed copy of the record into a passed instrument check with a dealing and
        // two missing items.
        JSONObject info = JSON.parseObject(FAILED_DRUG_CHECK).fluentPut("result", "通过检查").fluentPut("enterprise_type", 5)
                .fluentPut("dealing", "零售").fluentPut("missing_items", 2);
        // Dropping the site photos leaves only item photos, so the photo grid is hidden.
        info.getJSONArray("supervision_result_attachment_beans").removeIf(a -> !((JSONObject) a).containsKey("supervision_result_detail_id"));
        CheckYZDICHistoryDetailActivity detail = open(info.toJSONString());
        // A passed check offers no punishment button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_punish).getVisibility());
        assertEquals("零售", text(detail, R.id.item_dealings));
        assertEquals("2", text(detail, R.id.item_missingItems_count));
        assertEquals(View.GONE, detail.findViewById(R.id.item_drug_badCount).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.item_imgs).getVisibility());
    }

    /**
     * Reads the text of a TextView inside the given view, e.g. a list row rather than a whole
     * screen.
     */
    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
