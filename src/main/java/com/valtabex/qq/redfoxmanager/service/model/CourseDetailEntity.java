/*
 * Holds the detail of one course as plain objects: course-level labels and description sit beside
 * a list of class rows, and each row links its own teacher holder. Nothing is computed or checked;
 * ints read 0 and references null until set.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Detail of one course with its classes; content is the rich-text description.
 */
public class CourseDetailEntity {
    private String name;
    /**
     * Labels arrive as ready-made text, not codes, so this class carries no mapping from codes to
     * words.
     */
    private String type_text;
    private int valid_day;
    private String user_level_text;
    /**
     * Held as one raw String; turning it into displayed rich text is left to the caller.
     */
    private String content;
    private List<SectionArrBean> section_arr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public int getValid_day() {
        return valid_day;
    }

    public void setValid_day(int valid_day) {
        this.valid_day = valid_day;
    }

    public String getUser_level_text() {
        return user_level_text;
    }

    public void setUser_level_text(String user_level_text) {
        this.user_level_text = user_level_text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<SectionArrBean> getSection_arr() {
        return section_arr;
    }

    public void setSection_arr(List<SectionArrBean> section_arr) {
        this.section_arr = section_arr;
    }

    /**
     * One class of the course.
     */
    public static class SectionArrBean {
        private int id;
        private String class_name;
        /**
         * A bare int with no unit fixed here; it reads 0 until set.
         */
        private int duration;
        /**
         * Its own nested type, distinct from the teacher holder in CourseArrangeDetailEntity, so a
         * teacher cannot be passed between the two without copying the name.
         */
        private TeacherBean teacher;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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
    }
}
