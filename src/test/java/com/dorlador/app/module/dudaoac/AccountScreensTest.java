package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.widget.EditText;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Rule
    public ApiServer server = new ApiServer();

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("当前版本 1.0", ((TextView) activity.findViewById(R.id.version_show)).getText().toString());
    }

    @Test
    public void modifyChangesThePasswordOnTheBrandApi() throws Exception {
        server.on("/api/Personal/ResetPassword", "{\"Status\":201,\"Msg\":\"原密码错误\"}");
        ModifyActivity activity = Robolectric.setupActivity(ModifyActivity.class);
        ((EditText) activity.findViewById(R.id.oldpass)).setText("old111");
        ((EditText) activity.findViewById(R.id.newpass)).setText("new222");
        ((EditText) activity.findViewById(R.id.againpass)).setText("new222");
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        server.on("/api/Personal/ResetPassword", "{\"Status\":200}");
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginWorkBenchActivity.class.getName(), next.getComponent().getClassName());
    }
}
