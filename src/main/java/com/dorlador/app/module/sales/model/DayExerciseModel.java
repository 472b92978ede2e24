/*
 * Groups an int submit type with the list of topics for one exercise set.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class DayExerciseModel {
    /**
     * The code has no checked range, and a value that was never set reads as 0.
     */
    private int SubmitType;
    private List<DayExerciceTopicModel> exerciceTopic;

    public int getSubmitType() {
        return SubmitType;
    }

    public void setSubmitType(int submitType) {
        SubmitType = submitType;
    }

    public List<DayExerciceTopicModel> getExerciceTopic() {
        return exerciceTopic;
    }

    public void setExerciceTopic(List<DayExerciceTopicModel> exerciceTopic) {
        this.exerciceTopic = exerciceTopic;
    }
}
