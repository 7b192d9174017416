/*
 * Supplies the two linked option lists for a stage-then-grade picker, plus a helper that joins a
 * chosen pair into one display name. The two lists are parallel by index: entry i of the grade
 * lists holds the grades offered for entry i of the stage list.
 */
package com.renteto.parents.x.student.options;

import java.util.ArrayList;

public class GradeOptions {
    /**
     * Stage labels in picker order; the index here must match the index of the same stage in
     * gradesByStage.
     */
    private static ArrayList<String> stages = new ArrayList<>();
    private static ArrayList<ArrayList<String>> gradesByStage;
    static {
        stages.add("学前");
        stages.add("小学");
        stages.add("初中");
        stages.add("高中");
        gradesByStage = new ArrayList<>();
        ArrayList<String> preschool = new ArrayList<>();
        // The first stage has no grades, so it gets a single empty label; choosing it makes
        // getGradeName return the stage label alone.
        preschool.add("");
        gradesByStage.add(preschool);//学前
        ArrayList<String> primarySchool = new ArrayList<>();
        primarySchool.add("一年级");
        primarySchool.add("二年级");
        primarySchool.add("三年级");
        primarySchool.add("四年级");
        primarySchool.add("五年级");
        primarySchool.add("六年级");
        gradesByStage.add(primarySchool);//小学
        ArrayList<String> middleSchool = new ArrayList<>();
        middleSchool.add("一年级");
        middleSchool.add("二年级");
        middleSchool.add("三年级");
        middleSchool.add("四年级");
        gradesByStage.add(middleSchool);//初中
        ArrayList<String> highSchool = new ArrayList<>();
        highSchool.add("一年级");
        highSchool.add("二年级");
        highSchool.add("三年级");
        gradesByStage.add(highSchool);//高中
    }

    public static ArrayList<String> getStages() {
        return stages;
    }

    public static ArrayList<ArrayList<String>> getGradesByStage() {
        return gradesByStage;
    }

    /**
     * Joins the stage label with the grade label, e.g. (1, 2) gives the second stage label
     * followed by the third entry of the second grade list; indices out of range throw
     * IndexOutOfBoundsException from ArrayList.get.
     */
    public static String getGradeName(int stageIndex, int gradeIndex) {
        return stages.get(stageIndex) + gradesByStage.get(stageIndex).get(gradeIndex);
    }
}
