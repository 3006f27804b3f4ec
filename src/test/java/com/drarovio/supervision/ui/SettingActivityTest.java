/*
 * Tests the settings screens: editing the certificate number, changing the password with its
 * checks, the strength rule, the privacy page and logout, plus an enterprise detail check. Changes
 * are asserted both in ActManager's local storage and in the server's users collection, so each
 * one is seen on both sides.
 */
package com.drarovio.supervision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.ConfigKeeper;
import com.drarovio.supervision.common.utils.StringUtil;
import com.drarovio.supervision.ui.account.LoginActivity;
import com.drarovio.supervision.ui.article.CommonWebActivity;
import com.drarovio.supervision.ui.enterprise.EnterpriseDetailActivity;
import com.drarovio.supervision.ui.setting.EditNOActivity;
import com.drarovio.supervision.ui.setting.EditPswActivity;
import com.drarovio.supervision.ui.setting.SettingActivity;

import android.os.Bundle;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Shadows;

public class SettingActivityTest extends AppTest {

    @Test
    public void editCertificateNumberIsSavedOnServerAndLocally() {
        loginAs("wanghong");
        EditNOActivity activity = launch(EditNOActivity.class, null);
        // The edit screen starts with the logged-in user's current certificate number.
        assertEquals("QC3201042", ((EditText) activity.findViewById(R.id.edit_no)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_no)).setText("QC3209999");
        activity.findViewById(R.id.btn_submit).performClick();
        // Saving is asynchronous, so the test waits for the local value before reading the server
        // record.
        waitUntil(() -> "QC3209999".equals(ActManager.getCertificateNO(app())));
        // Index 2 of the users collection is this account's record.
        assertEquals("QC3209999", server.collection("users").get(2).get("certificate"));
    }

    @Test
    public void passwordRulesAndChange() {
        loginAs("liming");
        // Remembered credentials are stored first, so a successful change can later be seen to
        // clear the password.
        ActManager.setLoginInfo(app(), "liming", "Abc12345", true);
        EditPswActivity activity = launch(EditPswActivity.class, null);
        EditText old = activity.findViewById(R.id.edit_oldpsw);
        EditText new1 = activity.findViewById(R.id.edit_newpsw);
        EditText new2 = activity.findViewById(R.id.edit_newpsw2);
        // The checks are driven in turn: empty old password, new password without digits,
        // mismatched repeat, wrong old password; each step fixes only the previous failure.
        activity.findViewById(R.id.btn_submit).performClick();
        waitForToast("旧密码不能为空");
        old.setText("Abc12345");
        new1.setText("abcdefgh");
        activity.findViewById(R.id.btn_submit).performClick();
        // The weak-password message is the password_hint string resource.
        waitForToast(app().getString(R.string.password_hint));
        new1.setText("Xyz98765");
        // Differs from the first entry only in its last digit.
        new2.setText("Xyz98764");
        activity.findViewById(R.id.btn_submit).performClick();
        waitForToast("新密码两次输入不一致");
        new2.setText("Xyz98765");
        old.setText("Wrong1234");
        activity.findViewById(R.id.btn_submit).performClick();
        // The wrong old password is refused, and nothing changes: the screen stays open, nothing
        // is started, and both stored passwords remain the old one.
        waitForToast("原密码错误");
        assertTrue(!activity.isFinishing());
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals("Abc12345", ActManager.getPassword(app()));
        // Index 1 of the users collection is this account's record.
        assertEquals("Abc12345", server.collection("users").get(1).get("password"));
        old.setText("Abc12345");
        activity.findViewById(R.id.btn_submit).performClick();
        // On success the screen finishes, sends the user to login and clears the remembered
        // password.
        waitUntil(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ActManager.getPassword(app()));
        assertEquals("Xyz98765", server.collection("users").get(1).get("password"));
        // Changes the password back through the API, so later tests can still log in with
        // Abc12345.
        post("/api/edit_psw", "token=" + ActManager.getToken(app()) + "&old_password=Xyz98765&new_password=Abc12345");
    }

    @Test
    public void strongPasswordNeedsLettersAndDigits() {
        // A strong password needs eight or more characters with both letters and digits; seven
        // characters fails, and so do all digits or all letters.
        assertTrue(StringUtil.isStrongPassword("abc12345"));
        assertTrue(!StringUtil.isStrongPassword("abc1234"));
        assertTrue(!StringUtil.isStrongPassword("12345678"));
        assertTrue(!StringUtil.isStrongPassword("abcdefgh"));
    }

    @Test
    public void privacyPageAndLogout() {
        loginAs("admin");
        // The privacy URL is set directly in ConfigKeeper, so the settings screen opens a page the
        // server serves.
        new ConfigKeeper(app()).setPrivacyUrl(server.url() + "/privacy.html");
        ActManager.setPushToken(app(), "push-token-3");
        // remove_tag saves are counted first, so the wait after logout sees a new one.
        int removed = server.saved("/api/push/remove_tag").size();
        SettingActivity activity = launch(SettingActivity.class, null);
        activity.findViewById(R.id.setting_txt_privacy).performClick();
        Intent web = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // Robolectric only records started activities, so the web screen is launched here with
        // that intent's extras.
        CommonWebActivity page = launch(CommonWebActivity.class, web.getExtras());
        assertEquals("隐私政策", text(page, R.id.txt_title));
        assertEquals(server.url() + "/privacy.html", Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        activity.findViewById(R.id.tv_logout).performClick();
        // Logout finishes settings at once and starts login; the remove_tag call arrives
        // asynchronously afterwards.
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitUntil(() -> server.saved("/api/push/remove_tag").size() > removed);
    }

    @Test
    public void enterpriseDetailShowsTheEnterprise() {
        loginAs("admin");
        Bundle bundle = new Bundle();
        bundle.putString("id", "1");
        EnterpriseDetailActivity activity = launch(EnterpriseDetailActivity.class, bundle);
        // The wait ensures the detail request has answered before the fields are read.
        waitUntil(() -> !text(activity, R.id.enterprise_name).isEmpty());
        assertEquals("青川市味之源餐饮有限公司", text(activity, R.id.enterprise_name));
        assertEquals("JY132081007", text(activity, R.id.license));
    }
}
