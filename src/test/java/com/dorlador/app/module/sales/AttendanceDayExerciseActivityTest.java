/*
 * Exercises the daily-practice screen reached from the attendance screen's icon. Topics load from
 * a stubbed list, and the user picks one option per topic through RadioGroups. Submitting goes
 * through a confirmation dialog, an update request and a reload. The TOPICS template covers both
 * the unsubmitted and submitted states. The helpers run in order: openExercise first, then topic
 * or choose on the activity it returns.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import zilla.libcore.file.SharedPreferenceService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 每日一练：考勤界面（菜单 1）上的图标打开 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceDayExerciseActivityTest {
    /**
     * Format slots are SubmitType, then the ChooseAnswer of topic 1 and topic 2 as raw JSON. So
     * "null" leaves a topic unanswered and a quoted A marks it chosen. Topic 1's correct answer is
     * A and topic 2's is B.
     */
    private static final String TOPICS = "{\"Status\":200,\"Content\":{\"SubmitType\":%d,\"exerciceTopic\":["
            + "{\"TopicId\":1,\"ExerciseName\":\"门店几点开门\",\"IsRight\":1,\"ChooseAnswer\":%s,\"CurrentAnswer\":\"A\","
            + "\"ExerciseParamter\":[{\"Answervalue\":\"A\",\"Answerdetail\":\"9点\"},{\"Answervalue\":\"B\",\"Answerdetail\":\"10点\"}]},"
            + "{\"TopicId\":2,\"ExerciseName\":\"促销价几折\",\"IsRight\":0,\"ChooseAnswer\":%s,\"CurrentAnswer\":\"B\","
            + "\"ExerciseParamter\":[{\"Answervalue\":\"A\",\"Answerdetail\":\"八折\"},{\"Answervalue\":\"B\",\"Answerdetail\":\"九折\"}]}]}}";

    @Rule
    public ApiServer server = new ApiServer();

    @Before
    public void brandLoginAndStore() throws Exception {
        SharedPreferenceService.getInstance().put("StoreId", "S1");
        SharedPreferenceService.getInstance().put("PromoterUserId", "U1");
        // Exercise status content 1 is the state in which openExercise waits for the icon to
        // become visible. The Today stub answers the attendance screen's own request.
        server.on("/api/DailyPractice/GetExerciseStatus", "{\"Status\":200,\"Content\":\"1\"}")
                .on("/api/Attendance/Today", "{\"Status\":200,\"Content\":{\"OnDutyId\":0,\"OffDutyId\":0,\"IsCanSign\":0}}")
                .on("/api/DailyPractice/GetDailyPracticeList", String.format(TOPICS, 0, "null", "null"));
    }

    /** 考勤界面显示每日一练图标，点它打开练习，等题目回来 */
    private AttendanceDayExerciseActivity openExercise() {
        final AttendanceNewActivity attendance = Robolectric.setupActivity(AttendanceNewActivity.class);
        final View icon = attendance.findViewById(R.id.img_attendance_day_exercise);
        ApiServer.await(() -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        Intent intent = shadowOf(attendance).getNextStartedActivity();
        // Robolectric does not launch the started intent, so the exercise activity is built from
        // it here.
        final AttendanceDayExerciseActivity activity = Robolectric.buildActivity(AttendanceDayExerciseActivity.class, intent).setup().get();
        // A visible commit button marks the topics as loaded and still open for answers.
        ApiServer.await(() -> activity.findViewById(R.id.toolbar_tv_commit).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static View topic(AttendanceDayExerciseActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_exercise);
        // Measuring and laying out at 720 by 1280 makes the RecyclerView bind its rows. Without a
        // layout pass, the view holder lookup finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the radio button at index option within the topic's group. Index 0 submits answer A,
     * as the request body in the first test shows.
     */
    private static void choose(AttendanceDayExerciseActivity activity, int position, int option) {
        RadioGroup group = (RadioGroup) topic(activity, position).findViewById(R.id.rb_exercise_options);
        ((RadioButton) group.getChildAt(option)).performClick();
    }

    @Test
    public void answersSubmitsAndSeesTheMarks() throws Exception {
        AttendanceDayExerciseActivity activity = openExercise();
        choose(activity, 0, 0);
        choose(activity, 1, 0);
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        // Commit only opens this confirmation; nothing is sent until its positive button is
        // pressed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定提交吗？", shadowOf(confirm).getMessage().toString());

        // Stubs are set before confirming: the update succeeds, and the reload returns SubmitType
        // 1 with both topics answered A.
        server.on("/api/DailyPractice/UpdateDailyPracticeList", "{\"Status\":200}")
                .on("/api/DailyPractice/GetDailyPracticeList", String.format(TOPICS, 1, "\"A\"", "\"A\""));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final View commit = activity.findViewById(R.id.toolbar_tv_commit);
        // The commit button turning invisible shows that the reload put the screen into its
        // submitted state.
        ApiServer.await(() -> commit.getVisibility() == View.INVISIBLE);
        // The form body is URL-encoded. Decoded, it carries PromoterUserId as UserId, the StoreId,
        // and a JSON array pairing each TopicId with the chosen value and its detail text.
        assertEquals("UserId=U1&StoreId=S1&Exercise=[{\"TopicId\":1,\"AnswerValue\":\"A\",\"AnswerDetail\":\"9点\"},"
                        + "{\"TopicId\":2,\"AnswerValue\":\"A\",\"AnswerDetail\":\"八折\"}]",
                URLDecoder.decode(server.request("/api/DailyPractice/UpdateDailyPracticeList").getBody().readUtf8(), "UTF-8"));

        // 提交后重新加载：只读，显示对错和正确答案
        TextView answer = (TextView) topic(activity, 1).findViewById(R.id.txt_exercise_answer);
        // Topic 2 was answered A but its CurrentAnswer is B, so the correct-answer line shows and
        // reads B.
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("正确答案: B", answer.getText().toString());
        RadioGroup group = (RadioGroup) topic(activity, 1).findViewById(R.id.rb_exercise_options);
        // After submission the options are disabled, yet the submitted choice stays checked.
        assertEquals(false, group.getChildAt(0).isEnabled());
        assertEquals(true, ((RadioButton) group.getChildAt(0)).isChecked());
    }

    @Test
    public void refusesSubmittingWithATopicUnanswered() {
        AttendanceDayExerciseActivity activity = openExercise();
        // Only the first topic gets an answer (B), leaving the second empty. So a toast appears
        // and no update request is recorded.
        choose(activity, 0, 1);
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("请答完所有题目后再提交", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("/api/DailyPractice/UpdateDailyPracticeList"));
    }
}
