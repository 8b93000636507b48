/*
 * Draws one month as a grid of seven-column rows under a fixed weekday header. Each day that has
 * an entry in ConstantInfo.mPlanDataList is marked with its state, a coloured background and a
 * click handler. mMonth always holds the 1st of the shown month. changeMonth moves it, redraws,
 * then reports the old and new month to the month listener, and updateCurrentData redraws after
 * the shared plan list has been replaced. Every redraw reads the plan list afresh, so the cells
 * show whatever the list holds at that moment; child 0 is always the header and showDays replaces
 * everything after it.
 */
package com.valtabex.qq.redfoxmanager.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.model.CourseArrangeDetailEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month calendar of a class's lessons. It starts on the current month; the days that have a plan in
 * ConstantInfo.mPlanDataList show the plan's state and can be clicked.
 */
public class CustomCalendarView extends LinearLayout {

    /**
     * Header labels in column order, Sunday first, which matches the offset showDays measures from
     * Calendar.SUNDAY.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Kept on day 1 of the shown month: showDays reads the weekday of the 1st from it, and month
     * arithmetic starts from a day that every month has.
     */
    private final Calendar mMonth = Calendar.getInstance();
    private final SimpleDateFormat mMonthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    private final SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private OnMonthChangerListener mOnMonthChangerListener;
    private ClickDataEnter mClickDataEnter;

    public CustomCalendarView(Context context) {
        super(context);
        init();
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // With the day fixed at 1, every later add(MONTH) lands on the 1st of the target month,
        // and the weekday of mMonth is the weekday of the 1st.
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = newRow();
        for (String name : WEEK_NAMES) {
            TextView cell = newCell();
            cell.setText(name);
            cell.setTextColor(Color.parseColor("#999999"));
            header.addView(cell);
        }
        addView(header);
    }

    /**
     * The days are first drawn once the view is shown, after its screen has cleared the plans of a
     * class opened earlier, unless a reply has drawn them already.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A child count of one means only the header exists, so no days have been drawn yet.
        if (getChildCount() == 1) {
            showDays();
        }
    }

    /**
     * The month shown, as "yyyy-MM".
     */
    public String getMonth() {
        return mMonthFormat.format(mMonth.getTime());
    }

    public void goLastMonth() {
        changeMonth(-1);
    }

    public void goNextMonth() {
        changeMonth(1);
    }

    private void changeMonth(int amount) {
        // The old month is read before the move so the listener gets both values; the new month is
        // drawn before the listener runs, using the plans still in the list at that point.
        String last = getMonth();
        mMonth.add(Calendar.MONTH, amount);
        showDays();
        if (mOnMonthChangerListener != null) {
            mOnMonthChangerListener.onMonthChanger(last, getMonth());
        }
    }

    /**
     * Redraws the month with the plans now in ConstantInfo.mPlanDataList. type tells how the month
     * was reached (0 first load, 1 previous, 2 next); the plans are those of the month shown.
     */
    public void updateCurrentData(int type) {
        showDays();
    }

    /**
     * Rebuilds the week rows under the header: blank cells before the 1st, then one cell per day.
     */
    private void showDays() {
        // Removes every week row but keeps the header at index 0; when only the header is present
        // the count is zero and nothing is removed.
        removeViews(1, getChildCount() - 1);
        Calendar day = (Calendar) mMonth.clone();
        // Blank cells before the 1st: DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so a month
        // starting on a Wednesday (4) gets 3 blanks and one starting on a Sunday gets none.
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = newRow();
        for (int i = 0; i < offset; i++) {
            row.addView(newCell());
        }
        for (int d = 1; d <= daysInMonth; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            row.addView(newDayCell(d, mDayFormat.format(day.getTime())));
            if (row.getChildCount() == 7) {
                addView(row);
                row = newRow();
            }
        }
        // A trailing partial week is padded with blanks to seven cells so its days line up with
        // the columns. For example, a 31-day month starting on a Saturday has 6 blanks plus day 1
        // in the first row, then four full rows, then days 30 and 31 plus 5 blanks.
        if (row.getChildCount() > 0) {
            while (row.getChildCount() < 7) {
                row.addView(newCell());
            }
            addView(row);
        }
    }

    private TextView newDayCell(int dayOfMonth, final String date) {
        TextView cell = newCell();
        // Days without a plan get plain text and no click listener, so only plan days react to
        // taps.
        final CourseArrangeDetailEntity.PlanBean plan = findPlan(date);
        if (plan == null) {
            cell.setText(String.valueOf(dayOfMonth));
            cell.setTextColor(Color.parseColor("#333333"));
            return cell;
        }
        // Two-line cell: the day number above the plan's state text.
        cell.setText(dayOfMonth + "\n" + plan.getState());
        cell.setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(stateColor(plan.getState()));
        // A corner radius of 6dp, converted to pixels with the display density.
        background.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        cell.setBackground(background);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickDataEnter != null) {
                    // The listener receives the plan's state and this cell's day in yyyy-MM-dd
                    // form, both captured when the cell was built.
                    mClickDataEnter.onClickDataEnter(plan.getState(), date);
                }
            }
        });
        return cell;
    }

    /**
     * The plan for a "yyyy-MM-dd" day; a plan date may also carry a time after the day.
     */
    private CourseArrangeDetailEntity.PlanBean findPlan(String date) {
        // Linear scan in list order. When several plans fall on the same day the first one wins,
        // and plans with a null date are skipped. A date that is the day string followed by a time
        // still matches.
        for (CourseArrangeDetailEntity.PlanBean plan : ConstantInfo.mPlanDataList) {
            if (plan.getDate() != null && plan.getDate().startsWith(date)) {
                return plan;
            }
        }
        return null;
    }

    /**
     * Three known states map to their own colours; any other state, including null, gets the last
     * colour.
     */
    private int stateColor(String state) {
        if ("进行中".equals(state)) {
            return Color.parseColor("#4CAF50");
        } else if ("已结束".equals(state)) {
            return Color.parseColor("#9E9E9E");
        } else if ("待考评".equals(state)) {
            return Color.parseColor("#FF9800");
        }
        return Color.parseColor("#FF5A5F");
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell() {
        TextView cell = new TextView(getContext());
        // Each cell is 48dp tall, with zero width and weight 1 so the seven cells of a row share
        // its width equally, and has 2dp margins on every side.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(0, height, 1);
        int margin = (int) (2 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(params);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(13);
        return cell;
    }

    public void setOnMonthChangerListener(OnMonthChangerListener listener) {
        mOnMonthChangerListener = listener;
    }

    public void setOnClickDataEnterListener(ClickDataEnter listener) {
        mClickDataEnter = listener;
    }

    public interface OnMonthChangerListener {
        /**
         * Called with the previous and the new month, both as yyyy-MM, after the new month has
         * been drawn.
         */
        void onMonthChanger(String last, String current);
    }

    public interface ClickDataEnter {
        void onClickDataEnter(String type, String date);
    }
}
