/*
 * Custom title bar view that inflates a bound layout holding a back image, a title, an optional
 * radio text and image, menu text and image, and an expand image. The constructor copies each
 * styleable attribute once, shows or hides each section by whether its text or resource was given,
 * and pads the top by the system status bar height. Every clickable section forwards to the single
 * OnTopBarCallBack set through setCallBack. The setters afterwards change content and visibility
 * directly on the binding.
 */
package com.tormeria.commonui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormeria.commonui.databinding.LayoutMyTitleBarBinding;

/**
 * 头部组件
 */
public class MyTitleBar extends RelativeLayout {

    /**
     * Only onClickBack must be implemented. The menu text, menu image and radio section all call
     * onClickMenu, and the expand section calls onClickExpand.
     */
    public interface OnTopBarCallBack {
        void onClickBack();

        default void onClickMenu() {
        }

        default void onClickExpand() {
        }
    }

    /**
     * Null until setCallBack is called. Each click listener checks it at click time, so clicks
     * before that are ignored and a later assignment takes effect at once.
     */
    private OnTopBarCallBack callBack;
    private LayoutMyTitleBarBinding mBinding;
    /**
     * Filled on the first call to getStatusBarHeight. Zero means it has not been looked up yet.
     */
    private int statusBarHeight;
    /**
     * The sizes are pixel values from TypedArray.getDimension, which is why they are applied with
     * COMPLEX_UNIT_PX.
     */
    private final float titleSize;
    private final float menuTextSize;
    private final float menuImgSize;
    private final int menuTextColor;
    private final TextView tvTitle;
    private final TextView tvRadio;
    private final TextView tvMenu;
    private ImageView ivBack;
    private ImageView ivMenu;
    private ImageView ivRadio;
    /**
     * For these resource ids, 0 means the attribute was absent. That section then stays hidden.
     */
    private int backImage;
    private int menuImage;
    private int radioExpandImage;
    private int menuExpandImage;
    /**
     * Color 0 counts as unset, so a fully transparent color given in XML is skipped and the
     * layout's own color stays.
     */
    private int tvRadioColor;
    private int titleColor;
    private String titleText;
    private String menuText;
    private String radioText;

    public void setCallBack(OnTopBarCallBack callBack) {
        this.callBack = callBack;
    }

    public OnTopBarCallBack getCallBack() { return callBack; }

