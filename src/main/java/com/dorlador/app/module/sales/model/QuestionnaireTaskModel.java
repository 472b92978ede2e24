/*
 * Describes one questionnaire task: a control id and name, a comment, a question id, a put code
 * and a finished flag, each stored and returned unchanged.
 */
package com.dorlador.app.module.sales.model;

public class QuestionnaireTaskModel {
    private String CtrlId;
    private String CtrlName;
    private String Comment;
    private String QuestionId;
    /**
     * A primitive boolean, so a task reads as unfinished until setFinished(true) is called. Its
     * getter is named isFinished rather than getFinished.
     */
    private boolean Finished;
    /**
     * The put code is kept as given; nothing here reads or checks it.
     */
    private  String PutCode;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getCtrlId() {
        return CtrlId;
    }

    public void setCtrlId(String ctrlId) {
        CtrlId = ctrlId;
    }

    public String getCtrlName() {
        return CtrlName;
    }

    public void setCtrlName(String ctrlName) {
        CtrlName = ctrlName;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public boolean isFinished() {
        return Finished;
    }

    public void setFinished(boolean finished) {
        Finished = finished;
    }

    public String getPutCode() {
        return PutCode;
    }

    public void setPutCode(String putCode) {
        PutCode = putCode;
    }
}
