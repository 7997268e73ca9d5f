/*
 * Binds each application entry of a market list to an item view and forwards its taps to a
 * callback. For ids 1–6 and 9–11 the icon, name and tip come from bundled drawables and strings;
 * any other id falls back to the model's image URL, name and description, with the image loaded
 * through Glide. The install button's enabled state and label follow the model's install flag.
 * Both the row and the button report clicks with the position the base adapter gives for that
 * model at the moment of the tap.
 */
package com.tormeria.feature.device.appmarket.adpater;

import android.view.View;

import com.bumptech.glide.Glide;
import com.tormeria.common.network.entity.mine.ApplicationModel;
import com.tormeria.commonui.R;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.feature.device.databinding.ItemApplicationmarketBinding;

public class ApplicationMarketAdapter extends BaseAdapter<ApplicationModel, ItemApplicationmarketBinding> {

    /**
     * Set once in the constructor and called directly from both click listeners.
     */
    private final OnApplicationClickCallBack callBack;

    public ApplicationMarketAdapter(OnApplicationClickCallBack cb) {
        // Hands the binding's inflate method to the base adapter, which uses it to create each
        // row's binding.
        super(ItemApplicationmarketBinding::inflate);
        this.callBack = cb;
    }

    @Override
    protected void convert(BaseViewHolder<ItemApplicationmarketBinding> holder, ApplicationModel model) {
        ItemApplicationmarketBinding b = holder.getBinding();
        // The divider is hidden only for the first item; INVISIBLE rather than GONE keeps its
        // space, so every row has the same height.
        if (getItemPosition(model) == 0) {
            b.line.setVisibility(View.INVISIBLE);
        } else {
            b.line.setVisibility(View.VISIBLE);
        }
        // An installed app gets a disabled button, so Android delivers no clicks from it; the
        // label switches between two string resources by the same flag.
        b.tvInstall.setEnabled(!model.isInstall());
        b.tvInstall.setText(getContext().getString(model.isInstall() ? R.string.tip77 : R.string.tip56));

        // Rows are recycled, so any Glide request still pending for this ImageView from an earlier
        // default-case item is cancelled first; otherwise it could finish later and replace the
        // drawable set below.
        Glide.with(getContext()).clear(b.ivApplicationImage);
        // Known ids map to fixed local assets; ids 7 and 8, like any other id not listed, use the
        // model's own fields in the default branch.
        switch (model.getId()) {
            case 1:
                b.ivApplicationImage.setImageResource(com.tormeria.feature.device.R.drawable.icon_application_yam2);
                b.tvApplicationName.setText(getContext().getString(R.string.tip_21_0819_01));
                b.tvTip.setText(getContext().getString(R.string.tip_21_0819_04));
                break;
            case 2:
                b.ivApplicationImage.setImageResource(com.tormeria.feature.device.R.drawable.icon_application_bs);
                b.tvApplicationName.setText(getContext().getString(R.string.tip_21_0819_02));
                b.tvTip.setText(getContext().getString(R.string.tip_21_0819_05));
                break;
            case 3:
                b.ivApplicationImage.setImageResource(com.tormeria.feature.device.R.drawable.icon_application_breath);
                b.tvApplicationName.setText(getContext().getString(R.string.tip_21_0819_03));
                b.tvTip.setText(getContext().getString(R.string.tip_21_0819_06));
                break;
            case 4:
                b.ivApplicationImage.setImageResource(com.tormeria.feature.device.R.drawable.icon_application_video_control);
                b.tvApplicationName.setText(getContext().getString(R.string.video_control));
                b.tvTip.setText(getContext().getString(R.string.video_control_tips));
                break;
            case 5:
                b.ivApplicationImage.setImageResource(com.tormeria.feature.device.R.drawable.icon_application_meteorological);
                b.tvApplicationName.setText(getContext().getString(R.string.meteorological));
                b.tvTip.setText(getContext().getString(R.string.meteorological_tips));
                break;
            case 6:
                b.ivApplicationImage.setImageResource(com.tormeria.feature.device.R.drawable.icon_application_novel);
                b.tvApplicationName.setText(getContext().getString(R.string.app_novel_name));
                b.tvTip.setText(getContext().getString(R.string.app_novel_tip1));
                break;
            case 9:
                b.ivApplicationImage.setImageResource(com.tormeria.feature.device.R.drawable.ic_application_im);
                b.tvApplicationName.setText(getContext().getString(R.string.app_market_im_name));
                b.tvTip.setText(getContext().getString(R.string.app_market_im_info));
                break;
            case 10:
                b.ivApplicationImage.setImageResource(com.tormeria.feature.device.R.drawable.ic_application_temperature);
                b.tvApplicationName.setText(getContext().getString(R.string.app_market_temperature_name));
                b.tvTip.setText(getContext().getString(R.string.app_market_temperature_info));
                break;
            case 11:
                b.ivApplicationImage.setImageResource(com.tormeria.feature.device.R.drawable.ic_application_gpt);
                b.tvApplicationName.setText(getContext().getString(R.string.app_market_gpt_name));
                b.tvTip.setText(getContext().getString(R.string.app_market_gpt_info));
                break;
            default:
                Glide.with(getContext()).load(model.getImgUrl()).into(b.ivApplicationImage);
                b.tvApplicationName.setText(model.getApplicationName());
                b.tvTip.setText(model.getDescInfo());
                break;
        }
        // The position is looked up when the tap happens, not captured at bind time, so it matches
        // the list as it stands then.
        b.llMain.setOnClickListener(view -> callBack.onItemClick(getItemPosition(model), model));
        b.tvInstall.setOnClickListener(view -> {
            callBack.onInstallClick(getItemPosition(model), model);
        });
    }

    /**
     * Implemented by the hosting screen; both methods get the row position and the bound model.
     */
    public interface OnApplicationClickCallBack {
        void onItemClick(int position, ApplicationModel model);

        void onInstallClick(int position, ApplicationModel model);

    }
}
