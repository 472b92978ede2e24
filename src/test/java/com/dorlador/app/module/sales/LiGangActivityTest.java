/*
 * Tests leaving the post and returning to it. Before each test only the store id is written, and
 * the leave reasons are stubbed as two entries, the second being "其他". The first test opens the
 * screen with an empty record list and registers a leave with that reason plus typed text. It then
 * resumes the screen so it reloads a list holding the leave, which turns the button into the
 * return action. Confirming the return posts ReturnPost, and the reloaded list then holds the
 * return record too. The second test checks the two refusals of the reason form.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import zilla.libcore.file.SharedPreferenceService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 离岗返岗：品牌工作台菜单 15 */
@RunWith(RobolectricTestRunner.class)
public class LiGangActivityTest {
    /**
     * A leave record at 10:00 with reason "其他" and free text; a list holding only this record
     * makes the screen offer 返岗登记, while a list that adds a ReturnDuty record after it brings back
     * 离岗登记.
     */
    private static final String LEFT = "{\"StrLeavePostTime\":\"10:00\",\"StrLeavePostType\":\"LeaveDuty\","
            + "\"LeavePostReason\":\"其他\",\"OtherReason\":\"去仓库补货\"}";

    @Rule
    public ApiServer server = new ApiServer();

    /**
     * Kept so the test can pause and resume the same screen instance, which makes it query the
     * records again.
     */
    private ActivityController<LiGangActivity> controller;

    @Before
    public void brandLoginAndStore() throws Exception {
        // Only StoreId is written here, and it is the only preference whose value the sent bodies
        // are checked for.
        SharedPreferenceService.getInstance().put("StoreId", "S1");
        server.on("/api/LeavePost/GetLeavePostReason", "{\"Status\":200,\"Content\":["
                + "{\"Key\":\"01\",\"Value\":\"就餐\"},{\"Key\":\"99\",\"Value\":\"其他\"}]}");
    }

    /** 菜单 15：不带参数启动，等（空的）离岗记录回来 */
    private LiGangActivity openFromThePortal() {
        // With an empty record list, the list view turns GONE and tvNothing shows, and that is the
        // state this helper waits for.
        server.on("/api/LeavePost/QueryLeavePostList", "{\"Status\":200,\"Content\":[]}");
        controller = Robolectric.buildActivity(LiGangActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiGangActivity.class)).setup();
        final View list = controller.get().findViewById(R.id.listLiGang);
        ApiServer.await(() -> list.getVisibility() == View.GONE);
        return controller.get();
    }

    /** 点离岗登记，打开离岗原因界面，等原因回来 */
    private LiGangDetailActivity openReasons(LiGangActivity activity) {
        activity.findViewById(R.id.laySign).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        final LiGangDetailActivity detail = Robolectric.buildActivity(LiGangDetailActivity.class, intent).setup().get();
        // Waits until both stubbed reasons have become radio buttons.
        ApiServer.await(() -> ((RadioGroup) detail.findViewById(R.id.rgReason)).getChildCount() == 2);
        return detail;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void leavesThePostWithAnotherReasonThenReturns() throws Exception {
        LiGangActivity activity = openFromThePortal();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNothing).getVisibility());
        assertEquals("离岗登记", text(activity, R.id.tvSign));

        LiGangDetailActivity detail = openReasons(activity);
        ((RadioButton) ((RadioGroup) detail.findViewById(R.id.rgReason)).getChildAt(1)).performClick();
        // Choosing the second reason, 其他 with key 99, shows the extra text field.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llOther).getVisibility());
        ((EditText) detail.findViewById(R.id.editReason)).setText("去仓库补货");
        server.on("/api/LeavePost/LeavePost", "{\"Status\":200}");
        detail.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(detail::isFinishing);
        // The body is URL-encoded, so it is decoded before comparing; the chosen Key 99 is sent as
        // ReasonCode.
        assertEquals("StoreId=S1&ReasonCode=99&OtherReason=去仓库补货",
                URLDecoder.decode(server.request("/api/LeavePost/LeavePost").getBody().readUtf8(), "UTF-8"));

        // 回到离岗界面：记录里有离岗，按钮变成返岗登记
        server.on("/api/LeavePost/QueryLeavePostList", "{\"Status\":200,\"Content\":[" + LEFT + "]}");
        // Pausing and resuming is what triggers the second record query here, which now returns
        // the leave record.
        controller.pause().resume();
        ApiServer.await(() -> "返岗登记".equals(text(activity, R.id.tvSign)));
        ListView list = (ListView) activity.findViewById(R.id.listLiGang);
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 shows the reason and OtherReason with their label prefixes.
        assertEquals("离岗原因：其他", ((TextView) row.findViewById(R.id.tvReason)).getText().toString());
        assertEquals("备注：去仓库补货", ((TextView) row.findViewById(R.id.tvRemark)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layRemind).getVisibility());

        // Lets pending main-looper work finish before the sign button is clicked again.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.laySign).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要返岗么？", shadowOf(confirm).getMessage().toString());
        // on returns the server, so stubs can be chained; the return endpoint and the reloaded
        // two-record list are both stubbed before confirming.
        server.on("/api/LeavePost/ReturnPost", "{\"Status\":200}")
                .on("/api/LeavePost/QueryLeavePostList", "{\"Status\":200,\"Content\":[" + LEFT
                        + ",{\"StrLeavePostTime\":\"10:30\",\"StrLeavePostType\":\"ReturnDuty\"}]}");
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiServer.await(() -> "离岗登记".equals(text(activity, R.id.tvSign)));
        // The return body sends ReasonCode and OtherReason empty, with StoreId last, in a
        // different order from the leave body.
        assertEquals("ReasonCode=&OtherReason=&StoreId=S1", server.request("/api/LeavePost/ReturnPost").getBody().readUtf8());
        // Row 1 is the ReturnDuty record, and its time appears after the 返岗时间 prefix.
        assertEquals("返岗时间：10:30", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvFan)).getText().toString());
    }

    @Test
    public void refusesNoReasonAndAnOtherReasonWithoutText() {
        LiGangDetailActivity detail = openReasons(openFromThePortal());
        // Committing with no radio button checked gives 请选择原因.
        detail.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());

        ((RadioButton) ((RadioGroup) detail.findViewById(R.id.rgReason)).getChildAt(1)).performClick();
        // Lets the radio click's queued work run before committing, so the form sees 其他 as chosen.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.toolbar_tv_commit).performClick();
        // With 其他 chosen but no text typed, the form refuses with 请填写其他原因, and neither refusal
        // posted anything.
        assertEquals("请填写其他原因", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("/api/LeavePost/LeavePost"));
    }
}
