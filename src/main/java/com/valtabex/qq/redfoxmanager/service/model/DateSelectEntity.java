/*
 * Holds two date strings for a range pick with no checks; nothing here keeps the start before the
 * end, so readers test each end for null and order themselves.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * Local state of a date range pick (yyyy-MM-dd); each end stays null until picked.
 */
public class DateSelectEntity {
    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
