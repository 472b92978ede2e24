/*
 * Follows the workbench brand flow under Robolectric against the mock ApiServer. It covers the
 * brand list, signing in to a core brand and choosing a store, the portal's module list, the
 * dashboard web page and the wise shop payment hook. The @Before step stores a signed-in workbench
 * user, whose token and account the requests and page scripts must carry. Web views are driven
 * through their shadow's WebViewClient and checked by the last URL they loaded.
 */
package com.dorlador.app.module.workbench;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.sales.AttendanceNewActivity;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;
import retrofit.RequestInterceptor;
import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作台首页的品牌列表 → 品牌登录 → 选门店 → 品牌门户：原生模块、网页模块、套件应用；wise 商城支付
 */
@RunWith(RobolectricTestRunner.class)
public class BrandPortalTest {
    @Rule
    public ApiServer server = new ApiServer();

    /**
     * A core brand entry whose ApiUrl points the brand calls at the mock server; the portal test
     * also parses it into the portal's model.
     */
    private static final String CORE_BRAND = "{\"CompanyBrandId\":7,\"name\":\"核心品牌\",\"IsCore\":true,\"ApiUrl\":\""
            + ApiServer.BRAND_API_URL + "\",\"HelpId\":\"http://127.0.0.1:18080/help?a=1\"}";

    @Before
    public void signedInToTheWorkbench() {
        // The account and token set here are the ones the brand sign-in body and the AccessToken
        // headers must carry.
        UserConfig user = new UserConfig(RuntimeEnvironment.getApplication());
        user.setAccount("zhangsan");
        user.setToken("portal-token");
        user.setUserName("张三");
        user.setUniqueId("U9");
    }

    private static String json(String s) {
        // Lets JSON answers be written with single quotes by turning every single quote into a
        // double quote.
        return s.replace('\'', '"');
    }

