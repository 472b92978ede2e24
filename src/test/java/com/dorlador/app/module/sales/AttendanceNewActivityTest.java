/*
 * Walks the attendance punch flow. AttendanceNewActivity loads today's schedule and punch record,
 * and its sign button opens AttendanceDetailActivity. There the test plays the camera and the
 * location provider before the punch is posted as multipart form data. Helpers run in sequence:
 * openAttendance, openDetail, takePhoto, then locate. openAttendance keeps the ActivityController
 * in a field so a test can pause and resume the same screen. NOT_SIGNED and ON_DUTY are the two
 * Today responses: before any punch and after the on-duty punch.
 */
package com.dorlador.app.module.sales;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import zilla.libcore.file.SharedPreferenceService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 考勤：从品牌工作台菜单 1 进入的打卡界面 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceNewActivityTest {
    /**
     * IsCanSign is the format slot: 1 lets the sign button open the detail screen, and 0 makes it
     * ask for the daily exercise first. Both duty ids are 0, meaning nothing is punched yet.
     */
    private static final String NOT_SIGNED = "{\"Status\":200,\"Content\":{\"OnDutyId\":0,\"OffDutyId\":0,"
            + "\"Classes\":\"A\",\"SchedulingTime\":\"8:00:00 ~ 17:00:00\",\"StoreLatlng\":\"121.47,31.23\",\"IsCanSign\":%d}}";
    /**
     * A nonzero OnDutyId with OffDutyId 0 is the clocked-in state. In it the sign button shows the
     * off-duty label and the punch goes to OffDuty.
     */
    private static final String ON_DUTY = "{\"Status\":200,\"Content\":{\"OnDutyId\":7,\"OffDutyId\":0,"
            + "\"OnDutyTime\":\"08:01:02\",\"OnDutyAddress\":\"南京东路100号\",\"OnDutyComment\":\"早班\","
            + "\"OnDutyPhoto\":\"http://127.0.0.1:18080/api/photo/on.jpg\",\"Classes\":\"A\","
            + "\"SchedulingTime\":\"8:00:00 ~ 17:00:00\",\"StoreLatlng\":\"121.47,31.23\",\"IsCanSign\":1}}";

    @Rule
    public ApiServer server = new ApiServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AttendanceNewActivity> controller;

    @Before
    public void brandLoginAndStore() throws Exception {
        SharedPreferenceService prefs = SharedPreferenceService.getInstance();
        // StoreName is what the screens show as the place when in range. StoreAddress reappears in
        // the in-range punch body.
        prefs.put("StoreId", "S1");
        prefs.put("StoreName", "一号店");
        prefs.put("StoreAddress", "南京东路100号");
        prefs.put("PromoterUserId", "U1");
        prefs.put("token", "brand-token");
        // The attendance screen's exercise-status request gets content 0 here.
        server.on("/api/DailyPractice/GetExerciseStatus", "{\"Status\":200,\"Content\":\"0\"}");
    }

    /** 菜单 1：不带参数启动，等今天的排班和打卡记录回来 */
    private AttendanceNewActivity openAttendance(String today) {
        server.on("/api/Attendance/Today", today);
        controller = Robolectric.buildActivity(AttendanceNewActivity.class,
                new Intent(app, AttendanceNewActivity.class)).setup();
        final AttendanceNewActivity activity = controller.get();
        // tvTimeArea starts with the Classes value A only once the Today response is shown, so
        // this wait marks the record as loaded.
        ApiServer.await(() -> text(activity, R.id.tvTimeArea).startsWith("A"));
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 点打卡按钮，打开它启动的打卡详情（定位、相机、存储权限已授予） */
    private AttendanceDetailActivity openDetail(AttendanceNewActivity activity) {
        activity.findViewById(R.id.laySign).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttendanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Permissions are granted before the detail activity is built, so its setup already finds
        // them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(AttendanceDetailActivity.class, detail).setup().get();
    }

    /** 拍照：相机（设备）写入照片后回到界面，等压缩完成 */
    private void takePhoto(AttendanceDetailActivity detail) throws Exception {
        detail.findViewById(R.id.ivPhoto).performClick();
        Intent camera = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera by reading the output URI's path after the /external/ prefix as
        // relative to external storage. So /external/x.jpg maps to x.jpg there, and a 64 by 48
        // JPEG is written into it at quality 90.
        File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries RESULT_OK and null data, because the photo arrives through the file,
        // not the result intent.
        shadowOf(detail).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        // The latest dialog here is the one shown while the photo is compressed. The helper
        // returns only after it hides.
        final android.app.Dialog compressing = ShadowDialog.getLatestDialog();
        ApiServer.await(() -> !compressing.isShowing());
    }

    /** Android 给出位置（街道、地址），界面向服务器问是否在考勤范围内 */
    private void locate(final AttendanceDetailActivity detail, boolean inArea) {
        // IsCorrectArea answers with the given flag, so the same fix can count as inside or
        // outside the range.
        server.on("/api/Attendance/IsCorrectArea", "{\"Status\":200,\"Content\":{\"IsCorrectArea\":" + inArea + "}}");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        location.setTime(System.currentTimeMillis());
        // The street and addrStr extras carry the short and full address attached to the fix.
        Bundle address = new Bundle();
        address.putString("street", "南京东路");
        address.putString("addrStr", "上海市黄浦区南京东路99号");
        location.setExtras(address);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Waits for both the range query and the place line. In range, tvAddress1 shows the stored
        // StoreName; out of range it shows the street from the fix.
        ApiServer.await(() -> server.request("/api/Attendance/IsCorrectArea") != null
                && text(detail, R.id.tvAddress1).equals(inArea ? "一号店" : "南京东路"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void punchesInWithPlaceAndPhotoThenTheCardShowsThem() throws Exception {
        AttendanceNewActivity activity = openAttendance(String.format(NOT_SIGNED, 1));
        // The time area joins Classes and SchedulingTime with two spaces.
        assertEquals("A  8:00:00 ~ 17:00:00", text(activity, R.id.tvTimeArea));
        assertEquals("一号店", text(activity, R.id.tvStoreAddress));
        assertEquals(View.GONE, activity.findViewById(R.id.layXia).getVisibility());

        AttendanceDetailActivity detail = openDetail(activity);
        takePhoto(detail);
        locate(detail, true);
        String area = server.request("/api/Attendance/IsCorrectArea").getBody().readUtf8();
        // The range query sends the store id together with the record's StoreLatlng.
        assertTrue(area, area.contains("S1") && area.contains("121.47,31.23"));
        ((EditText) detail.findViewById(R.id.editComment)).setText("早班");
        server.on("/api/Attendance/OnDuty", "{\"Status\":200}");
        detail.findViewById(R.id.btnSign).performClick();
        ApiServer.await(detail::isFinishing);
        String body = server.request("/api/Attendance/OnDuty").getBody().readUtf8();
        // Each multipart field is checked by its part name plus its value appearing in the body.
        // The location sent is StoreLatlng, and the body holds the stored StoreAddress.
        assertTrue(body, body.contains("name=\"StoreId\"") && body.contains("S1"));
        assertTrue(body, body.contains("name=\"Location\"") && body.contains("121.47,31.23"));
        assertTrue(body, body.contains("name=\"LocationAddress\"") && body.contains("南京东路100号"));
        assertTrue(body, body.contains("name=\"Comment\"") && body.contains("早班"));
        assertTrue(body, body.contains("name=\"Photos\"; filename="));
        // An on-duty punch carries no DutyId part.
        assertFalse(body, body.contains("name=\"DutyId\""));

        // 回到考勤界面：onResume 重新取今天的记录，上班卡片显示时间、地址、照片和备注
        server.on("/api/Attendance/Today", ON_DUTY);
        controller.pause().resume();
        ApiServer.await(() -> text(activity, R.id.tvShangTime).contains("08:01:02"));
        // The card line combines OnDutyTime with the shift start, which is the part of
        // SchedulingTime before the tilde. From 8:00:00 ~ 17:00:00 that is 8:00:00 with its
        // trailing space, hence the space before the closing parenthesis.
        assertEquals("打卡时间 08:01:02 (上班时间8:00:00 )", text(activity, R.id.tvShangTime));
        assertEquals("南京东路100号", text(activity, R.id.tvShangAddress));
        assertEquals("备注:早班", text(activity, R.id.tvShangMemo));
        // With an on-duty photo in the record, the photo view shows and the no-punch placeholder
        // hides.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivShang).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoSing).getVisibility());
        // Once clocked in, the sign button switches to the off-duty label.
        assertEquals("下班签到", text(activity, R.id.tvSign));
    }

    @Test
    public void aRefusedPunchKeepsThePhotoForTheNextTry() throws Exception {
        AttendanceDetailActivity detail = openDetail(openAttendance(String.format(NOT_SIGNED, 1)));
        takePhoto(detail);
        locate(detail, true);
        // Status 201 is a refusal: its Msg becomes a toast and the detail screen stays open.
        server.on("/api/Attendance/OnDuty", "{\"Status\":201,\"Msg\":\"稍后再试\"}");
        detail.findViewById(R.id.btnSign).performClick();
        ApiServer.await(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        server.on("/api/Attendance/OnDuty", "{\"Status\":200}");
        // The retry takes no new photo yet still sends a Photos part, so the photo outlives the
        // refused attempt.
        detail.findViewById(R.id.btnSign).performClick();
        ApiServer.await(detail::isFinishing);
        String body = server.request("/api/Attendance/OnDuty").getBody().readUtf8();
        assertTrue(body, body.contains("name=\"Photos\"; filename="));
    }

    @Test
    public void theSignButtonWaitsForTodaysRecord() {
        // There is no Today stub and no wait: the click comes before any record for today is
        // shown, and it starts nothing.
        AttendanceNewActivity activity = Robolectric.buildActivity(AttendanceNewActivity.class,
                new Intent(app, AttendanceNewActivity.class)).setup().get();
        activity.findViewById(R.id.laySign).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusesPunchingInBeforeTheDailyExercise() {
        AttendanceNewActivity activity = openAttendance(String.format(NOT_SIGNED, 0));
        // IsCanSign 0 turns the click into a toast asking for the daily exercise, and no screen
        // starts.
        activity.findViewById(R.id.laySign).performClick();
        assertEquals("请先完成每日一练，再上班签到", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void outOfTheAreaItAsksBeforePunchingOut() throws Exception {
        AttendanceNewActivity activity = openAttendance(ON_DUTY);
        AttendanceDetailActivity detail = openDetail(activity);
        takePhoto(detail);
        locate(detail, false);
        server.on("/api/Attendance/OffDuty", "{\"Status\":200}");
        // Out of range, the punch first asks for confirmation and sends nothing yet.
        detail.findViewById(R.id.btnSign).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("超出考勤有效范围，是否继续打卡?", shadowOf(ask).getMessage().toString());
        assertNull(server.request("/api/Attendance/OffDuty"));

        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiServer.await(detail::isFinishing);
        String body = server.request("/api/Attendance/OffDuty").getBody().readUtf8();
        // Confirming posts to OffDuty, since the record already holds an on-duty punch. The body
        // carries the fix's full address and the photo, and OnDuty is never called.
        assertTrue(body, body.contains("上海市黄浦区南京东路99号") && body.contains("name=\"Photos\""));
        assertNull(server.request("/api/Attendance/OnDuty"));
    }
}
