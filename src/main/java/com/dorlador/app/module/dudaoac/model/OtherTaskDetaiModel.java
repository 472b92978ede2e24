/*
 * A read-only detail of an "other" task that sets planned values beside actual ones. Start, end
 * and work content each come as a planned value and a Real counterpart, plus a free comment. All
 * values are strings, and no time parsing happens here, so their format is whatever the source
 * sends.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 其他任务详情 (GET /VisitPlan/Other)
 */
public class OtherTaskDetaiModel {
    private String StartTime;//计划开始
    private String RealStartTime;//实际开始
    private String EndTime;//计划结束
    private String RealEndTime;//实际结束
    private String TaskPlanDetailType;//计划工作内容
    private String RealTaskPlanDetailType;//实际工作内容
    private String Comment;//备注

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

    public String getTaskPlanDetailType() {
        return TaskPlanDetailType;
    }

    public String getRealTaskPlanDetailType() {
        return RealTaskPlanDetailType;
    }

    public String getComment() {
        return Comment;
    }
}
