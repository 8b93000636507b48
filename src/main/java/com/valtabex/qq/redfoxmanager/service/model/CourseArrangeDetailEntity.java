/*
 * Holds one class's plan for a month as plain objects: the class fields sit beside a linked
 * teacher holder and a list of planned lessons, each pairing a date with a state text. No logic is
 * present; lists and holders are null until set, and duration reads 0 until set.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * One class with its lessons planned in a month.
 */
public class CourseArrangeDetailEntity {
    private String class_name;
    private int duration;
    private TeacherBean teacher;
    private List<PlanBean> plan;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public List<PlanBean> getPlan() {
        return plan;
    }

    public void setPlan(List<PlanBean> plan) {
        this.plan = plan;
    }

    /**
     * The class teacher.
     */
    public static class TeacherBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One planned lesson: its date (yyyy-MM-dd) and state text, e.g. 待上课, 待考评, 已结束.
     */
    public static class PlanBean {
        /**
         * Kept as text; because the pattern is fixed-width, text order matches day order, though
         * nothing here sorts the plan.
         */
        private String date;
        /**
         * Free text rather than a code, so callers match it by exact string.
         */
        private String state;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
