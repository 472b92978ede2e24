/*
 * Robolectric tests of the forgot-password screen against the ApiServer rule, which answers each
 * registered path with fixed JSON and records the requests. One test goes through sending the code
 * and changing the password. The other checks that a bad phone number or a missing code is refused
 * before any change request is sent.
 */
package com.dorlador.app.module;

import android.widget.Button;
import android.widget.EditText;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    @Rule
    public ApiServer server = new ApiServer();

    private void type(ForgetPasswordActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void sendsTheCodeThenSetsTheNewPassword() throws Exception {
        server.on("/api/Authorize/SendMsg", "{\"Status\":200}")
                .on("/api/Authorize/ChangePwd", "{\"Status\":200,\"Msg\":\"密码修改成功\"}");
        ForgetPasswordActivity activity = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(activity, R.id.editPhone, "13800138000");
        final Button btnCode = (Button) activity.findViewById(R.id.btnCode);
        btnCode.performClick();
        // The test takes the code button turning disabled as the sign that the SendMsg answer has
        // been handled.
        ApiServer.await(() -> !btnCode.isEnabled());
        assertEquals("Mobile=13800138000", server.request("/api/Authorize/SendMsg").getBody().readUtf8());

        type(activity, R.id.editCode, "123456");
        type(activity, R.id.editPsd, "abc123");
        type(activity, R.id.editPsd2, "abc123");
        activity.findViewById(R.id.btnCommit).performClick();
        // The screen finishing marks the ChangePwd answer as handled.
        ApiServer.await(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        String body = server.request("/api/Authorize/ChangePwd").getBody().readUtf8();
        // Checks only these two fields, so other fields and their order in the form body don't
        // matter.
        assertTrue(body, body.contains("IdentifyingCode=123456") && body.contains("NewPwd=abc123"));
    }

    @Test
    public void refusesAWrongPhoneOrAMissingCode() {
        ForgetPasswordActivity activity = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(activity, R.id.editPhone, "12345");
        activity.findViewById(R.id.btnCode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.editPhone, "13800138000");
        // Runs the click-debounce re-enable that ButterKnife posts to the main looper; without it
        // the next click would be ignored.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnCommit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Null means no ChangePwd request was made at all.
        assertNull(server.request("/api/Authorize/ChangePwd"));
    }
}
