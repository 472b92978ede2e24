/*
 * One question of a questionnaire, carrying its type, order, option texts, prior answer and
 * photos, plus the rules for input and visibility. Most fields have only getters. Sort, Content,
 * Answer, MaxNumber and Visible can be changed, so a caller can renumber, retitle, fill in, limit,
 * or show and hide a question in place.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 问卷的一题 (GET /FeedBack/GetFeedBack 的 QuestionDetail)
 */
public class FeedListModel {
    private String QuestionId;//问题Id
    private String QuestionType;//问题类型 (800001 单选 ... 30060 下拉)
    private int Sort;//题号
    /**
     * ParentId and Value together make this question depend on another question's answer.
     */
    private String ParentId;//父问题Id
    private String Value;//父问题选中此值时显示
    private String Content;//问题内容
    /**
     * Option texts sit in six fixed slots, A through F, so a question can offer at most six
     * options in this model.
     */
    private String A;
    private String B;
    private String C;
    private String D;
    private String E;
    private String F;
    private String Answer;//已填答案
    /**
     * A list of photo references already uploaded, kept apart from the single Answer string.
     */
    private List<String> Array;//已传照片
    /**
     * A primitive boolean, so it defaults to false when not set.
     */
    private boolean Necessary;//是否必填
    private String KeyboardType;//100021 数字, 100022 文字, 100023 日期
    /**
     * A primitive int, so an absent limit reads as 0; setMaxNumber lets a caller override it.
     */
    private int MaxNumber;//最大值/最多字数
    private String CompareId;//比较的问题Id
    private String CompareType;//比较方式
    /**
     * Writable through setVisible but with no getter here; as a primitive boolean it starts as
     * false.
     */
    private boolean Visible;//是否显示

    public String getQuestionId() {
        return QuestionId;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getParentId() {
        return ParentId;
    }

    public String getValue() {
        return Value;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getA() {
        return A;
    }

    public String getB() {
        return B;
    }

    public String getC() {
        return C;
    }

    public String getD() {
        return D;
    }

    public String getE() {
        return E;
    }

    public String getF() {
        return F;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public List<String> getArray() {
        return Array;
    }

    public boolean getNecessary() {
        return Necessary;
    }

    public String getKeyboardType() {
        return KeyboardType;
    }

    public int getMaxNumber() {
        return MaxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        MaxNumber = maxNumber;
    }

    public String getCompareId() {
        return CompareId;
    }

    public String getCompareType() {
        return CompareType;
    }

    public void setVisible(boolean visible) {
        Visible = visible;
    }
}
