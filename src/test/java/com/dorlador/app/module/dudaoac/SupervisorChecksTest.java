/*
 * Robolectric tests of the supervisor's check and query screens. They cover attendance, leave-post
 * and schedule checks, out-of-stock lists and counts, announcements of the message tab,
 * questionnaire submissions filtered by user and store, and price and stock lookups by store. They
 * rely on the Screens helpers. open stores the brand login's preferences and builds the screen, on
 * stubs an /api path, and asked and sent read back the last query or form. item, click and next
 * lay out a row, click with the debounce reset, and check the started screen. Chained screens are
 * opened with the exact Intent the previous screen started.
 */
package com.dorlador.app.module.dudaoac;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.data.StockOutActivity;
import com.dorlador.app.module.dudaoac.data.StockOutCountActivity;
import com.dorlador.app.module.msg.MsgFragment;
import com.dorlador.app.module.salesac.work.SubBrandPriceActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.dorlador.app.module.dudaoac.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** menu 26-28, 8, 25, 59, 57, 23 and the message tab: data checks, stock-outs, announcements, questionnaires, price and stock */
@RunWith(RobolectricTestRunner.class)
public class SupervisorChecksTest {
    @Rule
    public ApiServer server = new ApiServer();

    /**
     * A store row holds a nested ListView, and its adapter count is the number of entries listed
     * for that store.
     */
    private static int users(RecyclerView list, int position) {
        return ((ListView) item(list, position).findViewById(R.id.list_view)).getAdapter().getCount();
    }

    /** "确定" of the open date picker (today) */
    private static void pickToday(AppCompatActivity activity) {
        // The picker is found by its fragment tag after idling. Its button is reached by position,
        // the third child of the first child of its root, so a change in the picker's layout
        // breaks this helper.
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("all");
        click(((ViewGroup) ((ViewGroup) picker.getView()).getChildAt(0)).getChildAt(2));
    }

    @Test
    public void attendanceOfTheDayGroupedByStore() {
        // Three entries, two of them for store 1, must be grouped into two rows. The first row's
        // title is name(number) and it holds 2 users.
        on(server, "/DataCheck/GetAttendanceCheck", "{'Status':200,'Content':{'list':[{'StoreName':'一号店','StoreNo':'1','SchedualTime':'-'},"
                + "{'StoreName':'二号店','StoreNo':'2','SchedualTime':'-'},{'StoreName':'一号店','StoreNo':'1','SchedualTime':'-'}]}}");
        RecyclerView list = list(open(VerificationAttendanceActivity.class), R.id.recycle_view);
        ApiServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("一号店(1)", text(item(list, 0), R.id.tv_store_name));
        assertEquals(2, users(list, 0));
        // With no day picked, the query asks for today in yyyy/MM/dd as AttendanceData.
        assertEquals(day(0), asked(server, "/DataCheck/GetAttendanceCheck", "AttendanceData"));
    }

    @Test
    public void leavePostOfAPickedDay() {
        on(server, "/DataCheck/GetLeaveCheck", "{'Status':200,'Content':{'list':[{'StoreNo':'1','LeaveCheckList':[{}]}]}}");
        VerificationLeavePostActivity activity = open(VerificationLeavePostActivity.class);
        RecyclerView list = list(activity, R.id.recycle_view);
        ApiServer.await(() -> list.getAdapter().getItemCount() == 1);
        // Picking a day reloads the list. The server must then count two GetLeaveCheck calls: the
        // first load and the reload.
        activity.findViewById(R.id.ll_date_select).performClick();
        pickToday(activity);
        ApiServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(2, server.count("/api/DataCheck/GetLeaveCheck"));
        assertEquals(1, users(list, 0));
    }

    @Test
    public void scheduleOfAChosenStore() {
        // The second store is an empty object. The first store, S7, is the one chooseFirst must
        // select.
        on(server, "/Store/Query", "{'Status':200,'Content':{'List':[{'StoreId':'S7','StoreName':'七号店'},{}]}}");
        on(server, "/DataCheck/GetSchedualCkeck", "{'Status':200,'Content':{'list':[{'CheckDateString':'周一',"
                + "'GetSchedualList':[{'Duration':'9'},{}]}]}}");
        VerificationScheduleStoresActivity activity = open(VerificationScheduleStoresActivity.class);
        // The dialog's choices load in the background, so the test waits until the storeNames
        // field is non-empty before clicking.
        awaitLoaded(activity, "storeNames");
        click(activity.findViewById(R.id.txt_verification_store));
        chooseFirst();
        RecyclerView list = list(activity, R.id.recycle_view);
        ApiServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("七号店", text(activity, R.id.txt_verification_store));
        assertEquals("周一", text(item(list, 0), R.id.tv_schedule_date));
        assertEquals(2, users(list, 0));
        // Choosing a store alone queries its schedule with today as both StartDate and EndDate,
        // giving S7 followed by today twice.
        assertEquals("S7 " + day(0) + " " + day(0), asked(server, "/DataCheck/GetSchedualCkeck", "StoreId", "StartDate", "EndDate"));
    }

