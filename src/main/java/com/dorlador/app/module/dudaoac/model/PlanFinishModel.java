/*
 * A read-only record of a finished unplanned task. It pairs the planned and real start, end and
 * work content, and adds a remark and the photos. Every value, including the times, is a string.
 * TaskPhotos must be split on semicolons to get separate paths, so "x;y" gives x and y.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 已完成的计划外任务 (GET /TaskPlan/GetFinishedTaskDetail)
 */
public class PlanFinishModel {
    private String StartTime;//计划开始
    private String RealStartTime;//实际开始
    private String EndTime;//计划结束
    private String RealEndTime;//实际结束
    private String Comment;//工作内容
    private String RealComment;//实际工作内容
    private String Remark;//备注
    private String TaskPhotos;//照片, ";" 分隔

    public String getStartTime() {
        return StartTime;
    }

    public String getRealStartTime() {
        return RealStartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getRealEndTime() {
        return RealEndTime;
    }

    public String getComment() {
        return Comment;
    }

    public String getRealComment() {
        return RealComment;
    }

    public String getRemark() {
        return Remark;
    }

    public String getTaskPhotos() {
        return TaskPhotos;
    }
}
