/*
 * Groups babies under one business. businessId and businessName identify the group, and the list
 * holds the babies shown below it.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Local state of the quick sale screen: one business and the babies shown under it.
 */
public class BusinessAndBabyRelativeEntity {
    /**
     * An int that defaults to 0 until a caller sets it.
     */
    private int businessId;
    private String businessName;
    /**
     * The setter keeps the caller's list object itself, so later changes to that list show up
     * here.
     */
    private List<BabyInfoEntity> babyInfoEntityList;

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public List<BabyInfoEntity> getBabyInfoEntityList() {
        return babyInfoEntityList;
    }

    public void setBabyInfoEntityList(List<BabyInfoEntity> babyInfoEntityList) {
        this.babyInfoEntityList = babyInfoEntityList;
    }
}
