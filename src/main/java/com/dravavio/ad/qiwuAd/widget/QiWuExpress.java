/*
 * A card view as wide as the screen: construction inflates the ad layout once, and setInfo then
 * fills it from a QiWuAdConfig. setInfo hides any text row whose value is empty and loads the
 * media image. It also makes the title's container open the jump address when clicked. Render
 * success and exposure are posted so that they run after setInfo returns.
 */
package com.dravavio.ad.qiwuAd.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavio.ad.qiwuAd.QiWuNativeExpressAD;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.QiWuAdConfig;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.ScreenUtils;
import com.renberia.xiaowustorysdk.R;

public class QiWuExpress extends FrameLayout {


    View ad_card;
    TextView ad_title;
    TextView ad_des;
    ImageView media_image;

    int width;
    int height;

    QiWuNativeExpressAD.QiWuADListener mListener;


    public QiWuExpress(Context context) {
        super(context);
        init(context, null);
    }

    public QiWuExpress(Context context, QiWuNativeExpressAD.QiWuADListener listener) {
        super(context);
        init(context, listener);
    }

    public QiWuExpress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    private void init(Context context, QiWuNativeExpressAD.QiWuADListener listener) {
        mListener = listener;
        // Screen width fixes the card width, and the same params are reused for the inflated child
        // below, so the child spans the full width too.
        width = ScreenUtils.getScreenWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        // Inflating with a null root discards the layout root's own params; addView applies the
        // screen-width params in their place.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.qiwu_ad_info_stream_express, null);
        addView(view, layoutParams);

        ad_card = findViewById(R.id.ad_card);
        ad_title = findViewById(R.id.ad_title);
        ad_des = findViewById(R.id.ad_des);

        media_image = findViewById(R.id.media_image);


    }


    public void setInfo(final Context context, final QiWuAdConfig qiWuAdConfig, final QiWuNativeExpressAD.QiWuADListener listener) {

        // TextUtils.isEmpty treats null and "" alike, so either value hides the title; the else
        // branch sets VISIBLE again in case an earlier setInfo call hid it.
        if (TextUtils.isEmpty(qiWuAdConfig.getTitle())) {
            ad_title.setVisibility(GONE);
        } else {
            ad_title.setVisibility(VISIBLE);
            ad_title.setText(qiWuAdConfig.getTitle());

        }

        if (TextUtils.isEmpty(qiWuAdConfig.getDescription())) {
            ad_des.setVisibility(GONE);
        } else {
            ad_des.setVisibility(VISIBLE);
            ad_des.setText(qiWuAdConfig.getDescription());
        }


        ImageLoader.loadImage(context, qiWuAdConfig.getMediaUrl(), media_image);

        ((ViewGroup) ad_title.getParent()).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler sits on whatever container holds the title, so a tap anywhere in
                // that container counts. A non-empty address is opened with an ACTION_VIEW intent,
                // started from the context passed to setInfo.
                String jumpUrl = qiWuAdConfig.getJumpUrl();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    Intent action = new Intent();
                    action.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(jumpUrl);
                    action.setData(content_url);
                    try {
                        context.startActivity(action);
                    } catch (ActivityNotFoundException e) {
                        // No installed app can open this address.
                    }
                }

                // This is reported after the jump is attempted, even when the address is missing
                // or no app can open it.
                listener.onADClicked();
            }
        });

        // The post defers these callbacks to a later UI-thread turn, so getWidth and getHeight are
        // read after layout has had a chance to run, not as the zero an unmeasured view returns.
        ad_des.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(QiWuExpress.this, getWidth(), getHeight());
                // Exposure is reported straight after render success in the same runnable, not
                // when the card actually becomes visible on screen.
                listener.onADExposure();
            }
        });

    }

}
