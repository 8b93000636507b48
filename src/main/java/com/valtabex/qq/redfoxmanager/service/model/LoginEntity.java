/*
 * Holds only the login token string, returned unchanged by its getter and replaced by its setter.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * Result of logging in: the token later requests carry.
 */
public class LoginEntity {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
