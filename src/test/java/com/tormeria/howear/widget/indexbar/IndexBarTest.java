package com.tormeria.howear.widget.indexbar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tormeria.howear.model.entity.other.CountryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The country list's letter bar: names sort by their pinyin, and touching a letter shows it and
 * scrolls the list to the first country of that letter (after the header rows).
 */
@RunWith(RobolectricTestRunner.class)
public class IndexBarTest {

    private static class RecordingLayoutManager extends LinearLayoutManager {
        int position = -1;

        RecordingLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void scrollToPositionWithOffset(int position, int offset) {
            this.position = position;
        }
    }

    private static CountryModel country(String groupName) {
        return new CountryModel(0, "", groupName, groupName, groupName, 0, false);
    }

    @Test
    public void sortsByPinyinAndScrollsToTheTouchedLetter() {
        Context context = RuntimeEnvironment.getApplication();
        TextView hint = new TextView(context);
        RecordingLayoutManager manager = new RecordingLayoutManager(context);
        IndexBar bar = new IndexBar(context, null);
        bar.setPressedShowTextView(hint).setNeedRealIndex(false).setLayoutManager(manager).setExcursion(1);

        List<CountryModel> list = new ArrayList<>(Arrays.asList(country("中国"), country("Albania"), country("巴西"), country("1")));
        bar.setSourceDatas(list);

        assertEquals(Arrays.asList("Albania", "巴西", "中国", "1"),
                Arrays.asList(list.get(0).getTarget(), list.get(1).getTarget(), list.get(2).getTarget(), list.get(3).getTarget()));
        assertEquals("ZHONGGUO", list.get(2).getBaseIndexPinyin());

        // 27 letters (A to Z and #), 10 px each: Z is the 26th.
        bar.layout(0, 0, 20, 270);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 255, 0));
        assertEquals("Z", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(2 + 1, manager.position);

        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 255, 0));
        assertEquals(View.GONE, hint.getVisibility());
    }
}
