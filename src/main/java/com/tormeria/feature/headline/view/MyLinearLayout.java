/*
 * Builds an expandable text block from a text view and an arrow image that switches between a
 * collapsed view and the full text. Call setText first: it measures the text and sizes the view to
 * maxLines lines. When the text takes more than two lines, it also shows the arrow and cuts the
 * text with an ellipsis. Each arrow click flips isExpand, rotates the arrow and animates the text
 * height. The height runs between maxLines and thisLineCount lines, using maxCount and originalStr
 * as setText left them.
 */
package com.tormeria.feature.headline.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeria.commonui.utils.DrawTextUtils;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.feature.headline.R;

public class MyLinearLayout extends LinearLayout {
    private TextView item_expand_textview;
    private ImageView imageview;
    /**
     * Starts false because setText leaves the view collapsed; the click listener flips it before
     * choosing a direction.
     */
    private boolean isExpand = false;
    private int maxLines = 3;//折叠最大显示的行数
    private String originalStr = "";

    public MyLinearLayout(Context context) {
        this(context, null);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The inflated child layout must hold item_expand_tv and item_expand_imageview, which are
        // looked up and cast below.
        View mContentView = LayoutInflater.from(getContext()).inflate(R.layout.item_expand_child, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(mContentView, layoutParams);

        item_expand_textview = (TextView) mContentView.findViewById(R.id.item_expand_tv);
        imageview = (ImageView) mContentView.findViewById(R.id.item_expand_imageview);
        imageview.setOnClickListener(new MyTurnListener());

    }
    /**
     * Cut position for the collapsed text, set by compute inside setText and reused each time the
     * view collapses.
     */
    private int maxCount = 0;
    /**
     * Line count for the expanded height; it only grows, so setting shorter text later never
     * lowers it.
     */
    private int thisLineCount;

    public void setText(String str, int maxLines) {
        this.maxLines = maxLines;
        this.originalStr = str;
        item_expand_textview.setText(str == null ? "" : str);
        int lineCount = item_expand_textview.getLineCount();
        if (lineCount > 2) {
            imageview.setVisibility(View.VISIBLE);
            int w = UIHelper.getWindowWidth(getContext()) - UIHelper.dp2px(48f);
            maxCount = compute(originalStr, item_expand_textview.getPaint(), w);
            int originalHeight=item_expand_textview.getHeight();
            // Delta from the current height to maxLines lines, so the next line sets exactly
            // lineHeight * maxLines; for example, 40px lines and maxLines 3 give 120px.
            int tempHeight = item_expand_textview.getLineHeight() * maxLines - originalHeight;
            item_expand_textview.setHeight(originalHeight + tempHeight);//一开始设置的就是折叠高度
            // With a cut position of zero or less, the text is left whole inside the fixed height.
            if (maxCount > 0) {
                item_expand_textview.setText(originalStr.substring(0, maxCount) + "...");
            }
        } else {
            imageview.setVisibility(View.GONE);
        }
        if (lineCount > thisLineCount) {
            // For example, 5 measured lines store 6, which leaves one spare line when expanded.
            thisLineCount=lineCount+1;
        }
    }

    private int compute(String content, Paint paint, int maxWidth) {
        float tv1 = 0.0f;
        // Doubling the width gives a budget of two full lines, which the loop fills one character
        // width at a time.
        maxWidth = maxWidth * 2;
        float getTextWidth;
        for (int i = 0; i < content.length(); i++) {
            char temp = content.charAt(i);
            String text = new String(new char[]{temp});
             getTextWidth = DrawTextUtils.getTextWidth(text, paint);

            tv1 += getTextWidth;

            if (tv1 > maxWidth) { //累加宽度超过两行时返回截断位置
                // Backs off four characters from the one that overflowed, leaving room for the
                // ellipsis; if the tenth character (i = 9) overflows, 6 is returned.
                return i + 1 -4;
            }
        }
        // The whole text fits in two lines, so the substring in setText keeps every character.
        return content.length();
    }

    private class MyTurnListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            isExpand=!isExpand;
            // Stops a height animation still running from an earlier click, so the height read
            // next is the new start point.
            item_expand_textview.clearAnimation();
            final int originalHeight=item_expand_textview.getHeight();
            int tempHeight_ = 0;
            if(!isExpand){
                tempHeight_ = item_expand_textview.getLineHeight() * maxLines - originalHeight;
                //旋转动画 180度->0度
                RotateAnimation animation = new RotateAnimation(180f, 0f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(500);
                // fillAfter keeps the arrow at its end angle after the rotation finishes.
                animation.setFillAfter(true);
                imageview.startAnimation(animation);

                item_expand_textview.setText(originalStr.substring(0, maxCount) + "...");

            }else{
                tempHeight_ =  item_expand_textview.getLineHeight() * thisLineCount - originalHeight;

                //递增动画 0度->180度
                RotateAnimation animation = new RotateAnimation(0f, 180f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(500);
                animation.setFillAfter(true);
                imageview.startAnimation(animation);
                item_expand_textview.setText(originalStr);
            }
            final int tempHeight=tempHeight_;
            Animation animation=new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Height moves from originalHeight to originalHeight + tempHeight as
                    // interpolatedTime goes from 0 to 1.
                    item_expand_textview.setHeight((int) (originalHeight+tempHeight*interpolatedTime));
                }
            };
            animation.setDuration(500);
            item_expand_textview.startAnimation(animation);
        }
    }
}
