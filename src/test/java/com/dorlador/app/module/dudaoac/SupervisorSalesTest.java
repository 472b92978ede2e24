/*
 * Robolectric tests that drive the supervisor's sales screens against a local ApiServer rule: a
 * JSON reply is registered for each path, screens are opened, rows are tapped or filled, and what
 * each screen sent is compared as a form string or as chosen parameters. Screens are chained by
 * taking the intent one screen started and opening the next activity with it, so later steps rely
 * on the extras the earlier screen put there. The flows cover store and promoter report status,
 * single-item sales entry and editing, sales-reached rankings down to items, and adding,
 * unbinding, dismissing and replacing store sellers. The tall class-wide screen keeps rows laid
 * out, while the tests with shorter screens make the lists reuse row views.
 */
package com.dorlador.app.module.dudaoac;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.data.SalesSelectStoreActivity;
import com.dorlador.app.module.dudaoac.data.SingleStoreSelectActivity;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.dorlador.app.module.dudaoac.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** menu 7, 16, 18, 53, 52, 14: daily sales reports, single-item sales, sales reached, sellers placed in stores */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SupervisorSalesTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts with its own
     * server and recorded requests.
     */
    @Rule
    public ApiServer server = new ApiServer();

    private SalesSelectStoreActivity openStores() {
        // Store S1 has one promoter, P1, and S2 has two; only S1's sales control mark is finished,
        // so S1 alone shows 已提报.
        on(server, "/Task/GetAllStoreInSupervisor", "{'Status':200,'Content':{'List':[{'StoreId':'S1','PromoterAcount':1,'PromoterId':'P1'},"
                + "{'StoreId':'S2','PromoterAcount':2}]}}");
        on(server, "/CtrlMark/Query", "{'Status':200,'Content':[{'CtrlId':'CtrlSalesVolume_S1','Finished':true,'Comment':'已提报'}]}");
        return open(SalesSelectStoreActivity.class);
    }

    /** the second store's promoters, opened from the store list once the second promoter shows 已提报 */
    private SalesSelectUserActivity openPromoters(SalesSelectStoreActivity stores, RecyclerView list, String promoters, String finished) {
        // Taps the second store, S2, then answers the promoter query; the mark id joins the store
        // and the finished promoter, as in CtrlSalesVolume_S2_P3.
        tap(list, 1);
        on(server, "/Task/GetPromoters", "{'Status':200,'Content':" + promoters + "}");
        on(server, "/CtrlMark/Query", "{'Status':200,'Content':[{'CtrlId':'CtrlSalesVolume_S2_" + finished + "','Finished':true}]}");
        // The promoter screen is opened with the intent the store screen started.
        SalesSelectUserActivity users = open(SalesSelectUserActivity.class, next(stores, SalesSelectUserActivity.class));
        ListView rows = (ListView) users.findViewById(R.id.listview_promoter);
        // Waiting until row 1 reads 已提报 shows that both replies reached the list before the caller
        // continues.
        ApiServer.await(() -> rows.getAdapter().getCount() > 1
                && "已提报".equals(text(rows.getAdapter().getView(1, null, rows), R.id.tv_promoter_status)));
        return users;
    }

    @Test
    public void storesWithTheirStatusOpenThePromotersSales() {
        SalesSelectStoreActivity stores = openStores();
        RecyclerView list = list(stores, R.id.recycle_view);
        ApiServer.await(() -> list.getAdapter().getItemCount() == 2);
        // The status query joins both stores' mark ids with ';' for the same day that the S1 row
        // later passes on.
        assertEquals("CtrlIds=CtrlSalesVolume_S1;CtrlSalesVolume_S2&QueryDate=" + day(0), sent(server, "/CtrlMark/Query"));
        assertEquals("已提报", text(item(list, 0), R.id.status_tv));
        tap(list, 0);
        // S1 has a single promoter, so tapping it goes straight to the sales screen with store,
        // promoter and day.
        assertEquals("S1 P1 " + day(0), extras(next(stores, SubBrandSalesActivity.class), "storeId", "userId", "dataDate"));

        // S2 has two promoters, so it opens the promoter list; the second row, P3 named 丙, is
        // passed to the sales screen.
        SalesSelectUserActivity users = openPromoters(stores, list, "[{'PromoterId':'P2'},{'PromoterId':'P3','PromoterName':'丙'}]", "P3");
        ((ListView) users.findViewById(R.id.listview_promoter)).performItemClick(null, 1, 1);
        assertEquals("S2 P3 丙", extras(next(users, SubBrandSalesActivity.class), "storeId", "userId", "userName"));
    }

    @Test
    public void aPromoterDoesNotTakeTheStatusOfAnotherWhoseIdStartsTheSame() {
        SalesSelectStoreActivity stores = openStores();
        RecyclerView list = list(stores, R.id.recycle_view);
        ApiServer.await(() -> list.getAdapter().getItemCount() == 2);
        // Only P33 is marked finished; P3 must still read 未提报, so the status is matched on the
        // whole id and not on a shared prefix.
        ListView promoters = (ListView) openPromoters(stores, list, "[{'PromoterId':'P3'},{'PromoterId':'P33'}]", "P33")
                .findViewById(R.id.listview_promoter);
        assertEquals("未提报", text(promoters.getAdapter().getView(0, null, promoters), R.id.tv_promoter_status));
    }

    @Test
    public void theDayGoesBackThreeDaysAtMostAndNotPastToday() {
        SalesSelectStoreActivity stores = openStores();
        TextView last = (TextView) stores.findViewById(R.id.txt_sales_last_day);
        TextView next = (TextView) stores.findViewById(R.id.txt_sales_next_day);
        // On the starting day next is disabled; each of three back steps re-queries the stores for
        // that day, after which back is disabled and next enabled.
        assertFalse(next.isEnabled());
        for (int back = 1; back <= 3; back++) {
            assertTrue(last.isEnabled());
            click(last);
            String date = day(back);
            // Waits until the store query carries the new day before the next step back.
            ApiServer.await(() -> date.equals(asked(server, "/Task/GetAllStoreInSupervisor", "QueryDate")));
        }
        assertFalse(last.isEnabled());
        assertTrue(next.isEnabled());
    }

    /**
     * One existing sale, V1, for the list and edit steps.
     */
    private static final String SALES = "{'Status':200,'Content':{'TotalCount':1,'Rows':[{'Id':'V1'}]}}";

    /** the form: the item chosen, price, code and remark typed, then submitted */
    private SalesCommitActivity form(Intent intent, String price) {
        // One SKU, K9 (米粉), to choose; the first row gets it along with the given price, code
        // IMEI9 and remark 新品, then the form is submitted.
        on(server, "/Common/QuerySingleSkuList", "{'Status':200,'Content':[{'SkuGuid':'K9','SkuShortName':'米粉'}]}");
        SalesCommitActivity form = open(SalesCommitActivity.class, intent);
        awaitLoaded(form, "skuList");
        fill(((ListView) form.findViewById(R.id.listSales)).getChildAt(0), price);
        click(form.findViewById(R.id.toolbar_tv_commit));
        return form;
    }

    private static void fill(View row, String price) {
        // The name field opens a chooser, and confirming it picks the only SKU.
        click(row.findViewById(R.id.tvSkuName));
        clickInDialog("确定");
        ((TextView) row.findViewById(R.id.editPrice)).setText(price);
        ((TextView) row.findViewById(R.id.editImei)).setText("IMEI9");
        ((TextView) row.findViewById(R.id.editRemark)).setText("新品");
    }

    @Test
    public void theStoresSalesAreListedAddedAndEdited() {
        on(server, "/Task/QuerySingleVolumeList", SALES);
        SalesCommitListActivity list = open(SalesCommitListActivity.class, new Intent().putExtra("storeId", "S1"));
        RecyclerView sales = list(list, R.id.recySales);
        ApiServer.await(() -> sales.getAdapter().getItemCount() == 1);
        // The list asks for the first page of 10 rows for store S1.
        assertEquals("PageSize=10&SkipCount=0&StoreGuid=S1", sent(server, "/Task/QuerySingleVolumeList"));
        click(list.findViewById(R.id.toolbar_tv_commit));

        on(server, "/Task/AddSingleSaleVolume", "{'Status':200}");
        // The add form is opened with the intent the toolbar button started; a 200 reply is
        // expected to close it.
        SalesCommitActivity add = form(next(list, SalesCommitActivity.class), "88");
        ApiServer.await(add::isFinishing);
        String sent = sent(server, "/Task/AddSingleSaleVolume");
        // Only the start of the body is checked, since the row JSON continues with further fields.
        assertTrue(sent, sent.startsWith("UserId=U1&StoreId=S1&StrSingleSaleList=[{\"SkuGUid\":\"K9\",\"SkuName\":\"米粉\",\"Price\":\"88\""));

        // Tapping V1 opens the same form for editing, which sends flat fields with the sale's Id
        // rather than a JSON list.
        tap(sales, 0);
        on(server, "/Task/UpdateSingleSaleVolume", "{'Status':200}");
        SalesCommitActivity edit = form(next(list, SalesCommitActivity.class), "77");
        ApiServer.await(edit::isFinishing);
        assertEquals("Id=V1&SkuGuid=K9&Price=77&Producet_Code=IMEI9&Remark=新品", sent(server, "/Task/UpdateSingleSaleVolume"));
    }

    @Test
    public void otherStoresSalesCannotBeChanged() {
        on(server, "/Store/Query", "{'Status':200,'Content':{'List':[{'StoreId':'S5'}]}}");
        SingleStoreSelectActivity select = open(SingleStoreSelectActivity.class);
        RecyclerView stores = list(select, R.id.recycler_store_select);
        ApiServer.await(() -> stores.getAdapter().getItemCount() == 1);
        // Coming through the store selection, the list is expected to hide its add button, leaving
        // that store's sales unchangeable.
        tap(stores, 0);
        Intent toList = next(select, SalesCommitListActivity.class);
        assertEquals("S5", toList.getStringExtra("storeId"));
        SalesCommitListActivity list = open(SalesCommitListActivity.class, toList);
        assertEquals(View.INVISIBLE, list.findViewById(R.id.toolbar_tv_commit).getVisibility());
    }

    @Test
    @Config(qualifiers = "w400dp-h400dp")
    public void rowsScrolledOutOfSightAreSentAsTyped() {
        on(server, "/Common/QuerySingleSkuList", "{'Status':200,'Content':[{'SkuGuid':'K9','SkuShortName':'米粉'}]}");
        SalesCommitActivity add = open(SalesCommitActivity.class, new Intent().putExtra("storeId", "S1"));
        awaitLoaded(add, "skuList");
        ListView rows = (ListView) add.findViewById(R.id.listSales);
        on(server, "/Task/AddSingleSaleVolume", "{'Status':200}");
        // Each pass scrolls row i to the top and fills it through the first child; rows 0 and 1
        // are followed by adding a row and row 2 by submitting, so earlier rows leave the 400dp
        // screen and all three prices 80, 81 and 82 must still reach the request.
        for (int i = 0; i < 3; i++) {
            rows.setSelection(i);
            // Lets the list lay out after setSelection so that getChildAt(0) is the selected row.
            ShadowLooper.idleMainLooper();
            fill(rows.getChildAt(0), "8" + i);
            click(add.findViewById(i < 2 ? R.id.btnAdd : R.id.toolbar_tv_commit));
        }
        ApiServer.await(add::isFinishing);
        String sent = sent(server, "/Task/AddSingleSaleVolume");
        assertTrue(sent, sent.contains("\"Price\":\"80\"") && sent.contains("\"Price\":\"81\"") && sent.contains("\"Price\":\"82\""));
    }

    @Test
    public void aSaleWithoutPriceIsNotSent() {
        // An empty price must stop submission with a message and no request.
        SalesCommitActivity add = form(new Intent().putExtra("storeId", "S1"), "");
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("/api/Task/AddSingleSaleVolume"));
    }

    /** a category row with its sub-level, an important item without one */
    private SalesReachedCheckBrandActivity openBrand(Intent intent) {
        // Two stores, S1 and S3; the check reply holds one category, C1 (奶粉), and one empty
        // important item, which the brand list must show as four rows before it is returned.
        on(server, "/Store/Query", "{'Status':200,'Content':{'List':[{'StoreId':'S1'},{'StoreId':'S3'}]}}");
        on(server, "/SalesCheck/GetSalesCheck", "{'Status':200,'Content':{'CategoryCheckList':[{'CategoryId':'C1',"
                + "'Name':'奶粉'}],'SkuCheckList':[{}]}}");
        SalesReachedCheckBrandActivity brand = open(SalesReachedCheckBrandActivity.class, intent);
        ApiServer.await(() -> list(brand, R.id.recycler_view).getAdapter().getItemCount() == 4);
        return brand;
    }

    @Test
    public void storeRankingToCategoriesToItems() {
        // S3 at a rate of 0.8 is expected to show as 80.00%.
        on(server, "/SalesCheck/GetSalesRanking", "{'Status':200,'Content':[{'StoreId':'S3','SalesTargetRate':'0.8'}]}");
        SalesReachedCheckActivity ranking = open(SalesReachedCheckActivity.class, new Intent().putExtra("storeId", "S1").putExtra("userId", "U1"));
        RecyclerView stores = list(ranking, R.id.recycler_view_store);
        ApiServer.await(() -> stores.getAdapter().getItemCount() == 1);
        // YearMonth is the first day of the month: the first eight characters of day(0) followed
        // by 01.
        assertEquals("U1 2 2 " + day(0).substring(0, 8) + "01", asked(server, "/SalesCheck/GetSalesRanking", "UserId", "SalesType", "CheckType", "YearMonth"));
        assertEquals("80.00%", text(item(stores, 0), R.id.txt_item_sales_reached_percent));
        tap(stores, 0);

        // The brand screen must query S3, the store tapped in the ranking, not S1 from the
        // ranking's own extras.
        SalesReachedCheckBrandActivity brand = openBrand(next(ranking, SalesReachedCheckBrandActivity.class));
        assertEquals("S3", asked(server, "/SalesCheck/GetSalesCheck", "StoreId"));
        // Row 1 is expected to open the item list with the category's id and name.
        item(list(brand, R.id.recycler_view), 1).performClick();
        Intent toSku = next(brand, SalesReachedCheckSkuActivity.class);
        assertEquals("C1 奶粉", extras(toSku, "brandId", "skuName"));

        // A new check reply gives the item screen one item, whose "300/400" must show with a line
        // break after the slash.
        on(server, "/SalesCheck/GetSalesCheck", "{'Status':200,'Content':{'SkuCheckList':[{'ActualandTarget':'300/400'}]}}");
        RecyclerView items = list(open(SalesReachedCheckSkuActivity.class, toSku), R.id.recycler_view);
        ApiServer.await(() -> items.getAdapter().getItemCount() == 1);
        assertEquals("C1 S3", asked(server, "/SalesCheck/GetSalesCheck", "CategoryId", "StoreId"));
        assertEquals("300/\r\n400", text(item(items, 0), R.id.txt_item_sales_reached_sku_target));
    }

    @Test
    public void importantItemsHaveNoFurtherLevel() {
        SalesReachedCheckBrandActivity brand = openBrand(new Intent().putExtra("storeId", "S1").putExtra("userId", "U1"));
        // Opened directly, the screen queries S1 for user U1 with StaticType 2.
        assertEquals("U1 S1 2", asked(server, "/SalesCheck/GetSalesCheck", "UserId", "StoreId", "StaticType"));
        // Clicking rows 3 and 2 must start no screen.
        item(list(brand, R.id.recycler_view), 3).performClick();
        item(list(brand, R.id.recycler_view), 2).performClick();
        assertNull(shadowOf(brand).getNextStartedActivity());
    }

    /**
     * Store-sell 5 for S5, expecting 3 sellers with 2 present; the object is left unclosed so each
     * reply either closes it or adds the seller list first.
     */
    private static final String STORE = "{'StoreSellId':5,'StoreId':'S5','ShouldSellCount':3,'ActuallySellCount':2";

    /** a store opened with its on-job seller G1 and its left seller G2 */
    private ShopSoldInfoActivity openInfo() {
        on(server, "/StoreSell/QueryStoreSellList", "{'Status':200,'Content':{'Rows':[" + STORE + "}]}}");
        ShopSoldActivity stores = open(ShopSoldActivity.class);
        RecyclerView list = list(stores, R.id.recycle_shop_sold_reached);
        ApiServer.await(() -> list.getAdapter().getItemCount() == 1);
        tap(list, 0);
        // The position list has an empty-id 全部 entry and P1, 店员.
        on(server, "/Common/QueryPositionList", "{'Status':200,'Content':[{'Id':'','PositionName':'全部'},{'Id':'P1','PositionName':'店员'}]}");
        // G1 (甲) is on the job through IsOnJob 1; G2 (乙) has no IsOnJob and counts as left,
        // holding the position 店员.
        on(server, "/StoreSell/QuerySellDetail", "{'Status':200,'Content':" + STORE + ",'StoreUserSellList':[{'UserGuid':'G1',"
                + "'UserName':'甲','UserMobile':'13800000001','IsOnJob':1},{'UserGuid':'G2','UserName':'乙','UserMobile':'13800000002','PositionName':'店员'}]}}");
        ShopSoldInfoActivity info = open(ShopSoldInfoActivity.class, next(stores, ShopSoldInfoActivity.class));
        ApiServer.await(() -> ((ListView) info.findViewById(R.id.list)).getChildCount() == 2);
        awaitLoaded(info, "postNames");
        return info;
    }

    private static View row(Activity info, int i) {
        // Idles the main looper first so that the list has laid out its current children.
        ShadowLooper.idleMainLooper();
        return ((ListView) info.findViewById(R.id.list)).getChildAt(i);
    }

    private String confirmed(View button, String path) {
        // The count of detail queries is taken before the click, so the wait below also proves the
        // list was reloaded after the confirmed action.
        int details = server.count("/api/StoreSell/QuerySellDetail");
        click(button);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiServer.await(() -> server.request("/api" + path) != null && server.count("/api/StoreSell/QuerySellDetail") > details);
        return sent(server, path);
    }

    private ShopSoldInfoActivity addSeller(String phone) {
        ShopSoldInfoActivity info = openInfo();
        click(info.findViewById(R.id.btn_add_user));
        // The added seller is the third row, after G1 and G2.
        View added = row(info, 2);
        click(added.findViewById(R.id.edit_user_post));
        chooseFirst();
        ((TextView) added.findViewById(R.id.edit_user_name)).setText("丙");
        ((TextView) added.findViewById(R.id.edit_user_phone)).setText(phone);
        click(info.findViewById(R.id.toolbar_tv_commit));
        return info;
    }

    @Test
    public void aNewSellerIsSubmittedWithTheOthers() {
        on(server, "/StoreSell/AddStoreSellUser", "{'Status':200,'Msg':'保存成功'}");
        ShopSoldInfoActivity info = addSeller("13900000003");
        ApiServer.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = sent(server, "/StoreSell/AddStoreSellUser");
        // StoreSellId 5 leads the form, and the new seller's JSON carries the chosen P1 店员 with
        // the typed name and phone.
        assertTrue(sent, sent.startsWith("StoreSellId=5&") && sent.contains("{\"UserName\":\"丙\",\"UserMobile\":\"13900000003\",\"PositionId\":\"P1\",\"PositionName\":\"店员\""));
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    /**
     * This screen is shorter than the class default, so scrolling to the added row and back again
     * takes its view out of sight before submitting.
     */
    @Test
    @Config(qualifiers = "w400dp-h1300dp")
    public void aNewSellerScrolledOutOfSightIsSentAsTyped() {
        ShopSoldInfoActivity info = openInfo();
        click(info.findViewById(R.id.btn_add_user));
        ListView list = (ListView) info.findViewById(R.id.list);
        // Scrolls to the added row, whose view is then the last child laid out.
        list.setSelection(2);
        View added = row(info, list.getChildCount() - 1);
        click(added.findViewById(R.id.edit_user_post));
        chooseFirst();
        ((TextView) added.findViewById(R.id.edit_user_name)).setText("丙");
        ((TextView) added.findViewById(R.id.edit_user_phone)).setText("13900000003");
        // Scrolling back takes the added row's view away, so the typed values have to survive in
        // the row's data.
        list.setSelection(0);
        row(info, 0);
        on(server, "/StoreSell/AddStoreSellUser", "{'Status':200,'Msg':'保存成功'}");
        click(info.findViewById(R.id.toolbar_tv_commit));
        ApiServer.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = sent(server, "/StoreSell/AddStoreSellUser");
        assertTrue(sent, sent.contains("{\"UserName\":\"丙\",\"UserMobile\":\"13900000003\""));
    }

    @Test
    public void aSellerIsUnboundDismissedAndALeftOneReplaced() {
        ShopSoldInfoActivity info = openInfo();
        on(server, "/StoreSell/Unbundling", "{'Status':200}");
        // Unbinding G1 sends user, store and store-sell ids, and dismissing G1 afterwards sends
        // the seller and store-sell ids.
        assertEquals("UserId=G1&StoreId=S5&StoreSellId=5", confirmed(row(info, 0).findViewById(R.id.tv_sold_unbind), "/StoreSell/Unbundling"));
        on(server, "/StoreSell/LeaveSellUser", "{'Status':200}");
        assertEquals("SellUserGuid=G1&StoreSellId=5", confirmed(row(info, 0).findViewById(R.id.tv_sold_fired), "/StoreSell/LeaveSellUser"));

        // G2 has left, so replacing is allowed and opens the replace screen.
        click(row(info, 1).findViewById(R.id.tv_sold_replace));
        ShopSoldReplaceActivity replace = open(ShopSoldReplaceActivity.class, next(info, ShopSoldReplaceActivity.class));
        awaitLoaded(replace, "postNames");
        click(replace.findViewById(R.id.edit_user_post));
        chooseFirst();
        ((TextView) replace.findViewById(R.id.edit_new_name)).setText("丁");
        ((TextView) replace.findViewById(R.id.edit_new_phone)).setText("13700000004");
        on(server, "/StoreSell/ReplaceSellUser", "{'Status':200}");
        click(replace.findViewById(R.id.btn_sure_replace));
        ApiServer.await(replace::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(replace).getResultCode());
        String sent = sent(server, "/StoreSell/ReplaceSellUser");
        // The form carries the old seller G2 and the new one, 丁, in position P1 店员.
        assertTrue(sent, sent.startsWith("StoreSellId=5&OldlUserGuid=G2&PositionId=P1&PositionName=店员&UserName=丁&UserMobile=13700000004"));
    }

    @Test
    public void aRowReusedForALeftSellerCannotDismissTheSellerItShowedBefore() {
        ShopSoldInfoActivity info = openInfo();
        ListView list = (ListView) info.findViewById(R.id.list);
        // Rebinds the view that showed row 0 (on-job G1) to row 1 (left seller G2); clicking
        // dismiss then must open no new dialog, so the reused row no longer acts on G1.
        View reused = list.getAdapter().getView(1, row(info, 0), list);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(reused.findViewById(R.id.tv_sold_fired));
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aWrongPhoneOrAnOnJobReplacementIsRefused() {
        // A ten-digit phone is refused with the 11-digit message and no request is sent.
        ShopSoldInfoActivity info = addSeller("1390000000");
        assertEquals("手机号码应该为11位", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("/api/StoreSell/AddStoreSellUser"));
        // G1 is still on the job, so replacing is refused with a message and no screen is started.
        click(row(info, 0).findViewById(R.id.tv_sold_replace));
        assertEquals("只有已经离职人员才可以替换", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
