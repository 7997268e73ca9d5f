/*
 * Builds a title bar in code: a back button at the start, a bold centered title and an optional
 * text at the end, with colors and strings taken from styled attributes. Constructors run
 * initStyle before initView because the views read the title and right strings that initStyle
 * loads. Callers can later change the title, add end-aligned icons, and set a listener or
 * visibility on the right text.
 */
package com.tormeria.howear.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormeria.howear.R;
import com.tormeria.howear.util.DisplayUtils;

public class CommonTitleLayout extends RelativeLayout {

    private int backgroundColor;
    private String rightString;
    private String titleString;
    public TextView right_string;
    private TextView title_tv;

    public CommonTitleLayout(Context context) {
        super(context);
        initStyle(null, 0);
        initView();
    }

    public CommonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(attrs, 0);
        initView();
    }

    public CommonTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle(attrs, defStyle);
        initView();
    }


    private void initStyle(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitleLayout, defStyle, 0);
        // Attribute positions 0, 1 and 2 are read directly. A missing string is null and shows as
        // empty text, and a missing color falls back to the blue default.
        rightString = typedArray.getString(1);
        titleString = typedArray.getString(2);
        backgroundColor = typedArray.getColor(0, Color.parseColor("#00BBFF"));
        typedArray.recycle();
        setBackgroundColor(backgroundColor);
        // Padding is given in dp: 5 left and right, 9 top and bottom.
        int horizonPadding = DisplayUtils.dip2px(getContext(), 5);
        int verticalPadding = DisplayUtils.dip2px(getContext(), 9);
        setPadding(horizonPadding, verticalPadding, horizonPadding, verticalPadding);
    }

    private void initView() {
        // Children are added in this order, so where they overlap, later ones draw over earlier
        // ones.
        View backIvLayout = createBackIV();
        addView(backIvLayout);
        View titleTvLayout = createTitleTV();
        addView(titleTvLayout);
        View rightTx = createRightTx();
        addView(rightTx);
    }

    private View createTitleTV() {
        title_tv = new TextView(getContext());
        title_tv.setTextSize(DisplayUtils.dp2sp(getContext(), 18));
        title_tv.getPaint().setFakeBoldText(true);
        title_tv.setTextColor(Color.WHITE);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        title_tv.setLayoutParams(layoutParams);
        title_tv.setText(titleString);
        return title_tv;
    }

    private View createRightTx() {
        right_string = new TextView(getContext());
        right_string.setTextSize(DisplayUtils.dp2sp(getContext(), 16));
        right_string.setTextColor(Color.WHITE);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // These 10 pixels are raw pixels, not dp.
        right_string.setPadding(10, 0, 10, 0);
        right_string.setLayoutParams(layoutParams);
        right_string.setText(rightString);
        return right_string;
    }


    private View createBackIV() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(layoutParams);
        // Raw-pixel padding around the 20 dp icon widens the tap area beyond the icon itself.
        relativeLayout.setPadding(30, 20, 30, 20);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_back_white);
        LayoutParams imageViewParams = new LayoutParams(DisplayUtils.dip2px(getContext(), 20), DisplayUtils.dip2px(getContext(), 20));
        imageViewParams.addRule(CENTER_IN_PARENT, TRUE);
        imageView.setLayoutParams(imageViewParams);
        relativeLayout.addView(imageView);

        // Closing requires the view's context to be an Activity, because the cast fails otherwise.
        relativeLayout.setOnClickListener(v -> ((Activity) getContext()).finish());
        return relativeLayout;
    }

    public void setTitle(String title) {
        // A null or empty title keeps the current one.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        title_tv.setText(title);
    }

    /**
     * Sizes and margin are given in dp. The image is aligned to the end like the right text, so
     * the right margin sets its offset from that edge, and each call adds another image.
     */
    public void addRrightImage(int res, int wdp, int hdp, int rightdp, OnClickListener listener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(res);
        LayoutParams layoutParams = new LayoutParams(DisplayUtils.dip2px(getContext(), wdp),
                DisplayUtils.dip2px(getContext(), hdp));
        layoutParams.addRule(CENTER_VERTICAL, TRUE);
        layoutParams.rightMargin = DisplayUtils.dip2px(getContext(), rightdp);
        layoutParams.addRule(ALIGN_PARENT_END, TRUE);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(listener);
        addView(imageView);
    }

    public void setRightStringOnclickListener(OnClickListener listener) {
        right_string.setOnClickListener(listener);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRightStringVisible(int v) {
        right_string.setVisibility(v);
    }

}
