/*
 * Lays out a list of tag views in a FlexboxLayout whose height is held to a whole number of rows,
 * and lets the user collapse or expand it. setData reuses cached item views or inflates new ones
 * and asks the TagListener to fill each one. After the next layout pass, a posted task counts the
 * wrapped rows from the children's Y positions. showExpandView then sets the flex area to one row
 * when collapsed, or to the row count capped at maxLine when expanded. It also switches the toggle
 * between checkbox_layout and a trailing collapse view tagged 999. ItemList, nowLien and
 * nowIsExpand are shared by these steps, and Clear resets all three.
 */
package com.renberia.xiaowustorysdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravavio.tool.utils.ScreenUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.renberia.xiaowustorysdk.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsTagGroupView<T> extends LinearLayout {
    private LinearLayout ll_tags;
    private FlexboxLayout flexLayout;
    /**
     * Item views in data order, reused by index across setData calls; the collapse view may sit in
     * the flex layout but is never in this list.
     */
    private List<View> ItemList;
    private TagListener listener;
    private LinearLayout checkbox_layout;

    private int verticalSpace;
    private int horizontalSpace;
    private int lineHeight;
    private int maxLine;
    private int itemLayoutId = 0;

    /**
     * Number of rows the tags wrapped into, recounted after the layout that follows each setData.
     */
    private int nowLien = 1;
    public List<T> tagBeanList;
    /**
     * Flipped by clicks on checkbox_layout and on the collapse view; setData keeps it, Clear
     * resets it to collapsed.
     */
    private boolean nowIsExpand = false;
    public interface TagListener {
        /**
         * Called with the item view and its position for every entry on each setData, for reused
         * views as well as new ones, so it has to rebind the whole view.
         */
        void SetItemInfo(ViewGroup FlexItem, int index);
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * When false the toggle stays hidden and the tags always show up to maxLine rows.
     */
    private boolean isSupportZoom = false;

    /**
     * Construction from code: 10dp vertical gap, 20dp horizontal gap, 34dp rows, one visible row
     * and no toggling.
     */
    public GoodsTagGroupView(Context context) {
        super(context);
        setVerticalSpace(ScreenUtils.dp2px(10));
        setHorizontalSpace(ScreenUtils.dp2px(20));
        setLineHeight(ScreenUtils.dp2px(34));
        itemLayoutId = R.layout.qiwu_item_search_label;
        maxLine = 1;
        initView(context);
    }

    public GoodsTagGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalSpace(ScreenUtils.dp2px(10));
        setHorizontalSpace(ScreenUtils.dp2px(20));
        setLineHeight(ScreenUtils.dp2px(34));
        itemLayoutId = R.layout.qiwu_item_search_label;

        // Each attribute falls back to the value just set, so the dp defaults above hold unless
        // the layout overrides them.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.GoodsTagGroupView);
        setVerticalSpace((int) array.getDimension(R.styleable.GoodsTagGroupView_verticalSpace, verticalSpace));
        setHorizontalSpace((int) array.getDimension(R.styleable.GoodsTagGroupView_horizontalSpace, horizontalSpace));
        setLineHeight((int) array.getDimension(R.styleable.GoodsTagGroupView_lineHeight, lineHeight));
        maxLine = array.getInt(R.styleable.GoodsTagGroupView_maxLine, 1);
        itemLayoutId = array.getResourceId(R.styleable.GoodsTagGroupView_itemLayoutId, R.layout.qiwu_item_search_label);
        isSupportZoom = array.getBoolean(R.styleable.GoodsTagGroupView_isZoom, false);
        array.recycle();
        initView(context);
    }

    private void setVerticalSpace(int dimensionPixelOffset) {
        this.verticalSpace = dimensionPixelOffset;
    }

    private void setHorizontalSpace(int dimensionPixelOffset) {
        this.horizontalSpace = dimensionPixelOffset;
    }

    private void initView(Context context) {
        ItemList = new ArrayList<>();
        // Inflated with attachToRoot true, so go is this view itself and the lookups search its
        // new children.
        View go = LayoutInflater.from(context).inflate(R.layout.qiwu_goods_tag_group_view, this, true);
        ll_tags = go.findViewById(R.id.ll_tags);
        flexLayout = go.findViewById(R.id.flexLayout);
        checkbox_layout = go.findViewById(R.id.checkbox_layout);
        // Starts the flex area one row high; lineHeight must already be set, and a later
        // setLineHeight only takes effect at the next Clear or showExpandView.
        ViewGroup.LayoutParams layoutParams = flexLayout.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).height = lineHeight;

        checkbox_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nowIsExpand = !nowIsExpand;
                showExpandView(nowIsExpand);
            }
        });
    }

    public void setToggleListener(TagListener listener) {
        this.listener = listener;
    }

    public void Clear() {
        nowLien = 1;
        ViewGroup.LayoutParams layoutParams = flexLayout.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).height = lineHeight;
        nowIsExpand = false;
        ItemList.clear();

        if (flexLayout.getChildCount() > 0) {
            flexLayout.removeAllViews();
        }


    }

    /**
     * A list shorter than the cached views clears everything and inflates afresh: 5 cached and 3
     * new gives 3 new views, while 3 cached and 5 new rebinds views 0 to 2 and inflates views 3
     * and 4. Equal sizes rebind in place.
     */
    public void setData(List<T> list) {
        tagBeanList = list;
        int num = ItemList.size() - list.size();
        if (num > 0) {
            Clear();
        }
        // Hidden until the posted row count decides whether a toggle is needed.
        checkbox_layout.setVisibility(GONE);

        for (int index = 0; index < list.size(); index++) {
            if (ItemList.size() >= index + 1) {
                View view = ItemList.get(index);
                if (listener != null) {
                    listener.SetItemInfo((ViewGroup) view, index);
                }
            } else {
                final LinearLayout item_view = (LinearLayout) LayoutInflater.from(getContext()).inflate(itemLayoutId, null);
                // Every child needs a non-null tag, because AddItem and showExpandView call
                // getTag().equals(999) on the last child; 1 marks an ordinary item.
                item_view.setTag(1);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = verticalSpace;
                layoutParams.rightMargin = horizontalSpace;
                if (listener != null) {
                    listener.SetItemInfo(item_view, index);
                }
                AddItem(item_view, layoutParams);
            }
        }

        // Posted so it runs after the flex layout has positioned the new children, since their Y
        // values are not final before then.
        flexLayout.post(new Runnable() {
            @Override
            public void run() {
                if (flexLayout.getChildCount() > 0) {
                    // count the rows by comparing the vertical position of neighbouring children
                    nowLien = 1;
                    // Each change of Y between neighbours starts a new row: Y values 0, 0, 44, 44,
                    // 88 give 3 rows.
                    for (int i = 1; i < flexLayout.getChildCount(); i++) {
                        if (flexLayout.getChildAt(i - 1).getY() != flexLayout.getChildAt(i).getY()) {
                            nowLien++;
                        }
                    }


                    if (isSupportZoom) {
                        if (nowLien > 1) {
                            showExpandView(nowIsExpand);
                        } else {
                            checkbox_layout.setVisibility(GONE);
                        }
                    } else {
                        checkbox_layout.setVisibility(GONE);
                        // Without zoom support only the expanded sizing applies, showing nowLien
                        // rows capped at maxLine.
                        showExpandView(true);
                    }
                }
            }
        });


    }

    /**
     * Bypasses the TagListener; views added here join ItemList, so the next setData reuses them.
     */
    public void AddItem(View view, FlexboxLayout.LayoutParams layoutParams) {
        ItemList.add(view);
        if (flexLayout.getChildCount() > 0) {
            // keep the trailing collapse view (tag 999) at the end
            if (flexLayout.getChildAt(flexLayout.getChildCount() - 1).getTag().equals(999)) {
                flexLayout.addView(view, flexLayout.getChildCount() - 1, layoutParams);
            } else {
                flexLayout.addView(view, layoutParams);
            }
        } else {
            flexLayout.addView(view, layoutParams);
        }
    }

    /**
     * Sizes the flex area in whole rows. Expanded with lineHeight 34dp, nowLien 3 and maxLine 2,
     * it gives 68dp and the checkbox toggle. With nowLien 2 it also gives 68dp and, with zoom
     * support, a collapse view after the last tag. Collapsed, it keeps one row of 34dp and shows
     * the down icon.
     */
    private void showExpandView(boolean isExpand) {
        ViewGroup.LayoutParams layoutParams = flexLayout.getLayoutParams();
        int targetHeight = lineHeight;
        if (isExpand) {
            if (nowLien > maxLine) {
                targetHeight = lineHeight * maxLine;
                ImageView image_view = checkbox_layout.findViewById(R.id.image_view);
                image_view.setImageResource(R.mipmap.qiwu_up_icon);

                if (isSupportZoom) {
                    checkbox_layout.setVisibility(VISIBLE);

                }
                // When rows exceed maxLine the toggle is checkbox_layout, so any trailing collapse
                // view is dropped.
                if (flexLayout.getChildAt(flexLayout.getChildCount() - 1).getTag().equals(999)) {
                    flexLayout.removeViewAt(flexLayout.getChildCount() - 1);
                }
            } else {
                targetHeight = lineHeight * nowLien;
                checkbox_layout.setVisibility(GONE);
                if (isSupportZoom) {
                    // Checked first so that repeated expands add only one collapse view.
                    if (!flexLayout.getChildAt(flexLayout.getChildCount() - 1).getTag().equals(999)) {

                        final LinearLayout close_view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.qiwu_item_search_image, null);
                        close_view.setTag(999);
                        ImageView image_view1 = close_view.findViewById(R.id.image_view);
                        image_view1.setImageResource(R.mipmap.qiwu_up_icon);
                        FlexboxLayout.LayoutParams layoutParams1 = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams1.topMargin = ScreenUtils.dp2px(10);
                        flexLayout.addView(close_view, layoutParams1);
                        close_view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes itself before flipping the state; showExpandView then
                                // runs again with the new state.
                                flexLayout.removeView(close_view);
                                nowIsExpand = !nowIsExpand;
                                showExpandView(nowIsExpand);
                            }
                        });
                    }
                }
            }
        } else {

            checkbox_layout.setVisibility(VISIBLE);
            ImageView image_view = checkbox_layout.findViewById(R.id.image_view);
            image_view.setImageResource(R.mipmap.qiwu_down_icon);
        }
        // Params are reset only when the height actually changes, so an unchanged height triggers
        // no relayout.
        if (layoutParams.height != targetHeight) {
            layoutParams.height = targetHeight;
            flexLayout.setLayoutParams(layoutParams);
        }
    }

}
