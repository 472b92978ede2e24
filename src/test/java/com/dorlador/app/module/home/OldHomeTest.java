/*
 * Drives the older home flow in Robolectric against canned responses registered on the ApiServer
 * rule. A sign-in goes through LoginActivity and then MainTabActivity, whose tab set is read back
 * by tag. The roleTypeCode preference picks which tabs appear, whether the test writes it or the
 * sign-in leaves it behind. The office-menu test checks which screen each work-menu entry starts.
 */
package com.dorlador.app.module.home;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.LoginActivity;
import com.dorlador.app.module.dudaoac.SalesCommitListActivity;
import com.dorlador.app.module.dudaoac.data.SalesSelectStoreActivity;
import com.dorlador.app.module.home.tab.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import retrofit.RequestInterceptor;
import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 旧版 SFA：登录 → 按岗位分页的首页；办公菜单
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
    @Rule
    public ApiServer server = new ApiServer();

    /**
     * Builds a fresh MainTabActivity and lists which of the five known tab tags its TabHost holds,
     * in fixed order and space-separated, so a whole layout compares as one string. Passing null
     * keeps whatever role is already stored.
     */
    private static String tabs(String role) {
        if (role != null) {
            SharedPreferenceService.getInstance().put("roleTypeCode", role);
        }
        TabHost host = (TabHost) Robolectric.setupActivity(MainTabActivity.class).findViewById(android.R.id.tabhost);
        StringBuilder tags = new StringBuilder();
        for (String tag : new String[]{"tab_msg", "tab_visit", "tab_attend", "tab_work", "tab_mine"}) {
            if (shadowOf(host).getSpecByTag(tag) != null) {
                tags.append(tag).append(' ');
            }
        }
        return tags.toString().trim();
    }

    @Test
    public void theOldLoginOpensTheHomeWhoseTabsFollowTheRole() throws Exception {
        // Points the library's normal REST adapter at the test server's brand base with no request
        // interceptor, so the sign-in and the later announcement call hit the /brand/api paths
        // stubbed here.
        ZillaApi.NormalRestAdapter = ZillaApi.getCustomRESTAdapter(ApiServer.BRAND_API_URL + "/api", RequestInterceptor.NONE);
        server.on("/brand/api/Authorize/SignIn", "{\"Status\":200,\"Content\":{\"AccessToken\":\"sfa-token\",\"RoleType\":\"5000410\","
                + "\"StoreId\":\"S1\",\"CurrentUserId\":\"P1\",\"UserName\":\"李四\"}}");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_account)).setText("lisi");
        ((EditText) login.findViewById(R.id.edit_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the login screen to finish, which marks the sign-in round trip as done, before
        // the body and the started activity are checked.
        ApiServer.await(login::isFinishing);
        assertEquals("Account=lisi&Password=secret&LoginFromType=Android&APPVersion=1.0",
                server.request("/brand/api/Authorize/SignIn").getBody().readUtf8());
        assertEquals(MainTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("S1", SharedPreferenceService.getInstance().get("StoreId", ""));

        // With nothing written here, the tabs follow the role the sign-in saved. They include
        // attendance rather than visit, unlike the no-role default in the next test.
        assertEquals("tab_msg tab_attend tab_work tab_mine", tabs(null));
        ApiServer.await(() -> server.request("/brand/api/Announcement/GetAnnouncementTitle") != null);
        // The home's announcement call carries the sign-in response's AccessToken as a header.
        assertEquals("sfa-token", server.request("/brand/api/Announcement/GetAnnouncementTitle").getHeader("AccessToken"));
        assertEquals("tab_msg tab_visit tab_work tab_mine", tabs("5000420"));
        // Role code 5000999 leaves only the work and mine tabs.
        assertEquals("tab_work tab_mine", tabs("5000999"));
    }

    @Test
    public void theNoRoleDefaultIsTheSupervisor() {
        assertEquals("tab_msg tab_visit tab_work tab_mine", tabs(null));
    }

    @Test
    public void officeMenusOpenTheirScreens() {
        SharedPreferenceService.getInstance().put("roleTypeCode", "5000999");
        SharedPreferenceService.getInstance().put("StoreId", "S1");
        // Two work menus: Id 7 at grid position 0 and Id 16 at position 1, with an empty execute
        // list.
        server.on("/api/SysMenu/GetSysMenuList", "{\"Status\":200,\"Content\":{\"WorkMenuList\":[{\"Id\":7,\"MenuName\":\"销售核查\"},"
                + "{\"Id\":16,\"MenuName\":\"单品销量\"}],\"ExecuteMenuList\":[]}}");
        MainTabActivity home = Robolectric.setupActivity(MainTabActivity.class);
        final GridView menus = (GridView) home.findViewById(R.id.gv_work);
        ApiServer.await(() -> menus.getAdapter().getCount() == 2);
        // Runs main-thread tasks still queued after the adapter reached two items, before any
        // click.
        ShadowLooper.idleMainLooper();
        menus.performItemClick(null, 0, 0);
        assertEquals(SalesSelectStoreActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menus.performItemClick(null, 1, 1);
        Intent single = shadowOf(home).getNextStartedActivity();
        assertEquals(SalesCommitListActivity.class.getName(), single.getComponent().getClassName());
        // The second menu's screen receives the stored StoreId as its storeId extra.
        assertEquals("S1", single.getStringExtra("storeId"));
    }
}
