/*
 * Robolectric tests of the start flow against the ApiServer rule. They cover the launcher login
 * screen, sign-in and the user data it stores, refusals before and after the server answers, and
 * the version check's update dialog. They also cover the workbench home's rows and its logout,
 * back to the login screen and on to the forgot-password screen. Each test registers the JSON for
 * the paths it needs before starting an activity.
 */
package com.dorlador.app.module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.AboutActivity;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandActivity;
import com.dorlador.app.module.workbench.WorkBenchModifyPasswordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit.RequestInterceptor;
import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动：工作台登录（启动界面）→ 工作台首页；版本检查；退出回到登录
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @Rule
    public ApiServer server = new ApiServer();

    /**
     * Answers the version check with "1.0" and checks that the manifest's launcher is the login
     * screen, then builds it from the launch intent as Android would start it.
     */
    private LoginWorkBenchActivity launch() {
        server.on("/api/Authorize/GetVersion", "{\"Status\":200,\"Content\":{\"Version\":\"1.0\"}}");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginWorkBenchActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoginWorkBenchActivity.class, launch).setup().get();
    }

    private void signIn(LoginWorkBenchActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void signsInAndOpensTheWorkbenchHome() throws Exception {
        server.on("/api/Authorize/SignIn", "{\"Status\":200,\"Content\":{\"AccessToken\":\"portal-token\","
                + "\"UserName\":\"张三\",\"Phone\":\"13800138000\",\"UniqueId\":\"U9\"}}");
        LoginWorkBenchActivity login = launch();
        signIn(login, "zhangsan", "secret");
        // The login screen finishing marks a successful sign-in.
        ApiServer.await(login::isFinishing);
        // startsWith because the form body may carry more fields after these two.
        assertTrue(server.request("/api/Authorize/SignIn").getBody().readUtf8().startsWith("Account=zhangsan&Password=secret"));
        // The signed-in user's token, name, phone and unique id are read back through UserConfig,
        // built with the login activity as context.
        UserConfig user = new UserConfig(login);
        assertEquals("portal-token", user.getToken());
        assertEquals("张三", user.getUserName());
        assertEquals("13800138000", user.getUserPhone());
        assertEquals("U9", user.getUniqueId());
        assertEquals("zhangsan", SharedPreferenceService.getInstance().get("account", ""));
        // getNextStartedActivity removes the intent it returns; here it is the one for the
        // workbench home.
        assertEquals(WorkBenchTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesEmptyFieldsAndShowsAWrongPassword() {
        server.on("/api/Authorize/SignIn", "{\"Status\":201,\"Msg\":\"账号或密码错误\"}");
        LoginWorkBenchActivity login = launch();
        signIn(login, "", "secret");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // A password of one space counts as missing.
        signIn(login, "zhangsan", " ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the server.
        assertNull(server.request("/api/Authorize/SignIn"));

        signIn(login, "zhangsan", "wrong");
        // A Status of 201 leaves the screen open, and the answer's Msg appears as the toast.
        ApiServer.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aForcedUpdateOffersNoLater() {
        // %s is filled with true or false for MustUpdate; the download URL points at the local
        // server.
        String update = "{\"Status\":200,\"Content\":{\"Version\":\"1.1\",\"DownloadUrl\":\"http://127.0.0.1:18080/app.apk\","
                + "\"UpdateLog\":\"新版本\",\"MustUpdate\":%s}}";
        server.on("/api/Authorize/GetVersion", String.format(update, "true"));
        // No intent is needed here: the version check runs during setup.
        Robolectric.buildActivity(LoginWorkBenchActivity.class).setup();
        ApiServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本", shadowOf(forced).getMessage().toString());
        // For a forced update the negative button exists but is not shown, so the dialog offers no
        // way to put the update off.
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        // Clears the first dialog so the wait below cannot succeed on it.
        ShadowAlertDialog.reset();
        server.on("/api/Authorize/GetVersion", String.format(update, "false"));
        Robolectric.buildActivity(LoginWorkBenchActivity.class).setup();
        ApiServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("下次再说", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void logoutClosesEveryScreenAndGoesBackToTheLogin() throws Exception {
        // Replaces the static REST adapter so calls made through it go to the local server under
        // BRAND_API_URL plus "/api", with no request interceptor.
        ZillaApi.NormalRestAdapter = ZillaApi.getCustomRESTAdapter(ApiServer.BRAND_API_URL + "/api", RequestInterceptor.NONE);
        server.on("/api/Authorize/SendMsg", "{\"Status\":200}").on("/api/CompanyBrand/GetCompanyBrandList", "{\"Status\":200,\"Content\":[]}")
                .on("/api/WiseSync/GetWiseSyncDetail", "{\"Status\":200,\"TotalAmount\":\"12.5\"}");
        WorkBenchTabActivity home = Robolectric.setupActivity(WorkBenchTabActivity.class);
        ((android.widget.TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Idling lets the second tab, chosen just above, start its requests; the wait ends once
        // the GetWiseSyncDetail request has arrived.
        ShadowLooper.idleMainLooper();
        ApiServer.await(() -> server.request("/api/WiseSync/GetWiseSyncDetail") != null);
        // 我的：每一行点在它画出来的地方，打开它说的界面
        ApiServer.tap(home.findViewById(R.id.linear_my_brand));
        // Each getNextStartedActivity call removes the intent it returns, so each assertion checks
        // the intent started by the tap just before it.
        assertEquals(WorkBenchBrandActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ApiServer.tap(home.findViewById(R.id.linear_modify_pwd));
        assertEquals(WorkBenchModifyPasswordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ApiServer.tap(home.findViewById(R.id.linear_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Logout asks for confirmation in a support-library AlertDialog, whose positive button is
        // clicked next.
        home.findViewById(R.id.btn_work_bench_logout).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the confirmation posted to the main looper before checking that the
        // home screen is finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginWorkBenchActivity.class.getName(), login.getComponent().getClassName());

        // The login screen is rebuilt from the very intent that logout started, continuing the
        // flow from there.
        LoginWorkBenchActivity again = Robolectric.buildActivity(LoginWorkBenchActivity.class, login).setup().get();
        again.findViewById(R.id.txt_forget_password).performClick();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        ((EditText) forget.findViewById(R.id.editPhone)).setText("13800138000");
        forget.findViewById(R.id.btnCode).performClick();
        ApiServer.await(() -> server.request("/api/Authorize/SendMsg") != null);
        // The code request carries only the phone number as a form field.
        assertEquals("Mobile=13800138000", server.request("/api/Authorize/SendMsg").getBody().readUtf8());
    }
}
