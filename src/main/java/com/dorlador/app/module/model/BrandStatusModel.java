/*
 * Holds one mutable record of Id, Name_ZH, CtrlId, Finished and Comment; it is built whole by the
 * constructor, then read or replaced through plain accessors.
 */
package com.dorlador.app.module.model;

public class BrandStatusModel {
    private String Id;
    private String Name_ZH;
    private String CtrlId;
    /**
     * This is a Boolean wrapper, so it may be null, and unboxing a null getFinished() into a
     * boolean throws NullPointerException.
     */
    private Boolean Finished;
    private String Comment;

    /**
     * There is no no-argument constructor, so callers must pass all five values, nulls included.
     */
    public BrandStatusModel(String id, String name_ZH, String ctrlId, Boolean finished, String comment) {
        Id = id;
        Name_ZH = name_ZH;
        CtrlId = ctrlId;
        Finished = finished;
        Comment = comment;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName_ZH() {
        return Name_ZH;
    }

    public void setName_ZH(String name_ZH) {
        Name_ZH = name_ZH;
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
}
