/*
 * Holds one feedback question list: its int id, its name, an int QuestionMiddleId and the
 * FeedListModel entries under it. All are set in the constructor and exposed through getters and
 * setters, with no other logic.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import com.dorlador.app.module.dudaoac.model.FeedListModel;

import java.util.List;

public class FeedbackModel {

    private int QuestionListId;
    private String QuestionListName;
    private int QuestionMiddleId;



    private List<FeedListModel> QuestionDetail;

    /**
     * The detail list is stored as the caller's own reference, not copied, so later changes to
     * that list show through getQuestionDetail.
     */
    public FeedbackModel(int questionListId, String questionListName,int QuestionMiddleId, List<FeedListModel> questionDetail) {
        QuestionListId = questionListId;
        QuestionListName = questionListName;
        this.QuestionMiddleId = QuestionMiddleId;
        QuestionDetail = questionDetail;
    }

    public int getQuestionListId() {
        return QuestionListId;
    }

    public void setQuestionListId(int questionListId) {
        QuestionListId = questionListId;
    }

    public String getQuestionListName() {
        return QuestionListName;
    }

    public int getQuestionMiddleId() {
        return QuestionMiddleId;
    }

    public void setQuestionMiddleId(int questionMiddleId) {
        QuestionMiddleId = questionMiddleId;
    }

    public void setQuestionListName(String questionListName) {
        QuestionListName = questionListName;
    }

    public List<FeedListModel> getQuestionDetail() {
        return QuestionDetail;
    }

    public void setQuestionDetail(List<FeedListModel> questionDetail) {
        QuestionDetail = questionDetail;
    }
}
