/*
 * Holds one secondary-display record made of a task plan id, store id and category number; six
 * float values prefixed Store and six matching ones prefixed MyStore; an ids string and a photos
 * string for each of six categories (ImageTG, OrdinaryTG, EndShelf, Promotion, Package, Others);
 * and a cache ticket. The single constructor sets all twenty-eight fields at once, and every field
 * then has its own getter and setter. No value is derived or cross-checked, so the figures and
 * photo strings stay exactly as supplied.
 */
package com.dorlador.app.cachedatabase.model;

public class SecondaryDisplayUpdateModel {
    /**
     * The three key fields are Strings, so CategoryNo keeps any leading zeros or non-numeric text
     * unchanged.
     */
    private String TaskPlanId;



    private String StoreId;
    private String CategoryNo;
    /**
     * Stored as float, which holds about seven significant decimal digits: 12345678 is kept
     * exactly, but 123456789 becomes 123456792.
     */
    private float StoreImageTG;
    private float StoreOrdinaryTG;
    private float StorePromotion;
    private float StorePackage;
    private float StoreOthers;
    private float StoreEndShelf;
    /**
     * The MyStore figures mirror the six Store figures one to one; nothing in this class relates
     * or compares the two sets.
     */
    private float MyStoreImageTG;
    private float MyStoreOrdinaryTG;
    private float MyStorePromotion;
    private float MyStorePackage;
    private float MyStoreOthers;
    private float MyStoreEndShelf;
    /**
     * One ids string per category, each pairing with the photos string of the same category
     * declared below; the class keeps the two independent, so updating one does not touch the
     * other.
     */
    private String ImageTGPhotosId;
    private String OrdinaryTGPhotosId;
    private String EndShelfPhotosId;
    private String PromotionPhotosId;
    private String PackagePhotosId;
    private String OthersPhotosId;
    private String ImageTGPhotos;
    private String OrdinaryTGPhotos;
    private String EndShelfPhotos;
    private String PromotionPhotos;
    private String PackagePhotos;
    private String OthersPhotos;

    public String getCacheTicket() {
        return CacheTicket;
    }

    public void setCacheTicket(String cacheTicket) {
        CacheTicket = cacheTicket;
    }

    /**
     * Like every field here, it is set only by the constructor or its own setter.
     */
    private String CacheTicket;
    /**
     * Argument order matters and differs between groups: the floats run ImageTG, OrdinaryTG,
     * Promotion, Package, Others, EndShelf, while both string groups run ImageTG, OrdinaryTG,
     * EndShelf, Promotion, Package, Others. Because neighbouring parameters share a type, a swap
     * compiles and stores a value in the wrong field.
     */
    public SecondaryDisplayUpdateModel(String taskPlanId, String storeId, String categoryNo, float storeImageTG, float storeOrdinaryTG, float storePromotion, float storePackage, float storeOthers, float storeEndShelf, float myStoreImageTG, float myStoreOrdinaryTG, float myStorePromotion, float myStorePackage, float myStoreOthers, float myStoreEndShelf, String imageTGPhotosId, String ordinaryTGPhotosId, String endShelfPhotosId, String promotionPhotosId, String packagePhotosId, String othersPhotosId, String imageTGPhotos, String ordinaryTGPhotos, String endShelfPhotos, String promotionPhotos, String packagePhotos, String othersPhotos, String cacheTicket) {
        TaskPlanId = taskPlanId;
        StoreId = storeId;
        CategoryNo = categoryNo;
        // Floats are copied by value with no range check, so negative values, NaN or infinity are
        // kept as given.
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
        // String arguments are stored as given, with no null or empty check.
        ImageTGPhotosId = imageTGPhotosId;
        OrdinaryTGPhotosId = ordinaryTGPhotosId;
        EndShelfPhotosId = endShelfPhotosId;
        PromotionPhotosId = promotionPhotosId;
        PackagePhotosId = packagePhotosId;
        OthersPhotosId = othersPhotosId;
        ImageTGPhotos = imageTGPhotos;
        OrdinaryTGPhotos = ordinaryTGPhotos;
        EndShelfPhotos = endShelfPhotos;
        PromotionPhotos = promotionPhotos;
        PackagePhotos = packagePhotos;
        OthersPhotos = othersPhotos;
        CacheTicket = cacheTicket;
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

    /**
     * Each getter and setter below acts on exactly one field with no effect on the others; a
     * setter replaces the value the constructor stored.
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
     * Each MyStore getter returns exactly what was last passed for that field; the only
     * constructor takes every value, so no field is left at a Java default.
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

    /**
     * These getters return the String held, which may be null if null was supplied.
     */
    public String getImageTGPhotosId() {
        return ImageTGPhotosId;
    }

    public void setImageTGPhotosId(String imageTGPhotosId) {
        ImageTGPhotosId = imageTGPhotosId;
    }

    public String getOrdinaryTGPhotosId() {
        return OrdinaryTGPhotosId;
    }

    public void setOrdinaryTGPhotosId(String ordinaryTGPhotosId) {
        OrdinaryTGPhotosId = ordinaryTGPhotosId;
    }

    public String getEndShelfPhotosId() {
        return EndShelfPhotosId;
    }

    public void setEndShelfPhotosId(String endShelfPhotosId) {
        EndShelfPhotosId = endShelfPhotosId;
    }

    public String getPromotionPhotosId() {
        return PromotionPhotosId;
    }

    public void setPromotionPhotosId(String promotionPhotosId) {
        PromotionPhotosId = promotionPhotosId;
    }

    public String getPackagePhotosId() {
        return PackagePhotosId;
    }

    public void setPackagePhotosId(String packagePhotosId) {
        PackagePhotosId = packagePhotosId;
    }

    public String getOthersPhotosId() {
        return OthersPhotosId;
    }

    public void setOthersPhotosId(String othersPhotosId) {
        OthersPhotosId = othersPhotosId;
    }

    public String getImageTGPhotos() {
        return ImageTGPhotos;
    }

    public void setImageTGPhotos(String imageTGPhotos) {
        ImageTGPhotos = imageTGPhotos;
    }

    public String getOrdinaryTGPhotos() {
        return OrdinaryTGPhotos;
    }

    public void setOrdinaryTGPhotos(String ordinaryTGPhotos) {
        OrdinaryTGPhotos = ordinaryTGPhotos;
    }

    public String getEndShelfPhotos() {
        return EndShelfPhotos;
    }

    public void setEndShelfPhotos(String endShelfPhotos) {
        EndShelfPhotos = endShelfPhotos;
    }

    public String getPromotionPhotos() {
        return PromotionPhotos;
    }

    public void setPromotionPhotos(String promotionPhotos) {
        PromotionPhotos = promotionPhotos;
    }

    public String getPackagePhotos() {
        return PackagePhotos;
    }

    /**
     * The TaskPlanId accessors sit between the PackagePhotos getter and setter; their position has
     * no effect on behaviour.
     */
    public String getTaskPlanId() {
        return TaskPlanId;
    }

    public void setTaskPlanId(String taskPlanId) {
        TaskPlanId = taskPlanId;
    }

    public void setPackagePhotos(String packagePhotos) {
        PackagePhotos = packagePhotos;
    }

    public String getOthersPhotos() {
        return OthersPhotos;
    }

    public void setOthersPhotos(String othersPhotos) {
        OthersPhotos = othersPhotos;
    }





}
