/*
 * Robolectric tests of a store visit. The first two cover signing in at a simulated GPS position,
 * with the server's area check answered inside or outside the store range. The third covers the
 * visit report screen, whose menu and questionnaire rows open other screens and whose commit
 * leaves the store. The fourth covers a questionnaire whose answers are checked for required
 * fields and comparisons before they are posted. Each screen is built from an Intent holding the
 * extras of its calling row. The tests wait on the server's recorded requests or on view state,
 * then check request bodies, toasts and started intents.
 */
package com.dorlador.app.module.dudaoac;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.data.CheckReportActivity;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.data.SignAndVisitActivity;
import com.dorlador.app.module.salesac.work.SubBrandPosActivity;
import com.dorlador.app.module.salesac.work.SubBrandRowActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zilla.libcore.file.SharedPreferenceService;

import static com.dorlador.app.module.dudaoac.VisitPlanTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 门店拜访: sign in at the store (job 4), the visit report and leaving (job 5), a questionnaire (job 5/D) */
@RunWith(RobolectricTestRunner.class)
public class StoreVisitTest {
    @Rule
    public ApiServer server = new ApiServer();

    /**
     * The same Application is used for the permission grants, the intents and the LocationManager
     * lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // PromoterUserId P7 is stored before each test. The visit report test expects it back as
        // the userId extra of the sub-brand rows screen.
        SharedPreferenceService.getInstance().put("PromoterUserId", "P7");
    }

    /** as the 未拜访 row of a store visit starts it, located at the store, with the server's area answer handled */
    private SignAndVisitActivity signIn(boolean inArea) {
        // Both location permissions are granted before the screen is built, so the screen is
        // created with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The area answer follows inArea. For example, false gives IsCorrectArea false, which
        // later makes the sign button ask before checking in.
        server.on("/api/TaskPlan/IsVisitCorrectArea", json("{'Status':200,'Content':{'IsCorrectArea':" + inArea + "}}"));
        // The Latitude extra holds longitude and latitude as one comma-separated string,
        // 121.5,31.2, which matches the simulated fix below.
        Intent intent = new Intent(app, SignAndVisitActivity.class).putExtra("taskType", "940").putExtra("sname", "一号店")
                .putExtra("saddress", "地址1").putExtra("sPlanId", "T1").putExtra("StoreId", "S1")
                .putExtra("StoreNo", "N1").putExtra("Latitude", "121.5,31.2");
        SignAndVisitActivity activity = Robolectric.buildActivity(SignAndVisitActivity.class, intent).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(121.5);
        here.setLatitude(31.2);
        here.setTime(System.currentTimeMillis());
        // After the simulated GPS fix at the store position, the test waits for the area request.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ApiServer.await(() -> server.request("/api/TaskPlan/IsVisitCorrectArea") != null);
        // The loop idles 20 times with 25 ms sleeps, about half a second in all. This gives
        // callbacks posted later by background work on the area answer a chance to run on the main
        // looper.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The helper declares no checked exception, so an interrupt is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
        return activity;
    }

    @Test
    public void signsInAtTheStoreAndOpensTheVisitReport() throws Exception {
        SignAndVisitActivity activity = signIn(true);
        String area = server.request("/api/TaskPlan/IsVisitCorrectArea").getBody().readUtf8();
        // The area request body must carry the store id and the coordinate string from the extras.
        assertTrue(area, area.contains("S1") && area.contains("121.5,31.2"));
        assertEquals("一号店", ((TextView) activity.findViewById(R.id.tvAddress1)).getText().toString());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With the camera permission granted, tapping the photo must start an image capture
        // intent.
        ApiServer.tap(activity.findViewById(R.id.ivPhoto));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());

