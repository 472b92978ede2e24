/*
 * Holds one store promoter record: a task plan id, store id, category number, a promoters string,
 * a photo-ids string, six separate photo strings and a cache ticket, all set by a twelve-argument
 * constructor. Every field has a getter and a setter. StoreId, CategoryNo, StorePromotersString
 * and PhotosId are also public, so code can assign them directly, while the other fields are
 * reachable only through their accessors.
 */
package com.dorlador.app.cachedatabase.model;

public class StorePromoterUpdateModel {

    private String TaskPlanId;
    /**
     * For these public fields, a direct assignment and the setter have the same effect, since the
     * setters only store the value.
     */
    public String StoreId;
    public String CategoryNo;
    public String StorePromotersString;


    public String getTaskPlanId() {
        return TaskPlanId;
    }

    public void setTaskPlanId(String taskPlanId) {
        TaskPlanId = taskPlanId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getCategoryNo() {
        return CategoryNo;
    }

    public void setCategoryNo(String categoryNo) {
        CategoryNo = categoryNo;
    }

    public String getStorePromotersString() {
        return StorePromotersString;
    }

    public void setStorePromotersString(String storePromotersString) {
        StorePromotersString = storePromotersString;
    }

    public String getPhotosId() {
        return PhotosId;
    }

    public void setPhotosId(String photosId) {
        PhotosId = photosId;
    }

    /**
     * Photos1 through Photos6 are six fixed slots rather than a list, so a seventh photo would
     * need a new field, accessor pair and constructor parameter.
     */
    public String getPhotos1() {
        return Photos1;
    }

    public void setPhotos1(String photos1) {
        Photos1 = photos1;
    }

    public String getPhotos2() {
        return Photos2;
    }

    public void setPhotos2(String photos2) {
        Photos2 = photos2;
    }

    public String getPhotos3() {
        return Photos3;
    }

    public void setPhotos3(String photos3) {
        Photos3 = photos3;
    }

    public String getPhotos4() {
        return Photos4;
    }

    public void setPhotos4(String photos4) {
        Photos4 = photos4;
    }

    public String getPhotos5() {
        return Photos5;
    }

    public void setPhotos5(String photos5) {
        Photos5 = photos5;
    }

    public String getPhotos6() {
        return Photos6;
    }

    public void setPhotos6(String photos6) {
        Photos6 = photos6;
    }

    public String getCacheTicket() {
        return CacheTicket;
    }

    public void setCacheTicket(String cacheTicket) {
        CacheTicket = cacheTicket;
    }

    public String PhotosId;
    private String Photos1;
    private String Photos2;
    private String Photos3;
    private String Photos4;
    private String Photos5;
    private String Photos6;
    private String CacheTicket;
    /**
     * Parameters map one to one and in order onto the fields. All are Strings, so passing photos
     * out of order compiles and fills the wrong slot, and null values are kept.
     */
    public StorePromoterUpdateModel(String taskPlanId, String storeId, String categoryNo, String storePromotersString, String photosId, String photos1, String photos2, String photos3, String photos4, String photos5, String photos6, String cacheTicket) {
        TaskPlanId = taskPlanId;
        StoreId = storeId;
        CategoryNo = categoryNo;
        StorePromotersString = storePromotersString;
        PhotosId = photosId;
        Photos1 = photos1;
        Photos2 = photos2;
        Photos3 = photos3;
        Photos4 = photos4;
        Photos5 = photos5;
        Photos6 = photos6;
        CacheTicket = cacheTicket;
    }
}
