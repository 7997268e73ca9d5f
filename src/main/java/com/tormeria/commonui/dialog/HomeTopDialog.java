package com.tormeria.commonui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tormeria.commonui.R;
import com.tormeria.commonui.databinding.DeviceTopItemDialogBinding;
import com.tormeria.commonui.databinding.DialogHomeTopBinding;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;

import java.util.List;

/**
 * The menu that drops from a screen's top corner (the end side, the start side in right-to-left
 * layouts). Each row is a MenuBean; a tap reports the row's position and closes the menu.
 */
public class HomeTopDialog extends BaseDialog<DialogHomeTopBinding> {

    public final List<MenuBean> items;
    public final OnHomeTopDialogCallBack cb;

    public HomeTopDialog(Context context, List<MenuBean> items, OnHomeTopDialogCallBack cb) {
        super(context, R.style.BaseDialog2);
        this.items = items;
        this.cb = cb;
    }

    /** Shows the menu, closing it first when it is up. */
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
        mBinding.rvDialog.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rvDialog.setAdapter(new DialogAdapter(items));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        boolean rtl = mContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        window.setGravity(Gravity.TOP | (rtl ? Gravity.START : Gravity.END));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIHelper.dp2px(143);
        // Each row takes 41dp, plus 18dp of frame.
        lp.height = UIHelper.dp2px(items.size() * 41 + 18);
        lp.y = UIHelper.dp2px(57);
        lp.x = 16;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** One row: its text, its icon (0 for none) and the tag its caller dispatches on when rows are filtered. */
    public static class MenuBean {
        public String text;
        public int icon;
        public int tagIndex;

        public MenuBean(String text, int icon) {
            this.text = text;
            this.icon = icon;
        }

        public MenuBean setTagIndex(int tagIndex) {
            this.tagIndex = tagIndex;
            return this;
        }
    }

    public interface OnHomeTopDialogCallBack {
        void onItemClick(int position);
    }

    class DialogAdapter extends BaseAdapter<MenuBean, DeviceTopItemDialogBinding> {

        DialogAdapter(List<MenuBean> list) {
            super(DeviceTopItemDialogBinding::inflate, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder<DeviceTopItemDialogBinding> holder, MenuBean bean) {
            DeviceTopItemDialogBinding binding = holder.getBinding();
            binding.tvText.setText(bean.text);
            if (bean.icon == 0) {
                binding.ivIcon.setVisibility(View.GONE);
            } else {
                binding.ivIcon.setVisibility(View.VISIBLE);
                binding.ivIcon.setImageResource(bean.icon);
            }
            int position = getItemPosition(bean);
            binding.itemLayout.setOnClickListener(v -> {
                if (cb != null) {
                    cb.onItemClick(position);
                }
                dismissMenuDialog();
            });
            // The last row has no divider; INVISIBLE keeps every row the same height.
            binding.line.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
