/*
 * One answered question in a questionnaire lookup. It implements MultiItemEntity so the adapter
 * library can pick a row layout from getItemType.
 */
package com.dorlador.app.module.dudaoac.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 问卷查询: 一题的答案; ItemType 1 文字, 2 照片
 */
public class QuestionnaireQueryDetailsModel implements MultiItemEntity {
    /**
     * Not tied to QuestionType by this class; a caller must set it, and it stays 0 until then.
     */
    private int itemType;
    private String QuestionType;//问题类型, 800003 为照片
    private String Content;//问题
    private String QuestionAnswer;//答案 (照片为 ";" 分隔的路径)

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public String getContent() {
        return Content;
    }

    public String getQuestionAnswer() {
        return QuestionAnswer;
    }
}
