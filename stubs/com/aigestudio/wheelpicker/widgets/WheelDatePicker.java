// Stand-in for com.aigestudio.wheelpicker.widgets.WheelDatePicker (AigeStudio's WheelPicker library, not
// served by Maven Central): three wheels for year, month and day, each followed by its label, in one row;
// the day wheel holds the days of the chosen month. Only the members the app calls.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelDatePicker extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    private final WheelPicker yearPicker, monthPicker, dayPicker;
    private final TextView textViewYear, textViewMonth, textViewDay;
    private int yearStart = 1000, yearEnd = 3000;
    private OnDateSelectedListener onDateSelectedListener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        yearPicker = new WheelPicker(context);
        monthPicker = new WheelPicker(context);
        dayPicker = new WheelPicker(context);
        textViewYear = new TextView(context);
        textViewMonth = new TextView(context);
        textViewDay = new TextView(context);
        textViewYear.setText("年");
        textViewMonth.setText("月");
        textViewDay.setText("日");
        row.addView(yearPicker);
        row.addView(textViewYear);
        row.addView(monthPicker);
        row.addView(textViewMonth);
        row.addView(dayPicker);
        row.addView(textViewDay);
        addView(row);
        List<Integer> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) months.add(m);
        monthPicker.setData(months);
        WheelPicker.OnItemSelectedListener update = (picker, data, position) -> {
            if (picker != dayPicker) updateDays();
            if (onDateSelectedListener != null) onDateSelectedListener.onDateSelected(this, getCurrentDate());
        };
        yearPicker.setOnItemSelectedListener(update);
        monthPicker.setOnItemSelectedListener(update);
        dayPicker.setOnItemSelectedListener(update);
        Calendar now = Calendar.getInstance();
        updateYears();
        setYearAndMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        setSelectedDay(now.get(Calendar.DAY_OF_MONTH));
    }

    private void updateYears() {
        int year = getCurrentYear();
        List<Integer> years = new ArrayList<>();
        for (int y = yearStart; y <= yearEnd; y++) years.add(y);
        yearPicker.setData(years);
        setSelectedYear(year);
    }

    private void updateDays() {
        int day = getCurrentDay();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        List<Integer> days = new ArrayList<>();
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) days.add(d);
        dayPicker.setData(days);
        setSelectedDay(day);
    }

    public WheelPicker getWheelYearPicker() { return yearPicker; }
    public WheelPicker getWheelMonthPicker() { return monthPicker; }
    public WheelPicker getWheelDayPicker() { return dayPicker; }
    public TextView getTextViewYear() { return textViewYear; }
    public TextView getTextViewMonth() { return textViewMonth; }
    public TextView getTextViewDay() { return textViewDay; }

    public void setYearStart(int start) { yearStart = start; updateYears(); }
    public int getYearStart() { return yearStart; }
    public void setYearEnd(int end) { yearEnd = end; updateYears(); }
    public int getYearEnd() { return yearEnd; }

    public void setYearAndMonth(int year, int month) {
        setSelectedYear(year);
        monthPicker.setSelectedItemPosition(month - 1);
        updateDays();
    }

    public void setSelectedYear(int year) {
        yearPicker.setSelectedItemPosition(year - yearStart);
    }

    public void setSelectedMonth(int month) {
        monthPicker.setSelectedItemPosition(month - 1);
        updateDays();
    }

    public void setSelectedDay(int day) {
        dayPicker.setSelectedItemPosition(day - 1);
    }

    public int getCurrentYear() {
        List<?> d = yearPicker.getData();
        return d.isEmpty() ? yearStart : (Integer) d.get(yearPicker.getCurrentItemPosition());
    }

    public int getCurrentMonth() {
        return monthPicker.getCurrentItemPosition() + 1;
    }

    public int getCurrentDay() {
        return dayPicker.getCurrentItemPosition() + 1;
    }

    public int getSelectedYear() { return getCurrentYear(); }
    public int getSelectedMonth() { return getCurrentMonth(); }
    public int getSelectedDay() { return getCurrentDay(); }

    public Date getCurrentDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, getCurrentDay());
        return c.getTime();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) { onDateSelectedListener = listener; }

    private WheelPicker[] wheels() { return new WheelPicker[]{yearPicker, monthPicker, dayPicker}; }

    public void setIndicator(boolean indicator) { for (WheelPicker w : wheels()) w.setIndicator(indicator); }
    public void setSelectedItemTextColor(int color) { for (WheelPicker w : wheels()) w.setSelectedItemTextColor(color); }
    public int getSelectedItemTextColor() { return yearPicker.getSelectedItemTextColor(); }
    public void setItemTextColor(int color) { for (WheelPicker w : wheels()) w.setItemTextColor(color); }
    public int getItemTextColor() { return yearPicker.getItemTextColor(); }
    public void setItemTextSize(int size) { for (WheelPicker w : wheels()) w.setItemTextSize(size); }
    public int getItemTextSize() { return yearPicker.getItemTextSize(); }
    public void setVisibleItemCount(int count) { for (WheelPicker w : wheels()) w.setVisibleItemCount(count); }
    public int getVisibleItemCount() { return yearPicker.getVisibleItemCount(); }
    public void setItemSpace(int space) { for (WheelPicker w : wheels()) w.setItemSpace(space); }
    public int getItemSpace() { return yearPicker.getItemSpace(); }
    public void setCurved(boolean curved) { for (WheelPicker w : wheels()) w.setCurved(curved); }
    public boolean isCurved() { return yearPicker.isCurved(); }
    public void setCyclic(boolean cyclic) { for (WheelPicker w : wheels()) w.setCyclic(cyclic); }
    public boolean isCyclic() { return yearPicker.isCyclic(); }
    public void setAtmospheric(boolean atmospheric) { for (WheelPicker w : wheels()) w.setAtmospheric(atmospheric); }
    public void setCurtain(boolean curtain) { for (WheelPicker w : wheels()) w.setCurtain(curtain); }
}
