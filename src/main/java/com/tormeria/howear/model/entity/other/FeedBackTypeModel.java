package com.tormeria.howear.model.entity.other;

/**
 * A kind of feedback the user picks: its name, a tip under it (none for some), and the problem type number sent with the feedback.
 */
public class FeedBackTypeModel {
    private String typeName;
    private String tip;
    private int problemTypeNum;

    public FeedBackTypeModel(String typeName, String tip, int problemTypeNum) {
        this.typeName = typeName;
        this.tip = tip;
        this.problemTypeNum = problemTypeNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTip() {
        return tip;
    }

    public int getProblemTypeNum() {
        return problemTypeNum;
    }
}
