/*
 * Records the completion state and a remark for one control named by CtrlId, built either by the
 * full constructor or by the empty one plus setters.
 */
package com.dorlador.app.module.dudaoac.model;

public class StatusTaskModel {

    private String CtrlId;//基础控件类型名称
    /**
     * A Boolean wrapper, so it may be null besides true or false, and unboxing a null into boolean
     * throws.
     */
    private Boolean Finished;//完成状态(Boolean类型)
    private String Comment;//备注

    public StatusTaskModel(String ctrlId, Boolean finished, String comment) {
        CtrlId = ctrlId;
        Finished = finished;
        Comment = comment;
    }

    public StatusTaskModel() {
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