    @Test
    public void scheduleAsksForAStoreFirst() {
        VerificationScheduleStoresActivity schedule = open(VerificationScheduleStoresActivity.class);
        // With no store chosen, picking a start date must be refused by a toast and no schedule
        // request.
        click(schedule.findViewById(R.id.txt_verification_start));
        pickToday(schedule);
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("/api/DataCheck/GetSchedualCkeck"));
    }

    /** the store list as the menu opens it, its row opened, and the missing items of that store */
    private String missing(Intent portal, Class<? extends Activity> storeScreen) {
        // The total field must read 5. In this stub the value 5 appears only as the second part of
        // Extra.
        on(server, "/Task/OutOfStockStore", "{'Status':200,'Content':{'Extra':'1;5','StoreOutOfStocks':[{'StoreId':'S3','OutOfSkuCount':2}]}}");
        StockOutQueryActivity query = open(StockOutQueryActivity.class, portal);
        ListView stores = (ListView) query.findViewById(R.id.listView2);
        ApiServer.await(() -> stores.getAdapter().getCount() == 1);
        assertEquals("5", text(query, R.id.total));
        stores.performItemClick(null, 0, 0);
        // The started intent is reused to open the store screen, so the screen receives exactly
        // the extras the list put in it.
        Intent toStore = next(query, storeScreen);

        on(server, "/Store/GetStoreDetail", "{'Status':200,'Content':{'StoreId':'S3'}}");
        // Of the two items only the first is out of stock, and the list must show one row.
        on(server, "/Task/GetStoreOutOfStockMsg", "{'Status':200,'Content':{'storeOutOfStockList1Output':{'List':["
                + "{'SkuName':'奶粉','IsOut':true,'Account':2.5,'UnitCode':'箱'},{'SkuName':'米粉','IsOut':false}]}}}");
        ListView items = (ListView) open(storeScreen, toStore).findViewById(R.id.listView3);
        ApiServer.await(() -> items.getAdapter().getCount() == 1);
        assertEquals("S3", asked(server, "/Task/GetStoreOutOfStockMsg", "StoreId"));
        // Returns the name and the second text of that single row. The plain screen shows an
        // out-of-stock word there, and the count screen shows Account and UnitCode, such as 奶粉 2.5
        // 箱.
        return text(items.getAdapter().getView(0, null, items), R.id.textView13) + " " + text(items.getAdapter().getView(0, null, items), R.id.textView22);
    }

    @Test
    public void aStoreShowsOnlyItsMissingItems() {
        assertEquals("奶粉 缺货", missing(new Intent(), StockOutActivity.class));
    }

    @Test
    public void theCountMenuShowsTheMissingQuantities() {
        // Only the isCount extra differs from the test above, and with it the store row must open
        // the count screen.
        assertEquals("奶粉 2.5 箱", missing(new Intent().putExtra("isCount", true), StockOutCountActivity.class));
    }

    @Test
    public void anExpiredLoginGoesBackToTheLogin() {
        // A Status 403 answer must make the screen finish, start the login screen and toast the
        // expired-login text.
        on(server, "/Task/OutOfStockStore", "{'Status':403}");
        StockOutQueryActivity query = open(StockOutQueryActivity.class);
        ApiServer.await(query::isFinishing);
        next(query, LoginWorkBenchActivity.class);
        assertTrue(ShadowToast.showedToast("登录已过期，请重新登录"));
    }

    @Test
    public void anAnnouncementOfTheMessageTabIsRead() {
        on(server, "/Announcement/GetAnnouncementTitle", "{'Status':200,'Content':[{'AnnouncementId':31,'Title':'春节放假'}]}");
        FragmentActivity tabs = Robolectric.setupActivity(FragmentActivity.class);
        // A bare FragmentActivity hosts the message fragment. commitNow makes the fragment's views
        // exist before the lookup below.
        tabs.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MsgFragment()).commitNow();
        ListView titles = (ListView) tabs.findViewById(R.id.listView);
        ApiServer.await(() -> titles.getAdapter().getCount() == 1);
        titles.performItemClick(null, 0, 0);
        Intent toDetail = next(tabs, AnnoundetailActivity.class);
        // AnnouncementId travels as the int extra 31, and the detail screen sends it as the query
        // text 31.
        assertEquals(31, toDetail.getIntExtra("AnnouncementId", 0));

        on(server, "/Announcement/GetAnnouncement", "{'Status':200,'Content':{'Title':'春节放假','Comment':'初一至初七'}}");
        AnnoundetailActivity detail = open(AnnoundetailActivity.class, toDetail);
        ApiServer.await(() -> "初一至初七".equals(text(detail, R.id.commet_et)));
        assertEquals("31", asked(server, "/Announcement/GetAnnouncement", "AnnouncementId"));
        assertEquals("春节放假", text(detail, R.id.title_tv));
    }

    @Test
    public void aWithdrawnAnnouncementShowsTheServerMessage() {
        // A Status 201 answer must surface as its Msg in a toast.
        on(server, "/Announcement/GetAnnouncement", "{'Status':201,'Msg':'公告已撤回'}");
        open(AnnoundetailActivity.class, new Intent().putExtra("AnnouncementId", 32));
        ApiServer.await(() -> "公告已撤回".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** ticks the second of two entries of a Choose screen and hands its answer back to the submissions */
    private void choose(QuestionnaireQueryListsActivity lists, int filter, Class<? extends Activity> screen, int calls) {
        // The chooser is opened with the intent the lists screen started. After both entries load,
        // the select-all control is clicked, entry 1 is ticked and the choice is committed.
        click(lists.findViewById(filter));
        Intent to = next(lists, screen);
        Activity choose = open(screen, to);
        RecyclerView entries = list(choose, R.id.recycler_view);
        ApiServer.await(() -> entries.getAdapter().getItemCount() == 2);
        click(choose.findViewById(R.id.layout_questionnaire_choose_all)); // all off
        click(item(entries, 1));
        click(choose.findViewById(R.id.toolbar_tv_commit));
        // The two activities are built separately, so the chooser's result intent is delivered to
        // the lists screen by hand. Each delivered result must trigger one more GetCommitList,
        // bringing the count to calls.
        shadowOf(lists).receiveResult(to, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        ApiServer.await(() -> server.count("/api/Questionnaire/GetCommitList") == calls);
    }

    @Test
    public void questionnaireToFilteredSubmissionsToAnswers() {
        on(server, "/Questionnaire/GetQuestionnaireList", "{'Status':200,'Content':{'List':[{'QuestionListId':12,'Status':'800030'}]}}");
        QuestionnaireQueryActivity query = open(QuestionnaireQueryActivity.class);
        RecyclerView questionnaires = list(query, R.id.recycler_view);
        ApiServer.await(() -> questionnaires.getAdapter().getItemCount() == 1);
        item(questionnaires, 0).performClick();

        on(server, "/Questionnaire/GetCommitList", "{'Status':200,'Content':{'List':[{'DetailId':77}]}}");
        QuestionnaireQueryListsActivity lists = open(QuestionnaireQueryListsActivity.class, next(query, QuestionnaireQueryListsActivity.class));
        ApiServer.await(() -> list(lists, R.id.recycler_view).getAdapter().getItemCount() == 1);
        String today = day(0).replace('/', '.');
        // The first query asks for page size 20 from offset 0, with empty store and user filters
        // and today, written with dots, as both start and end.
        assertEquals("IsPage=true&PageSize=20&SkipCount=0&QuestionListId=12&StoreIds=&UserIds=&StartTime=" + today + "&EndTime=" + today, sent(server, "/Questionnaire/GetCommitList"));

        on(server, "/Questionnaire/GetUserList", "{'Status':200,'Content':{'List':[{'UserId':'U5'},{'UserId':'U6'}]}}");
        // The expected counts are 2 and then 3, because each chooser result reloads the
        // submissions once.
        choose(lists, R.id.txt_questionnaire_select_user, QuestionnaireQueryChooseUserActivity.class, 2);
        on(server, "/Questionnaire/GetStoreList", "{'Status':200,'Content':{'List':[{'StoreId':'S8'},{'StoreId':'S9'}]}}");
        choose(lists, R.id.txt_questionnaire_select_store, QuestionnaireQueryChooseStoreActivity.class, 3);
        // Chosen ids are each followed by ';', so one store S9 and one user U6 give StoreIds=S9;
        // and UserIds=U6;.
        assertTrue(sent(server, "/Questionnaire/GetCommitList").contains("StoreIds=S9;&UserIds=U6;"));

        ApiServer.await(() -> list(lists, R.id.recycler_view).getAdapter().getItemCount() == 1);
        item(list(lists, R.id.recycler_view), 0).performClick();
        // This stub is needed by the details screen, which is built only on the open below.
        on(server, "/Questionnaire/GetQuestionnaireDetail", "{'Status':200,'Content':{'List':[{'QuestionType':'800001','QuestionAnswer':'是'},"
                + "{'QuestionType':'800003','QuestionAnswer':'http://x/a.jpg;http://x/b.jpg'}]}}");
        QuestionnaireQueryDetailsActivity details = open(QuestionnaireQueryDetailsActivity.class, next(lists, QuestionnaireQueryDetailsActivity.class));
        RecyclerView answers = list(details, R.id.recycler_view);
        ApiServer.await(() -> answers.getAdapter().getItemCount() == 2);
        assertEquals("77", asked(server, "/Questionnaire/GetQuestionnaireDetail", "DetailId"));
        assertEquals("是", text(item(answers, 0), R.id.txt_item_questionnaire_answer));
        // Answer type 800003 holds ';'-joined photo URLs, two here, and the row shows them in a
        // grid of 2.
        assertEquals(2, ((GridView) item(answers, 1).findViewById(R.id.grid_item_questionnaire_photo)).getAdapter().getCount());
    }

    @Test
    public void searchingAnUnknownNameSaysSo() {
        on(server, "/Questionnaire/GetQuestionnaireList", "{'Status':200,'Content':{'List':[]}}");
        QuestionnaireQueryActivity query = open(QuestionnaireQueryActivity.class);
        ((TextView) query.findViewById(R.id.searchContent)).setText("无");
        ApiServer.await(() -> "暂无数据，请确认输入的问卷名称".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * One store, S4, shared as the store list answer by the price and stock tests.
     */
    private static final String STORES = "{'Status':200,'Content':{'List':[{'StoreId':'S4','NoticeName':'预警/','SkuCount':1}]}}";

    /**
     * Opens the store select screen, waits for its single row, taps it, and checks that the
     * started brand screen gets storeId S4 and canEdit false.
     */
    private Intent storeOpened(Class<? extends Activity> screen, Intent portal, Class<?> next) {
        RecyclerView stores = list(open(screen, portal), R.id.recycler_store_select);
        ApiServer.await(() -> stores.getAdapter().getItemCount() == 1);
        item(stores, 0).performClick();
        // The started screen is read from the activity behind the list's context, since the
        // activity opened above is not kept.
        Intent toBrands = next((Activity) stores.getContext(), next);
        assertEquals("S4", toBrands.getStringExtra("storeId"));
        assertFalse(toBrands.getBooleanExtra("canEdit", true));
        return toBrands;
    }

    @Test
    public void priceOfAStoresSubBrand() {
        on(server, "/UnitPriceInvent/GetPriceStoreList", STORES);
        Intent toBrands = storeOpened(PriceSearchStoreSelectActivity.class, new Intent().putExtra("userId", "U1"), SubBrandPriceActivity.class);
        assertEquals("U1", asked(server, "/UnitPriceInvent/GetPriceStoreList", "UserId"));
        // On the price path the brand screen must also get isPriceSearch true.
        assertEquals(true, toBrands.getBooleanExtra("isPriceSearch", false));

        // the sub-brand list (salesac) opens the details with these extras
        on(server, "/UnitPriceInvent/GetUnitPriceInventDetail", "{'Status':200,'Content':[{'Price':'99','Notice':1},{'Price':'20'}]}");
        RecyclerView skus = list(open(PriceSearchSkuDetailsActivity.class,
                new Intent().putExtra("subBrandId", "B2").putExtra("storeId", "S4")), R.id.recycler_view);
        ApiServer.await(() -> skus.getAdapter().getItemCount() == 2);
        assertEquals("S4 B2", asked(server, "/UnitPriceInvent/GetUnitPriceInventDetail", "StoreId", "SubBrandId"));
        TextView price = (TextView) item(skus, 0).findViewById(R.id.txt_item_price_sku_price);
        assertEquals("99", price.getText().toString());
        // The first sku has Notice 1 and its price must be drawn in red, 0xFFFF0000. The second
        // sku has no Notice.
        assertEquals(0xFFFF0000, price.getCurrentTextColor());
    }

    @Test
    public void stockOfAStore() {
        on(server, "/Store/QueryStock", STORES);
        storeOpened(StockSearchStoreSelectActivity.class, new Intent(), SubBrandStockActivity.class);
    }

    @Test
    public void aSearchThatFindsNoStoreSaysSo() {
        on(server, "/Store/QueryStock", STORES);
        StockSearchStoreSelectActivity select = open(StockSearchStoreSelectActivity.class);
        ApiServer.await(() -> list(select, R.id.recycler_store_select).getAdapter().getItemCount() == 1);
        // The answer is re-stubbed to an empty list before typing, so the search triggered by the
        // text returns nothing.
        on(server, "/Store/QueryStock", "{'Status':200,'Content':{'List':[]}}");
        ((TextView) select.findViewById(R.id.searchContent)).setText("无此店");
        ApiServer.await(() -> "暂无数据，请更换查询条件".equals(ShadowToast.getTextOfLatestToast()));
        // The typed name must be sent as the StoreName query parameter.
        assertEquals("无此店", asked(server, "/Store/QueryStock", "StoreName"));
    }
}