    /**
     * Takes the next started intent, which removes it from the queue, and checks the screen it
     * targets.
     */
    private static Intent started(android.app.Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aCoreBrandIsSignedInThenAStoreChosenBeforeItsPortal() throws Exception {
        // Two brands, only the first of them core; the sign-in answer gives the brand token, the
        // role, the promoter id and IsStoreChose 1.
        server.on("/api/CompanyBrand/GetCompanyBrandList", "{\"Status\":200,\"Content\":[" + CORE_BRAND
                        + ",{\"CompanyBrandId\":8,\"name\":\"合作品牌\",\"IsCore\":false}]}")
                .on("/api/WiseSync/GetWiseSyncDetail", "{\"Status\":200,\"TotalAmount\":\"0\"}")
                .on("/brand/api/Authorize/SignIn", json("{'Status':200,'Content':{'AccessToken':'brand-token','RoleType':'5000410',"
                        + "'StoreId':'S0','CurrentUserId':'P1','UserName':'张三','IsStoreChose':1}}"))
                .on("/brand/api/Store/Query", json("{'Status':200,'Content':{'List':[{'StoreId':'S1','StoreName':'一号店','StoreAddress':'人民路1号'},"
                        + "{'StoreId':'S2','StoreName':'二号店','StoreAddress':'人民路2号'}]}}"))
                .on("/brand/api/Personal/SetStore", "{\"Status\":200}");
        WorkBenchTabActivity home = Robolectric.setupActivity(WorkBenchTabActivity.class);
        final ListView brands = (ListView) home.findViewById(R.id.list_view);
        ApiServer.await(() -> brands.getAdapter().getCount() == 2);
        assertEquals("portal-token", server.request("/api/CompanyBrand/GetCompanyBrandList").getHeader("AccessToken"));

        // Tapping the core brand signs in with the workbench account and then asks for a store.
        brands.performItemClick(null, 0, 0);
        ApiServer.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(server.request("/brand/api/Authorize/SignIn").getBody().readUtf8().startsWith("Account=zhangsan&"));
        // Sign-in stores the role code, and CurrentUserId as PromoterUserId, in the preferences
        // the brand screens read.
        assertEquals("5000410", SharedPreferenceService.getInstance().get("roleTypeCode", ""));
        assertEquals("P1", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
        Intent choose = started(home, StoreListActivity.class);
        assertTrue(choose.getBooleanExtra("fromLogin", false));

        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, choose).setup().get();
        final RecyclerView list = (RecyclerView) stores.findViewById(R.id.recycler_store_select);
        ApiServer.await(() -> list.getAdapter().getItemCount() == 2);
        // Runs the posted work so the RecyclerView lays out and has view holders before one is
        // clicked.
        ShadowLooper.idleMainLooper();
        // Picks the second store, S2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ApiServer.await(stores::isFinishing);
        RecordedRequest setStore = server.request("/brand/api/Personal/SetStore");
        // SetStore goes out with the brand token rather than the workbench one, and with the
        // chosen store in a header.
        assertEquals("brand-token", setStore.getHeader("AccessToken"));
        assertEquals("S2", setStore.getHeader("StoreId"));
        assertEquals("S2", SharedPreferenceService.getInstance().get("StoreId", ""));
        Intent portal = started(stores, WorkBenchBrandDetailsActivity.class);
        assertEquals("核心品牌", ((WorkBenchBrandModel) portal.getSerializableExtra("workBenchBrandModel")).getName());
        assertTrue(portal.getBooleanExtra("hasCore", false));
    }

    @Test
    public void thePortalOpensNativeWebAndSuiteModules() {
        // Points the normal REST adapter at the brand API, so the portal's calls reach the mock
        // server under the brand path.
        ZillaApi.NormalRestAdapter = ZillaApi.getCustomRESTAdapter(ApiServer.BRAND_API_URL + "/api", RequestInterceptor.NONE);
        SharedPreferenceService.getInstance().put("PromoterUserId", "P1");
        // One menu group holds a native item (empty MenuUrl) and a web item, and one suite app
        // follows; the adapter shows four items, and this test uses positions 1 to 3 in that
        // order.
        server.on("/brand/api/Common/GetWebBaseUrl", "{\"Status\":200,\"Content\":\"http://127.0.0.1:18080/web\"}")
                .on("/api/CompanyBrand/GetCompanyUserInfo", "{\"Status\":200,\"Content\":{\"UserNo\":\"N1\",\"UserPosition\":\"促销员\"}}")
                .on("/api/CompanyBrand/GetEncryptionURL", "{\"Status\":200,\"Content\":\"\"}")
                .on("/brand/api/SysMenu/GetSysMenuList", json("{'Status':200,'Content':[{'WorkMenuType':'考勤','ExecuteMenuList':["
                        + "{'Id':1,'MenuName':'考勤打卡','MenuUrl':''},{'Id':50,'MenuName':'销售日报','MenuUrl':'/h5/report'}]}]}"))
                .on("/api/CompanyBrand/GetCompanyAssemList", json("{'Status':200,'Content':[{'CompanyAssemId':90,'AssemName':'iCheck',"
                        + "'AssemType':'1','AssemSign':'icheck','isCore':false}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkBenchBrandDetailsActivity.class)
                .putExtra("workBenchBrandModel", new com.google.gson.Gson().fromJson(CORE_BRAND, WorkBenchBrandModel.class))
                .putExtra("hasCore", true);
        WorkBenchBrandDetailsActivity portal = Robolectric.buildActivity(WorkBenchBrandDetailsActivity.class, intent).setup().get();
        final RecyclerView modules = (RecyclerView) portal.findViewById(R.id.recycler_view_module);
        // The wait also covers WebBaseUrl being stored, because the web module's page is built
        // from it.
        ApiServer.await(() -> modules.getAdapter().getItemCount() == 4
                && "http://127.0.0.1:18080/web".equals(SharedPreferenceService.getInstance().get("WebBaseUrl", "")));
        ShadowLooper.idleMainLooper();

        modules.findViewHolderForAdapterPosition(1).itemView.performClick();
        started(portal, AttendanceNewActivity.class);
        modules.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent web = started(portal, WorkBenchWebViewActivity.class);
        WebView page = (WebView) Robolectric.buildActivity(WorkBenchWebViewActivity.class, web).setup().get().findViewById(R.id.webView);
        // The page is the stored base URL plus the menu's MenuUrl, with the promoter id appended
        // as UserId.
        assertEquals("http://127.0.0.1:18080/web/h5/report?UserId=P1", shadowOf(page).getLastLoadedUrl());
        modules.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent suite = started(portal, SDK_WebApp.class);
        // The suite item opens SDK_WebApp with the app's AssemName as type.
        assertEquals("iCheck", suite.getStringExtra("type"));

        SDK_WebApp webApp = Robolectric.buildActivity(SDK_WebApp.class, suite).setup().get();
        ShadowLooper.idleMainLooper();
        // Once the looper runs, the suite screen holds the user info in its static field and has
        // put a view group into its content.
        assertEquals("{\"eid\":1001}", SDK_WebApp.userInfo);
        assertTrue(((ViewGroup) webApp.findViewById(android.R.id.content)).getChildAt(0) instanceof ViewGroup);
    }

    @Test
    public void theDashboardSignsInOnlyOnItsOwnServersPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkBenchDashBoardActivity.class)
                .putExtra("title", "报表").putExtra("url", "http://127.0.0.1:18080/report");
        WebView page = (WebView) Robolectric.buildActivity(WorkBenchDashBoardActivity.class, intent).setup().get().findViewById(R.id.webView);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A page finished on another host triggers no load, so the last URL stays the start URL.
        client.onPageFinished(page, "http://example.org/elsewhere");
        assertEquals("http://127.0.0.1:18080/report", shadowOf(page).getLastLoadedUrl());
        // A page on the dashboard's own server, even with a fragment, makes it run the
        // loginWithName script with the workbench account.
        client.onPageFinished(page, "http://127.0.0.1:18080/report#list");
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:loginWithName('zhangsan'"));
    }

    @Test
    public void wiseShopPaymentGoesBackToTheShopsResultPage() throws Exception {
        server.on("/api/WxPay/GetAliPay", "{\"Status\":200,\"Content\":\"alipay_sdk=order\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkBenchWiseShopActivity.class)
                .putExtra("title", "wise商城").putExtra("url", "http://127.0.0.1:18080/shop/index");
        WorkBenchWiseShopActivity shop = Robolectric.buildActivity(WorkBenchWiseShopActivity.class, intent).setup().get();
        final WebView webView = (WebView) shop.findViewById(R.id.webView);
        // The pay_event URL carries the pay type, the amount, the order number and the URL-encoded
        // rurl of the shop's result page.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "haleyaction://pay_event?type=2&amount=10&orderNum=N1&rurl=%2Fpay%2Fresult%3Fid%3D7%26wid%3D3");
        // After the payment the view loads the decoded rurl on the shop's host, without the port
        // the start URL had.
        ApiServer.await(() -> "http://127.0.0.1/pay/result?id=7&wid=3".equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("portal-token", server.request("/api/WxPay/GetAliPay").getHeader("AccessToken"));
        // The AliPay query maps rurl's id to orderId and wid to storeId, with orderNum as
        // out_trade_no and amount as total_fee: here 7, 3, N1 and 10.
        assertEquals("/api/WxPay/GetAliPay?orderId=7&out_trade_no=N1&storeId=3&total_fee=10&spbill_create_ip=127.0.0.1",
                server.request("/api/WxPay/GetAliPay").getPath());
    }
}
