/*
 * Holds one submitted answer: an int topic id plus answer value and answer detail text, all stored
 * and returned as given.
 */
package com.dorlador.app.module.sales.model;

public class DayExerciceTopicCommitModel {
    /**
     * A primitive int, so a topic id that was never set reads as 0 rather than null.
     */
    private int TopicId;
    private String AnswerValue;
    private String AnswerDetail;

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public String getAnswerValue() {
        return AnswerValue;
    }

    public void setAnswerValue(String answerValue) {
        AnswerValue = answerValue;
    }

    public String getAnswerDetail() {
        return AnswerDetail;
    }

    public void setAnswerDetail(String answerDetail) {
        AnswerDetail = answerDetail;
    }
}
