/*
 * A read-only summary of one questionnaire: a numeric id, a name, start and end as strings, and a
 * status code.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 问卷查询: 问卷
 */
public class QuestionnaireQueryModel {
    private int QuestionListId;//问卷Id
    private String QuestionListName;//问卷名称
    private String StartTime;//开始
    private String EndTime;//结束
    /**
     * A string code, so checks against it must compare strings, for example
     * "800030".equals(getStatus()).
     */
    private String Status;//800030 已完成

    public int getQuestionListId() {
        return QuestionListId;
    }

    public String getQuestionListName() {
        return QuestionListName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getStatus() {
        return Status;
    }
}
