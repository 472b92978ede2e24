/*
 * Records, per sub-brand, a control id, a completion state and a remark, adding the brand's id and
 * name to the three fields StatusTaskModel carries. Instances can only be built through the
 * five-argument constructor.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 描述:缺货管理实体
 */

public class StockstatusModel {

    private String SubBrandId;//品牌id
    private String SubBrandName;//品牌名称
    private String CtrlId;//基础控件类型名称
    /**
     * A Boolean wrapper, so null is a third state besides true and false.
     */
    private Boolean Finished;//完成状态(Boolean类型)
    private String Comment;//备注


    /**
     * Four of the five parameters are Strings, so swapped arguments still compile; callers must
     * pass subBrandId, subBrandName and ctrlId, then finished and comment.
     */
    public StockstatusModel(String subBrandId,String subBrandName,
                            String ctrlId,Boolean finished, String comment) {
        SubBrandId = subBrandId;
        SubBrandName = subBrandName;
        Comment = comment;
        CtrlId = ctrlId;
        Finished=finished;
    }

    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String subBrandId) {
        SubBrandId = subBrandId;
    }

    public String getSubBrandName() {
        return SubBrandName;
    }

    public void setSubBrandName(String subBrandName) {
        SubBrandName = subBrandName;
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