    /**
     * * @param context        ：上下文
     * * @param attrs          ：标签属性值
     */
    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        // With 0 for both the default style attribute and the default style resource, values come
        // only from the XML attributes and the theme.
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.MyTitleBar, 0, 0);
        backImage = ta.getResourceId(R.styleable.MyTitleBar_backImage, 0);
        titleText = ta.getString(R.styleable.MyTitleBar_titleText);
        titleColor = ta.getColor(R.styleable.MyTitleBar_titleColor, 0);
        radioText = ta.getString(R.styleable.MyTitleBar_radioText);
        tvRadioColor = ta.getColor(R.styleable.MyTitleBar_radioTextColor, 0);
        radioExpandImage = ta.getResourceId(R.styleable.MyTitleBar_radioExpandImage, 0);
        // The default is 20sp converted to pixels for the current display. The menu text below
        // defaults to 17sp.
        titleSize = ta.getDimension(R.styleable.MyTitleBar_titleSize, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        menuText = ta.getString(R.styleable.MyTitleBar_menuText);
        menuTextColor = ta.getColor(R.styleable.MyTitleBar_menuTextColor,
                getResources().getColor(R.color.color_333333));
        menuTextSize = ta.getDimension(R.styleable.MyTitleBar_menuTextSize, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        menuImage = ta.getResourceId(R.styleable.MyTitleBar_menuImage, 0);
        // A value of 0 keeps the menu image's size from the layout.
        menuImgSize = ta.getDimension(R.styleable.MyTitleBar_menuImageSize, 0);
        menuExpandImage = ta.getResourceId(R.styleable.MyTitleBar_menuExpandImage, 0);
        // Recycled once every attribute has been copied into fields. The array must not be read
        // after this.
        ta.recycle();
        // Top padding equal to the status bar height pushes the bar's content below that area.
        setPadding(0, getStatusBarHeight(), 0, 0);
        // Inflated with attachToRoot true, so the binding's views are children of this bar from
        // here on.
        mBinding = LayoutMyTitleBarBinding.inflate(LayoutInflater.from(context), this, true);

        ivBack = mBinding.backImg;
        if (backImage != 0) {
            ivBack.setImageResource(backImage);
        }
        mBinding.backImg.setOnClickListener(v -> {
            if (callBack != null)
                callBack.onClickBack();
        });

        tvTitle = mBinding.title;
        tvTitle.setText(titleText);
        if (titleColor != 0) tvTitle.setTextColor(titleColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        tvRadio = mBinding.tvRadioExpand;
        tvRadio.setText(radioText);
        if (tvRadioColor != 0) tvRadio.setTextColor(tvRadioColor);

        ivRadio = mBinding.ivRadioExpand;
        if (radioExpandImage != 0) {
            ivRadio.setBackgroundResource(radioExpandImage);
        }
        // The radio section shows only when an image was given. Radio text alone does not make it
        // visible.
        mBinding.layoutRadioExpand.setVisibility(radioExpandImage != 0 ? View.VISIBLE : View.GONE);

        tvMenu = mBinding.menuText;
        tvMenu.setText(menuText);
        tvMenu.setTextColor(menuTextColor);
        tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);

        tvMenu.setOnClickListener(v -> {
            if (callBack != null)
                callBack.onClickMenu();
        });

        // Menu text is GONE when the text is null or empty.
        tvMenu.setVisibility(TextUtils.isEmpty(menuText) ? View.GONE : View.VISIBLE);
        ivMenu = mBinding.menuImg;
        if (menuImage != 0) {
            if (menuImgSize != 0) {
                // The cast requires the menu image's parent in the inflated layout to be a
                // FrameLayout, otherwise it throws ClassCastException. The one size is used for
                // both width and height.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivMenu.getLayoutParams();
                params.height = (int) menuImgSize;
                params.width = (int) menuImgSize;
                ivMenu.setLayoutParams(params);
            }
            ivMenu.setBackgroundResource(menuImage);
        }

        mBinding.layoutMenuImg.setOnClickListener(v -> {
            if (callBack != null)
                callBack.onClickMenu();
        });
        mBinding.layoutRadioExpand.setOnClickListener(v -> {
            if (callBack != null)
                callBack.onClickMenu();
        });
        mBinding.layoutMenuImg.setVisibility(menuImage != 0 ? View.VISIBLE : View.GONE);

        if (menuExpandImage != 0)
            mBinding.menuImgExpand.setBackgroundResource(menuExpandImage);
        mBinding.layoutMenuExpand.setOnClickListener(v -> {
            if (callBack != null)
                callBack.onClickExpand();
        });
        // The expand section stays GONE unless an expand image was given.
        mBinding.layoutMenuExpand.setVisibility(menuExpandImage == 0 ? View.GONE : View.VISIBLE);
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRadio() {
        return tvRadio;
    }

    public TextView getTvMenu() {
        return tvMenu;
    }

    public ImageView getIvMenu() {
        return ivMenu;
    }

    public ImageView getIvRadio() {
        return ivRadio;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        mBinding.title.setTextColor(this.titleColor);
    }

    public void setIvBack(Drawable drawable) {
        mBinding.backImg.setImageDrawable(drawable);
    }

    /**
     * Passing 0 clears the background and hides both the image and its container. Any other id
     * shows both.
     */
    public void setIvMenu(int menuImg) {
        this.menuImage = menuImg;
        mBinding.menuImg.setBackgroundResource(menuImage);
        mBinding.menuImg.setVisibility(menuImage == 0 ? View.GONE : View.VISIBLE);
        mBinding.layoutMenuImg.setVisibility(this.menuImage == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the inner image's visibility changes, not the layoutMenuExpand container. A bar built
     * without an expand image therefore keeps that container GONE.
     */
    public void setMenuExpandImage(int menuExpandImage) {
        this.menuExpandImage = menuExpandImage;
        mBinding.menuImgExpand.setBackgroundResource(this.menuExpandImage);
        mBinding.menuImgExpand.setVisibility(this.menuExpandImage == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike setTitleText, the titleText field is left unchanged.
     */
    public void setTitle(String title) {
        getTvTitle().setText(title);
    }

    /**
     * The drawable goes in the right-hand slot of the title at its intrinsic size. Passing 0
     * removes it.
     */
    public void setTitleDrawableLeftImg(int drawableRid) {
        getTvTitle().setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRid, 0);
    }

    /**
     * 用文字替换返回键
     *
     * @param backText 如果为空，则显示返回键，若不为空隐藏返回按钮，点击则有效
     */
    public void setbackText(String backText) {
        // Empty or null text restores the back image and removes the text's click listener.
        if (TextUtils.isEmpty(backText)) {
            getIvBack().setVisibility(VISIBLE);
            mBinding.backTxt.setVisibility(GONE);
            mBinding.backTxt.setText("");
            mBinding.backTxt.setOnClickListener(null);
        } else {
            // INVISIBLE keeps the back image's space in the layout while it is hidden.
            getIvBack().setVisibility(INVISIBLE);
            mBinding.backTxt.setVisibility(VISIBLE);
            mBinding.backTxt.setText(backText);
            mBinding.backTxt.setOnClickListener(view -> {
                if (callBack != null) {
                    callBack.onClickBack();
                }
            });
        }
    }

    public void setTitleText(String textTitle) {
        this.titleText = textTitle;
        getTvTitle().setText(this.titleText);
    }

    public void setTextStyleBold() {
        // Passing the current typeface keeps its family and only adds bold.
        getTvTitle().setTypeface(getTvTitle().getTypeface(), Typeface.BOLD);
    }

    public void setStatusBarColor(int color) {
    }

    /**
     * Applies the same rule as the constructor: the menu text is GONE when empty.
     */
    public void setMenuText(String menuText) {
        this.menuText = menuText;
        getTvMenu().setText(this.menuText);
        getTvMenu().setVisibility(TextUtils.isEmpty(this.menuText) ? View.GONE : View.VISIBLE);
    }

    /**
     * 是否显示
     *
     * @param isShow true显示，false 隐藏 并且占空间
     */
    public void isShowMenu(boolean isShow) {
        // Menu text, menu image and image container all change together. This can reveal an empty
        // menu text or a container that has no image.
        ivMenu.setVisibility(isShow ? VISIBLE : INVISIBLE);
        tvMenu.setVisibility(isShow ? VISIBLE : INVISIBLE);
        mBinding.layoutMenuImg.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    /**
     * 是否显示
     *
     * @param isShow true显示，false 隐藏 不占空间
     */
    public void isShowMenuOrGone(boolean isShow) {
        ivMenu.setVisibility(isShow ? VISIBLE : GONE);
        tvMenu.setVisibility(isShow ? VISIBLE : GONE);
        mBinding.layoutMenuImg.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 是否显示
     *
     * @param isShow true显示，false 隐藏 并且占空间
     */
    public void isShowMenuExpand(boolean isShow) {
        // Only the expand container changes, not the inner expand image.
        mBinding.layoutMenuExpand.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    //获取状态栏高度
    private int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name once. Later calls return the
        // cached pixel value.
        if (statusBarHeight == 0) {
            Resources resources = getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
