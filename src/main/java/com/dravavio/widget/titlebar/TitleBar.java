/*
 * Builds a title bar from a fixed layout holding a navigation icon, a title, a subtitle and an
 * action area, and applies XML attributes through the same public setters that callers use. The
 * text and icon setters share helpers that hide a view on null and show it otherwise. Through the
 * recursive visibility helpers, hiding a view also hides its parent once none of the parent's
 * children is VISIBLE, and showing a view shows its hidden parents again. Action items are
 * TextViews or ImageViews appended to the action area and later found by their tag to be removed,
 * hidden or shown.
 */
package com.dravavio.widget.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.renberia.xiaowustorysdk.R;

public class TitleBar extends FrameLayout {

    private ImageView navigationView;

    private TextView titleView;
    private TextView subTitleView;

    private ViewGroup actionLayout;

    /**
     * Null means no actionTextAppearance was given. Only addActionText reads it, so a change
     * affects only text actions added afterwards.
     */
    Integer actionTextAppearance;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //子view初始化
        initAttributeSet(attrs);
    }

    private void initAttributeSet(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
        //layoutId
        int layoutId = R.layout.layout_title_bar;
        // Inflating comes before any setter, so the child view fields are already set when the
        // attributes are applied.
        initChildView(layoutId);
        //XML属性都在这里设置
        //navigationIcon
        int navigationIconId = typedArray.getResourceId(R.styleable.TitleBar_navigationIcon, 0);
        // Resource id 0, the default when navigationIcon is absent, hides the navigation view.
        setNavigationIcon(navigationIconId);
        //titleText
        CharSequence titleText = typedArray.getText(R.styleable.TitleBar_titleText);
        // getText keeps styled spans, and a missing titleText reads as null and hides the title.
        setTitle(titleText);
        // The appearance is applied before size and color, so an explicit titleTextSize or
        // titleTextColor overrides what the appearance sets; the subtitle follows the same order.
        if (typedArray.hasValue(R.styleable.TitleBar_titleTextAppearance)) {
            int titleTextAppearance = typedArray.getResourceId(R.styleable.TitleBar_titleTextAppearance, 0);
            setTitleTextAppearance(titleTextAppearance);
        }
        if (typedArray.hasValue(R.styleable.TitleBar_titleTextSize)) {
            // getDimension returns pixels already converted from the XML unit, which is why
            // setTitleTextSize applies the value as COMPLEX_UNIT_PX; for example, 18dp at density
            // 2 arrives as 36 and is set as 36px.
            float titleTextSize = typedArray.getDimension(R.styleable.TitleBar_titleTextSize, 0);
            setTitleTextSize(titleTextSize);
        }
        if (typedArray.hasValue(R.styleable.TitleBar_titleTextColor)) {
            ColorStateList titleTextColor = typedArray.getColorStateList(R.styleable.TitleBar_titleTextColor);
            setTitleTextColor(titleTextColor);
        }
        //subTitleText
        CharSequence subTitleText = typedArray.getText(R.styleable.TitleBar_subTitleText);
        setSubTitle(subTitleText);
        if (typedArray.hasValue(R.styleable.TitleBar_subTitleTextAppearance)) {
            int subTitleTextAppearance = typedArray.getResourceId(R.styleable.TitleBar_subTitleTextAppearance, 0);
            setSubTitleTextAppearance(subTitleTextAppearance);
        }
        if (typedArray.hasValue(R.styleable.TitleBar_subTitleTextSize)) {
            float subTitleTextSize = typedArray.getDimension(R.styleable.TitleBar_subTitleTextSize, 0);
            setSubTitleTextSize(subTitleTextSize);
        }
        if (typedArray.hasValue(R.styleable.TitleBar_subTitleTextColor)) {
            ColorStateList subTitleTextColor = typedArray.getColorStateList(R.styleable.TitleBar_subTitleTextColor);
            setSubTitleTextColor(subTitleTextColor);
        }
        //titleBar action
        if (typedArray.hasValue(R.styleable.TitleBar_actionTextAppearance)) {
            // The value is stored rather than applied because no action views exist yet; text
            // actions added later pick it up.
            actionTextAppearance = typedArray.getResourceId(R.styleable.TitleBar_actionTextAppearance, 0);
        }
        typedArray.recycle();
    }

    private void initChildView(int id) {
        // The layout is inflated with no parent, so the params on the layout's own root are
        // replaced by match-parent on both axes.
        View layoutView = LayoutInflater.from(getContext()).inflate(id, null);
        addView(layoutView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        navigationView = findViewById(R.id.navigationView);
        titleView = findViewById(R.id.titleView);
        subTitleView = findViewById(R.id.subTitleView);
        actionLayout = findViewById(R.id.actionLayout);
    }

    /*-------------------------------public method---------------------------------*/

    public void addActionText(CharSequence text, String tag) {
        if (actionLayout != null) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            // The tag is the key getActionView matches on, and nothing prevents two items from
            // sharing one tag.
            textView.setTag(tag);
            textView.setText(text);
            if (actionTextAppearance != null) {
                TextViewCompat.setTextAppearance(textView, actionTextAppearance);
            }
            actionLayout.addView(textView);
        }
    }

    public void addActionIcon(int resId, String tag) {
        if (actionLayout != null) {
            ImageView imageView = new ImageView(getContext());
            // Unlike text actions, icons wrap their size in both directions and get no text
            // appearance.
            imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            imageView.setTag(tag);
            imageView.setImageResource(resId);
            actionLayout.addView(imageView);
        }
    }

    public void removeActionView(String tag) {
        // With duplicate tags, only the first matching child in add order is removed; an unknown
        // tag does nothing. Hiding and showing by tag work the same way.
        View view = getActionView(tag);
        if (view != null) {
            actionLayout.removeView(view);
        }
    }

    public void hideActionView(String tag) {
        View view = getActionView(tag);
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    public void showActionView(String tag) {
        View view = getActionView(tag);
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    /*-------------------------------get view---------------------------------*/

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getNavigationView() {
        return navigationView;
    }

    public View getActionView(Object tag) {
        // A null tag never matches. Children whose tag is null never match either, because equals
        // is called on the given tag.
        if (tag == null) {
            return null;
        }
        for (int i = 0; i < actionLayout.getChildCount(); i++) {
            View view = actionLayout.getChildAt(i);
            if (tag.equals(view.getTag())) {
                return view;
            }
        }
        return null;
    }

    /*-------------------------------set value---------------------------------*/

    public void setNavigationIcon(@DrawableRes int resId) {
        // Id 0 means no icon and hides the view rather than loading a drawable.
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        setDrawableToView(navigationView, drawable, GONE);
    }

    public void setNavigationDrawable(Drawable drawable) {
        setDrawableToView(navigationView, drawable, GONE);
    }

    public void setTitle(CharSequence titleText) {
        setTextToView(titleView, titleText, GONE);
    }

    public void setTitleTextColor(@ColorInt int color) {
        // The single color applies to every view state.
        setTitleTextColor(ColorStateList.valueOf(color));
    }

    public void setTitleTextColor(ColorStateList color) {
        titleView.setTextColor(color);
    }

    public void setTitleTextAppearance(@StyleRes int textAppearance) {
        TextViewCompat.setTextAppearance(titleView, textAppearance);
    }

    public void setTitleTextSize(float textSize) {
        // The size is taken in pixels; use dp2px to convert when starting from dp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setSubTitle(CharSequence subTitle) {
        setTextToView(subTitleView, subTitle, GONE);
    }

    public void setSubTitleTextColor(@ColorInt int color) {
        setSubTitleTextColor(ColorStateList.valueOf(color));
    }

    public void setSubTitleTextColor(ColorStateList color) {
        subTitleView.setTextColor(color);
    }

    public void setSubTitleTextAppearance(@StyleRes int textAppearanceId) {
        TextViewCompat.setTextAppearance(subTitleView, textAppearanceId);
    }

    public void setSubTitleTextSize(float textSize) {
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /*-------------------------------tool---------------------------------*/

    int dp2px(float dp) {
        // This uses the system display density, not the resources of this view's context.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive input to the nearest value: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    int px2dp(float px) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // The same rounding in reverse: 28px at density 2.75 gives 10.18 + 0.5, which is cut to
        // 10.
        return (int) (px / scale + 0.5f);
    }

    /**
     * 设置TextView内容
     *
     * @param view       TextView
     * @param text       内容
     * @param invisibleType 当text内容为null时隐藏View
     */
    protected void setTextToView(TextView view, CharSequence text, int invisibleType) {
        // A child view missing from the layout makes the call a no-op.
        if (view == null) {
            return;
        }
        if (text == null) {
            // Null text hides the view without clearing it, so the old text stays in the view.
            invisibleViewWithAllParent(view, invisibleType);
        } else {
            view.setText(text);
            visibleViewWithAllParent(view);
        }
    }

    /**
     * 设置ImageView内容
     *
     * @param view          ImageView
     * @param drawable      图片
     * @param invisibleType 当drawable为null时隐藏View
     */
    protected void setDrawableToView(ImageView view, Drawable drawable, int invisibleType) {
        if (view == null) {
            return;
        }
        if (drawable == null) {
            // The previous drawable stays set while the view is hidden.
            invisibleViewWithAllParent(view, invisibleType);
        } else {
            view.setImageDrawable(drawable);
            visibleViewWithAllParent(view);
        }
    }

    /**
     * 隐藏View，若view所在的parent及parent所在的parent内所有view都被隐藏，则继续隐藏parent
     *
     * @param view 被隐藏的View
     * @param invisibleType VISIBLE INVISIBLE GONE
     */
    protected void invisibleViewWithAllParent(View view, int invisibleType) {
        if (view == null) {
            return;
        }
        // A ViewGroup is hidden only when none of its children is VISIBLE, then the check moves up
        // to its parent, past this widget too. An empty group is left unchanged. A plain view is
        // hidden and the same check runs on its parent.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            //如果viewGroup所有子view都已经被隐藏
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                //如果找到一个没有被隐藏的view，返回
                if (viewGroup.getChildAt(i).getVisibility() == VISIBLE) {
                    return;
                }
                //如果当前view就是最后一个View，并且也隐藏了，则隐藏ViewGroup
                if (i == viewGroup.getChildCount() - 1) {
                    // Example: for a parent whose only two children are a GONE subtitle and the
                    // just-hidden title, both checks pass, so at i == 1 the parent takes
                    // invisibleType and its own parent is checked next.
                    viewGroup.setVisibility(invisibleType);
                    invisibleViewWithAllParent((ViewGroup) viewGroup.getParent(), invisibleType);
                }
            }

        } else {
            //非viewGroup
            view.setVisibility(invisibleType);
            // A detached view passes null here, which the null check at the top turns into a stop.
            invisibleViewWithAllParent((ViewGroup) view.getParent(), invisibleType);
        }
    }

    /**
     * 显示View，若View存在gone或invisible,则显示view，若view所在的parent及parent所在的parent也都被隐藏，则显示parent
     *
     * @param view 被隐藏的View
     */
    protected void visibleViewWithAllParent(View view) {
        // A detached view is left unchanged, even a plain one, and reaching a view with no parent
        // ends the climb.
        if (view.getParent() == null) {
            return;
        }

        // A ViewGroup that is already VISIBLE ends the climb. A plain view is made VISIBLE and the
        // climb goes on from its parent.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getVisibility() != VISIBLE) {
                viewGroup.setVisibility(VISIBLE);
                visibleViewWithAllParent((ViewGroup) viewGroup.getParent());
            }
        } else {
            view.setVisibility(VISIBLE);
            // Each hidden ancestor is shown in turn until one is already VISIBLE, so a title set
            // after it and its parent were hidden appears again.
            visibleViewWithAllParent((ViewGroup) view.getParent());
        }
    }

}
