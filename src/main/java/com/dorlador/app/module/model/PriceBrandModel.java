/*
 * Holds one mutable record with the same shape as the brand-status record plus a single Photos
 * string; the constructor sets all six fields, and the accessors read or replace each one.
 */
package com.dorlador.app.module.model;

public class PriceBrandModel {
    private String Id;
    private String Name;
    /**
     * This is one String holding whatever photo data the caller passes; the code applies no format
     * or splitting to it.
     */
    private String Photos;
    private String CtrlId;
    /**
     * It may be null because it is a Boolean wrapper, so check it before unboxing.
     */
    private Boolean Finished;
    private String Comment;

    public PriceBrandModel(String id, String name, String photos, String ctrlId, Boolean finished, String comment) {
        Id = id;
        Name = name;
        Photos = photos;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhotos() {
        return Photos;
    }

    public void setPhotos(String photos) {
        Photos = photos;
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
