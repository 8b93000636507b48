package com.valtabex.qq.redfoxmanager.service.model;

/**
 * Text of a scanned code: type check_class is a course sign-in, anything else a goods write-off; no
 * is the number to look up.
 */
public class ScanCourseJson {
    private String type;
    private String no;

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
