/*
 * Holds a mutable CtrlId, Finished and Comment triple, built empty or whole, with a readable
 * toString.
 */
package com.dorlador.app.module.model;

public class TaskstatusModel {

    private String CtrlId;
    private Boolean Finished;
    private String Comment;

    public TaskstatusModel(String ctrlId, Boolean finished, String comment) {
        CtrlId = ctrlId;
        Finished = finished;
        Comment = comment;
    }

    /**
     * Leaves all three fields null.
     */
    public TaskstatusModel() {
    }

    public String getCtrlId() {
        return CtrlId;
    }

    public void setCtrlId(String ctrlId) {
        CtrlId = ctrlId;
    }

    public Boolean getFinished() {
        return Finished;
    }

    public void setFinished(Boolean finished) {
        Finished = finished;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    @Override
    public String toString() {
        // Quotes the two strings but not Finished, so ("a", true, null) prints
        // TaskstatusModel{CtrlId='a', Finished=true, Comment='null'}, and a null Finished prints
        // as Finished=null.
        return "TaskstatusModel{" +
                "CtrlId='" + CtrlId + '\'' +
                ", Finished=" + Finished +
                ", Comment='" + Comment + '\'' +
                '}';
    }
}
