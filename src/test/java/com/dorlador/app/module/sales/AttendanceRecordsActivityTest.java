/*
 * Checks the store's monthly attendance list. The activity queries QueryAttendanceByStore for the
 * current month with the store id from its intent and fills a RecyclerView from AttendanceList. A
 * 201 refusal shows the server's Msg as a toast instead.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.adapter.AttendanceRecordAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import zilla.libcore.file.SharedPreferenceService;

import static org.junit.Assert.assertEquals;

/** 考勤记录：品牌工作台菜单 49，带 storeId */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRecordsActivityTest {
    @Rule
    public ApiServer server = new ApiServer();

    @Before
    public void brandLoginAndStore() throws Exception {
        SharedPreferenceService.getInstance().put("StoreId", "S1");
    }

    private AttendanceRecordsActivity openFromThePortal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceRecordsActivity.class);
        // The storeId extra is copied from the StoreId preference written in brandLoginAndStore.
        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
        return Robolectric.buildActivity(AttendanceRecordsActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheMonthsDaysWithTheirPunchAndShiftTimes() {
        server.on("/api/Attendance/QueryAttendanceByStore", "{\"Status\":200,\"Content\":{\"Count\":\"2\",\"AttendanceList\":["
                + "{\"DateString\":\"03-01\",\"onDutyTimeString\":\"08:55\",\"offDutyTimeString\":\"17:05\",\"SchedualTimeString\":\"8:00~17:00\"},"
                + "{\"DateString\":\"03-02\",\"onDutyTimeString\":\"09:10\",\"offDutyTimeString\":\"\",\"SchedualTimeString\":\"本休\"}]}}");
        AttendanceRecordsActivity activity = openFromThePortal();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycle_view);
        // The adapter reaching two items marks the response as applied.
        ApiServer.await(() -> list.getAdapter().getItemCount() == 2);
        // The month comes from the device clock as four-digit year, dash, two-digit month. That is
        // the same text the activity sends as AttendanceMonth and shows as the month label.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals("/api/Attendance/QueryAttendanceByStore?StoreId=S1&AttendanceMonth=" + month,
                server.request("/api/Attendance/QueryAttendanceByStore").getPath());
        assertEquals(month, ((TextView) activity.findViewById(R.id.txt_attendance_month)).getText().toString());

        // Measuring and laying out at 720 by 1280 makes the RecyclerView bind rows, so the view
        // holder at position 1 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("03-02", ((TextView) row.findViewById(R.id.txt_item_attendance_date)).getText().toString());
        assertEquals("09:10", ((TextView) row.findViewById(R.id.txt_item_attendance_time_on)).getText().toString());
        // The schedule column shows SchedualTimeString as given, including a text value that is
        // not a time range.
        assertEquals("本休", ((TextView) row.findViewById(R.id.txt_item_attendance_schedule)).getText().toString());
        // The first day's off-duty time is read from the adapter's data rather than from a bound
        // row.
        assertEquals("17:05", ((AttendanceRecordAdapter) list.getAdapter()).getData().get(0).getOffDutyTimeString());
    }

    @Test
    public void showsTheServersMessageWhenItRefuses() {
        server.on("/api/Attendance/QueryAttendanceByStore", "{\"Status\":201,\"Msg\":\"该门店无考勤数据\"}");
        openFromThePortal();
        // A 201 response carries no list; only its Msg reaches the user, as a toast.
        ApiServer.await(() -> "该门店无考勤数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
