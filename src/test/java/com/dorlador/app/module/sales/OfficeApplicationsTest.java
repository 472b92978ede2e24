/*
 * Robolectric tests for the leave, overtime and expense application forms and for the approval
 * screen, run as a brand user whose store, name, role and token are put into
 * SharedPreferenceService before each test. A test usually opens a list screen, takes the intent
 * that its "+" or its first row starts, builds the form with that intent, fills it through the
 * views, commits, and waits until the form finishes. The bodies and queries that the ApiServer
 * rule recorded are then searched for the multipart field names and values that were sent. Failed
 * checks are expected to show a toast and send nothing. Lists reload when they are resumed or
 * receive an approval result. Type dialogs, date pickers and list rows exist only after the main
 * looper runs or the views are measured and laid out, which is why the helpers idle the looper and
 * call layout.
 */
package com.dorlador.app.module.sales;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.module.sales.model.ApplicationModel;



import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zilla.libcore.file.SharedPreferenceService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 请假、加班、报销的申请（品牌门户菜单 11、13、12）与审批（菜单 10）
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeApplicationsTest {
    /**
     * JUnit creates a new ApiServer for each test, so answers registered in one test do not carry
     * over to another.
     */
    @Rule
    public ApiServer server = new ApiServer();

    /**
     * The Msg of this answer is the text the tests expect to see as the success toast.
     */
    private static final String OK = "{\"Status\":200,\"Msg\":\"提交成功\"}";

    /**
     * Runs before every test; StoreId S1 later shows up in the expense body, and the other values
     * are stored exactly as given.
     */
    @Before
    public void brandLogin() throws Exception {
        SharedPreferenceService prefs = SharedPreferenceService.getInstance();
        prefs.put("StoreId", "S1");
        prefs.put("StoreName", "一号店");
        prefs.put("StoreAddress", "人民路 1 号");
        prefs.put("PromoterUserId", "U1");
        prefs.put("UserName", "李四");
        prefs.put("username", "lisi");
        prefs.put("roleTypeCode", "5000410");
        prefs.put("token", "brand-token");
    }

    /**
     * Total is always 1 whatever rows are passed, so list("") is an answer with an empty Rows
     * array.
     */
    private static String list(String rows) {
        return "{\"Status\":200,\"Content\":{\"Total\":1,\"Rows\":[" + rows + "]}}";
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume, so the request in onCreate has
        // been sent by the time this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** 列表页的 "+"：返回它要打开的界面 */
    private static Intent add(Activity list) {
        // Returns the next intent started by the list, or null if the tap started nothing.
        list.findViewById(R.id.toolbar_layout_add).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    private static Intent openRow(Activity list, int listId) {
        ListView listView = (ListView) list.findViewById(listId);
        // Blocks until exactly one row is loaded, then clicks position 0 with a freshly bound row
        // view and id 0.
        ApiServer.await(() -> listView.getAdapter().getCount() == 1);
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        return shadowOf(list).getNextStartedActivity();
    }

    /** 类型加载后，点开类型的对话框，选第一项 */
    private static void chooseFirstType(Activity form) {
        // Retried inside await: each attempt opens the type dialog, and while the types have not
        // loaded the dialog is dismissed and false returned, so the attempts never stack several
        // dialogs on top of each other.
        ApiServer.await(() -> {
            form.findViewById(R.id.llType).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView items = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : null;
            if (items == null || items.getCount() == 0) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return false;
            }
            // A null view is enough here, since the item click only uses the position, and 0 picks
            // the first listed type.
            items.performItemClick(null, 0, 0);
            return true;
        });
        // Lets work that the selection posted run before the test reads tvType.
        ShadowLooper.idleMainLooper();
    }

    /** 点开日期选择，确定（今天） */
    private static void pickToday(BaseActivity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        // The tap shows the date picker through a fragment transaction, which only runs once the
        // main looper is idled.
        ShadowLooper.idleMainLooper();
        // The picker is found by the tag "all"; the tap below goes to the third child of its
        // root's first child, which confirms today's date.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("all");
        ((ViewGroup) ((ViewGroup) picker.getView()).getChildAt(0)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void layout(View view) {
        // 720x1280 pixels is the size of a 360x640dp xhdpi screen.
        layout(view, 1280);
    }

    private static void layout(View view, int height) {
        // Measuring and laying out with exact sizes makes a list create and bind its child views
        // without a window; a smaller height shows fewer rows and rebinds the ones that stay.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, height);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String body(String path) {
        // The body of the request that ApiServer recorded for the path, decoded as UTF-8.
        return server.request(path).getBody().readUtf8();
    }

    @Test
    public void appliesForLeaveAndTheListReloads() {
        server.on("/api/Vacation/GetVacationList", list("{\"Id\":\"v0\",\"Type\":\"事假\",\"StatusName\":\"已同意\"}"));
        server.on("/api/Vacation/GetYearHoliday", "{\"Status\":200,\"Content\":{\"RemainedAnnual\":\"5\",\"ReaminedTakeOff\":\"2\"}}");
        // The type list also holds a 全部 entry with an empty key, yet chooseFirstType must end up
        // on 年假 (annual leave), so that entry is not the first one the form offers.
        server.on("/api/Vacation/GetVacationTypeEnum",
                "{\"Status\":200,\"Content\":[{\"Key\":\"\",\"Value\":\"全部\"},{\"Key\":\"50060\",\"Value\":\"年假\"}]}");
        server.on("/api/Vacation/AddVacation", OK);
        // A controller is kept so the list can be paused and resumed after the form finishes.
        ActivityController<VacationActivity> list = Robolectric.buildActivity(VacationActivity.class).setup();
        Intent intent = add(list.get());
        assertEquals(VacationAddActivity.class.getName(), intent.getComponent().getClassName());

        VacationAddActivity form = start(VacationAddActivity.class, intent);
        // The remaining days from GetYearHoliday must be shown before the form is filled.
        ApiServer.await(() -> text(form, R.id.tvRemained).contains("剩余年假：5"));
        chooseFirstType(form);
        assertEquals("年假", text(form, R.id.tvType));
        pickToday(form, R.id.llStartTime);
        pickToday(form, R.id.llEndTime);
        type(form, R.id.tvHours, "8");
        type(form, R.id.editRemark, "回家");
        form.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(form::isFinishing);

        String sent = body("/api/Vacation/AddVacation");
        // The multipart body carries the type key 50060 and not its label.
        assertTrue(sent.contains("name=\"VacationType\"") && sent.contains("50060"));
        assertTrue(sent.contains("name=\"Reason\"") && sent.contains("回家"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Resuming the list must send a second list request.
        list.pause().resume();
        ApiServer.await(() -> server.count("/api/Vacation/GetVacationList") == 2);
    }

    @Test
    public void leaveFormRefusesAnEmptyReasonAndShowsTheServersRefusal() {
        server.on("/api/Vacation/GetVacationTypeEnum", "{\"Status\":200,\"Content\":[{\"Key\":\"50070\",\"Value\":\"事假\"}]}");
        // Opened without an intent from the list, since only the form's checks are tested.
        VacationAddActivity form = Robolectric.setupActivity(VacationAddActivity.class);
        chooseFirstType(form);
        pickToday(form, R.id.llStartTime);
        pickToday(form, R.id.llEndTime);
        form.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("请输入原因", ShadowToast.getTextOfLatestToast());
        // The empty reason must stop the commit before any request is sent.
        assertNull(server.request("/api/Vacation/AddVacation"));

        // Status 201 is a refusal: its Msg must appear as the toast and the form must stay open.
        server.on("/api/Vacation/AddVacation", "{\"Status\":201,\"Msg\":\"该时段已有请假\"}");
        type(form, R.id.editRemark, "看病");
        // Idles the looper so the text change is applied before the next commit.
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(() -> "该时段已有请假".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void aRejectedOvertimeRequestIsEditedAndSentAgain() {
        server.on("/api/Vacation/GetOverTimeList", list("{\"Id\":\"o1\",\"StatusName\":\"已拒绝\"}"));
        server.on("/api/Vacation/GetOverWorkTypeEnum", "{\"Status\":200,\"Content\":[{\"Key\":\"1\",\"Value\":\"工作日加班\"}]}");
        server.on("/api/Vacation/GetOverTimeDetail", "{\"Status\":200,\"Content\":{\"Id\":\"o1\",\"TypeCode\":\"1\","
                + "\"StrBeginTime\":\"2024-05-01\",\"StrEndTime\":\"2024-05-02\",\"WorkTime\":\"4\",\"Reason\":\"盘点\","
                + "\"Photos\":\"http://127.0.0.1:18080/upload/a.jpg\",\"StatusName\":\"已拒绝\"}}");
        server.on("/api/Vacation/AjaxUpdateOverTime", OK);
        OverTimeActivity list = Robolectric.setupActivity(OverTimeActivity.class);
        // A refused request opens the same form class that "+" opens, now filled from
        // GetOverTimeDetail.
        Intent intent = openRow(list, R.id.listOverTime);
        assertEquals(OverTimeAddActivity.class.getName(), intent.getComponent().getClassName());

        OverTimeAddActivity form = start(OverTimeAddActivity.class, intent);
        // The form shows the label that TypeCode 1 maps to once the detail and the type list have
        // both arrived.
        ApiServer.await(() -> "工作日加班".equals(text(form, R.id.tvType)));
        assertEquals("盘点", text(form, R.id.editRemark));
        // 原有的一张照片，加一个添加照片的空位
        assertEquals(2, ((AdapterView<?>) form.findViewById(R.id.gridPhoto)).getAdapter().getCount());
        type(form, R.id.editRemark, "盘点到很晚");
        form.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(form::isFinishing);

        // The update carries the Id o1, the new reason and the existing photo's URL in PhotosUrls;
        // the quote after Photos keeps the last check from matching the PhotosUrls field.
        String sent = body("/api/Vacation/AjaxUpdateOverTime");
        assertTrue(sent.contains("name=\"Id\"") && sent.contains("o1"));
        assertTrue(sent.contains("盘点到很晚"));
        assertTrue(sent.contains("name=\"PhotosUrls\"") && sent.contains("a.jpg"));
        assertFalse(sent.contains("name=\"Photos\""));
    }

    @Test
    public void overtimeFormRefusesAMissingTypeAndAnAgreedRequestOnlyShows() {
        // The only row is agreed, and its detail has an empty Photos string.
        server.on("/api/Vacation/GetOverTimeList", list("{\"Id\":\"o2\",\"StatusName\":\"已同意\"}"));
        server.on("/api/Vacation/GetOverWorkTypeEnum", "{\"Status\":200,\"Content\":[{\"Key\":\"1\",\"Value\":\"工作日加班\"}]}");
        server.on("/api/Vacation/GetOverTimeDetail", "{\"Status\":200,\"Content\":{\"Id\":\"o2\",\"TypeCode\":\"1\","
                + "\"Reason\":\"盘点\",\"Photos\":\"\",\"StatusName\":\"已同意\"}}");
        OverTimeActivity list = Robolectric.setupActivity(OverTimeActivity.class);
        OverTimeAddActivity blank = start(OverTimeAddActivity.class, add(list));
        // Committing with no type chosen is refused with a toast.
        blank.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("请选择加班类型", ShadowToast.getTextOfLatestToast());

        OverTimeAddActivity agreed = start(OverTimeAddActivity.class, openRow(list, R.id.listOverTime));
        ApiServer.await(() -> "盘点".equals(text(agreed, R.id.editRemark)));
        // An agreed request opens read-only: its commit button is disabled.
        assertFalse(agreed.findViewById(R.id.toolbar_tv_commit).isEnabled());
        // 没有照片：不显示照片，也没有添加照片的空位
        assertEquals(0, ((AdapterView<?>) agreed.findViewById(R.id.gridPhoto)).getAdapter().getCount());
        // Neither the refused commit nor the read-only form may send an add request.
        assertNull(server.request("/api/Vacation/AddOverTime"));
    }

    private ExpenseAddActivity openExpenseForm() {
        server.on("/api/Reimburse/GetReimburseList", list(""));
        // Expense types: a 全部 entry with an empty code, then 交通费 (transport) 60001.
        server.on("/api/Common/QuerySubTypeList",
                "{\"Status\":200,\"Content\":[{\"SubTypeCode\":\"\",\"SubTypeName\":\"全部\"},{\"SubTypeCode\":\"60001\",\"SubTypeName\":\"交通费\"}]}");
        // The list's "+" passes expense category 5001 to the form.
        Intent intent = add(Robolectric.setupActivity(ExpenseListActivity.class));
        assertEquals("5001", intent.getStringExtra("ReimbursementCategory"));
        ExpenseAddActivity form = start(ExpenseAddActivity.class, intent);
        ListView rows = (ListView) form.findViewById(R.id.list_view);
        // The form starts with one blank expense row once its adapter is set.
        ApiServer.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Lays out the rows so that they have child views to tap.
        layout(rows);
        pickToday(form, R.id.txt_time_start);
        pickToday(form, R.id.txt_time_end);
        return form;
    }

    @Test
    public void reportsAnExpense() {
        server.on("/api/Reimburse/ApiAddReimburse", OK);
        ExpenseAddActivity form = openExpenseForm();
        ListView rows = (ListView) form.findViewById(R.id.list_view);
        // Tapping a row's type field opens a dialog, and tv_sure confirms the type it preselects.
        rows.getChildAt(0).findViewById(R.id.edit_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.tv_sure).performClick();
        // Laying out again rebinds the row, so the chosen type shows in its field.
        layout(rows);
        assertEquals("交通费", ((TextView) rows.getChildAt(0).findViewById(R.id.edit_type)).getText().toString());
        ((EditText) rows.getChildAt(0).findViewById(R.id.editCount)).setText("12.5");
        layout(rows, 700); // 软键盘收起/弹出：窗口换了大小，列表重新绑定各行
        form.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(form::isFinishing);

        String sent = body("/api/Reimburse/ApiAddReimburse");
        // Each row is sent as JSON holding its type code and amount; the amount must survive the
        // rebinding caused by the resize.
        assertTrue(sent.contains("\"TypeCode\":\"60001\",\"Cost\":\"12.5\""));
        // TotalCost is the sum of the rows' amounts, 12.5 for this one row.
        assertTrue(sent.contains("name=\"TotalCost\"") && sent.contains("12.5"));
        assertTrue(sent.contains("name=\"ReimbursementCategory\"") && sent.contains("5001"));
        // The category comes from the intent and StoreId from the preferences set in brandLogin.
        assertTrue(sent.contains("name=\"StoreId\"") && sent.contains("S1"));
    }

    @Test
    public void rowsScrolledBackIntoSightKeepTheirAmounts() {
        server.on("/api/Reimburse/ApiAddReimburse", OK);
        ExpenseAddActivity form = openExpenseForm();
        ListView rows = (ListView) form.findViewById(R.id.list_view);
        // Builds six rows with amounts 1 to 6, adding a row on each pass after the first; a
        // 600-pixel-tall list cannot show all of them, so views get recycled.
        for (int i = 0; i < 6; i++) {
            if (i > 0) form.findViewById(R.id.txt_add_expense).performClick();
            ShadowLooper.idleMainLooper();
            rows.setSelection(i);
            layout(rows, 600);
            // The adapter position is turned into a child index by subtracting the first visible
            // position, so for i = 3 with row 3 first on screen this is child 0.
            rows.getChildAt(i - rows.getFirstVisiblePosition()).findViewById(R.id.edit_type).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            layout(rows, 600);
            ((EditText) rows.getChildAt(i - rows.getFirstVisiblePosition()).findViewById(R.id.editCount)).setText(String.valueOf(i + 1));
        }
        // Scrolling back 599 pixels at once passes several rows, which then rebind recycled views.
        rows.scrollListBy(-599); // 快速上滑：一次滑回好几行
        form.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(form::isFinishing);
        String sent = body("/api/Reimburse/ApiAddReimburse");
        // (?s) lets . match across line breaks in the multipart body, and the pattern requires the
        // amounts 1 to 6 in row order.
        assertTrue(sent, sent.matches("(?s).*\"Cost\":\"1\".*\"Cost\":\"2\".*\"Cost\":\"3\".*\"Cost\":\"4\".*\"Cost\":\"5\".*\"Cost\":\"6\".*"));
    }

    @Test
    public void expenseFormRefusesARowWithoutAType() {
        ExpenseAddActivity form = openExpenseForm();
        // The blank row has no type, so the commit is refused before any request is sent.
        form.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("请选择报销类型", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("/api/Reimburse/ApiAddReimburse"));
    }

    @Test
    public void approvesALeaveRequestAndTheListsReload() {
        // One pending leave application; the subtype answer maps its type code 50060 to 年假.
        server.on("/api/Vacation/GetApplicationList", list("{\"Id\":\"a1\",\"Applicant\":\"张三\","
                + "\"ApplicationType\":\"请假\",\"LeaveType\":\"年假\",\"Status\":\"未审批\"}"));
        server.on("/api/Common/QuerySubTypeList", "{\"Status\":200,\"Content\":[{\"SubTypeCode\":\"50060\",\"SubTypeName\":\"年假\"}]}");
        server.on("/api/Vacation/GetVacationDetail", "{\"Status\":200,\"Content\":{\"Id\":\"a1\",\"Type\":\"50060\","
                + "\"StoreName\":\"一号店\",\"TimeAll\":\"8\",\"Remark\":\"回家\",\"Photos\":\"\",\"StatusName\":\"未审批\"}}");
        server.on("/api/ApiApprove/VacationMailApprove", OK);
        // The approval screen holds separate lists for pending and approved applications, and they
        // must not share an adapter.
        ExpenseReportActivity report = Robolectric.setupActivity(ExpenseReportActivity.class);
        RecyclerView unapproved = (RecyclerView) report.findViewById(R.id.recycler_view_unapproved);
        RecyclerView approved = (RecyclerView) report.findViewById(R.id.recycler_view_approved);
        assertNotSame(unapproved.getAdapter(), approved.getAdapter());
        ApiServer.await(() -> unapproved.getAdapter().getItemCount() >= 1);
        // Lays out the list so its first item has bounds to touch.
        layout(unapproved);
        View item = unapproved.findViewHolderForAdapterPosition(0).itemView;
        // RecyclerView has no performItemClick, so a down and an up event at the same point inside
        // the item, sharing one down time, make the click.
        long now = SystemClock.uptimeMillis();
        unapproved.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, item.getLeft() + 1, item.getTop() + 1, 0));
        unapproved.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, item.getLeft() + 1, item.getTop() + 1, 0));
        Intent intent = shadowOf(report).getNextStartedActivity();
        assertEquals(VacationDetailAndApproveActivity.class.getName(), intent.getComponent().getClassName());

        VacationDetailAndApproveActivity detail = start(VacationDetailAndApproveActivity.class, intent);
        // The detail screen shows the label of Type 50060 once the detail and the subtype list
        // have arrived.
        ApiServer.await(() -> "年假".equals(text(detail, R.id.txt_vacation_type)));
        type(detail, R.id.edit_reject_reason, "同意");
        detail.findViewById(R.id.btn_agree).performClick();
        ApiServer.await(detail::isFinishing);
        String query = server.request("/api/ApiApprove/VacationMailApprove").getRequestUrl().query();
        // Agreeing sends the application Id with status=210 in the query.
        assertTrue(query.contains("Id=a1") && query.contains("status=210"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        int loads = server.count("/api/Vacation/GetApplicationList");
        // Hands the detail's result to the approval screen as onActivityResult would, and the
        // screen must then reload its lists.
        shadowOf(report).receiveResult(intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        ApiServer.await(() -> server.count("/api/Vacation/GetApplicationList") > loads);

        // 已审批的一条只能查看：没有同意、拒绝
        ApplicationModel done = (ApplicationModel) intent.getSerializableExtra("applicationModel");
        // The model is changed on a copy read from the intent, then passed in a new intent to open
        // an already approved application.
        done.setStatus("已同意");
        VacationDetailAndApproveActivity seen = start(VacationDetailAndApproveActivity.class,
                new Intent(intent).putExtra("applicationModel", done));
        // An approved application may only be viewed, so neither the agree nor the reject button
        // is shown.
        assertFalse(seen.findViewById(R.id.btn_agree).isShown() || seen.findViewById(R.id.btn_reject).isShown());
    }
}
