// Stand-in for NCalendar (com.necer, not served by any registry): the month pager. Each page is one
// month of six Sunday-first weeks, tagged with its position; paging keeps the selected day of the month.
package com.necer.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;
import org.joda.time.Months;

public class BaseCalendar extends ViewPager {
    private static final int COUNT = 1201, CENTER = 600;
    private final LocalDate base = new LocalDate().withDayOfMonth(1);
    private final NCalendar host;
    private LocalDate selected = new LocalDate();

    BaseCalendar(Context context, NCalendar host) {
        super(context);
        this.host = host;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return COUNT;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MonthPage page = new MonthPage(getContext(), BaseCalendar.this, monthAt(position));
                page.setTag(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(CENTER, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LocalDate month = monthAt(position);
                if (month.equals(selected.withDayOfMonth(1))) return;
                int day = Math.min(selected.getDayOfMonth(), month.dayOfMonth().getMaximumValue());
                select(month.withDayOfMonth(day), DateChangeBehavior.PAGE);
            }
        });
    }

    LocalDate monthAt(int position) {
        return base.plusMonths(position - CENTER);
    }

    NCalendar getHost() {
        return host;
    }

    public LocalDate getSelectedDate() {
        return selected;
    }

    /** Selects date, showing its month, and tells the calendar's listener why. */
    void select(LocalDate date, DateChangeBehavior behavior) {
        selected = date;
        int position = CENTER + Months.monthsBetween(base, date.withDayOfMonth(1)).getMonths();
        if (getCurrentItem() != position) setCurrentItem(position, false);
        refresh();
        host.dispatchChange(behavior);
    }

    /** Redraws the pages (after a selection, a state change or new painter data). */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).invalidate();
    }
}
