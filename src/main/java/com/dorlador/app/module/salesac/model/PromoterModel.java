/*
 * Describes one promoter: id, name, number, a control id, a completion flag and a remark. With no
 * constructor, every field starts null until set.
 */
package com.dorlador.app.module.salesac.model;

public class PromoterModel {

    private String PromoterId;
    private String PromoterName;
    private String PromoterNo;
    private String CtrlId;
    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing it directly would throw
     * when null.
     */
    private Boolean Finished;
    private String Comment;

    public String getPromoterId() {
        return PromoterId;
    }

    public void setPromoterId(String promoterId) {
        PromoterId = promoterId;
    }

    public String getPromoterName() {
        return PromoterName;
    }

    public void setPromoterName(String promoterName) {
        PromoterName = promoterName;
    }

    public String getPromoterNo() {
        return PromoterNo;
    }

    public void setPromoterNo(String promoterNo) {
        PromoterNo = promoterNo;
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
