/*
 * Robolectric tests of the password-change screen, run against the mock API server held by the
 * ApiServer rule. The open helper stores a token, builds the activity, fills the old, new and
 * repeated password fields and clicks the toolbar commit, so each test begins just after a commit.
 * The first test answers with Status 200 and checks what was sent and the return to the login
 * screen; the second checks that mismatched new passwords stop before any request.
 */
package com.dorlador.app.module.workbench;

import android.content.Intent;
import android.widget.EditText;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.LoginWorkBenchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkBenchModifyPasswordActivityTest {
    @Rule
    public ApiServer server = new ApiServer();

    private WorkBenchModifyPasswordActivity open(String oldPassword, String newPassword, String again) {
        // Stored before the activity exists, so the commit can send it; the first test expects
        // this exact value in the AccessToken header.
        new UserConfig(RuntimeEnvironment.getApplication()).setToken("portal-token");
        WorkBenchModifyPasswordActivity activity = Robolectric.setupActivity(WorkBenchModifyPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.edit_password_old)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.edit_password_new)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.edit_password_new_again)).setText(again);
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        return activity;
    }

    @Test
    public void changesThePasswordAndGoesBackToTheLogin() throws Exception {
        server.on("/api/Personal/ResetPassword", "{\"Status\":200}");
        WorkBenchModifyPasswordActivity activity = open("old111", "new222", "new222");
        // The commit's request completes asynchronously; waiting for the activity to finish keeps
        // the header, body, toast and next-activity checks from running too early.
        ApiServer.await(activity::isFinishing);
        RecordedRequest request = server.request("/api/Personal/ResetPassword");
        assertEquals("portal-token", request.getHeader("AccessToken"));
        // The form body carries the old password first, then the new one, as the first and second
        // arguments given to open.
        assertEquals("OldPassword=old111&NewPassword=new222", request.getBody().readUtf8());
        assertEquals("密码修改成功，请重新登录！", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginWorkBenchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusesTwoDifferentNewPasswords() {
        open("old111", "new222", "new333");
        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        // The assertion expects no recorded ResetPassword call: the mismatch must be refused on
        // the device, before any request is sent.
        assertNull(server.request("/api/Personal/ResetPassword"));
    }
}
