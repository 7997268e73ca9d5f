/*
 * Builds a settings row from XML attributes. It inflates a row layout into itself, finds the
 * title, content, image and action views in that layout by resource name, and fills them through
 * the public setters. The text and image setters share two helpers: one shows a view when given a
 * value, the other hides it when given null. The action slot holds one view added through
 * setActionView, either built by reflection from a class name or made as an ImageView, and
 * getActionView reads it back as the first child.
 */
package com.dravavio.widget.settingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.renberia.xiaowustorysdk.R;

public class SettingView extends FrameLayout {

    protected ImageView titleImageView;
    protected ImageView contentImageView;
    protected TextView titleView;
    protected TextView contentView;
    protected ViewGroup actionLayout;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs during construction, so any subclass override of the protected helpers it
        // reaches runs before that subclass's own fields are set.
        initAttributeSet(attrs);
    }

    private void initAttributeSet(AttributeSet attrs) {
        // An attribute absent from the XML reads back as a null string or as resource id 0, and
        // the setters below treat either one as a request to hide that view.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingView);
        //layoutId
        initChildView(
                typedArray.hasValue(R.styleable.SettingView_layoutId) ?
                        typedArray.getResourceId(R.styleable.SettingView_layoutId, 0) :
                        R.layout.layout_setting
        );
        //set value
        setTitle(typedArray.getString(R.styleable.SettingView_title));
        setContent(typedArray.getString(R.styleable.SettingView_content));
        setTitleImageResource(typedArray.getResourceId(R.styleable.SettingView_titleImage, 0));
        setContentImageResource(typedArray.getResourceId(R.styleable.SettingView_contentImage, 0));
        // A class name takes precedence, so when both actionClass and actionImage are given,
        // actionImage is ignored.
        if(typedArray.hasValue(R.styleable.SettingView_actionClass)){
            String actionClass = typedArray.getString(R.styleable.SettingView_actionClass);
            View actionView = null;
            try {
                // The class needs a public constructor that takes only a Context. If loading,
                // construction or the cast fails, the trace is printed, actionView stays null, and
                // setActionView(null) just empties the slot.
                actionView = (View) Class.forName(actionClass)
                        .getConstructor(Context.class).newInstance(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setActionView(actionView);
        }else if(typedArray.hasValue(R.styleable.SettingView_actionImage)){
            // The ImageView must be installed first, because setActionImageDrawable throws unless
            // the current action view is an ImageView.
            setActionView(new ImageView(getContext()));
            setActionImageResource(typedArray.getResourceId(R.styleable.SettingView_actionImage, 0));
        }
        typedArray.recycle();
    }

    private void initChildView(int id) {
        // The layout is inflated with no parent and added with match-parent size on both axes, so
        // the layout params on the layout's own root are dropped.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(id, null);
        addView(viewGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Ids are looked up by name in the app's package rather than through R.id, so a layout
        // given by layoutId only needs views with these names; getIdentifier returns 0 for a name
        // the package lacks.
        titleImageView = findViewById(
                getContext().getResources().getIdentifier(
                        "titleImageView",
                        "id",
                        getContext().getPackageName()
                )
        );
        contentImageView = findViewById(
                getContext().getResources().getIdentifier(
                        "contentImageView",
                        "id",
                        getContext().getPackageName()
                )
        );
        titleView = findViewById(
                getContext().getResources().getIdentifier(
                        "titleView",
                        "id",
                        getContext().getPackageName()
                )
        );
        contentView = findViewById(
                getContext().getResources().getIdentifier(
                        "contentView",
                        "id",
                        getContext().getPackageName()
                )
        );
        actionLayout = findViewById(
                getContext().getResources().getIdentifier(
                        "actionLayout",
                        "id",
                        getContext().getPackageName()
                )
        );
    }

    /*-------------------------------public method---------------------------------*/
    public void setTitle(CharSequence title) {
        setTextToView(titleView, title, GONE);
    }

    public void setTitleImageResource(int resId) {
        // Resource id 0 means no image and hides the view instead of loading a drawable; the
        // content and action image setters follow the same rule.
        setTitleImageDrawable(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setTitleImageDrawable(Drawable drawable) {
        setDrawableToView(titleImageView, drawable, GONE);
    }

    public void setContent(CharSequence content) {
        setTextToView(contentView, content, GONE);
    }

    public void setContentImageResource(int resId) {
        setContentImageDrawable(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setContentImageDrawable(Drawable drawable) {
        setDrawableToView(contentImageView, drawable, GONE);
    }

    public void setActionImageResource(int resId) {
        setActionImageDrawable(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setActionImageDrawable(Drawable drawable) {
        // This needs an ImageView as the current action view, set either from actionImage or by
        // setActionView. It throws otherwise, including when the slot is empty.
        if(getActionView() != null && getActionView() instanceof ImageView){
            setDrawableToView((ImageView) getActionView(), drawable, GONE);
        }else{
            throw new RuntimeException("ActionView is not a ImageView");
        }
    }

    public void setActionView(View view){
        setActionView(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void setActionView(View view, int width, int height){
        // Both branches clear the slot first, so after this call the slot holds only the new view,
        // or nothing when the view is null.
        if(view == null){
            if(actionLayout.getChildCount() > 0){
                actionLayout.removeAllViews();
            }
        }else{
            if(actionLayout.getChildCount() > 0){
                actionLayout.removeAllViews();
            }
            actionLayout.addView(view, new ViewGroup.LayoutParams(width, height));
        }
    }

    /*-------------------------------get view---------------------------------*/
    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getTitleImageView() {
        return titleImageView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public ImageView getContentImageView() {
        return contentImageView;
    }

    public View getActionView(){
        // Returns null when the slot is empty.
        return actionLayout.getChildAt(0);
    }

    /*-------------------------------tool---------------------------------*/

    /**
     * 设置TextView内容
     *
     * @param view       TextView
     * @param text       内容
     * @param invisibleType 当text内容为null时隐藏View
     */
    protected void setTextToView(TextView view, CharSequence text, int invisibleType) {
        // A view not found in the layout is null, and the call then does nothing.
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
        // For a plain view only its own visibility changes, and its parents are not rechecked from
        // here.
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
                    // Example: with children GONE and INVISIBLE, neither is VISIBLE, so at i == 1
                    // the group takes invisibleType. With children GONE and VISIBLE, the loop
                    // returns at i == 1 and the group is left as is. An empty group is never
                    // changed.
                    viewGroup.setVisibility(invisibleType);
                    // The climb stops at a parent that has a VISIBLE child or when getParent() is
                    // null, and it can go past this widget into its own parents.
                    invisibleViewWithAllParent((ViewGroup) viewGroup.getParent(), invisibleType);
                }
            }

        } else {
            //非viewGroup
            view.setVisibility(invisibleType);
        }
    }

    /**
     * 显示View，若View存在gone或invisible,则显示view，若view所在的parent及parent所在的parent也都被隐藏，则显示parent
     *
     * @param view 被隐藏的View
     */
    protected void visibleViewWithAllParent(View view) {
        // A view without a parent is left unchanged, even a plain one.
        if (view.getParent() == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // An already VISIBLE group ends the climb; a hidden group is shown and its parent is
            // checked next.
            if (viewGroup.getVisibility() != VISIBLE) {
                viewGroup.setVisibility(VISIBLE);
                visibleViewWithAllParent((ViewGroup) viewGroup.getParent());
            }
        } else {
            // A plain view is shown without touching its parents, so it stays unseen while any
            // ancestor is hidden.
            view.setVisibility(VISIBLE);
        }
    }


}
