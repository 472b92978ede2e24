/*
 * Robolectric tests of the account screens: the about screen's version text, changing the password
 * against stubbed answers of the brand API, and the person screen's links to the password and
 * system screens with the Wi-Fi switch. Each test builds its activity with Robolectric and drives
 * its views by id. It then checks the latest toast, the requests the ApiServer rule recorded, or
 * the intent of the next started activity.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.LoginWorkBenchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server. The stubs
     * set with on and the requests read back with request are how a test sees the screen's HTTP
     * calls.
     */
    @Rule
    public ApiServer server = new ApiServer();

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("当前版本 1.0", ((TextView) activity.findViewById(R.id.version_show)).getText().toString());
    }

    @Test
    public void modifyChangesThePasswordOnTheBrandApi() throws Exception {
        // The first answer is a refusal: Status 201 with a message, which must appear as a toast
        // while the form stays filled for the second click.
        server.on("/api/Personal/ResetPassword", "{\"Status\":201,\"Msg\":\"原密码错误\"}");
        ModifyActivity activity = Robolectric.setupActivity(ModifyActivity.class);
        ((EditText) activity.findViewById(R.id.oldpass)).setText("old111");
        ((EditText) activity.findViewById(R.id.newpass)).setText("new222");
        ((EditText) activity.findViewById(R.id.againpass)).setText("new222");
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The second stub on the same path is what the second click of the same filled form must
        // receive.
        server.on("/api/Personal/ResetPassword", "{\"Status\":200}");
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        // Success shows only as the activity finishing. The started intent must then name the
        // login screen, so a changed password sends the user back to log in.
        ApiServer.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginWorkBenchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void modifyRefusesTwoDifferentNewPasswords() {
        ModifyActivity activity = Robolectric.setupActivity(ModifyActivity.class);
        ((EditText) activity.findViewById(R.id.newpass)).setText("new222");
        // Only the new password is filled and the confirm field is left empty, so the mismatch
        // check must stop the submit locally. The null assertion requires that ResetPassword was
        // never called.
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("/api/Personal/ResetPassword"));
    }

    @Test
    public void personOpensThePasswordAndTheWifiSetting() {
        PersonActivity person = Robolectric.setupActivity(PersonActivity.class);
        person.findViewById(R.id.linearLayout3).performClick();
        Screens.next(person, ModifyActivity.class);
        person.findViewById(R.id.linearLayout6).performClick();
        Screens.next(person, SystemActivity.class);
        // The switch is tested on a SystemActivity built here, because the intent from the person
        // screen is only inspected and never launched. In the test environment turning the switch
        // on toasts the no-wireless text, and turning it off toasts the off text.
        Switch wifi = (Switch) Robolectric.setupActivity(SystemActivity.class).findViewById(R.id.switch1);
        wifi.setChecked(true);
        assertEquals("没有连接无线", ShadowToast.getTextOfLatestToast());
        wifi.setChecked(false);
        assertEquals("关", ShadowToast.getTextOfLatestToast());
    }
}
