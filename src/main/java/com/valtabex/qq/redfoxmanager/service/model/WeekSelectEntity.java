/*
 * Pairs a weekday label with a picked flag. The flag starts false, so a new entry stays unpicked
 * until setSelect(true) is called.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * A weekday in the picker and whether it is picked.
 */
public class WeekSelectEntity {
    private String weekName;
    private boolean select;

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
