/*
 * Robolectric tests of an out-of-plan task over three screens: adding it with a work content
 * loaded from the server and a time range, finishing it from its unvisited row, and reading the
 * finished record. Each screen is built from an Intent holding the extras its calling row
 * supplies. Background loads are waited for with ApiServer.await, and the requests recorded by the
 * server rule are checked as an encoded form or by containment in a multipart body. A second test
 * shows that an end time before the start is refused with no request sent.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskAddActivity;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskFinishActivity;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskReviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.dorlador.app.module.dudaoac.VisitPlanTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 外勤任务 (job 3): add it from the "+" of the plan, finish it from its 未拜访 row, read it from its 已拜访 row */
@RunWith(RobolectricTestRunner.class)
public class OutPlanTaskTest {
    @Rule
    public ApiServer server = new ApiServer();


    /**
     * The sub-type list is stubbed before the screen is built, because the screen requests it on
     * creation with the task type code from the intent (950 here). Once the request is seen, the
     * main looper is idled so that work posted to the main thread runs before the test touches the
     * views.
     */
    private OutPlanTaskAddActivity openAdd() {
        server.on("/api/Common/QuerySubTypeList", json("{'Status':200,'Content':[{'SubTypeCode':'95001','SubTypeName':'新人培训'}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutPlanTaskAddActivity.class)
                .putExtra("taskTypeName", "培训").putExtra("taskTypeCode", "950");
        OutPlanTaskAddActivity activity = Robolectric.buildActivity(OutPlanTaskAddActivity.class, intent).setup().get();
        ApiServer.await(() -> server.request("/api/Common/QuerySubTypeList") != null);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** a time as the picker hands it back for the field clicked */
    private void pickTime(OutPlanTaskAddActivity activity, int field, int hour, int minute) {
        // The click opens the picker and idling lets it show. The picker is then bypassed:
        // onDateSet is called directly with today's Calendar with only hour and minute set, so 9
        // and 0 hand back today at 09:00.
        activity.findViewById(field).performClick();
        ShadowLooper.idleMainLooper();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        activity.onDateSet(null, c.getTimeInMillis());
    }

    @Test
    public void addsFinishesAndShowsAnOutOfPlanTask() throws Exception {
        OutPlanTaskAddActivity add = openAdd();
        // The task type code from the intent is sent as the SubTypeCode query parameter.
        assertEquals("950", server.request("/api/Common/QuerySubTypeList").getRequestUrl().queryParameter("SubTypeCode"));
        // the work contents come from the server: the list opens once they are there
        ApiServer.await(() -> {
            add.findViewById(R.id.lay_type).performClick();
            ShadowLooper.idleMainLooper();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0 is the only stubbed sub-type, 95001, which must come back later as
        // TaskDetailTypeCode.
        types.getListView().performItemClick(null, 0, 0);
        pickTime(add, R.id.edit_add_start, 9, 0);
        pickTime(add, R.id.edit_add_end, 11, 30);
        ((EditText) add.findViewById(R.id.edit_remark)).setText("带新人");
        server.on("/api/TaskPlan/AddVisitPlan", json("{'Status':200}"));
        add.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(add::isFinishing);
        assertEquals("任务添加成功", ShadowToast.getTextOfLatestToast());
        String body = server.request("/api/TaskPlan/AddVisitPlan").getBody().readUtf8();
        // The whole form is compared, so the field order and the encoding are fixed. 09:00 and
        // 11:30 become 09%3A00 and 11%3A30, and the remark is percent-encoded UTF-8.
        assertEquals("TaskDetailTypeCode=95001&TaskTypeCode=950&PlanStartHHSS=09%3A00&PlanEndHHSS=11%3A30&Remark=%E5%B8%A6%E6%96%B0%E4%BA%BA", body);

        // the 未拜访 row of the task (extras as VisitPlanAdapterPlan puts them)
        server.on("/api/TaskPlan/GetRemark", json("{'Status':200,'Content':{'StartTime':'09:00','EndTime':'11:30','Comment':'新人培训','Remark':'带新人'}}"))
                .on("/api/TaskPlan/PostfinishPlan", json("{'Status':200}"));
        // taskType carries the type code, sname the title, and sPlanId the plan id that must be
        // sent as TaskPlanId to both GetRemark and PostfinishPlan.
        Intent row = new Intent(RuntimeEnvironment.getApplication(), OutPlanTaskReviewActivity.class)
                .putExtra("taskType", "950").putExtra("sname", "培训").putExtra("sPlanId", "T9");
        OutPlanTaskReviewActivity review = Robolectric.buildActivity(OutPlanTaskReviewActivity.class, row).setup().get();
        TextView content = (TextView) review.findViewById(R.id.tv_work_content);
        // The work content field showing the stubbed Comment is the sign that GetRemark's answer
        // has been applied.
        ApiServer.await(() -> "新人培训".equals(content.getText().toString()));
        assertEquals("T9", server.request("/api/TaskPlan/GetRemark").getRequestUrl().queryParameter("TaskPlanId"));
        ((EditText) review.findViewById(R.id.edit_real_work_content)).setText("培训两人");
        review.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(review::isFinishing);
        assertEquals("任务已完成", ShadowToast.getTextOfLatestToast());
        String finish = server.request("/api/TaskPlan/PostfinishPlan").getBody().readUtf8();
        // The finish request is a multipart form, so it is checked by containment: a TaskPlanId
        // part name, the plan id, and the real work content typed above.
        assertTrue(finish, finish.contains("name=\"TaskPlanId\"") && finish.contains("T9") && finish.contains("培训两人"));

        // the 已拜访 row
        server.on("/api/TaskPlan/GetFinishedTaskDetail", json("{'Status':200,'Content':{'StartTime':'09:00','RealStartTime':'09:05',"
                + "'EndTime':'11:30','RealEndTime':'11:20','Comment':'新人培训','RealComment':'培训两人','Remark':'带新人',"
                + "'TaskPhotos':'http://img/1.jpg;http://img/2.jpg'}}"));
        // The finished screen takes different extra names from the review screen: Storename,
        // taskId and a status code.
        Intent done = new Intent(RuntimeEnvironment.getApplication(), OutPlanTaskFinishActivity.class)
                .putExtra("Storename", "培训").putExtra("taskId", "T9").putExtra("status", "5001030");
        OutPlanTaskFinishActivity finished = Robolectric.buildActivity(OutPlanTaskFinishActivity.class, done).setup().get();
        TextView real = (TextView) finished.findViewById(R.id.tv_real_work_content);
        ApiServer.await(() -> "培训两人".equals(real.getText().toString()));
        assertEquals("11:20", ((TextView) finished.findViewById(R.id.tv_real_end)).getText().toString());
        android.widget.GridView photos = (android.widget.GridView) finished.findViewById(R.id.gridPhoto);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // TaskPhotos is one string of two URLs joined by ';'. The grid must therefore be visible
        // and its adapter must hold 2 items.
        assertEquals(2, photos.getAdapter().getCount());
    }

    @Test
    public void refusesAnEndBeforeTheStart() {
        OutPlanTaskAddActivity add = openAdd();
        // onDateSet carries no field, so the screen must remember which view was clicked. Here
        // lay_start and lay_end are used instead of the edit fields. 14:00 followed by 10:00 gives
        // an end four hours before the start.
        pickTime(add, R.id.lay_start, 14, 0);
        pickTime(add, R.id.lay_end, 10, 0);
        add.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("结束时间要大于开始时间,请重新选择时间", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request: AddVisitPlan must have no recorded call.
        assertNull(server.request("/api/TaskPlan/AddVisitPlan"));
    }
}
