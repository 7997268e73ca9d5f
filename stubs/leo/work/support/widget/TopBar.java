// Stand-in for the leo.work.support library (not served by any registry): a screen's title bar
// (back button, title, menu text or icon) that also fills the status bar area above it. Written
// from its callers. It is a commonui MyTitleBar (showing its own views in place of MyTitleBar's), so one
// view serves a layout that a ButterKnife binder reads as MyTopBar and a view binding as MyTitleBar.
package leo.work.support.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeria.commonui.MyTitleBar;

public class TopBar extends MyTitleBar {
    private static TopBarDefaultInfo defaultInfo = new TopBarDefaultInfo(0, Color.BLACK, Color.TRANSPARENT, 44);

    private final ImageView ivBack;
    private final TextView tvTitle;
    private final TextView tvMenu;
    private final ImageView ivMenu;
    private OnTopBarCallBack callBack;

    /** Look of every bar made after this call (the app sets it once at start). */
    public static void setDefaultInfo(TopBarDefaultInfo info) {
        defaultInfo = info;
    }

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeAllViews();
        int barHeight = dp(defaultInfo.heightDp);
        setPadding(0, statusBarHeight(), 0, 0);
        setBackgroundColor(defaultInfo.backgroundColor);

        ivBack = new ImageView(context);
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        if (defaultInfo.backIcon != 0) {
            ivBack.setImageResource(defaultInfo.backIcon);
        }
        LayoutParams lpBack = new LayoutParams(barHeight, barHeight);
        lpBack.addRule(ALIGN_PARENT_LEFT, TRUE);
        addView(ivBack, lpBack);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(defaultInfo.titleColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams lpTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        lpTitle.addRule(CENTER_HORIZONTAL, TRUE);
        addView(tvTitle, lpTitle);

        tvMenu = new TextView(context);
        tvMenu.setTextColor(defaultInfo.titleColor);
        tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMenu.setGravity(Gravity.CENTER);
        tvMenu.setPadding(dp(12), 0, dp(12), 0);
        tvMenu.setVisibility(GONE);
        LayoutParams lpMenuText = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        lpMenuText.addRule(ALIGN_PARENT_RIGHT, TRUE);
        addView(tvMenu, lpMenuText);

        ivMenu = new ImageView(context);
        ivMenu.setScaleType(ImageView.ScaleType.CENTER);
        ivMenu.setVisibility(GONE);
        LayoutParams lpMenu = new LayoutParams(barHeight, barHeight);
        lpMenu.addRule(ALIGN_PARENT_RIGHT, TRUE);
        addView(ivMenu, lpMenu);

        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClickBack();
                }
                if (getCallBack() != null) {
                    getCallBack().onClickBack();
                }
            }
        });
        OnClickListener menu = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClickMenu();
                }
                if (getCallBack() != null) {
                    getCallBack().onClickMenu();
                }
            }
        };
        tvMenu.setOnClickListener(menu);
        ivMenu.setOnClickListener(menu);
    }

    public void setCallBack(OnTopBarCallBack callBack) {
        this.callBack = callBack;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** The same as setTitle (the name data binding uses). */
    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /** Puts the drawable left of the title text. */
    public void setTitleDrawableLeftImg(int drawableRes) {
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        tvTitle.setCompoundDrawablePadding(dp(4));
    }

    /** Colour of the bar, status bar area included. */
    public void setStatusBarColor(int color) {
        setBackgroundColor(color);
    }

    /** Shows text as the menu (instead of an icon). */
    public void setMenuText(String text) {
        tvMenu.setText(text);
        tvMenu.setVisibility(VISIBLE);
        ivMenu.setVisibility(GONE);
    }

    /** Shows or hides the menu (its text, or its icon when it has one). */
    public void isShowMenu(boolean show) {
        if (!show) {
            tvMenu.setVisibility(GONE);
            ivMenu.setVisibility(GONE);
        } else if (ivMenu.getDrawable() != null) {
            ivMenu.setVisibility(VISIBLE);
        } else {
            tvMenu.setVisibility(VISIBLE);
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public ImageView getIvMenu() {
        return ivMenu;
    }

    public TextView getTvMenu() {
        return tvMenu;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public interface OnTopBarCallBack {
        void onClickBack();

        void onClickMenu();
    }

    /** Back icon, title colour, bar colour and bar height (dp) of new bars. */
    public static class TopBarDefaultInfo {
        final int backIcon;
        final int titleColor;
        final int backgroundColor;
        final int heightDp;

        public TopBarDefaultInfo(int backIcon, int titleColor, int backgroundColor, int heightDp) {
            this.backIcon = backIcon;
            this.titleColor = titleColor;
            this.backgroundColor = backgroundColor;
            this.heightDp = heightDp;
        }
    }
}
