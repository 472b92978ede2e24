/*
 * Carries one expense or reimbursement record as a serializable bean: destination, times, photos,
 * status, costs, store and user fields, plus a list of ExpenseListModel line items. The accessors
 * store and return values unchanged, and two accessor pairs share the reason field. toString
 * concatenates most of the fields into one line for inspection.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including ReimburseList, so the list object
 * and each of its elements must be serializable, or writing throws NotSerializableException. No
 * serialVersionUID is declared, so changing the fields changes the derived value.
 */
public class ExpenseModel implements Serializable {

    private String Destination;
    /**
     * Photos and PhotosUrls are separate strings, and nothing here derives one from the other.
     */
    private String PhotosUrls;
    private String StrEndTime;
    private String Photos;
    private String StatusCode;
    private String Id;
    private String Status;

    /**
     * The list and ReimburseListString are independent fields, so setting one leaves the other as
     * it was.
     */
    private List<ExpenseListModel> ReimburseList;
    private String ReimburseListString;
    /**
     * TotalCost and Total are two separate text fields, and neither is computed from
     * ReimburseList.
     */
    private String TotalCost;
    private String ReimbursementCategory;
    private String StrStartTime;
    private String Reason;
    private String StrCreateTime;

    public String getApproveReason() {
        return ApproveReason;
    }

    public void setApproveReason(String approveReason) {
        ApproveReason = approveReason;
    }

    private String ApproveReason;

    private String UserName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    private String Total;

    private String StoreId;

    private String StoreName;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String Destination) {
        this.Destination = Destination;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getStrCreateTime() {
        return StrCreateTime;
    }

    public void setStrCreateTime(String strCreateTime) {
        StrCreateTime = strCreateTime;
    }

    /**
     * getReanson and setReanson read and write the same Reason field as getReason and setReason,
     * so either pair sees a value that was set through the other.
     */
    public String getReanson() {
        return Reason;
    }

    public void setReanson(String reanson) {
        this.Reason = reanson;
    }

    public String getTotalCost() {
        return TotalCost;
    }

    public void setTotalCost(String totalCost) {
        TotalCost = totalCost;
    }

    public String getPhotos() {
        return Photos;
    }

    public void setPhotos(String photos) {
        this.Photos = photos;
    }

    public String getPhotosUrls() {
        return PhotosUrls;
    }

    public void setPhotosUrls(String photosUrls) {
        PhotosUrls = photosUrls;
    }

    public String getStrStartTime() {
        return StrStartTime;
    }

    public void setStrStartTime(String strStartTime) {
        StrStartTime = strStartTime;
    }

    public String getStrEndTime() {
        return StrEndTime;
    }

    public void setStrEndTime(String strEndTime) {
        StrEndTime = strEndTime;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this model.
     */
    public List<ExpenseListModel> getReimburseList() {
        return ReimburseList;
    }

    public void setReimburseList(List<ExpenseListModel> reimburseList) {
        this.ReimburseList = reimburseList;
    }

    public String getReimburseListString() {
        return ReimburseListString;
    }

    public void setReimburseListString(String reimburseListString) {
        ReimburseListString = reimburseListString;
    }

    public String getReimbursementCategory() {
        return ReimbursementCategory;
    }

    public void setReimbursementCategory(String reimbursementCategory) {
        ReimbursementCategory = reimbursementCategory;
    }


    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }


    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    /**
     * Builds the text by string concatenation, so null fields show as the word null. ReimburseList
     * is printed through the list's own toString without quotes, and ApproveReason is left out.
     */
    @Override
    public String toString() {
        return "ExpenseModel{" +
                "Id='" + Id + '\'' +
                ", Destination='" + Destination + '\'' +
                ", Status='" + Status + '\'' +
                ", StatusCode='" + StatusCode + '\'' +
                ", StrCreateTime='" + StrCreateTime + '\'' +
                ", Reason='" + Reason + '\'' +
                ", TotalCost='" + TotalCost + '\'' +
                ", Photos='" + Photos + '\'' +
                ", PhotosUrls='" + PhotosUrls + '\'' +
                ", StrStartTime='" + StrStartTime + '\'' +
                ", StrEndTime='" + StrEndTime + '\'' +
                ", ReimburseList=" + ReimburseList +
                ", ReimburseListString='" + ReimburseListString + '\'' +
                ", ReimbursementCategory='" + ReimbursementCategory + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Total='" + Total + '\'' +
                ", StoreId='" + StoreId + '\'' +
                ", StoreName='" + StoreName + '\'' +
                '}';
    }


}
