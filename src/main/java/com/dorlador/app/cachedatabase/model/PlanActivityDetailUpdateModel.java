/*
 * Groups the values for one plan activity detail: an activity id, an options string, four pairs of
 * photos and photo-id strings (TG, gift, cargo, POP) and a cache ticket. The eleven-argument
 * constructor fills every field, and after that each field can be read or replaced separately.
 * Nothing is parsed, validated or computed here, so the format of the strings is left to the code
 * that builds and reads them.
 */
package com.dorlador.app.cachedatabase.model;

public class PlanActivityDetailUpdateModel {

    private String StorePlanActivityId;
    private String PlanActivityOptionsString;
    private String TGPhotos;
    private String TGPhotosId;
    private String GiftPhotos;

    public String getStorePlanActivityId() {
        return StorePlanActivityId;
    }

    public void setStorePlanActivityId(String storePlanActivityId) {
        StorePlanActivityId = storePlanActivityId;
    }

    public String getPlanActivityOptionsString() {
        return PlanActivityOptionsString;
    }

    public void setPlanActivityOptionsString(String planActivityOptionsString) {
        PlanActivityOptionsString = planActivityOptionsString;
    }

    public String getTGPhotos() {
        return TGPhotos;
    }

    /**
     * Parameters named exactly like their fields (TGPhotos, TGPhotosId, POPPhotos, POPPhotosId)
     * need this. to reach the field; without it the parameter would be assigned to itself and the
     * field would stay unchanged.
     */
    public void setTGPhotos(String TGPhotos) {
        this.TGPhotos = TGPhotos;
    }

    public String getTGPhotosId() {
        return TGPhotosId;
    }

    public void setTGPhotosId(String TGPhotosId) {
        this.TGPhotosId = TGPhotosId;
    }

    public String getGiftPhotos() {
        return GiftPhotos;
    }

    public void setGiftPhotos(String giftPhotos) {
        GiftPhotos = giftPhotos;
    }

    public String getGiftPhotosId() {
        return GiftPhotosId;
    }

    public void setGiftPhotosId(String giftPhotosId) {
        GiftPhotosId = giftPhotosId;
    }

    public String getCargoPhotos() {
        return CargoPhotos;
    }

    public void setCargoPhotos(String cargoPhotos) {
        CargoPhotos = cargoPhotos;
    }

    public String getCargoPhotosId() {
        return CargoPhotosId;
    }

    public void setCargoPhotosId(String cargoPhotosId) {
        CargoPhotosId = cargoPhotosId;
    }

    public String getPOPPhotos() {
        return POPPhotos;
    }

    public void setPOPPhotos(String POPPhotos) {
        this.POPPhotos = POPPhotos;
    }

    public String getPOPPhotosId() {
        return POPPhotosId;
    }

    public void setPOPPhotosId(String POPPhotosId) {
        this.POPPhotosId = POPPhotosId;
    }

    public String getCacheTicket() {
        return CacheTicket;
    }

    public void setCacheTicket(String cacheTicket) {
        CacheTicket = cacheTicket;
    }

    /**
     * These fields sit below the accessors that use them; where a field is declared inside a class
     * does not affect its methods, so moving them changes nothing.
     */
    private String GiftPhotosId;
    private String CargoPhotos;
    private String CargoPhotosId;
    private String POPPhotos;
    private String POPPhotosId;
    private String CacheTicket;

    /**
     * Photo values come in pairs, each photos string followed by its ids string; because every
     * argument is a String, a caller who swaps two of them still compiles and silently fills the
     * wrong fields.
     */
    public PlanActivityDetailUpdateModel(String storePlanActivityId, String planActivityOptionsString, String TGPhotos, String TGPhotosId, String giftPhotos, String giftPhotosId, String cargoPhotos, String cargoPhotosId, String POPPhotos, String POPPhotosId, String cacheTicket) {
        StorePlanActivityId = storePlanActivityId;
        PlanActivityOptionsString = planActivityOptionsString;
        this.TGPhotos = TGPhotos;
        this.TGPhotosId = TGPhotosId;
        GiftPhotos = giftPhotos;
        GiftPhotosId = giftPhotosId;
        CargoPhotos = cargoPhotos;
        CargoPhotosId = cargoPhotosId;
        this.POPPhotos = POPPhotos;
        this.POPPhotosId = POPPhotosId;
        CacheTicket = cacheTicket;
    }
}
