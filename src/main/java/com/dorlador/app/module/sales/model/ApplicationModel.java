/*
 * Carries one application record of ten string fields in a mutable bean that Java serialization
 * can write. Each getter and setter returns or stores its value as is, with no validation or
 * conversion.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's fields; adding,
 * removing or retyping a field changes that value and stops earlier serialized copies from being
 * read back.
 */
public class ApplicationModel implements Serializable {
    private String Id;
    private String Applicant;
    private String ApplicationType;
    private String LeaveType;
    /**
     * Start and creation times are kept as preformatted strings, and no date parsing or ordering
     * happens in this class.
     */
    private String StartTimeStr;
    private String ReimburseType;
    /**
     * The cost is held as text, not a number, so callers must parse it before any arithmetic, and
     * a value that cannot be parsed is not rejected here.
     */
    private String ReimburseCost;
    private String ApproveReason;
    private String Status;
    private String CreateTimeStr;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getApplicant() {
        return Applicant;
    }

    public void setApplicant(String applicant) {
        Applicant = applicant;
    }

    public String getApplicationType() {
        return ApplicationType;
    }

    public void setApplicationType(String applicationType) {
        ApplicationType = applicationType;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(String leaveType) {
        LeaveType = leaveType;
    }

    public String getStartTimeStr() {
        return StartTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        StartTimeStr = startTimeStr;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public String getReimburseType() {
        return ReimburseType;
    }

    public void setReimburseType(String reimburseType) {
        ReimburseType = reimburseType;
    }

    public String getReimburseCost() {
        return ReimburseCost;
    }

    public void setReimburseCost(String reimburseCost) {
        ReimburseCost = reimburseCost;
    }

    public String getApproveReason() {
        return ApproveReason;
    }

    public void setApproveReason(String approveReason) {
        ApproveReason = approveReason;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
