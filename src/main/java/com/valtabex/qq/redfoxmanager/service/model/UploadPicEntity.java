/*
 * Holds one string for the uploaded picture's address, which is null until set.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * Full URL of an uploaded picture.
 */
public class UploadPicEntity {
    private String fullPath;

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }
}
