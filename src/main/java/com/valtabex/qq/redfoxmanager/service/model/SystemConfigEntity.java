/*
 * Holds a flat set of configuration texts plus one int field, is_on, each with a getter and setter
 * that store or return the value unchanged. Nothing sets a default beyond Java's, so unset strings
 * are null and is_on is 0.
 */
package com.valtabex.qq.redfoxmanager.service.model;

public class SystemConfigEntity {
    /**
     * These string fields are returned verbatim, so any markup or line breaks inside them reach
     * the caller unchanged.
     */
    private String about_us;
    private String receipt_introduce;
    private String income_introduce;
    /**
     * The only non-String field; any int is accepted, and it reads 0 when never set.
     */
    private int is_on;
    private String kill_account;
    private String secret_rule;
    private String user_rule;
    /**
     * site_address, site_wechat and site_mobile are kept as free text with no format check.
     */
    private String site_address;
    private String site_wechat;
    private String site_mobile;

    public String getSite_mobile() {
        return site_mobile;
    }

    public void setSite_mobile(String site_mobile) {
        this.site_mobile = site_mobile;
    }

    public String getSite_wechat() {
        return site_wechat;
    }

    public void setSite_wechat(String site_wechat) {
        this.site_wechat = site_wechat;
    }

    public String getSite_address() {
        return site_address;
    }

    public void setSite_address(String site_address) {
        this.site_address = site_address;
    }

    public String getUser_rule() {
        return user_rule;
    }

    public void setUser_rule(String user_rule) {
        this.user_rule = user_rule;
    }

    public String getSecret_rule() {
        return secret_rule;
    }

    public void setSecret_rule(String secret_rule) {
        this.secret_rule = secret_rule;
    }

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public String getKill_account() {
        return kill_account;
    }

    public void setKill_account(String kill_account) {
        this.kill_account = kill_account;
    }

    public int getIs_on() {
        return is_on;
    }

    public void setIs_on(int is_on) {
        this.is_on = is_on;
    }

    public String getIncome_introduce() {
        return income_introduce;
    }

    public void setIncome_introduce(String income_introduce) {
        this.income_introduce = income_introduce;
    }

    public String getReceipt_introduce() {
        return receipt_introduce;
    }

    public void setReceipt_introduce(String receipt_introduce) {
        this.receipt_introduce = receipt_introduce;
    }
}
