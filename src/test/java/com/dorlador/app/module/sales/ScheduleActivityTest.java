/*
 * Robolectric tests for the month schedule screen under a brand login. Before each test the store,
 * user and token are stored in shared preferences. open() serves a month with one shift placed on
 * today and waits until the screen has bound it. submit() taps commit and confirms the dialog. One
 * test checks the month query, the calendar label, the posted body and the reload after posting;
 * the other checks that a shift with an empty start time is refused before anything is posted.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import zilla.libcore.file.SharedPreferenceService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 排班（品牌门户菜单 9）：本月的班次与日期，提交后重新加载
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {
    @Rule
    public ApiServer server = new ApiServer();

    /**
     * Formatted once per test instance from the device clock, so the date placed in the reply and
     * the month expected in the query come from the same day.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void brandLogin() throws Exception {
        // Written before any activity starts, because the screen reads store, user and token when
        // it loads.
        SharedPreferenceService.getInstance().put("StoreId", "S1");
        SharedPreferenceService.getInstance().put("PromoterUserId", "U1");
        SharedPreferenceService.getInstance().put("token", "brand-token");
    }

    /** 本月：早班（时间 start ~ 17:00）排在今天 */
    private ScheduleActivity open(String start) {
        // Two shifts are served. Id 7 takes the start time passed in and has today's date as its
        // only item; id 8 has no times and no dates. Passing an empty start lets a test build a
        // shift that has a day but no time.
        server.on("/api/Schedual/GetSchedualInMonth", "{\"Status\":200,\"Content\":{\"SchedualDetail\":["
                + "{\"SchedualMonthId\":7,\"SchedualCode\":\"50010\",\"SchedualName\":\"早班\",\"StartTimeHH\":\"" + start
                + "\",\"EndTimeHH\":\"17:00\",\"SchedualItemList\":[{\"date\":\"" + today + "\"}]},"
                + "{\"SchedualMonthId\":8,\"SchedualCode\":\"50040\",\"SchedualName\":\"本休\",\"SchedualItemList\":[]}]}}");
        ScheduleActivity activity = Robolectric.setupActivity(ScheduleActivity.class);
        // end_A shows the first shift's end time, so seeing 17:00 means the reply has been bound
        // and the caller can act on the screen.
        ApiServer.await(() -> "17:00".equals(((TextView) activity.findViewById(R.id.end_A)).getText().toString()));
        return activity;
    }

    private static void submit(ScheduleActivity activity) {
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        // Commit only opens a confirm dialog; the positive button sends, and idling the main
        // looper runs the work it posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search of the view tree: a TextView matches when its text contains the given
     * text, a group matches when any child does, and any other view never matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsTheMonthAndSubmitsIt() throws Exception {
        server.on("/api/Schedual/PostSchedualNextMonth", "{\"Status\":200,\"Msg\":\"排班已提交\"}");
        ScheduleActivity activity = open("08:00");
        // The first seven characters of a yyyy-MM-dd date keep the year and month; with the dash
        // removed they become the six-digit YearMonth expected in the post.
        String month = today.substring(0, 7);
        assertTrue(server.request("/api/Schedual/GetSchedualInMonth").getRequestUrl().query().equals("Date=" + month));
        // 日历上今天标出早班
        View calendar = activity.findViewById(R.id.calendarView);
        ApiServer.await(() -> shows(calendar, "早班"));

        submit(activity);
        // The first month request came from opening the screen, so a second one is the reload that
        // follows a successful post.
        ApiServer.await(() -> server.count("/api/Schedual/GetSchedualInMonth") == 2);
        // The form body is URL-decoded so the JSON inside it can be matched as plain text.
        String sent = URLDecoder.decode(server.request("/api/Schedual/PostSchedualNextMonth").getBody().readUtf8(), "UTF-8");
        assertTrue(sent.startsWith("YearMonth=" + month.replace("-", "") + "&"));
        assertTrue(sent.contains("\"SchedualMonthId\":7,\"SchedualCode\":\"50010\",\"StartTimeHH\":\"08:00\",\"EndTimeHH\":\"17:00\""));
        // Here the quotes are escaped, so the date list is sent as a JSON string nested inside the
        // shift's JSON.
        assertTrue(sent.contains("{\\\"Date\\\":\\\"" + today + "\\\"}"));
        assertEquals("排班已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAShiftOfThisMonthWithoutItsTime() {
        ScheduleActivity activity = open("");
        submit(activity);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // A null request means the post path was never hit, so the check stopped the submit on the
        // client.
        assertNull(server.request("/api/Schedual/PostSchedualNextMonth"));
    }
}
