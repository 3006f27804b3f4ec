/*
 * Checks two drug and instrument check flows on launched screens. The first test walks the second
 * main grid (group and empty entries skipped), checking each entry's type, its order and which
 * condition screen it targets. It also checks that no entry of the first grid targets either
 * condition screen, then redirects from the main screen with the type 430 entry and reads the
 * started intent. The second test checks that the sign screen saves a picture only once something
 * has been drawn, and that resigning clears the pad.
 */
package com.drarovio.supervision.yzdic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.utils.MainDataUtils;
import com.drarovio.supervision.struct.MainBean;
import com.drarovio.supervision.ui.MainActivity;
import com.drarovio.supervision.ui.checkYZDIC.CheckYZDICConditionActivity;
import com.drarovio.supervision.ui.checkYZDIC.CheckYZDICCreditConditionActivity;
import com.drarovio.supervision.ui.checkYZDIC.CheckYZDICSignActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YZDICScreensTest extends YZDICTestBase {

    @Test
    public void drugsGridOpensTheCheckAndCreditScreens() {
        loginAs("admin");
        MainActivity main = launch(MainActivity.class, null);
        List<Integer> types = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        MainBean credit = null;
        for (MainBean bean : MainDataUtils.getDatas2(app())) {
            if (bean.is_group() || bean.is_empty()) continue;
            types.add(bean.getType());
            titles.add(bean.getTitle());
            // The last two digits of the type pick the screen: 430 % 100 = 30 and 530 % 100 = 30
            // go to the credit screen, while 410 % 100 = 10 goes to the plain condition screen.
            assertEquals(bean.getType() % 100 == 30 ? CheckYZDICCreditConditionActivity.class : CheckYZDICConditionActivity.class, bean.getTarget());
            // If no 430 entry exists, the list check below fails before the redirect can run with
            // null.
            if (bean.getType() == 430) credit = bean;
        }
        assertEquals(Arrays.asList(400, 410, 420, 430, 500, 511, 510, 530), types);
        // Index 5 of the filtered list is the entry of type 511.
        assertEquals("医疗器械GSP检查", titles.get(5));
        for (MainBean bean : MainDataUtils.getDatas(app())) {
            assertFalse(bean.getTarget() == CheckYZDICConditionActivity.class || bean.getTarget() == CheckYZDICCreditConditionActivity.class);
        }
        MainDataUtils.Redirect(main, credit);
        Intent opened = nextStarted(main);
        assertEquals(CheckYZDICCreditConditionActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check.
        assertEquals(430, opened.getIntExtra("type", 0));
        assertEquals("药品信用评级", opened.getStringExtra("title"));
    }

    @Test
    public void oldSignScreenWritesTheSignatureToAPicture() {
        CheckYZDICSignActivity sign = launch(CheckYZDICSignActivity.class, null);
        File dir = new File(app().getFilesDir(), "pictures");
        // Counts 0 when the folder is not there yet.
        int before = dir.exists() ? dir.list().length : 0;
        sign.findViewById(R.id.btn_right).performClick();
        // With nothing drawn, pressing the button must not add a file.
        assertEquals(before, dir.exists() ? dir.list().length : 0);
        SignaturePad pad = sign.findViewById(R.id.hand_writing_view);
        draw(pad);
        sign.findViewById(R.id.btn_right).performClick();
        // The folder must exist by now, so list() is called without the exists check.
        assertEquals(before + 1, dir.list().length);
        sign.findViewById(R.id.btn_resign).performClick();
        assertTrue(pad.isEmpty());
    }
}
