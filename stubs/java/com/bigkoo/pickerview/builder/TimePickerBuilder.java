// Stand-in for the Android-PickerView library: the builder of the time picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects the picker's options; {@link #build()} makes the {@link TimePickerView}.
 */
public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private Calendar mDate;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private String mTitle;
    private boolean[] mType = {true, true, true, false, false, false};
    /**
     * These labels are empty by default, so no unit shows unless setLabel is called. The library
     * instead falls back to its own unit strings.
     */
    private String[] mLabels = {"", "", "", "", "", ""};
    private boolean mCenterLabel = true;
    private int mDividerColor = 0xFFD5D5D5;
    private boolean mCyclic;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** The date the picker opens on. */
    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    /** The first and last date that can be chosen. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    /** Which fields are shown: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    /** The unit shown with each field, in the order of {@link #setType(boolean[])}. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours,
                                      String minutes, String seconds) {
        mLabels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    /** True: the unit is shown once beside a field; false: with every value of it. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        mCenterLabel = centerLabel;
        return this;
    }

    /** Colour of the lines around the field row. */
    public TimePickerBuilder setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        return this;
    }

    /** Whether each field wraps round from its last value to its first. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        mCyclic = cyclic;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mDate, mStartDate, mEndDate, mTitle, mType,
                mLabels, mCenterLabel, mDividerColor, mCyclic);
    }
}
