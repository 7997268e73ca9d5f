/*
 * Inflates a layout into this frame and manages one image slot and five text slots that hide
 * themselves when they have no content. The constructor reads the styled attributes, inflates the
 * chosen layout, finds each slot by its id name, and passes the attribute values through the same
 * public setters callers use later. A setter given content shows its view and any hidden
 * ancestors. A setter given empty content hides the view and every ancestor left with no visible
 * child, so containers collapse along with their contents.
 */
package com.dravavio.widget.universeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renberia.xiaowustorysdk.R;

public class UniverseView extends FrameLayout {

    /**
     * Resolved once in initAttributeSet; a slot stays null when the inflated layout has no view
     * with that id name, and the setters then do nothing for it.
     */
    protected ImageView imageView;
    protected TextView titleView;
    protected TextView contentView;
    protected TextView positiveView;
    protected TextView negativeView;
    protected TextView neutralView;

    public UniverseView(Context context) {
        this(context, null);
    }

    public UniverseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniverseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet(attrs);
    }

    private void initAttributeSet(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.UniverseView);
        int layoutId;
        // Without a layoutId attribute the default layout is used; a custom layout needs views
        // with the id names looked up below, or those slots stay null.
        if (array.hasValue(R.styleable.UniverseView_layoutId)) {
            layoutId = array.getResourceId(R.styleable.UniverseView_layoutId, 0);
        } else {
            layoutId = R.layout.layout_universe;
        }
        // Inflating with a null parent drops the root's own layout params, so explicit
        // MATCH_PARENT params make the inflated tree fill this frame.
        this.addView(LayoutInflater.from(getContext()).inflate(layoutId, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Ids are resolved by name in the app's package at run time, so any inflated layout works;
        // an unknown name yields identifier 0 and no view.
        imageView = findViewById(getContext().getResources().getIdentifier("imageView", "id",
                getContext().getPackageName()));
        titleView = findViewById(getContext().getResources().getIdentifier("titleView", "id",
                getContext().getPackageName()));
        contentView = findViewById(getContext().getResources().getIdentifier("contentView", "id",
                getContext().getPackageName()));
        positiveView = findViewById(getContext().getResources().getIdentifier("positiveView", "id",
                getContext().getPackageName()));
        negativeView = findViewById(getContext().getResources().getIdentifier("negativeView", "id",
                getContext().getPackageName()));
        neutralView = findViewById(getContext().getResources().getIdentifier("neutralView", "id",
                getContext().getPackageName()));
        // Absent attributes come back as 0 or null, which the setters treat as empty, so every
        // slot not set in XML starts hidden; recycle must come after the last read.
        setImageResource(array.getResourceId(R.styleable.UniverseView_image, 0));
        setTitle(array.getString(R.styleable.UniverseView_title));
        setContent(array.getString(R.styleable.UniverseView_content));
        setPositiveText(array.getString(R.styleable.UniverseView_positiveText));
        setNegativeText(array.getString(R.styleable.UniverseView_negativeText));
        setNeutralText(array.getString(R.styleable.UniverseView_neutralText));
        array.recycle();
    }

    public void setTitle(CharSequence title) {
        setTextToView(titleView, title, View.GONE);
    }

    public void setContent(CharSequence content) {
        setTextToView(contentView, content, View.GONE);
    }

    public void setPositiveText(CharSequence positiveText) {
        setTextToView(positiveView, positiveText, View.GONE);
    }

    public void setNegativeText(CharSequence negativeText) {
        setTextToView(negativeView, negativeText, View.GONE);
    }

    public void setNeutralText(CharSequence neutralText) {
        setTextToView(neutralView, neutralText, View.GONE);
    }

    /**
     * Id 0 means no image and hides the slot instead of loading a drawable.
     */
    public void setImageResource(int resId) {
        setImageDrawable(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setImageDrawable(Drawable drawable) {
        setDrawableToView(imageView, drawable, View.GONE);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getPositiveView() {
        return positiveView;
    }

    public TextView getNegativeView() {
        return negativeView;
    }

    public TextView getNeutralView() {
        return neutralView;
    }

    /**
     * Null or zero-length text hides the view; every call in this class passes View.GONE as the
     * hidden state.
     */
    protected void setTextToView(TextView view, CharSequence text, int goneVisibility) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            invisibleViewWithAllParent(view, goneVisibility);
        } else {
            view.setText(text);
            visibleViewWithAllParent(view);
        }
    }

    protected void setDrawableToView(ImageView view, Drawable drawable, int goneVisibility) {
        if (view == null) {
            return;
        }
        if (drawable == null) {
            invisibleViewWithAllParent(view, goneVisibility);
        } else {
            view.setImageDrawable(drawable);
            visibleViewWithAllParent(view);
        }
    }

    /**
     * A leaf is hidden outright; a container is hidden only if the loop reaches its last child
     * without meeting a VISIBLE one, and then its parent is checked the same way. Hiding one
     * button text in a container that still holds a visible sibling therefore stops at that
     * container. A container with no children is left unchanged, and the walk continues past this
     * view to its own ancestors until a parent is null.
     */
    protected void invisibleViewWithAllParent(View view, int goneVisibility) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) view);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                    break;
                }
                if (i == viewGroup.getChildCount() - 1) {
                    viewGroup.setVisibility(goneVisibility);
                    invisibleViewWithAllParent((ViewGroup) viewGroup.getParent(), goneVisibility);
                }
            }
        } else {
            view.setVisibility(goneVisibility);
            invisibleViewWithAllParent((ViewGroup) view.getParent(), goneVisibility);
        }
    }

    /**
     * A leaf is always shown, but a container is changed only if it was not VISIBLE, and the climb
     * stops at the first already-visible container; a view with no parent is left as it is.
     */
    protected void visibleViewWithAllParent(View view) {
        if (view.getParent() == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) view);
            if (viewGroup.getVisibility() != View.VISIBLE) {
                viewGroup.setVisibility(View.VISIBLE);
                visibleViewWithAllParent((ViewGroup) viewGroup.getParent());
            }
        } else {
            view.setVisibility(View.VISIBLE);
            visibleViewWithAllParent((ViewGroup) view.getParent());
        }
    }
}
