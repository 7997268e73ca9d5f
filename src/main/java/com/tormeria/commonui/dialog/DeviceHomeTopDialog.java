/*
 * Shows a small popup menu pinned to the top of the screen on the end side, listing icon-and-text
 * rows and reporting the tapped position to a callback. initViews fills the list and adds a
 * shadow. onStart sizes the window from the item count and sets its offset from the isAdjustY
 * flag. Each row's click reports its position and then closes the menu. The items list feeds both
 * the adapter and the height calculation, so it must be non-null before the views are built.
 */
package com.tormeria.commonui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ShadowUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.databinding.DeviceTopItemDialogBinding;
import com.tormeria.commonui.databinding.DialogDeviceHomeTopBinding;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;

import java.util.List;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class DeviceHomeTopDialog extends BaseDialog<DialogDeviceHomeTopBinding> {
    private final Context mContext;
    public OnHomeTopDialogCallBack cb;
    public List<MenuBean> items;
    /**
     * Chooses the window's top offset in onStart: 37 dp when true, 57 dp otherwise.
     */
    private boolean isAdjustY;

    public DeviceHomeTopDialog(Context context, List<MenuBean> items, boolean isAdjustY, OnHomeTopDialogCallBack cb) {
        super(context, R.style.BaseDialog2);
        this.mContext = context;
        this.items = items;
        this.cb = cb;
        this.isAdjustY = isAdjustY;
    }

    /**
     * Closes the menu first if it is already showing, then shows it again.
     */
    public void showMenuDialog() {
        dismissMenuDialog();
        show();
    }

    public synchronized void dismissMenuDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        mBinding.rvDialog.setAdapter(new DialogAdapter(items));
        ShadowUtils.apply(mBinding.llMain, new ShadowUtils.Config()
                .setShadowColor(ContextCompat.getColor(mContext, R.color.color_2b000000))
                .setShadowRadius(UIHelper.dp2px(12))
                .setShadowSize(UIHelper.dp2px(4))
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();

        // Uses START for right-to-left configurations and END otherwise, so the menu's horizontal
        // side follows the layout direction.
        if (mContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            window.setGravity(Gravity.TOP | Gravity.START);
        } else {
            window.setGravity(Gravity.TOP | Gravity.END);
        }
        WindowManager windowManager = window.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        PlayerUtils.getWindowManager(mContext).getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;

        int dialogWidth = UIHelper.dp2px(143);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dialogWidth;
        // The height is 41 dp per item plus 18 dp, converted to pixels; three items give 3 × 41 +
        // 18 = 141 dp.
        lp.height = UIHelper.dp2px(items.size() * 41 + 18);

        if (isAdjustY) {
            lp.y = UIHelper.dp2px(37);
        } else {
            lp.y = UIHelper.dp2px(57);
        }
        // x is a raw 16 pixels, not converted from dp, offset from the horizontal edge chosen by
        // the gravity.
        lp.x = 16;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class MenuBean {
        /**
         * Drawable resource id; 0 hides the icon for that row.
         */
        int icon;
        String text;

        public MenuBean(String text, int icon) {
            this.text = text;
            this.icon = icon;
        }
    }

    class DialogAdapter extends BaseAdapter<MenuBean, DeviceTopItemDialogBinding> {

        public DialogAdapter(List<MenuBean> list) {
            super(DeviceTopItemDialogBinding::inflate, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder<DeviceTopItemDialogBinding> holder, MenuBean bean) {
            DeviceTopItemDialogBinding binding = holder.getBinding();
            binding.tvText.setText(bean.text);
            // The else branch restores visibility, so a row view reused after showing an icon-less
            // item still shows its icon.
            if (bean.icon == 0) {
                binding.ivIcon.setVisibility(View.GONE);
            } else {
                binding.ivIcon.setVisibility(View.VISIBLE);
                binding.ivIcon.setImageResource(bean.icon);
            }
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position before closing the menu, so the callback runs while the
                    // dialog is still showing; cb is called without a null check and must be set.
                    cb.onItemClick(DialogAdapter.this.getItemPosition(bean));
                    dismissMenuDialog();
                }
            });

            // 最后一项不显示分隔线
            if (getItemCount() - 1 == this.getItemPosition(bean)) {
                // INVISIBLE keeps the divider's space, so the last row stays the same height as
                // the others.
                binding.line.setVisibility(View.INVISIBLE);
            } else {
                binding.line.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnHomeTopDialogCallBack {
        void onItemClick(int position);
    }
}
