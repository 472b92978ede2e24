/*
 * Holds secondary-display figures as six float Store* fields, six matching MyStore* fields for the
 * same display categories, and six lists of photo strings, one per category. The constructor fills
 * all twelve floats but only the others-photo list. The remaining five lists stay null until their
 * setters run, so readers must handle null lists.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import java.util.List;

/**
 * No default constructor exists, so creating an instance needs all twelve floats plus the
 * others-photo list.
 */
public class SecondaryDisplayModel {
    /**
     * Each photo list pairs with one category: end shelf, promotion, package, others, image TG and
     * ordinary TG, matching the float fields below.
     */
    private List<String> EndShelfPhotos;

    private List<String> PromotionPhotos;

    private List<String> PackagePhotos;

    private List<String> OthersPhotos;

    private List<String> ImageTGPhotos;

    private List<String> OrdinaryTGPhotos;

    /**
     * Store* and MyStore* fields come in pairs per category, for example StoreEndShelf with
     * MyStoreEndShelf. The model does no arithmetic on them, so any comparison or total is left to
     * callers.
     */
    private float StoreImageTG; //店际形象陈列TG

    private float StoreOrdinaryTG; //店内普通陈列TG

    private float StorePromotion; //店内促销/堆头陈列TG

    private float StorePackage; //包柱陈列TG

    private float StoreOthers; //其它陈列TG

    private float StoreEndShelf;  //端架陈列TG

    private float MyStoreImageTG; //店际形象陈列TG

    private float MyStoreOrdinaryTG; //店内普通陈列TG

    private float MyStorePromotion; //店内促销/堆头陈列TG

    private float MyStorePackage; //包柱陈列TG

    private float MyStoreOthers; //其它陈列TG

    private float MyStoreEndShelf;  //端架陈列

    /**
     * Getters hand back the stored list reference, not a copy, so a caller that adds to it changes
     * what every other holder of this model sees.
     */
    public List<String> getImageTGPhotos() {
        return ImageTGPhotos;
    }

    public List<String> getOrdinaryTGPhotos() {
        return OrdinaryTGPhotos;
    }

    public List<String> getEndShelfPhotos() {
        return EndShelfPhotos;
    }

    public List<String> getPromotionPhotos() {
        return PromotionPhotos;
    }

    public List<String> getPackagePhotos() {
        return PackagePhotos;
    }

    public List<String> getOthersPhotos() {
        return OthersPhotos;
    }

    /**
     * Setters replace the reference outright and accept null, which later getters then return.
     */
    public void setOthersPhotos(List<String> othersPhotos) {
        OthersPhotos = othersPhotos;
    }

    public void setImageTGPhotos(List<String> imageTGPhotos) {
        ImageTGPhotos = imageTGPhotos;
    }

    public void setOrdinaryTGPhotos(List<String> ordinaryTGPhotos) {
        OrdinaryTGPhotos = ordinaryTGPhotos;
    }

    public void setEndShelfPhotos(List<String> endShelfPhotos) {
        EndShelfPhotos = endShelfPhotos;
    }

    public void setPromotionPhotos(List<String> promotionPhotos) {
        PromotionPhotos = promotionPhotos;
    }

    public void setPackagePhotos(List<String> packagePhotos) {
        PackagePhotos = packagePhotos;
    }


    /**
     * Arguments map one to one onto fields in declaration order, Store* first and then MyStore*.
     * The last list becomes OthersPhotos only, and the compiler cannot catch two float arguments
     * given in the wrong order.
     */
    public SecondaryDisplayModel(float storeImageTG, float storeOrdinaryTG, float storePromotion, float storePackage, float storeOthers, float storeEndShelf, float myStoreImageTG, float myStoreOrdinaryTG, float myStorePromotion, float myStorePackage, float myStoreOthers, float myStoreEndShelf, List<String> OthersPhotos) {

        StoreImageTG = storeImageTG;
        StoreOrdinaryTG = storeOrdinaryTG;
        StorePromotion = storePromotion;
        StorePackage = storePackage;
        StoreOthers = storeOthers;
        StoreEndShelf = storeEndShelf;
        MyStoreImageTG = myStoreImageTG;
        MyStoreOrdinaryTG = myStoreOrdinaryTG;
        MyStorePromotion = myStorePromotion;
        MyStorePackage = myStorePackage;
        MyStoreOthers = myStoreOthers;
        MyStoreEndShelf = myStoreEndShelf;
        this.OthersPhotos = OthersPhotos;
    }

    /**
     * These are plain accessors with no validation: negative, zero or NaN values are stored and
     * returned as given.
     */
    public float getStoreImageTG() {
        return StoreImageTG;
    }

    public void setStoreImageTG(float storeImageTG) {
        StoreImageTG = storeImageTG;
    }

    public float getStoreOrdinaryTG() {
        return StoreOrdinaryTG;
    }

    public void setStoreOrdinaryTG(float storeOrdinaryTG) {
        StoreOrdinaryTG = storeOrdinaryTG;
    }

    public float getStorePromotion() {
        return StorePromotion;
    }

    public void setStorePromotion(float storePromotion) {
        StorePromotion = storePromotion;
    }

    public float getStorePackage() {
        return StorePackage;
    }

    public void setStorePackage(float storePackage) {
        StorePackage = storePackage;
    }

    public float getStoreOthers() {
        return StoreOthers;
    }

    public void setStoreOthers(float storeOthers) {
        StoreOthers = storeOthers;
    }

    public float getStoreEndShelf() {
        return StoreEndShelf;
    }

    public void setStoreEndShelf(float storeEndShelf) {
        StoreEndShelf = storeEndShelf;
    }

    /**
     * The MyStore* side of each pair uses the same pass-through accessors.
     */
    public float getMyStoreImageTG() {
        return MyStoreImageTG;
    }

    public void setMyStoreImageTG(float myStoreImageTG) {
        MyStoreImageTG = myStoreImageTG;
    }

    public float getMyStoreOrdinaryTG() {
        return MyStoreOrdinaryTG;
    }

    public void setMyStoreOrdinaryTG(float myStoreOrdinaryTG) {
        MyStoreOrdinaryTG = myStoreOrdinaryTG;
    }

    public float getMyStorePromotion() {
        return MyStorePromotion;
    }

    public void setMyStorePromotion(float myStorePromotion) {
        MyStorePromotion = myStorePromotion;
    }

    public float getMyStorePackage() {
        return MyStorePackage;
    }

    public void setMyStorePackage(float myStorePackage) {
        MyStorePackage = myStorePackage;
    }

    public float getMyStoreOthers() {
        return MyStoreOthers;
    }

    public void setMyStoreOthers(float myStoreOthers) {
        MyStoreOthers = myStoreOthers;
    }

    public float getMyStoreEndShelf() {
        return MyStoreEndShelf;
    }

    public void setMyStoreEndShelf(float myStoreEndShelf) {
        MyStoreEndShelf = myStoreEndShelf;
    }
}
