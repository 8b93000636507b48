/*
 * Parses scanned text with Gson into two string fields. from is the one parsing method; the rest
 * are plain accessors.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Text of a scanned code: type check_class is a course sign-in, anything else a goods write-off; no
 * is the number to look up.
 */
public class ScanCourseJson {
    private String type;
    private String no;

    /**
     * The scanned text read as this JSON, or null when it is no such JSON (a web link, an empty
     * text); the screens then ignore the scan.
     */
    public static ScanCourseJson from(String text) {
        try {
            // Creates a new Gson on each call. An object that lacks a key still parses with that
            // field null, e.g. {"type":"check_class"} gives a null getNo().
            return new Gson().fromJson(text, ScanCourseJson.class);
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is caught; any other exception thrown from fromJson still
            // reaches the caller.
            return null;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
