/*
 * A mutable answer record for one question, unlike FeedListModel in having a setter for every
 * field. A caller can copy a question's id, content, type, required flag and comparison rule into
 * it, then fill in the answer and photos.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 问卷一题的答案 (以 JSON 提交为 FeedBackDetailString)
 */
public class FeedBackDetailModel {
    private String QuestionId;//问题Id
    private String QuestionContent;//问题内容
    private String QuestionType;//问题类型
    /**
     * A primitive boolean, so a record never given setNecessary reads as false.
     */
    private boolean Necessary;//是否必填
    private String Answer;//答案
    /**
     * Several paths are joined into one string, so two paths a and b become "a;b", and readers
     * must split on the semicolon.
     */
    private String Photos;//照片路径, ";" 分隔
    private String PhotosId;//照片Id
    /**
     * CompareId and CompareType are only stored as given; no comparison is evaluated in this
     * class.
     */
    private String CompareId;//比较的问题Id
    private String CompareType;//比较方式 (>=, >, <, <=, !=, ==)

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public boolean getNecessary() {
        return Necessary;
    }

    public void setNecessary(boolean necessary) {
        Necessary = necessary;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getPhotos() {
        return Photos;
    }

    public void setPhotos(String photos) {
        Photos = photos;
    }

    public String getPhotosId() {
        return PhotosId;
    }

    public void setPhotosId(String photosId) {
        PhotosId = photosId;
    }

    public String getCompareId() {
        return CompareId;
    }

    public void setCompareId(String compareId) {
        CompareId = compareId;
    }

    public String getCompareType() {
        return CompareType;
    }

    public void setCompareType(String compareType) {
        CompareType = compareType;
    }
}
