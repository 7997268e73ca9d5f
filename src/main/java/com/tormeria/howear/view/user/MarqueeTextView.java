/*
 * Shows its text as one line that scrolls horizontally. The constructors all call setAttr to set
 * marquee ellipsizing and the repeat limit, and isFocused reports focus so that scrolling runs
 * without real focus.
 */
package com.tormeria.howear.view.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

//自定义跑马灯效果的TextView
public class MarqueeTextView extends AppCompatTextView {

    //跑马灯重复次数,-1 表示无限循环
    private int marqueeNum = -1;

    public MarqueeTextView(Context context) {
        super(context);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttr();
    }

    public void setMarqueeNum(int marqueeNum){
        this.marqueeNum=marqueeNum;
    }

    /**
     * The field initializer runs before this call, so the repeat limit applied here is -1, which
     * means endless repeats.
     */
    private void setAttr() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(marqueeNum);
        setSingleLine(true);
    }

    //始终视为获得焦点,使跑马灯持续滚动
    @Override
    public boolean isFocused() {
        // TextView scrolls a marquee only while the view counts as focused or selected, so
        // returning true keeps it scrolling even when another view holds focus.
        return true;
    }
}
