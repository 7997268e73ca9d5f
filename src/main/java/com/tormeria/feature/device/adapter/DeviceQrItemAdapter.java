/*
 * Shows a list of QR item keys, binding each key string to a matching icon and display name. Taps
 * are reported back with that same key. Rows are built from ItemDeviceqrBinding through
 * BaseAdapter, and convert fills in each row as it is bound.
 */
package com.tormeria.feature.device.adapter;

import android.app.Activity;

import com.blankj.utilcode.util.LanguageUtils;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.databinding.ItemDeviceqrBinding;

import java.util.List;

public class DeviceQrItemAdapter extends BaseAdapter<String, ItemDeviceqrBinding> {

    /**
     * Receives the raw key of the tapped row; it is called on every click, so it must not be null.
     */
    private final OnDeviceQrItemAdapterCallBack callBack;
    private final Activity activity;


    public DeviceQrItemAdapter(Activity activity, List<String> data, OnDeviceQrItemAdapterCallBack callBack) {
        super(ItemDeviceqrBinding::inflate, data);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder<ItemDeviceqrBinding> holder, String data) {
        // Matching is exact and case-sensitive. A key that matches no case leaves the icon and
        // name unset by this method, and a null key makes the String switch throw
        // NullPointerException.
        switch (data) {
            case "PayPal" -> {
                ImageUtil.load(activity, R.drawable.ic_qritem_paypal, holder.getBinding().ivIcon);
                holder.getBinding().tvName.setText("PayPal");
            }
            case "AliPay" -> {
                ImageUtil.load(activity, R.drawable.ic_qritem_alipay, holder.getBinding().ivIcon);
                // AliPay, WeChat and WeChatPay show a Chinese label only when the system language
                // code equals zh or zh-tw, and an English label otherwise. The other keys always
                // use one fixed label.
                String language = LanguageUtils.getSystemLanguage().getLanguage();
                holder.getBinding().tvName.setText(language.equals("zh") || language.equals("zh-tw") ? "支付宝" : "Alipay");
            }
            case "WeChat" -> {
                ImageUtil.load(activity, R.drawable.ic_qritem_wechat, holder.getBinding().ivIcon);
                String language = LanguageUtils.getSystemLanguage().getLanguage();
                holder.getBinding().tvName.setText(language.equals("zh") || language.equals("zh-tw") ? "微信" : "WeChat");
            }
            case "WhatsAPP" -> {
                ImageUtil.load(activity, R.drawable.ic_qritem_whatsapp, holder.getBinding().ivIcon);
                holder.getBinding().tvName.setText("WhatsApp");
            }
            case "QQ" -> {
                ImageUtil.load(activity, R.drawable.ic_qritem_qq, holder.getBinding().ivIcon);
                holder.getBinding().tvName.setText("QQ");
            }
            // Uses the same icon as the WeChat case and differs from it only in its label.
            case "WeChatPay" -> {
                ImageUtil.load(activity, R.drawable.ic_qritem_wechat, holder.getBinding().ivIcon);
                String language = LanguageUtils.getSystemLanguage().getLanguage();
                holder.getBinding().tvName.setText(language.equals("zh") || language.equals("zh-tw") ? "微信支付" : "WeChatPay");
            }
            case "Twitter" -> {
                ImageUtil.load(activity, R.drawable.ic_qritem_twitter, holder.getBinding().ivIcon);
                holder.getBinding().tvName.setText("Twitter");
            }
            case "FaceBook" -> {
                ImageUtil.load(activity, R.drawable.ic_qritem_facebook, holder.getBinding().ivIcon);
                holder.getBinding().tvName.setText("FaceBook");
            }
        }
        // The listener is set on every bind and replaces the one left by the row's previous item,
        // so a tap always reports the key currently shown.
        holder.getBinding().llMain.setOnClickListener(v -> {
            callBack.onClickItem(data);
        });
    }

    public interface OnDeviceQrItemAdapterCallBack {
        void onClickItem(String data);
    }
}
