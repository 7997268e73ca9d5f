/*
 * A custom title bar that inflates a fixed layout into itself, finds its navigation icon, work
 * icon, title, author text, work name and action container, and exposes setters for each. Styled
 * XML attributes are read once at construction, after the layout is inflated, so the setters they
 * call can reach their target views. Text and drawable setters show the target view when given a
 * value and hide it (GONE) when given null or resource 0. Action views are added at runtime into
 * the action container, and are later found, shown, hidden or removed by their tag.
 */
package com.renberia.xiaowustorysdk.widget;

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

import java.util.Objects;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.dravavio.tool.utils.ScreenUtils;
import com.renberia.xiaowustorysdk.R;

public class MyTitleBar extends FrameLayout {
    private ImageView workIcon;
    private TextView authorNameDes;
    private ImageView navigationView;
    private ViewGroup actionLayout;
    /**
     * Text appearance resource read from XML. It is null when the attribute is absent, and action
     * texts then keep default styling.
     */
    Integer actionTextAppearance;
    private TextView title;
    private TextView workName;
    public MyTitleBar(Context context) {
        this(context,null);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet(attrs);
    }

    private void initAttributeSet(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyTitleBar);
        // Inflation must come first, because the setters below write to child views that are only
        // assigned here.
        initChildView(R.layout.qiwu_layout_mobile_title_bar);
        // A missing navigationIcon yields 0, which setNavigationIcon treats as no drawable, so the
        // view is hidden.
        setNavigationIcon(typedArray.getResourceId(R.styleable.MyTitleBar_navigationIcon, 0));
        // getText returns null when titleText is absent, so the author text view starts hidden.
        setAuthorNameDes(typedArray.getText(R.styleable.MyTitleBar_titleText));
        if (typedArray.hasValue(R.styleable.MyTitleBar_titleTextAppearance)) {
            setAuthorNameDesAppearance(typedArray.getResourceId(R.styleable.MyTitleBar_titleTextAppearance, 0));
        }
        if (typedArray.hasValue(R.styleable.MyTitleBar_titleTextSize)) {
            setAuthorNameDesSize(typedArray.getDimension(R.styleable.MyTitleBar_titleTextSize, 0));
        }
        if (typedArray.hasValue(R.styleable.MyTitleBar_titleTextColor))
            setAuthorNameDesColor(typedArray.getColorStateList(R.styleable.MyTitleBar_titleTextColor));
        if (typedArray.hasValue(R.styleable.MyTitleBar_actionTextAppearance)) {
            // Only stored here; it is applied to each text added later with addActionText.
            actionTextAppearance = typedArray.getResourceId(R.styleable.MyTitleBar_actionTextAppearance, 0);
        }
        typedArray.recycle();
    }

    private void initChildView(int layout) {
        // Inflated without a parent and then added with match-parent params, so the layout root's
        // own layout params are not used.
        View rootView = LayoutInflater.from(getContext()).inflate(layout, null);
        addView(rootView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The lookups search this bar's whole subtree. An id missing from the layout leaves its
        // field null, and the text and drawable helpers return early for a null view.
        navigationView = findViewById(R.id.navigationView);
        workIcon = findViewById(R.id.workIcon);
        authorNameDes = findViewById(R.id.authorNameDes);
        actionLayout = findViewById(R.id.actionLayout);
        workName = findViewById(R.id.workName);
        title = findViewById(R.id.title);
    }

    /**
     * Returns the created view so callers can style it further, or null when the layout has no
     * action container. Unlike addActionIcon, it does not check for an existing view with the same
     * tag, so repeated calls add more views.
     */
    public TextView addActionText(CharSequence text, String tag, OnClickListener listener) {
        TextView textView = null;
        if (actionLayout != null) {
            textView = new TextView(getContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            textView.setTag(tag);
            textView.setOnClickListener(listener);
            textView.setText(text);
            if (actionTextAppearance != null) TextViewCompat.setTextAppearance(textView, actionTextAppearance);
            actionLayout.addView(textView);
        }
        return textView;
    }

    public void addActionIcon(int icon, String tag, OnClickListener listener) {
        if (actionLayout != null) {
            if (actionLayout.getChildCount() > 0) {
                for (int i = 0; i < actionLayout.getChildCount(); i++) {
                    // Objects.equals also matches a null tag against a child whose tag is null, so
                    // an icon whose tag is already present, including null, is not added again.
                    if (Objects.equals(actionLayout.getChildAt(i).getTag(), tag)) {
                        return;
                    }
                }
            }
            ImageView iconView = new ImageView(getContext());
            // Each icon is a fixed 20dp square with a 15dp start gap from the previous action.
            FrameLayout.LayoutParams lp = new LayoutParams(ScreenUtils.dp2px(20),ScreenUtils.dp2px(20));
            lp.setMarginStart(ScreenUtils.dp2px(15));
            iconView.setLayoutParams(lp);
            iconView.setTag(tag);
            iconView.setOnClickListener(listener);
            iconView.setImageResource(icon);
            actionLayout.addView(iconView);
        }
    }

    /**
     * Uses the same tag lookup as show and hide, so an unknown or null tag does nothing.
     */
    public void removeActionView(String tag) {
        View actionView = getActionView(tag);
        if (actionView != null) {
            actionLayout.removeView(actionView);
        }
    }

    public void hideActionView(String tag) {
        View actionView = getActionView(tag);
        if (actionView != null) {
            actionView.setVisibility(GONE);
        }
    }

    public void showActionView(String tag) {
        View actionView = getActionView(tag);
        if (actionView != null) {
            actionView.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the first child of the action container whose tag equals the given one, or null for
     * a null tag or no match.
     */
    public View getActionView(Object tag) {
        if (tag == null) {
            return null;
        }
        for (int i = 0; i < actionLayout.getChildCount(); i++) {
            View child = actionLayout.getChildAt(i);
            if (tag.equals(child.getTag())) {
                return child;
            }
        }
        return null;
    }

    public ImageView getNavigationView() {
        return navigationView;
    }

    public void setNavigationIcon(int resId) {
        // Resource id 0 means no icon: the null drawable makes the helper hide the view.
        setDrawableToView(navigationView, resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId), GONE);
    }

    public void setNavigationDrawable(Drawable drawable) {
        setDrawableToView(navigationView, drawable, GONE);
    }

    public ImageView getWorkIconView() {
        return workIcon;
    }

    public void setWorkIconIcon(int resId) {
        setDrawableToView(workIcon, resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId), GONE);
    }

    public void setWorkIconDrawable(Drawable drawable) {
        setDrawableToView(workIcon, drawable, GONE);
    }
    public TextView getTitleDes() {
        return title;
    }

    public void setTitleDes(CharSequence des) {
        setTextToView(title, des, GONE);
    }

    public void setTitleAppearance(int resId)
    {
        TextViewCompat.setTextAppearance(title,resId);
    }


    public TextView getAuthorNameDes() {
        return authorNameDes;
    }

    public void setAuthorNameDes(CharSequence des) {
        setTextToView(authorNameDes, des, GONE);
    }

    public void setAuthorNameDesColor(@ColorInt int color) {
        setAuthorNameDesColor(ColorStateList.valueOf(color));
    }

    public void setAuthorNameDesColor(ColorStateList color) {
        authorNameDes.setTextColor(color);
    }

    public void setAuthorNameDesAppearance(int resId) {
        TextViewCompat.setTextAppearance(authorNameDes, resId);
    }

    public void setAuthorNameDesSize(float size) {
        // The size is in pixels, which matches the value TypedArray.getDimension supplies during
        // construction.
        authorNameDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setWorkName(CharSequence value)
    {
        setWorkName(value,null);
    }
    public void setWorkName(CharSequence value,OnClickListener onClickListener)
    {
        // A null value hides the work name. Otherwise the listener, which may be null, replaces
        // any earlier one.
        setTextToView(workName, value, GONE,onClickListener);
    }

    public void setWorkNamColor(@ColorInt int color) {
        setWorkNamColor(ColorStateList.valueOf(color));
    }

    public void setWorkNamColor(ColorStateList color) {
        workName.setTextColor(color);
    }

    public void setWorkNamCAppearance(int resId) {
        TextViewCompat.setTextAppearance(workName, resId);
    }

    public void setWorkNamSize(float size) {
        workName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 根据手机的分辨率从 dp 转成为 px(像素)
     */
    int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 3dp gives 4.5
        // + 0.5 = 5px. The density comes from the system resources, not from this view's context.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 转成为 dp
     */
    int px2dp(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Same rounding in reverse: at density 1.5, 5px gives 3.33 + 0.5, which truncates to 3dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * onVisible is the visibility used when hiding. Every caller in this class passes GONE.
     */
    protected void setTextToView(TextView textView, CharSequence text, int onVisible) {
        setTextToView(textView,text,onVisible,null);
    }
    protected void setTextToView(TextView textView, CharSequence text, int onVisible,OnClickListener onClickListener) {
        // Views absent from the inflated layout are skipped without error.
        if (textView == null) return;
        if (text == null) {
            invisibleViewWithAllParent(textView, onVisible);
        } else {
            textView.setText(text);
            // The listener is set on every non-null text, so passing null clears a listener set by
            // an earlier call.
            textView.setOnClickListener(onClickListener);
            // For a plain TextView this only makes the view itself visible. Parents are walked
            // only when the argument is a ViewGroup.
            visibleViewWithAllParent(textView);
        }
    }

    protected void setDrawableToView(ImageView imageView, Drawable drawable, int onVisible) {
        if (imageView == null) return;
        if (drawable == null) {
            invisibleViewWithAllParent(imageView, onVisible);
        } else {
            imageView.setImageDrawable(drawable);
            visibleViewWithAllParent(imageView);
        }
    }

    /**
     * A ViewGroup is hidden only when none of its children is VISIBLE. Its parent then gets the
     * same check, and the climb stops at a parent that still has a visible child or at a null
     * parent. A group with no children stays unchanged, because the loop never runs. For a plain
     * view, only that view is hidden.
     */
    protected void invisibleViewWithAllParent(View view, int onVisible) {
        if (view == null) return;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) view);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView.getVisibility() == VISIBLE) {
                    break;
                }
                // Reached only when every child, including this last one, was not VISIBLE.
                if (i == viewGroup.getChildCount() - 1) {
                    viewGroup.setVisibility(onVisible);
                    invisibleViewWithAllParent((ViewGroup) viewGroup.getParent(), onVisible);
                }
            }
        } else {
            view.setVisibility(onVisible);
        }
    }

    /**
     * Does nothing for a view with no parent. A ViewGroup that is not yet VISIBLE is shown and its
     * parent is checked in turn, and the climb stops at the first group that is already visible.
     */
    protected void visibleViewWithAllParent(View view) {
        if (view.getParent() == null) return;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) view);
            if (viewGroup.getVisibility() != VISIBLE) {
                viewGroup.setVisibility(VISIBLE);
                visibleViewWithAllParent((ViewGroup) viewGroup.getParent());
            }
        } else {
            view.setVisibility(VISIBLE);
        }
    }
}
