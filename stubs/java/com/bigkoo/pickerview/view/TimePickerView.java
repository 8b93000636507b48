// Stand-in for the Android-PickerView library: the time picker, a dialog with one number field
// per chosen unit that hands the date back on confirm.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * An alert dialog with a title, a row of number fields (year, month, day, hour, minute, second as
 * the type says) between two divider lines, and 确定/取消 buttons. The date stays inside the range;
 * 确定 gives it to the listener.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar mCalendar;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private final AlertDialog mDialog;

    public TimePickerView(Context context, final OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate, String title, boolean[] type,
                          String[] labels, boolean centerLabel, int dividerColor, boolean cyclic) {
        mCalendar = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        mStartDate = startDate;
        mEndDate = endDate;
        clampToRange();

        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            final int index = i;
            final String label = labels[i] == null ? "" : labels[i];
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (!centerLabel && !label.isEmpty()) {
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    change(index, newVal);
                }
            });
            mPickers[i] = picker;
            row.addView(picker);
            if (centerLabel && !label.isEmpty()) {
                TextView unit = new TextView(context);
                unit.setText(label);
                row.addView(unit);
            }
        }
        content.addView(divider(context, dividerColor));
        content.addView(row);
        content.addView(divider(context, dividerColor));
        refreshPickers();
        for (NumberPicker picker : mPickers) {
            if (picker != null) {
                picker.setWrapSelectorWheel(cyclic);
            }
        }

        // Unlike the library, this stub builds an AlertDialog. The library's picker is by default
        // a panel of scrolling wheels shown at the foot of the screen.
        mDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The view passed back is this picker's own content layout. The
                            // library passes the view given to its show(View), or null.
                            listener.onTimeSelect(mCalendar.getTime(), content);
                        }
                    }
                })
                .create();
    }

    public void show() {
        mDialog.show();
    }

    /** Sets field {@code index} (picker value {@code value}), keeping the day valid for the month. */
    private void change(int index, int value) {
        int field = FIELDS[index];
        int day = field == Calendar.DAY_OF_MONTH ? value : mCalendar.get(Calendar.DAY_OF_MONTH);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        if (field != Calendar.DAY_OF_MONTH) {
            mCalendar.set(field, field == Calendar.MONTH ? value - 1 : value);
        }
        mCalendar.set(Calendar.DAY_OF_MONTH,
                Math.min(day, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampToRange();
        refreshPickers();
    }

    private void clampToRange() {
        if (mStartDate != null && mCalendar.before(mStartDate)) {
            mCalendar.setTimeInMillis(mStartDate.getTimeInMillis());
        }
        if (mEndDate != null && mCalendar.after(mEndDate)) {
            mCalendar.setTimeInMillis(mEndDate.getTimeInMillis());
        }
    }

    /** Sets each shown field's bounds and value from the current date. */
    private void refreshPickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = mPickers[i];
            if (picker == null) {
                continue;
            }
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min;
            int max;
            if (field == Calendar.YEAR) {
                min = mStartDate != null ? mStartDate.get(Calendar.YEAR) : 1900;
                max = mEndDate != null ? mEndDate.get(Calendar.YEAR) : 2100;
            } else {
                min = mCalendar.getActualMinimum(field) + offset;
                max = mCalendar.getActualMaximum(field) + offset;
            }
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(mCalendar.get(field) + offset);
        }
    }

    private static View divider(Context context, int color) {
        View line = new View(context);
        line.setBackgroundColor(color);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }
}
