/*
 * Holds one commission detail entry: the order message, the creation time and the reward amount,
 * all kept as strings.
 */
package com.dorlador.app.module.home.model;

/**
 * 佣金明细
 */
public class CommissionModel {
    private String Message;//订单
    private String CreateTime;//时间
    private String Reward;//奖励金额

    public String getMessage() {
        return Message;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getReward() {
        return Reward;
    }
}
