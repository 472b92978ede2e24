/*
 * Carries five String values for one feedback record: description, visit plan id, photo paths,
 * photo ids and a cache ticket. The constructor sets them together, and afterwards each can be
 * read or replaced on its own through its getter and setter.
 */
package com.dorlador.app.cachedatabase.model;

public class FeedBackUpdateModel {
    private String Description;
    private String VisitPlanId;
    private String PhotoPaths;

    /**
     * Arguments are stored in the order given with no validation, so null or empty strings pass
     * through unchanged; the lower-case photopaths parameter fills PhotoPaths.
     */
    public FeedBackUpdateModel(String description, String visitPlanId, String photopaths, String photosId, String cacheTicket) {
        Description = description;
        VisitPlanId = visitPlanId;
        PhotoPaths = photopaths;
        PhotosId = photosId;
        CacheTicket = cacheTicket;
    }

    private String PhotosId;
    private String CacheTicket;

    public String getCacheTicket() {
        return CacheTicket;
    }

    public void setCacheTicket(String cacheTicket) {
        CacheTicket = cacheTicket;
    }


    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }


    public String getVisitPlanId() {
        return VisitPlanId;
    }

    public void setVisitPlanId(String visitPlanId) {
        VisitPlanId = visitPlanId;
    }

    public String getPhotoPaths() {
        return PhotoPaths;
    }

    public void setPhotoPaths(String photoPaths) {
        PhotoPaths = photoPaths;
    }

    public String getPhotosId() {
        return PhotosId;
    }

    public void setPhotosId(String photosId) {
        PhotosId = photosId;
    }
}
