/*
 * Holds a course with its classes and a select flag as plain objects; the course and each class
 * row implement Serializable, so the whole tree can be written out together. Ints read 0,
 * references null and select false until set.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * A course with its classes. Serializable because picked courses travel back in an Intent.
 */
public class FirstCourseListEntity implements Serializable {
    /**
     * No serialVersionUID is declared in either class, so Java computes one from each class shape;
     * changing the fields changes it and stops copies written before from being read back.
     */
    private int id;
    private String name;
    private String type_text;
    /**
     * Set as given and not derived from the classes list, so the two can differ.
     */
    private int class_num;
    private int valid_day;
    private String level_limit;
    /**
     * Every element must be serializable for the course to be written out; ClassesBean is, and a
     * null list is written without error.
     */
    private List<ClassesBean> classes;
    /**
     * Stored on the same object as the other fields and written out with them, so a serialized
     * copy carries its picked state; it reads false until set.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getClass_num() {
        return class_num;
    }

    public void setClass_num(int class_num) {
        this.class_num = class_num;
    }

    public int getValid_day() {
        return valid_day;
    }

    public void setValid_day(int valid_day) {
        this.valid_day = valid_day;
    }

    public String getLevel_limit() {
        return level_limit;
    }

    public void setLevel_limit(String level_limit) {
        this.level_limit = level_limit;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassesBean> classes) {
        this.classes = classes;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One class: joiners and next lesson time.
     */
    public static class ClassesBean implements Serializable {
        private int id;
        private String class_name;
        private int join_num;
        private String next_time;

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

        public int getJoin_num() {
            return join_num;
        }

        public void setJoin_num(int join_num) {
            this.join_num = join_num;
        }

        public String getNext_time() {
            return next_time;
        }

        public void setNext_time(String next_time) {
            this.next_time = next_time;
        }
    }
}
