/*
 * Holds one mutable record keyed by a No string rather than an Id, with Name, CtrlId, Finished and
 * Comment; it can be built empty and filled through setters, or built whole by the five-argument
 * constructor.
 */
package com.dorlador.app.module.model;

public class ShelfStatusModel {
    private String No;
    private String Name;
    private String CtrlId;
    private Boolean Finished;
    private String Comment;

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public ShelfStatusModel(String no, String name, String ctrlId, Boolean finished, String comment) {
        No = no;
        Name = name;
        CtrlId = ctrlId;
        Finished = finished;
        Comment = comment;
    }

    /**
     * Leaves every field null, including Finished, so readers must allow for nulls until the
     * setters run.
     */
    public ShelfStatusModel() {
    }
}
