/*
 * Binds integer tutorial kinds to rows showing a localized name and an icon, with an extra flag
 * view shown only for the video kind. The constants are the item values the list is expected to
 * hold.
 */
package com.tormeria.howear.view.device.home.adapter;

import android.content.Context;
import android.view.View;

import com.tormeria.commonui.R;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.howear.databinding.ItemDeviceTutorialBinding;

public class TutorialAdapter extends BaseAdapter<Integer, ItemDeviceTutorialBinding> {

    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 1;

    public TutorialAdapter() {
        super(ItemDeviceTutorialBinding::inflate);
    }

    @Override
    protected void convert(BaseViewHolder<ItemDeviceTutorialBinding> baseViewHolder, Integer item) {
        ItemDeviceTutorialBinding viewBinding = baseViewHolder.getBinding();

        Context context = getContext();

        // Reset on every bind because recycled rows may have shown the flag for a video item.
        viewBinding.flFlag.setVisibility(View.GONE);

        // A value other than the two constants leaves the name and icon as the recycled row last
        // had them.
        switch (item) {
            case TYPE_VIDEO:
                viewBinding.flFlag.setVisibility(View.VISIBLE);
                viewBinding.tvName.setText(context.getString(com.tormeria.commonui.R.string.device_quick_video));
                viewBinding.ivIcon.setImageResource(com.tormeria.feature.device.R.drawable.ic_tutorial_video);
                break;
            case TYPE_IMAGE:
                viewBinding.tvName.setText(context.getString(com.tormeria.commonui.R.string.device_quick_image));
                viewBinding.ivIcon.setImageResource(com.tormeria.feature.device.R.drawable.ic_tutorial_image);
                break;
        }
    }
}
