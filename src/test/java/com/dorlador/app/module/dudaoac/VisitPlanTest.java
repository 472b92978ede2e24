/*
 * Robolectric tests for the supervisor's visit-plan screen (VisitActivity), the visitor tab's "+"
 * menu and the add-plan screen (AddtaskActivity). Each test registers JSON answers per API path
 * with server.on before it builds the screen that asks for them, then reads the recorded requests,
 * their count and their query parameters back from the same rule. The helpers build plan rows
 * whose dates are relative to today, register the plan answer and open the screen once its first
 * page has arrived. The tests check the filters and paging offsets sent, which rows may be opened,
 * the screen each opened row starts with its extras, and the redirect to login when the API
 * returns Status 403.
 */
package com.dorlador.app.module.dudaoac;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudao.VisitorFragment;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskReviewActivity;
import com.dorlador.app.module.dudaoac.data.SignAndVisitActivity;
import com.dorlador.app.widget.PullDownView.PullDownView;
import com.dorlador.app.widget.Switch.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 计划任务: visit plan (job 1) and adding store-visit plans (job 2) */
@RunWith(RobolectricTestRunner.class)
public class VisitPlanTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own ApiServer,
     * with its own answers and recorded requests.
     */
    @Rule
    public ApiServer server = new ApiServer();



    /**
     * Turns every single quote into a double quote, so JSON can be written inside Java strings
     * without escaping; for example "{'Status':200}" becomes {"Status":200}, and no value can
     * therefore hold an apostrophe.
     */
    static String json(String s) {
        return s.replace('\'', '"');
    }

    /**
     * Date offset whole days from now, in yyyy-MM-dd and the default time zone; the L suffix makes
     * the product a long, so day(1) is tomorrow and day(0) today.
     */
    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /**
     * One plan row in single-quote JSON whose store fields are derived from id, so row("2", ...)
     * carries StoreId S2, StoreNo N2 and a 09:00 start on the given date; the tests compare the
     * started screens' extras against these derived values.
     */
    static String row(String id, String type, String status, String date) {
        return "{'TaskPlanId':'" + id + "','TaskType':'" + type + "','TaskStatus':'" + status + "','PlanStartTime':'"
                + date + " 09:00','StoreId':'S" + id + "','StoreNo':'N" + id + "','StoreName':'门店" + id
                + "','Address':'地址" + id + "','Latitude':'121.5,31.2'}";
    }

    /**
     * Total is the number of rows passed, so answerPlan("3;1;0", three rows) answers Total 3; with
     * no rows the Rows array is empty and Total is 0.
     */
    private void answerPlan(String extra, String... rows) {
        server.on("/api/TaskPlan/GetQueryVisitPlan", json("{'Status':200,'Content':{'Total':" + rows.length
                + ",'Extra':'" + extra + "','Rows':[" + String.join(",", rows) + "]}}"));
    }

    /**
     * Registers empty answers for the other two calls the screen makes, then blocks until the list
     * adapter reports more than one entry; the tests use that condition as the sign that the first
     * plan page has arrived.
     */
    private VisitActivity openPlan() {
        server.on("/api/Common/QuerySubTypeList", json("{'Status':200,'Content':[]}"))
                .on("/api/TaskPlan/InMonth", json("{'Status':200,'Content':[]}"));
        final VisitActivity activity = Robolectric.setupActivity(VisitActivity.class);
        ApiServer.await(() -> list(activity).getAdapter().getCount() > 1);
        return activity;
    }

    static ListView list(VisitActivity activity) {
        // The rows live in the ListView held by the PullDownView, not in a ListView of their own.
        return ((PullDownView) activity.findViewById(R.id.pull_down_view)).getListView();
    }

    /** clicks a view of the row at position (the adapter sets its listeners in getView) */
    static void clickInRow(ListView listView, int position, int id) {
        ListAdapter adapter = listView.getAdapter();
        // A null convertView makes the adapter bind a new, detached row for that position, so its
        // listeners are set even when the row is off screen.
        View row = adapter.getView(position, null, listView);
        row.findViewById(id).performClick();
    }

    /** on a 720x1280 phone, where the plan's rows are drawn below the calendar */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void planListsTodaysVisitsAndOpensThem() {
        // Extra is "3;1;0" and the rows are two 940 tasks and one 950 task, all dated today; row 2
        // has status 5001030.
        answerPlan("3;1;0", row("1", "940", "5001020", day(0)), row("2", "940", "5001030", day(0)),
                row("3", "950", "5001020", day(0)));
        VisitActivity activity = openPlan();

        // Calendar months are zero-based, hence the +1, and the expected DateTime is not
        // zero-padded, so month index 2 is sent as 3.
        Calendar c = Calendar.getInstance();
        RecordedRequest request = server.request("/api/TaskPlan/GetQueryVisitPlan");
        assertEquals(c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH),
                request.getRequestUrl().queryParameter("DateTime"));
        // 940010 is the filter of the first load; tapping unplanned_btn later switches it to
        // 940020.
        assertEquals("940010", request.getRequestUrl().queryParameter("TaskPlanType"));
        // The counters take the first and second fields of Extra ("3;1;0"), not a count of the
        // rows.
        assertEquals("3", ((TextView) activity.findViewById(R.id.total_tv)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.visited_tv)).getText().toString());

        ApiServer.tap(activity.findViewById(R.id.toolbar_img_add));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        ListView listView = list(activity);
        // Row 0's start button opens the sign-in screen with that row's plan id, store id and
        // coordinate pair.
        clickInRow(listView, 0, R.id.start);
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignAndVisitActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("1", sign.getStringExtra("sPlanId"));
        assertEquals("S1", sign.getStringExtra("StoreId"));
        assertEquals("121.5,31.2", sign.getStringExtra("Latitude"));

        // the visited row's 已拜访 caption, tapped where the list draws it
        ViewGroup stamp = listView.getChildAt(1 - listView.getFirstVisiblePosition()).findViewById(R.id.stamp_linear);
        // Unlike clickInRow, this tap goes to the child that the list has laid out; subtracting
        // the first visible position maps adapter position 1 to its on-screen child, which the
        // w360dp-h640dp layout puts below the calendar.
        ApiServer.tap(stamp.getChildAt(1));
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonthreportActivity.class.getName(), report.getComponent().getClassName());
        // A row with status 5001030 opens the month report, which receives that status and the
        // row's id as taskId.
        assertEquals("5001030", report.getStringExtra("status"));
        assertEquals("2", report.getStringExtra("taskId"));

        // Row 2 is the 950 task, and it opens the review screen instead of the sign-in screen.
        clickInRow(listView, 2, R.id.start);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(OutPlanTaskReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("3", review.getStringExtra("sPlanId"));

        // The next plan answer is registered before the tap, so the reload triggered by
        // unplanned_btn receives the single row 4.
        answerPlan("1;0;0", row("4", "950", "5001020", day(0)));
        activity.findViewById(R.id.unplanned_btn).performClick();
        // An adapter count of 2 with one answered row matches the "more than one" condition that
        // openPlan waits for.
        ApiServer.await(() -> listView.getAdapter().getCount() == 2);
        assertEquals("940020", server.request("/api/TaskPlan/GetQueryVisitPlan").getRequestUrl().queryParameter("TaskPlanType"));
    }

    @Test
    public void comingBackAfterMoreRowsReloadsTheFirstPage() {
        // Total 2 with a single row leaves a second page for onMore to fetch.
        answerPlan("2;0;0", row("1", "940", "5001020", day(0)));
        // A controller is kept instead of setupActivity, so the test can pause and resume the same
        // screen later.
        ActivityController<VisitActivity> controller = Robolectric.buildActivity(VisitActivity.class).setup();
        VisitActivity activity = controller.get();
        ApiServer.await(() -> list(activity).getAdapter().getCount() > 1);
        int firstPage = list(activity).getAdapter().getCount();
        answerPlan("2;0;0", row("2", "940", "5001020", day(0)));
        activity.onMore();
        // onMore appends its one row, so the count grows by exactly one over the first page.
        ApiServer.await(() -> list(activity).getAdapter().getCount() == firstPage + 1);

        answerPlan("2;0;0", row("1", "940", "5001020", day(0)));
        // Resuming must send a third request that starts again at SkipCount 0 and replaces the two
        // loaded rows rather than adding to them, which brings the count back to firstPage.
        controller.pause().resume();
        ApiServer.await(() -> server.count("/api/TaskPlan/GetQueryVisitPlan") == 3);
        assertEquals("0", server.request("/api/TaskPlan/GetQueryVisitPlan").getRequestUrl().queryParameter("SkipCount"));
        ApiServer.await(() -> list(activity).getAdapter().getCount() == firstPage);
    }

    @Test
    public void aSecondPlanScreenAsksForItsOwnNextPage() {
        // Total 45 lets both screens page further, and the one registered answer serves all four
        // requests.
        answerPlan("45;0;0", row("1", "940", "5001020", day(0)));
        VisitActivity first = openPlan();
        VisitActivity second = openPlan();
        first.onMore();
        ApiServer.await(() -> server.count("/api/TaskPlan/GetQueryVisitPlan") == 3);
        second.onMore();
        ApiServer.await(() -> server.count("/api/TaskPlan/GetQueryVisitPlan") == 4);
        // This is the fourth request, from the second screen's first onMore; it must skip 20 even
        // though the first screen has already asked for its own next page.
        assertEquals("20", server.request("/api/TaskPlan/GetQueryVisitPlan").getRequestUrl().queryParameter("SkipCount"));
    }

    @Test
    public void onlyTodaysRowsOpenAndOneVisitAtATime() {
        // Row 0 is tomorrow's task, row 1 is today's task with status 5001010, row 2 is today's
        // task with status 5001020, and Extra is "3;0;1".
        answerPlan("3;0;1", row("1", "940", "5001020", day(1)), row("2", "940", "5001010", day(0)),
                row("3", "940", "5001020", day(0)));
        VisitActivity activity = openPlan();
        ListView listView = list(activity);

        clickInRow(listView, 0, R.id.start);
        // A row dated on any day but today answers the start tap with this toast ("not today's
        // task, cannot be tapped").
        assertEquals("非当天任务,不可以点击！", ShadowToast.getTextOfLatestToast());
        clickInRow(listView, 2, R.id.start);
        // While row 1 is in the 5001010 state, starting another of today's rows is refused with
        // "finish the plan being visited first".
        assertEquals("请先结束处于拜访中的计划！", ShadowToast.getTextOfLatestToast());
        // Neither refused tap may start a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The in-progress row's visiting_bt button opens the month report with that row's status
        // instead.
        clickInRow(listView, 1, R.id.visiting_bt);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonthreportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("5001010", report.getStringExtra("status"));
    }

    /** the 拜访 tab of the supervisor's home: "+" lists the task types, 门店拜访 (940) opens the store list */
    private Intent addFromVisitorTab() {
        // Two subtypes answer QuerySubTypeList, so the "+" popup should show exactly two items,
        // with 940 first.
        server.on("/api/Common/QuerySubTypeList", json("{'Status':200,'Content':[{'SubTypeCode':'940','SubTypeName':'门店拜访'},"
                        + "{'SubTypeCode':'950','SubTypeName':'培训'}]}"))
                .on("/api/TaskPlan/InMonth", json("{'Status':200,'Content':[]}"));
        answerPlan("0;0;0");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its views and its requests exist
        // before the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VisitorFragment()).commitNow();
        ApiServer.await(() -> server.request("/api/Common/QuerySubTypeList") != null);
        // Running the main looper lets the subtype answer reach the fragment before "+" is tapped.
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.addTask_linear).performClick();
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, items.getChildCount());
        items.getChildAt(0).performClick();
        // Tapping item 0 (940) is expected to start the add screen, whose intent is returned.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void addsStoreVisitPlans() throws Exception {
        Intent add = addFromVisitorTab();
        assertEquals(AddtaskActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("940", add.getStringExtra("clickWhich"));

        server.on("/api/TaskPlan/GetQueryAllStoreList", json("{'Status':200,'Content':{'AllStore':["
                        + "{'StoreId':'S1','StoreName':'一号店','Address':'地址1'},{'StoreId':'S2','StoreName':'二号店','Address':'地址2'}]}}"))
                .on("/api/TaskPlan/AddVisitPlan", json("{'Status':200}"));
        // The intent from the visitor tab is passed in, so the clickWhich 940 extra reaches the
        // add screen.
        AddtaskActivity activity = Robolectric.buildActivity(AddtaskActivity.class, add).setup().get();
        ListView listView = (ListView) activity.findViewById(R.id.listview7);
        ApiServer.await(() -> listView.getAdapter().getCount() == 2);
        // The store list request carries the task type taken from clickWhich.
        assertEquals("940", server.request("/api/TaskPlan/GetQueryAllStoreList").getRequestUrl().queryParameter("TaskPlanTypeCode"));

        // Row 1 is bound detached, so its switch only counts if the checked state is kept by the
        // adapter and not just by the view.
        View row = listView.getAdapter().getView(1, null, listView);
        ((SwitchButton) row.findViewById(R.id.checkBox)).setChecked(true);
        // Tapping add with a store selected shows a confirmation dialog, and the positive button
        // sends the plan.
        activity.findViewById(R.id.toolbar_tv_add).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiServer.await(activity::isFinishing);
        assertEquals("添加计划成功", ShadowToast.getTextOfLatestToast());
        String body = server.request("/api/TaskPlan/AddVisitPlan").getBody().readUtf8();
        // The body is form-encoded and must start with only the checked store, S2, and carry the
        // 940 task type.
        assertTrue(body, body.startsWith("StoreId=S2&") && body.contains("TaskTypeCode=940"));
    }

    @Test
    public void addPlanNeedsAStoreAndReadsTheApiStatus() {
        server.on("/api/TaskPlan/GetQueryAllStoreList", json("{'Status':200,'Content':{'AllStore':["
                + "{'StoreId':'S1','StoreName':'一号店','Address':'地址1'}]}}"));
        // The intent is built directly with clickWhich 940, bypassing the visitor tab.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), AddtaskActivity.class).putExtra("clickWhich", "940");
        AddtaskActivity activity = Robolectric.buildActivity(AddtaskActivity.class, add).setup().get();
        ListView listView = (ListView) activity.findViewById(R.id.listview7);
        ApiServer.await(() -> listView.getAdapter().getCount() == 1);
        activity.findViewById(R.id.toolbar_tv_add).performClick();
        // Tapping add with no store checked shows a toast and opens no confirmation dialog.
        assertEquals("请先选择门店", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // an expired token comes back as HTTP 200 with Status 403: back to the login
        server.on("/api/TaskPlan/GetQueryAllStoreList", json("{'Status':403}"));
        ((TextView) activity.findViewById(R.id.searchContent)).setText("二");
        // Changing searchContent's text sends a new store list request; its Status 403 answer must
        // finish the screen and start the login screen.
        ApiServer.await(activity::isFinishing);
        assertEquals(LoginWorkBenchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
