/*
 * Binds rows of app notification settings: each row shows an icon, the app name and a switch
 * reflecting whether notifications are on for that app. Toggling a switch reports the row's model
 * and new state to the listener given at construction; the adapter itself does not change the
 * model.
 */
package com.tormeria.feature.device.adapter;

import com.bumptech.glide.Glide;
import com.tormeria.common.storage.model.AppMessageModel;
import com.tormeria.commonui.R;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.feature.device.databinding.ItemDeviceMsgBinding;

public class DeviceNotifyAdapter extends BaseAdapter<AppMessageModel, ItemDeviceMsgBinding> {
    private final onAppMsgCheckedChangeListener mListener;

    public DeviceNotifyAdapter(onAppMsgCheckedChangeListener listener) {
        // Each row's view binding is created by the item binding's inflate method.
        super(ItemDeviceMsgBinding::inflate);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder<ItemDeviceMsgBinding> holder, AppMessageModel model) {
        ItemDeviceMsgBinding binding = holder.getBinding();
        // Known package names map to bundled icons. The chat icon comes from the shared UI
        // resources and the rest come from the device module. Any other name falls back to the
        // model's own app icon.
        switch (model.getPackageName()) {
            case "ChatGpt":
                ImageUtil.load(getContext(), R.drawable.icon_chat_gpt, binding.ivIcon);
                break;
            case "Messages":
                ImageUtil.load(getContext(),
                        com.tormeria.feature.device.R.drawable.ic_msg_message,
                        binding.ivIcon);
                break;
            case "Calendar":
                ImageUtil.load(getContext(),
                        com.tormeria.feature.device.R.drawable.ic_msg_calendar,
                        binding.ivIcon);
                break;
            case "Call":
                ImageUtil.load(getContext(),
                        com.tormeria.feature.device.R.drawable.ic_msg_tel,
                        binding.ivIcon);
                break;
            case "Mail":
                ImageUtil.load(getContext(),
                        com.tormeria.feature.device.R.drawable.ic_msg_mail,
                        binding.ivIcon);
                break;
            case "Other":
                ImageUtil.load(getContext(),
                        com.tormeria.feature.device.R.drawable.ic_msg_other,
                        binding.ivIcon);
                break;
            default:
                // With no app icon, ivIcon is cleared for this item.
                if (model.getAppIcon() != null) {
                    Glide.with(getContext()).load(model.getAppIcon()).into(binding.ivIcon);
                } else {
                    // Also clearing the pending Glide request stops an earlier load for a recycled
                    // row from filling the view later.
                    Glide.with(getContext()).clear(binding.ivIcon);
                    binding.ivIcon.setImageDrawable(null);
                }
                break;
        }
        binding.tvName.setText(model.getAppName());
        // The old listener is removed first, so setting the checked state for this item does not
        // fire the callback of the item the row showed before.
        binding.notifySwitch.setOnCheckedChangeListener(null);
        binding.notifySwitch.setChecked(model.isOpen());
        binding.notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                mListener.onCheckedChanged(model, isChecked));
    }

    public interface onAppMsgCheckedChangeListener {
        void onCheckedChanged(AppMessageModel model, boolean isChecked);
    }
}
