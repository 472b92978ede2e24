/*
 * Drives the daily task questionnaire through Robolectric against a stubbed API, with a promoter
 * login written into preferences before each test. The task list loads one row from
 * QueryTaskCtrlMarks. Clicking that row starts the detail screen, which builds one view per
 * question from QueryWorkTaskQuestion. One test answers every question and checks the submitted
 * body. The other checks the two client-side refusals, a missing required answer and a broken
 * compare rule, and expects no submit request to be recorded.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyTaskTest {
    /**
     * Four questions. 11 offers options A and B. 12 names 11 as its ParentId with Value "A.是", so
     * it shows only once option A is picked. 13 and 14 are number inputs, and 14 carries CompareId
     * 13 with "<=", so its answer must not exceed 13's. 11 to 13 are marked Necessary, while 14
     * has no Necessary key.
     */
    private static final String QUESTIONS = "{\"Status\":200,\"Content\":{\"QuestionListId\":5,\"QuestionMiddleId\":77,\"QuestionDetail\":["
            + "{\"QuestionId\":\"11\",\"QuestionType\":\"800001\",\"Content\":\"是否有促销\",\"A\":\"是\",\"B\":\"否\",\"Answer\":\"\",\"Necessary\":true},"
            + "{\"QuestionId\":\"12\",\"QuestionType\":\"800004\",\"ParentId\":\"11\",\"Value\":\"A.是\",\"Content\":\"促销内容\",\"Answer\":\"\",\"Necessary\":true},"
            + "{\"QuestionId\":\"13\",\"QuestionType\":\"800005\",\"KeyboardType\":\"100021\",\"Content\":\"陈列面数\",\"Answer\":\"\",\"Necessary\":true},"
            + "{\"QuestionId\":\"14\",\"QuestionType\":\"800005\",\"KeyboardType\":\"100021\",\"Content\":\"缺货面数\",\"Answer\":\"\","
            + "\"CompareId\":\"13\",\"CompareType\":\"<=\"}]}}";

    @Rule
    public ApiServer server = new ApiServer();

    @Before
    public void login() {
        // Runs before each test so that the StoreId S1 asserted in the request body and query
        // below is present.
        BrandLogin.promoter();
    }

    /** the detail screen as a row of the list opens it */
    private DailyTaskDetailsActivity openQuestionnaire() {
        // Both stubs are registered before the list screen is created, because the test then waits
        // for the list to fill from these responses.
        server.on("/api/CtrlMark/QueryTaskCtrlMarks", "{\"Status\":200,\"Content\":[{\"CtrlId\":\"T9\",\"CtrlName\":\"促销检查\","
                + "\"QuestionId\":\"Q5\",\"Comment\":\"未提报\",\"Finished\":false}]}");
        server.on("/api/Task/QueryWorkTaskQuestion", QUESTIONS);
        DailyTaskActivity list = Robolectric.setupActivity(DailyTaskActivity.class); // menu 17: no extras
        ListView listView = (ListView) list.findViewById(R.id.lv_questionnaire);
        // Loading is asynchronous, so the test polls until the adapter holds the single stubbed
        // task before reading its row.
        ApiServer.await(() -> listView.getAdapter().getCount() == 1);
        assertEquals("StoreId=S1", server.request("/api/CtrlMark/QueryTaskCtrlMarks").getBody().readUtf8());
        // getView with a null convertView inflates a fresh row, so the status text taken from the
        // Comment field can be checked without laying the list out.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("未提报", ((TextView) row.findViewById(R.id.tv_item_questionnaire_status)).getText().toString());
        // Robolectric records the started intent instead of launching it, so the intent is read
        // back and the detail screen is built from it by hand.
        listView.performItemClick(row, 0, 0);

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DailyTaskDetailsActivity.class.getName(), next.getComponent().getClassName());
        DailyTaskDetailsActivity activity = Robolectric.buildActivity(DailyTaskDetailsActivity.class, next).setup().get();
        LinearLayout questions = (LinearLayout) activity.findViewById(R.id.ll_task);
        // Four children, one per question in QUESTIONS, including the child question 12 that is
        // still hidden.
        ApiServer.await(() -> questions.getChildCount() == 4);
        // The query shows the clicked row's CtrlId T9 and QuestionId Q5 carried through the intent
        // as CtrlCode and QuestionId.
        assertEquals("/api/Task/QueryWorkTaskQuestion?CtrlCode=T9&QuestionId=Q5&StoreId=S1",
                server.request("/api/Task/QueryWorkTaskQuestion").getPath());
        return activity;
    }

    /**
     * Sets the text of the EditText with the given id inside the question view at that index of
     * ll_task; index 0 is question 11 and index 3 is question 14.
     */
    private static void answer(DailyTaskDetailsActivity activity, int question, int id, String text) {
        LinearLayout questions = (LinearLayout) activity.findViewById(R.id.ll_task);
        ((EditText) questions.getChildAt(question).findViewById(id)).setText(text);
    }

    private static void pickFirstOption(DailyTaskDetailsActivity activity) {
        LinearLayout questions = (LinearLayout) activity.findViewById(R.id.ll_task);
        // Checks the first radio button of question 11, which is option A.
        RadioGroup group = (RadioGroup) questions.getChildAt(0).findViewById(R.id.radio_group);
        ((RadioButton) group.getChildAt(0)).setChecked(true);
    }

    @Test
    public void answersTheQuestionnaireOfAListedTask() throws Exception {
        DailyTaskDetailsActivity activity = openQuestionnaire();
        LinearLayout questions = (LinearLayout) activity.findViewById(R.id.ll_task);
        // Question 12 starts GONE because its parent question has no answer yet.
        assertEquals(View.GONE, questions.getChildAt(1).getVisibility());
        pickFirstOption(activity); // "A.是" shows its child question
        assertEquals(View.VISIBLE, questions.getChildAt(1).getVisibility());
        answer(activity, 1, R.id.edit_question_content, "买一送一");
        answer(activity, 2, R.id.edit_input_number, "10");
        answer(activity, 3, R.id.edit_input_number, "3");

        // The submit response is stubbed only here, just before the click; the refusal test never
        // stubs it.
        server.on("/api/Task/UpdateWorkTaskQuestion", "{\"Status\":200,\"Msg\":\"提交成功\"}");
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        // A successful submit finishes the screen, so isFinishing marks that the response has been
        // handled.
        ApiServer.await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String sent = server.request("/api/Task/UpdateWorkTaskQuestion").getBody().readUtf8();
        // Each fragment must appear somewhere in the body. QuestionListId is sent as Q5, the
        // task's QuestionId, not as the 5 from the question response, while QuestionMiddleId 77
        // does come from that response. The option answer is sent as "A.是".
        for (String part : new String[]{"CtrlCode", "T9", "StoreId", "S1", "QuestionListId", "Q5", "QuestionMiddleId", "77",
                "\"QuestionId\":\"11\",\"QuestionContent\":\"是否有促销\",\"QuestionType\":\"800001\",\"Necessary\":true,\"Answer\":\"A.是\"",
                "\"Answer\":\"买一送一\"", "\"Answer\":\"10\"", "\"Answer\":\"3\""}) {
            assertTrue(part, sent.contains(part));
        }
    }

    @Test
    public void refusesAMissingAnswerAndAnAnswerAgainstItsCompareRule() {
        DailyTaskDetailsActivity activity = openQuestionnaire();
        pickFirstOption(activity);
        answer(activity, 1, R.id.edit_question_content, "买一送一");
        answer(activity, 3, R.id.edit_input_number, "3");
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        // Question 13, shown to the user as the third question, was left empty, so the commit
        // stops with the required-field toast.
        assertEquals("第3题必填", ShadowToast.getTextOfLatestToast());

        answer(activity, 2, R.id.edit_input_number, "2");
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        // With 13 answered as 2 and 14 as 3, the rule 3 <= 2 fails, so the compare rule refuses
        // the commit.
        assertEquals("第4题输入值需要小于等于第3题", ShadowToast.getTextOfLatestToast());
        // Neither of the two clicks reached the submit endpoint.
        assertNull(server.request("/api/Task/UpdateWorkTaskQuestion"));
    }
}
