/*
 * Shows a list of string keys as rows, each with an icon and a display name, and reports which key
 * was tapped. The base adapter gets the row layout from setLayout and a holder from setViewHolder.
 * initView and initListener then receive each row's holder and key. The rows for WeChat, WeChatPay
 * and AliPay pick a Chinese or English name through LanguageBiz, and the other keys always show a
 * fixed name.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.LanguageBiz;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class DeviceQrItemAdapter extends BaseRecyclerAdapter<String, DeviceQrItemAdapter.MainHolder> {

    /**
     * Used as the context for every ImageUtil icon load.
     */
    private Activity activity;

    /**
     * Receives the tapped key; it is not null-checked, so a null callback throws on the first tap.
     */
    private OnDeviceQrItemAdapterCallBack callBack;

    public DeviceQrItemAdapter(Context context, Activity activity, List<String> list, OnDeviceQrItemAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, String type) {
        // Keys are matched exactly and case-sensitively. A null key throws here, and a key with no
        // case leaves both the icon and the name as the holder already had them.
        switch (type) {
            case "WeChat":
                ImageUtil.load(activity, R.mipmap.ic_qritem_wechat, holder.ivIcon);
                // Only the exact codes "zh" and "zh-tw" get the Chinese name; any other code, for
                // example "en", falls to the English name.
                String language0 = LanguageBiz.getLanguage();
                if (language0.equals("zh") || language0.equals("zh-tw")) {
                    holder.tvName.setText("微信");
                } else {
                    holder.tvName.setText("WeChat");
                }
                break;
            case "WeChatPay":
                // Shares the WeChat icon, so only the name tells the two rows apart.
                ImageUtil.load(activity, R.mipmap.ic_qritem_wechat, holder.ivIcon);
                String language1 = LanguageBiz.getLanguage();
                if (language1.equals("zh") || language1.equals("zh-tw")) {
                    holder.tvName.setText("微信支付");
                } else {
                    holder.tvName.setText("WeChatPay");
                }
                break;
            case "AliPay":
                ImageUtil.load(activity, R.mipmap.ic_qritem_alipay, holder.ivIcon);
                String language2 = LanguageBiz.getLanguage();
                if (language2.equals("zh") || language2.equals("zh-tw")) {
                    holder.tvName.setText("支付宝");
                } else {
                    holder.tvName.setText("Alipay");
                }
                break;
            // From this case on, names are not localized and stay the same in every language.
            case "WhatsAPP":
                ImageUtil.load(activity, R.mipmap.ic_qritem_whatsapp, holder.ivIcon);
                holder.tvName.setText("WhatsApp");
                break;
            case "FaceBook":
                ImageUtil.load(activity, R.mipmap.ic_qritem_facebook, holder.ivIcon);
                holder.tvName.setText("FaceBook");
                break;
            case "Twitter":
                ImageUtil.load(activity, R.mipmap.ic_qritem_twitter, holder.ivIcon);
                holder.tvName.setText("Twitter");
                break;
            case "QQ":
                ImageUtil.load(activity, R.mipmap.ic_qritem_qq, holder.ivIcon);
                holder.tvName.setText("QQ");
                break;
            case "PayPal":
                ImageUtil.load(activity, R.mipmap.ic_qritem_paypal, holder.ivIcon);
                holder.tvName.setText("PayPal");
                break;
        }
    }

    @Override
    protected void initListener(MainHolder holder, int i, String type) {
        // The whole row is the click target, and it reports the key rather than the position, so
        // the caller needs no index into the list.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(type);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_deviceqr;
    }


    /**
     * The fields are package-visible so the matching binding class can assign and clear them.
     */
    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;

        public MainHolder(@NonNull View itemView) {
            super(itemView);
            // Fills llMain, ivIcon and tvName from itemView; all three ids must exist in the row
            // layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Lets the host react to a tapped key without knowing how the rows are built.
     */
    public interface OnDeviceQrItemAdapterCallBack {

        void onClickItem(String type);

    }


}
