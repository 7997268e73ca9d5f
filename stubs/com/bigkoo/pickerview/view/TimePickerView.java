// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): time and
// option pickers in a bottom dialog of wheels; written from the app's calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/** Wheels for year, month, day, hour, minute and second (those that type turns on). */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final WheelView[] views = new WheelView[6];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          String cancelText, String submitText, int cancelColor, int submitColor) {
        super(context, cancelText, submitText, cancelColor, submitColor);
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            WheelView wheel = new WheelView(context);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> {
                date.set(FIELDS[field], valueOf(field, index));
                refreshDays();
            });
            views[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    /** The date the wheels start at. */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        refresh();
    }

    private int min(int field) {
        return field == 0 ? START_YEAR : field == 2 ? 1 : 0;
    }

    private int max(int field) {
        switch (field) {
            case 0:
                return END_YEAR;
            case 1:
                return 11;
            case 2:
                return date.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private int valueOf(int field, int index) {
        return min(field) + index;
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            if (views[i] != null) {
                views[i].setAdapter(new Numbers(i));
                views[i].setCurrentItem(date.get(FIELDS[i]) - min(i));
            }
        }
    }

    private void refreshDays() {
        if (views[2] != null) {
            int day = Math.min(date.get(Calendar.DAY_OF_MONTH), max(2));
            date.set(Calendar.DAY_OF_MONTH, day);
            views[2].setAdapter(new Numbers(2));
            views[2].setCurrentItem(day - 1);
        }
    }

    @Override
    protected void onSubmit(View v) {
        Calendar result = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (views[i] != null) {
                result.set(FIELDS[i], valueOf(i, views[i].getCurrentItem()));
            }
        }
        listener.onTimeSelect(result.getTime(), v);
    }

    /** The numbers of one wheel, shown with its label (months from 1). */
    private final class Numbers implements WheelAdapter<String> {
        private final int field;

        Numbers(int field) {
            this.field = field;
        }

        @Override
        public int getItemsCount() {
            return max(field) - min(field) + 1;
        }

        @Override
        public String getItem(int index) {
            int value = valueOf(field, index) + (field == 1 ? 1 : 0);
            String label = labels != null && labels.length > field && labels[field] != null ? labels[field] : "";
            return (field >= 1 ? String.format("%02d", value) : String.valueOf(value)) + label;
        }

        @Override
        public int indexOf(String o) {
            for (int i = 0; i < getItemsCount(); i++) {
                if (getItem(i).equals(o)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
