/*
 * Exercises the login screen: the privacy dialog on first launch, the field and server checks on
 * submit, and the remember option that keeps the credentials for the next launch. launchAgreed
 * stores agreement through ConfigKeeper and grants permissions before launching, then waits for
 * the submit button to become enabled, which the tests treat as the screen being ready. submit
 * fills both fields and taps the button, so each call is one login attempt.
 */
package com.drarovio.supervision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.ConfigKeeper;
import com.drarovio.supervision.ui.account.LoginActivity;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    private static LoginActivity launchAgreed() {
        // Agreement must be stored before launch; without it the privacy dialog appears and submit
        // stays disabled, as the first test shows.
        new ConfigKeeper(app()).agreePrivacy();
        grantPermissions();
        LoginActivity activity = launch(LoginActivity.class, null);
        waitUntil(() -> activity.findViewById(R.id.login_btn_submit).isEnabled());
        return activity;
    }

    private static void submit(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.login_edit_username)).setText(username);
        ((EditText) activity.findViewById(R.id.login_edit_password)).setText(password);
        activity.findViewById(R.id.login_btn_submit).performClick();
    }

    @Test
    public void refusingPrivacyClosesTheScreen() {
        LoginActivity activity = launch(LoginActivity.class, null);
        // The privacy dialog is found by its fragment tag Privacy.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Privacy");
        // Submit stays disabled until privacy is agreed.
        assertFalse(activity.findViewById(R.id.login_btn_submit).isEnabled());
        dialog.getView().findViewById(R.id.privacy_refuse).performClick();
        assertTrue(activity.isFinishing());
        // Refusing stores no agreement, so the dialog would come back on the next launch.
        assertFalse(new ConfigKeeper(app()).isAgreePrivacy());
    }

    @Test
    public void acceptingPrivacyIsRememberedAndPermissionsEnableLogin() {
        // Permissions are granted first so that agreeing is the only step left before login is
        // enabled.
        grantPermissions();
        LoginActivity activity = launch(LoginActivity.class, null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Privacy");
        dialog.getView().findViewById(R.id.privacy_agree).performClick();
        waitUntil(() -> activity.findViewById(R.id.login_btn_submit).isEnabled());
        assertTrue(new ConfigKeeper(app()).isAgreePrivacy());
        // the config fetch stored the stand-in's privacy page
        waitUntil(() -> new ConfigKeeper(app()).getPrivacyUrl().endsWith("/privacy.html"));
        // After agreeing, ActManager also holds a non-empty push token.
        assertFalse(ActManager.getPushToken(app()).isEmpty());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws InterruptedException {
        LoginActivity activity = launchAgreed();
        submit(activity, "", "x");
        waitForToast("用户名不能为空");
        Thread.sleep(1100); // NoDoubleClickListener drops a second tap within a second
        submit(activity, "admin", "");
        waitForToast("密码不能为空");
        // Same pause, so the next tap is not dropped as a double click.
        Thread.sleep(1100);
        submit(activity, "admin", "wrong123");
        waitForToast("用户名或密码错误");
        // A refused login leaves the stored token empty.
        assertEquals("", ActManager.getToken(app()));
    }

    @Test
    public void rightPasswordOpensHomeAndRememberRefillsFields() {
        LoginActivity activity = launchAgreed();
        ((CheckBox) activity.findViewById(R.id.login_btn_checkbox)).setChecked(true);
        // With the checkbox ticked, a correct login keeps both username and password for the next
        // launch.
        submit(activity, "admin", "Abc12345");
        // The answer comes back asynchronously and the screen closes itself on success, hence the
        // wait on isFinishing.
        waitUntil(activity::isFinishing);
        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ActManager.getToken(app()).isEmpty());
        assertEquals("张建国", ActManager.getRealName(app()));

        LoginActivity again = launchAgreed();
        assertEquals("admin", ((EditText) again.findViewById(R.id.login_edit_username)).getText().toString());
        assertEquals("Abc12345", ((EditText) again.findViewById(R.id.login_edit_password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.login_btn_checkbox)).isChecked());

        // without remembering, the password is not kept
        ((CheckBox) again.findViewById(R.id.login_btn_checkbox)).setChecked(false);
        // The fields still hold the remembered values, so tapping submit logs in again with them.
        again.findViewById(R.id.login_btn_submit).performClick();
        waitUntil(again::isFinishing);
        assertEquals("", ActManager.getPassword(app()));
    }

    @Test
    public void tappingTheVersionChecksForUpdates() {
        LoginActivity activity = launchAgreed();
        // Tapping the version text starts the update check; this toast is the answer when no newer
        // version is offered.
        activity.findViewById(R.id.login_txt_version).performClick();
        waitForToast("已是最新版本");
    }
}
