package com.dravavio.widget.titlebar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renberia.xiaowustorysdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The title bar hides a view whose text is taken away, and with it a container left with nothing
 * shown; a text given again shows the view and that container.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void titleAndSubTitleSetToNullHideTheirSharedContainer() {
        TitleBar bar = new TitleBar(RuntimeEnvironment.getApplication());
        TextView title = bar.getTitleView();
        TextView subTitle = bar.findViewById(R.id.subTitleView);
        // A layout that keeps the title and subtitle in a container of their own.
        ViewGroup root = (ViewGroup) title.getParent();
        root.removeView(title);
        root.removeView(subTitle);
        LinearLayout texts = new LinearLayout(bar.getContext());
        texts.addView(title);
        texts.addView(subTitle);
        root.addView(texts);

        bar.setTitle(null);
        bar.setSubTitle(null);
        assertEquals(View.GONE, texts.getVisibility());
        assertEquals(View.VISIBLE, root.getVisibility());

        bar.setTitle("Stories");
        assertEquals(View.VISIBLE, texts.getVisibility());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, subTitle.getVisibility());
    }
}
