/*
 * Builds a list row from the common_item layout and fills its left icon, left text, two right
 * icons and right text from styled attributes. After construction, the text setters update both
 * the stored field and the displayed view.
 */
package com.tormeria.howear.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormeria.howear.R;

public class CommonItemView extends RelativeLayout {

    private Drawable leftImage;

    private String leftText;

    private Drawable rightImage;

    private Drawable rightImage1;

    private String rightText;

    private ImageView leftImageIv;

    private TextView leftTextTv;

    private ImageView rightImageIv;

    private ImageView rightImageIv1;

    private TextView rightTextTv;

    public CommonItemView(Context context) {
        super(context);
        init(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated without a parent, so the layout params set below decide its size,
        // and it is then added as the only child.
        View view = inflate(context, R.layout.common_item, null);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItemView);
        // Attributes are read by fixed position in the styleable. An unset one yields null, which
        // leaves the image empty or the text blank.
        leftImage = tArray.getDrawable(0);
        leftText = tArray.getString(1);
        rightImage = tArray.getDrawable(2);
        rightImage1 = tArray.getDrawable(3);
        rightText = tArray.getString(4);

        leftImageIv = view.findViewById(R.id.leftImage);
        leftTextTv = view.findViewById(R.id.leftText);
        rightImageIv = view.findViewById(R.id.rightImage);
        rightImageIv1 = view.findViewById(R.id.rightImage1);
        rightTextTv = view.findViewById(R.id.rightText);

        leftImageIv.setImageDrawable(leftImage);
        leftTextTv.setText(leftText);
        rightImageIv.setImageDrawable(rightImage);
        rightImageIv1.setImageDrawable(rightImage1);
        rightTextTv.setText(rightText);

        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tArray.recycle();
        addView(view);
    }

    /**
     * Every constructor runs init first, so the view references are already set when this is
     * called.
     */
    public void setLeftText(String mLeftText) {
        leftText = mLeftText;
        leftTextTv.setText(mLeftText);
    }

    public void setRightText(String mRightText) {
        rightText = mRightText;
        rightTextTv.setText(mRightText);
    }
}
