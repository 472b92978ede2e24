/*
 * Tests for the visit check screen under a promoter login, with a position list served to every
 * test. The first test loads today's visit details. It then changes position, user name, date and
 * task type one at a time, reading each new query through detailsQueryAfter, and finally opens the
 * summary page. The second test serves a 403 and expects the screen to close with a toast and
 * start the login screen.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserVisitCheckTest {
    /**
     * Path of the details query, used to serve replies, to count requests and to read their
     * bodies.
     */
    private static final String DETAILS = "/api/TaskPlan/QueryPersonTaskPlanDeltais";

    @Rule
    public ApiServer server = new ApiServer();

    @Before
    public void login() {
        BrandLogin.promoter();
        // The second position has a blank Id, so only P1 is a real choice.
        server.on("/api/Common/QueryTaskPlanPositionList", "{\"Status\":200,\"Content\":[{\"Id\":\"P1\",\"PositionName\":\"促销员\"},"
                + "{\"Id\":\"\",\"PositionName\":\"无效\"}]}");
    }

    /** the next details query, after the step that asks for it */
    private String detailsQueryAfter(Runnable step) {
        // Takes the count first, then idles the looper so work left over from an earlier step is
        // not counted. After the step runs it waits for exactly one more details request and
        // returns the body of the request recorded for that path.
        int before = server.count(DETAILS);
        ShadowLooper.idleMainLooper();
        step.run();
        ApiServer.await(() -> server.count(DETAILS) == before + 1);
        return server.request(DETAILS).getBody().readUtf8();
    }

    @Test
    public void filtersTheVisitsAndShowsTheSummary() throws Exception {
        server.on(DETAILS, "{\"Status\":200,\"Content\":[{\"UserName\":\"李四\",\"PostionName\":\"促销员\",\"UserNo\":\"007\","
                + "\"Mobile\":\"13800000000\",\"PlanlNum\":2,\"ActualNum\":1,\"PersionTaskPlanDetail\":["
                + "{\"CityName\":\"上海\",\"TaskName\":\"一号店\",\"TaskStatus\":\"已拜访\"},{\"CityName\":\"上海\",\"TaskName\":\"二号店\",\"TaskStatus\":\"未拜访\"}]}]}");
        UserVisitCheckActivity activity = Robolectric.setupActivity(UserVisitCheckActivity.class); // menu 54: no extras
        RecyclerView details = (RecyclerView) activity.findViewById(R.id.recycler_view_details);
        // Three rows: one for the user and one for each of the two stores in the reply.
        ApiServer.await(() -> details.getAdapter().getItemCount() == 3); // the user and the two stores
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The first query uses today's date, an empty name and position, TaskType 0, and the first
        // page of five.
        assertEquals("Date=" + today + "&UserName=&PositionID=&TaskType=0&IsPage=true&PageSize=5&SkipCount=0",
                server.request(DETAILS).getBody().readUtf8());

        String sent = detailsQueryAfter(() -> {
            activity.findViewById(R.id.txt_visit_check_user_position).performClick();
            ShowTypeDialog positions = (ShowTypeDialog) ShadowDialog.getLatestDialog();
            // Sets the wheel's selection directly to the item at index 1; the position's Id, P1,
            // is expected in the next query.
            positions.onItemSelected(null, "促销员", 1); // the wheel turned to the position
            positions.findViewById(R.id.tv_sure).performClick();
        });
        assertEquals("促销员", ((TextView) activity.findViewById(R.id.txt_visit_check_user_position)).getText().toString());
        assertTrue(sent, sent.contains("PositionID=P1"));
        sent = detailsQueryAfter(() -> ((EditText) activity.findViewById(R.id.edit_visit_check_user_name)).setText("李四"));
        // The name is sent as UTF-8 percent escapes, and PositionID=P1 is still present, so each
        // filter is kept when the next one changes.
        assertTrue(sent, sent.contains("UserName=%E6%9D%8E%E5%9B%9B&PositionID=P1"));
        // The date comes from calling the activity's calendar listener directly. Parsing with a
        // ParsePosition returns null on bad input instead of throwing.
        sent = detailsQueryAfter(() -> activity.onDateSelected((MaterialCalendarView) activity.findViewById(R.id.calendarView),
                CalendarDay.from(new SimpleDateFormat("yyyy-MM-dd").parse("2020-03-04", new java.text.ParsePosition(0))), true));
        assertTrue(sent, sent.startsWith("Date=2020-03-04&"));
        sent = detailsQueryAfter(() -> activity.findViewById(R.id.txt_visit_check_details_planned).performClick());
        // Tapping the planned tab changes TaskType from 0 to 940010.
        assertTrue(sent, sent.contains("TaskType=940010"));

        server.on("/api/TaskPlan/QueryPersionTaskSumAll", "{\"Status\":200,\"Content\":{\"HasDoneAll\":\"8\",\"HasDonePert\":\"80%\","
                + "\"QueryPersionTaskPlanSumOutputList\":[{\"UserName\":\"李四\",\"PlanNum\":10,\"HasDone\":8,\"OutPlanNum\":1,\"TaskReachPert\":\"80%\"}]}}");
        // Idles first so the clicks above have finished before the summary is opened.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.txt_visit_check_summary).performClick();
        TextView percent = (TextView) activity.findViewById(R.id.txt_visit_check_summary_percent);
        ApiServer.await(() -> "80%".equals(percent.getText().toString()));
        // Child 1 of the switcher is the summary page, so the tap swapped the details list out.
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.view_switcher)).getDisplayedChild());
        assertEquals("8", ((TextView) activity.findViewById(R.id.txt_visit_check_summary_count)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view_summary)).getAdapter().getItemCount());
        String summary = server.request("/api/TaskPlan/QueryPersionTaskSumAll").getBody().readUtf8();
        // The summary query carries the date, name and position set on the details page, followed
        // by paging.
        assertTrue(summary, summary.startsWith("Date=2020-03-04&UserName=%E6%9D%8E%E5%9B%9B&PositionID=P1&IsPage=true"));
    }

    @Test
    public void anExpiredLoginGoesBackToTheLogin() {
        // A 403 status is expected to end the session.
        server.on(DETAILS, "{\"Status\":403}");
        UserVisitCheckActivity activity = Robolectric.setupActivity(UserVisitCheckActivity.class);
        ApiServer.await(activity::isFinishing);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginWorkBenchActivity.class.getName(), next.getComponent().getClassName());
    }
}
