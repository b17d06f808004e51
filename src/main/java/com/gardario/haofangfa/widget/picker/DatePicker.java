/*
 * Holds a chosen year, month and day in int fields, clamps them into an inclusive range whenever
 * refresh runs, and mirrors them onto three NumberPicker wheels that show builds. Each wheel lists
 * only the allowed values, so a wheel index is an offset from the first one: startYear,
 * firstMonth() or firstDay(). Year and month changes rebuild the later wheels through refresh,
 * while a day change only stores the day. The range setters do not refresh, so a new range applies
 * at the next setSelectedDate or show.
 */
package com.gardario.haofangfa.widget.picker;

import android.app.Activity;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels within a range; submit reports the chosen date as texts such as
 * "2020", "03", "09".
 */
public class DatePicker extends WheelDialog {

    public interface OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int year, month, day;
    private boolean canLinkage = true, resetWhileWheel;
    private int labelTextColor = 0xff333333;
    private NumberPicker yearWheel, monthWheel, dayWheel;
    private OnDatePickListener pickListener;
    private OnWheelListener wheelListener;

    /**
     * Starts at today; Calendar.MONTH counts from 0, hence the +1. The date is not clamped to the
     * range until refresh runs.
     */
    public DatePicker(Activity activity) {
        super(activity);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        refresh();
    }

    /** Selects a date given as "2020-3-9". */
    public void setSelectedDate(String date) {
        // Parts are trimmed, so "2020 - 3 - 9" also parses. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
        String[] parts = date.split("-");
        setSelectedDate(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return two(month);
    }

    public String getSelectedDay() {
        return two(day);
    }

    /** Days follow the chosen month (false: always 31). */
    public void setCanLinkage(boolean canLinkage) {
        this.canLinkage = canLinkage;
    }

    /** A new year or month puts the wheels after it back to their first value. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    private static String two(int value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    private static String[] range(int from, int to, boolean pad) {
        // At least one entry is kept, so range(5, 3, false) gives {"5"} instead of an empty wheel.
        String[] values = new String[Math.max(1, to - from + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = pad ? two(from + i) : String.valueOf(from + i);
        }
        return values;
    }

    private int firstMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int firstDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    /**
     * The range end wins over the month's length. Otherwise the real length is used, e.g. year
     * 2020 and month 2 give 29; without linkage every month gives 31.
     */
    private int lastDay() {
        if (year == endYear && month == endMonth) {
            return endDay;
        }
        if (!canLinkage) {
            return 31;
        }
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Keeps the date inside the range and the wheels showing it. */
    private void refresh() {
        // The order matters: the year is clamped first, then the month against that year's bounds,
        // then the day against that month's bounds. Example with range 2020-3-9 to 2021-5-20 and
        // date 2020-2-1: the year stays 2020, the month becomes max(3, min(12, 2)) = 3, and the
        // day becomes max(9, min(31, 1)) = 9.
        year = Math.max(startYear, Math.min(endYear, year));
        month = Math.max(firstMonth(), Math.min(year == endYear ? endMonth : 12, month));
        day = Math.max(firstDay(), Math.min(lastDay(), day));
        if (yearWheel != null) {
            setValues(yearWheel, range(startYear, endYear, false), year - startYear);
            setValues(monthWheel, range(firstMonth(), year == endYear ? endMonth : 12, true), month - firstMonth());
            setValues(dayWheel, range(firstDay(), lastDay(), true), day - firstDay());
        }
    }

    private void addLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(labelTextColor);
        wheelLayout.addView(label);
    }

    @Override
    public void show() {
        wheelLayout.removeAllViews();
        // These are placeholder lists only. refresh fills them, and it must run after all three
        // wheels exist, because it skips the wheels while yearWheel is null.
        yearWheel = addWheel(new String[]{""}, 0);
        addLabel("年");
        monthWheel = addWheel(new String[]{""}, 0);
        addLabel("月");
        dayWheel = addWheel(new String[]{""}, 0);
        addLabel("日");
        refresh();
        // n is the new index, turned back into a year by adding startYear. With resetWhileWheel
        // the month and day go to 1, and refresh lifts them to the first allowed value. Otherwise
        // refresh trims them; with linkage, for example, day 31 becomes 30 in a 30-day month.
        yearWheel.setOnValueChangedListener((w, o, n) -> {
            year = startYear + n;
            if (resetWhileWheel) {
                month = 1;
                day = 1;
            }
            refresh();
            if (wheelListener != null) wheelListener.onYearWheeled(n, getSelectedYear());
        });
        monthWheel.setOnValueChangedListener((w, o, n) -> {
            month = firstMonth() + n;
            if (resetWhileWheel) {
                day = 1;
            }
            refresh();
            if (wheelListener != null) wheelListener.onMonthWheeled(n, getSelectedMonth());
        });
        dayWheel.setOnValueChangedListener((w, o, n) -> {
            // No refresh is needed here, because no other wheel depends on the day.
            day = firstDay() + n;
            if (wheelListener != null) wheelListener.onDayWheeled(n, getSelectedDay());
        });
        super.show();
    }

    @Override
    protected void onSubmit() {
        // Reports the stored fields, which the wheel listeners keep in step with the wheels.
        if (pickListener != null) {
            pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
