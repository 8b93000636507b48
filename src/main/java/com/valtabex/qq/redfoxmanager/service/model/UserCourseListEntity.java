/*
 * Describes a client's signed-up course with two flat fields and a nested holder for the course's
 * name.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * A course a client has signed up for.
 */
public class UserCourseListEntity {
    /**
     * An int that defaults to 0 when never set; lesson_type beside it is text kept as set.
     */
    private int lesson_classes;
    private String lesson_type;
    /**
     * Null until set. The course name is reached through getRelate_lesson().getName(), so check
     * the outer object first.
     */
    private RelateLessonBean relate_lesson;

    public int getLesson_classes() {
        return lesson_classes;
    }

    public void setLesson_classes(int lesson_classes) {
        this.lesson_classes = lesson_classes;
    }

    public String getLesson_type() {
        return lesson_type;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    public RelateLessonBean getRelate_lesson() {
        return relate_lesson;
    }

    public void setRelate_lesson(RelateLessonBean relate_lesson) {
        this.relate_lesson = relate_lesson;
    }

    /**
     * The course itself.
     */
    public static class RelateLessonBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
