/*
 * Describes one points rule with a type, a name, a point cost, a maximum, a message and an int id,
 * each passed through a plain accessor.
 */
package com.dorlador.app.module.sales.model;

public class IntegralExchangeGoodsModel {
    public String getRuleType() {
        return RuleType;
    }

    public void setRuleType(String ruleType) {
        RuleType = ruleType;
    }

    private String RuleType;

    public String getRuleName() {
        return RuleName;
    }

    public void setRuleName(String ruleName) {
        RuleName = ruleName;
    }

    private String RuleName;
    /**
     * Point is an int while MaxPoint is a string, so comparing them requires parsing MaxPoint
     * first; no limit between the two is enforced here.
     */
    private int Point;
    private String MaxPoint;
    private String PointMessage;
    /**
     * An int id, so it defaults to 0 when it was never set.
     */
    private int Id;

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public String getMaxPoint() {
        return MaxPoint;
    }

    public void setMaxPoint(String maxPoint) {
        MaxPoint = maxPoint;
    }

    public String getPointMessage() {
        return PointMessage;
    }

    public void setPointMessage(String pointMessage) {
        PointMessage = pointMessage;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
