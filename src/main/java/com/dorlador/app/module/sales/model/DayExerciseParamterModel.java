/*
 * Holds one answer option as a value string and a detail string, both stored and returned as given
 * with no checks.
 */
package com.dorlador.app.module.sales.model;

public class DayExerciseParamterModel {
    private String Answervalue;
    private String Answerdetail;

    public String getAnswervalue() {
        return Answervalue;
    }

    public void setAnswervalue(String answervalue) {
        Answervalue = answervalue;
    }

    public String getAnswerdetail() {
        return Answerdetail;
    }

    public void setAnswerdetail(String answerdetail) {
        Answerdetail = answerdetail;
    }
}
