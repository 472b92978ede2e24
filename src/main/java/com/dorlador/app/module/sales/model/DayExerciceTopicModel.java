/*
 * Describes one exercise topic: its name, the chosen and current answers, a correctness flag, and
 * a list of answer options held as DayExerciseParamterModel entries.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class DayExerciceTopicModel {
    private int TopicId;
    private String ExerciseName;
    /**
     * IsRight is an int rather than a boolean. It starts at 0, and the setter accepts any int
     * without restricting it.
     */
    private int IsRight;
    private String ChooseAnswer;
    private String ChooseAnswerDetail;
    /**
     * ChooseAnswer and CurrentAnswer are separate fields; nothing here compares them or sets
     * IsRight from them.
     */
    private String CurrentAnswer;

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public String getExerciseName() {
        return ExerciseName;
    }

    public void setExerciseName(String exerciseName) {
        ExerciseName = exerciseName;
    }

    public int getIsRight() {
        return IsRight;
    }

    public void setIsRight(int isRight) {
        IsRight = isRight;
    }

    public String getChooseAnswer() {
        return ChooseAnswer;
    }

    public void setChooseAnswer(String chooseAnswer) {
        ChooseAnswer = chooseAnswer;
    }

    public String getChooseAnswerDetail() {
        return ChooseAnswerDetail;
    }

    public void setChooseAnswerDetail(String chooseAnswerDetail) {
        ChooseAnswerDetail = chooseAnswerDetail;
    }

    public String getCurrentAnswer() {
        return CurrentAnswer;
    }

    public void setCurrentAnswer(String currentAnswer) {
        CurrentAnswer = currentAnswer;
    }

    public List<DayExerciseParamterModel> getExerciseParamter() {
        return ExerciseParamter;
    }

    public void setExerciseParamter(List<DayExerciseParamterModel> exerciseParamter) {
        ExerciseParamter = exerciseParamter;
    }

    /**
     * The options list is declared after its accessors and is null until set. The getter hands
     * back the same list object, so changes made to it show in this model.
     */
    private List<DayExerciseParamterModel> ExerciseParamter;
}