        server.on("/api/TaskPlan/CheckInForApp", json("{'Status':200}"));
        activity.findViewById(R.id.btnSign).performClick();
        ApiServer.await(activity::isFinishing);
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        String body = server.request("/api/TaskPlan/CheckInForApp").getBody().readUtf8();
        // The check-in is a multipart form and must include the TaskPlanId name with T1 and a
        // Photos part.
        assertTrue(body, body.contains("name=\"TaskPlanId\"") && body.contains("T1") && body.contains("name=\"Photos\""));
        // After a successful check-in the visit report is started, with taskId and StoreId taken
        // from the sign-in extras.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonthreportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("T1", report.getStringExtra("taskId"));
        assertEquals("S1", report.getStringExtra("StoreId"));
    }

    @Test
    public void signingInOutOfTheAreaAsksFirst() {
        SignAndVisitActivity activity = signIn(false);
        // The 201 stub makes the confirmed check-in end with the server's message, so the test can
        // see that the screen does not finish.
        server.on("/api/TaskPlan/CheckInForApp", json("{'Status':201,'Msg':'今日已签到'}"));
        activity.findViewById(R.id.btnSign).performClick();
        // Outside the area, the first click only shows a confirm dialog, and no check-in is sent
        // yet.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前所在位置超出门店有效范围，是否继续拜访签到?", shadowOf(ask).getMessage().toString());
        assertNull(server.request("/api/TaskPlan/CheckInForApp"));

        // The positive button continues: the check-in is sent, its 201 message is toasted, and the
        // activity must stay open.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiServer.await(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void visitReportOpensTheReportsAndQuestionnairesThenLeaves() throws Exception {
        // Three stubs feed the report: the store detail, two menu entries (Ids 44 and 39) and one
        // unfinished questionnaire.
        server.on("/api/Store/GetStoreDetail", json("{'Status':200,'Content':{'StoreId':'S1','StoreName':'一号店','StoreNo':'N1','Address':'地址1'}}"))
                .on("/api/SysMenu/GetStoreSysMenuList", json("{'Status':200,'Content':[{'Id':44,'MenuName':'新店陈列'},{'Id':39,'MenuName':'POS'}]}"))
                .on("/api/CtrlMark/QueryQuestionCtrlMarks", json("{'Status':200,'Content':[{'CtrlId':'Q1','CtrlName':'竞品调查',"
                        + "'QuestionId':'88','Comment':'未提报','Finished':false}]}"));
        Intent row = new Intent(app, MonthreportActivity.class).putExtra("StoreId", "S1").putExtra("Storename", "一号店")
                .putExtra("Storeaddress", "地址1").putExtra("Storeno", "N1").putExtra("taskId", "T1").putExtra("status", "5001010");
        MonthreportActivity activity = Robolectric.buildActivity(MonthreportActivity.class, row).setup().get();
        ListView listView = (ListView) activity.findViewById(R.id.lv_questionnaire);
        // The list is complete once it has 3 rows: 2 menu entries plus 1 questionnaire.
        ApiServer.await(() -> listView.getAdapter().getCount() == 3);
        assertEquals("一号店", ((TextView) activity.findViewById(R.id.textView28)).getText().toString());
        // The question marks request is the form StoreId=S1&TaskPlanId=T1, built from the intent
        // extras.
        assertEquals("StoreId=S1&TaskPlanId=T1", server.request("/api/CtrlMark/QueryQuestionCtrlMarks").getBody().readUtf8());

        ShadowActivity shadow = shadowOf(activity);
        // Position 0, the first menu entry, must open the sub-brand rows with storeId from the
        // extras, userId from the preferences and isFinish false. Position 1 must open the POS
        // screen.
        listView.performItemClick(null, 0, 0);
        Intent rows = shadow.getNextStartedActivity();
        assertEquals(SubBrandRowActivity.class.getName(), rows.getComponent().getClassName());
        assertEquals("S1", rows.getStringExtra("storeId"));
        assertEquals("P7", rows.getStringExtra("userId"));
        assertFalse(rows.getBooleanExtra("isFinish", true));
        listView.performItemClick(null, 1, 1);
        assertEquals(SubBrandPosActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Position 2 is the questionnaire. It is started for a result, and its QuestionId and
        // CtrlId come from the stub and its taskId from the intent.
        listView.performItemClick(null, 2, 2);
        ShadowActivity.IntentForResult questionnaire = shadow.getNextStartedActivityForResult();
        assertEquals(CheckReportActivity.class.getName(), questionnaire.intent.getComponent().getClassName());
        assertEquals("88", questionnaire.intent.getStringExtra("QuestionId"));
        assertEquals("Q1", questionnaire.intent.getStringExtra("CtrlId"));
        assertEquals("T1", questionnaire.intent.getStringExtra("taskId"));
        // Delivering RESULT_OK must turn row 2 to the submitted text. The row view is rebuilt from
        // the adapter to read that text.
        shadow.receiveResult(questionnaire.intent, Activity.RESULT_OK, null);
        TextView status = (TextView) listView.getAdapter().getView(2, null, listView).findViewById(R.id.tv_questionnaire_status);
        assertEquals("已提报", status.getText().toString());

        server.on("/api/TaskPlan/UpdateStoreStatus", json("{'Status':200,'Msg':'离店成功'}"));
        // Leaving asks first. After the positive button, UpdateStoreStatus must get TaskPlanId=T1,
        // the screen finishes, and the server's Msg is toasted.
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiServer.await(activity::isFinishing);
        assertEquals("离店成功", ShadowToast.getTextOfLatestToast());
        assertEquals("TaskPlanId=T1", server.request("/api/TaskPlan/UpdateStoreStatus").getBody().readUtf8());
    }

    /**
     * Sets the text of the field with the given id inside the question row at that index.
     */
    private static void answer(ViewGroup questions, int index, int id, String text) {
        ((EditText) questions.getChildAt(index).findViewById(id)).setText(text);
    }

    @Test
    public void questionnaireChecksTheAnswersThenSubmits() throws Exception {
        MonthreportActivity.visitStatus = "5001010"; // left by the visit report that opens it
        // There are three required questions: two number inputs, where the second must be at most
        // the first (CompareId 1, CompareType <=), and one text field.
        server.on("/api/FeedBack/GetFeedBack", json("{'Status':200,'Content':{'QuestionListId':88,'QuestionMiddleId':5,'QuestionDetail':["
                + "{'QuestionId':'1','QuestionType':'800005','Content':'进店人数','Necessary':true,'KeyboardType':'100021'},"
                + "{'QuestionId':'2','QuestionType':'800005','Content':'成交人数','Necessary':true,'KeyboardType':'100021','CompareId':'1','CompareType':'<='},"
                + "{'QuestionId':'3','QuestionType':'800004','Content':'备注','Necessary':true}]}}"));
        Intent intent = new Intent(app, CheckReportActivity.class).putExtra("taskId", "T1").putExtra("StoreId", "S1")
                .putExtra("QuestionId", "88").putExtra("CtrlName", "竞品调查").putExtra("CtrlId", "Q1");
        CheckReportActivity activity = Robolectric.buildActivity(CheckReportActivity.class, intent).setup().get();
        ViewGroup questions = (ViewGroup) activity.findViewById(R.id.ll_task);
        // The screen adds one child view per question, so 3 children means the answer has been
        // rendered.
        ApiServer.await(() -> questions.getChildCount() == 3);
        assertEquals("T1", server.request("/api/FeedBack/GetFeedBack").getRequestUrl().queryParameter("TaskPlanId"));

        // 10 and 12 break the comparison while question 3 is still empty. The first toast shows
        // that the required message is given when both rules are broken.
        answer(questions, 0, R.id.edit_input_number, "10");
        answer(questions, 1, R.id.edit_input_number, "12");
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("第3题必填", ShadowToast.getTextOfLatestToast());
        answer(questions, 2, R.id.edit_question_content, "无");
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        // With question 3 answered, only the comparison fails (12 > 10), so still nothing is
        // posted.
        assertEquals("第2题输入值需要小于等于第1题", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("/api/FeedBack/PostFeedBack"));

        server.on("/api/FeedBack/PostFeedBack", json("{'Status':200,'Msg':'提交成功'}"));
        // 8 is at most 10, so the answers pass. The screen then posts them, finishes and sets
        // RESULT_OK.
        answer(questions, 1, R.id.edit_input_number, "8");
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String body = server.request("/api/FeedBack/PostFeedBack").getBody().readUtf8();
        // The answers appear as JSON text inside the multipart body, such as "Answer":"8".
        assertTrue(body, body.contains("name=\"QuestionMiddleId\"") && body.contains("\"Answer\":\"8\"") && body.contains("\"Answer\":\"无\""));
    }
}
