/*
 * Bundles a store id, a task plan id and a feedback detail string into one mutable object. The
 * constructor sets all three, and each has a plain getter and setter with no check on null or
 * empty values.
 */
package com.dorlador.app.cachedatabase.model;

public class CheckreportUpdateModel {
    private String StoreId;
    private String TaskPlanId;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getTaskPlanId() {
        return TaskPlanId;
    }

    public void setTaskPlanId(String taskPlanId) {
        TaskPlanId = taskPlanId;
    }

    public String getFeedBackDetailString() {
        return FeedBackDetailString;
    }

    public void setFeedBackDetailString(String feedBackDetailString) {
        FeedBackDetailString = feedBackDetailString;
    }

    /**
     * Declared after the accessors that use it, which Java allows because methods may refer to
     * fields anywhere in the class.
     */
    private String FeedBackDetailString;

    public CheckreportUpdateModel(String storeId, String taskPlanId, String feedBackDetailString) {
        StoreId = storeId;
        TaskPlanId = taskPlanId;
        FeedBackDetailString = feedBackDetailString;
    }
}
