/*
 * Shows a title and a text field inflated from a fixed layout. The title text and the field's hint
 * come from layout attributes, and getEditText returns what the user typed.
 */
package com.renberia.xiaowustorysdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renberia.xiaowustorysdk.R;

public class FeedBackItemView extends FrameLayout {
    private TextView titleView;
    private EditText feed_editView;
    private String feedTitleText;
    private String hintText = "";

    public FeedBackItemView(Context context) {
        super(context);
        initAttributeSet(null);

    }

    public FeedBackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributeSet(attrs);
    }

    /**
     * Attributes must be read before initChildView, which copies feedTitleText and hintText into
     * the inflated views; an absent attribute leaves the title null and the hint empty.
     */
    private void initAttributeSet(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FeedBackItemView);
        if (array.hasValue(R.styleable.FeedBackItemView_feedTitleText)) {
            feedTitleText = array.getString(R.styleable.FeedBackItemView_feedTitleText);
        }
        if (array.hasValue(R.styleable.FeedBackItemView_hintText)) {
            hintText = array.getString(R.styleable.FeedBackItemView_hintText);
        }
        array.recycle();
        initChildView(R.layout.qiwu_item_setting_feedback);

    }

    private void initChildView(int layoutId) {
        // The child is inflated with a null parent and added with explicit MATCH_PARENT params, so
        // it fills this frame whatever its own root attributes say.
        addView(LayoutInflater.from(getContext()).inflate(layoutId, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = findViewById(R.id.titleView);
        feed_editView = findViewById(R.id.feed_editView);
        titleView.setText(feedTitleText);
        feed_editView.setHint(hintText);
    }

    public String getEditText() {
        return feed_editView.getText().toString();
    }
}
