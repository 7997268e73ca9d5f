/*
 * SDK setup test screen with three buttons: one activates the device, one initialises the SDK with
 * app credentials, and one sends typed text for semantic parsing. Parse results are shown in a
 * text view. initEvent builds the buttons, an input field and the result view, and caches the SDK
 * and NLU services, so onClick depends on initEvent having run first. updateText is overridden to
 * post its text to that result view.
 */
package com.dravavio.sdktest.account;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavio.comm.Global;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.AppConfig2;
import com.dravavio.qiwu.IQiWuSDK;
import com.dravavio.qiwu.device.DeviceUtil;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.scene.Scene;
import com.dravavio.qiwu.config.QiWuInitConfig;
import com.dravavio.qiwu.http.ApiFactory;
import com.dravavio.qiwu.module.nlu.INluManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SDKInitTestFragment extends ButtonTextFragment implements View.OnClickListener {
    private static final String TAG = "SDKInitTestFragment";
    /**
     * Cached in initEvent; every 初始化 click calls init on this same instance again.
     */
    private IQiWuSDK mSdk;
    private INluManager mINluManager;
    private EditText mEditText;
    /**
     * Result view and target of the overridden updateText.
     */
    private TextView tv_text;

    @Override
    protected void initEvent() {
        addTextName("激活", this);
        addTextName("初始化",this);
        mEditText = new EditText(Global.getContext());
        mEditText.setTextColor(Color.BLACK);
        ViewGroup.LayoutParams layoutParams = mEditText.getLayoutParams();
        if (layoutParams == null){
            // Fallback height of 40 pixels, needed because a new EditText has no layout params
            // yet.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40);
        }
        mEditText.setLayoutParams(layoutParams);
        addView(mEditText);

        addTextName("语义解析", this);
        mSdk = (IQiWuSDK) ModuleManager.getAppService(3);
        mINluManager = (INluManager) ModuleManager.getAppService(5);
        tv_text = addText(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tv_text.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        switch ((String) v.getTag()){
            case "初始化":
                // Builds the config from the AppConfig2 key and secret constants, with the fixed
                // uid "test".
                QiWuInitConfig config = new QiWuInitConfig.Build()
                        .appKey(AppConfig2.APP_KEY)
                        .appSecret(AppConfig2.APP_SECRET)
                        .appUid("test")
                        .build();
                mSdk.init(Global.getContext(),config);
                // The listener is attached after init is called, so it only sees results reported
                // after this line runs. Outcomes are logged, not shown on screen.
                mSdk.setInitListener(new IQiWuSDK.InitListener() {
                    @Override
                    public void onInitSucceed() {
                        LogUtil.i(TAG,"sdk 初始化成功");
                    }

                    @Override
                    public void onInitError(int errCode, String errorMsg) {
                        LogUtil.i(TAG,"sdk 初始化失败"+ " code:"+  errCode + " error:" + errorMsg );
                    }
                });
                break;
            case "激活":
                // Sends device id, MAC address, IMEI, model, brand and OS version from DeviceUtil,
                // in that order.
                ApiFactory.getInstance().getServiceApi().activate(DeviceUtil.getDeviceId(), DeviceUtil.getMacAddress(), DeviceUtil.getImei()
                        , DeviceUtil.getModel(), DeviceUtil.getBrand(), DeviceUtil.getOsVersion()).
                        enqueue(new Callback<ResponseBean>() {

                            @Override
                            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                                // Only a non-null body has its payload logged. For a non-2xx
                                // response Retrofit's body() is null, so nothing is logged then.
                                if (response.body() != null) {
                                    LogUtil.i(TAG, response.body().getPayload());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBean> call, Throwable t) {

                            }
                        });

                break;
            case "语义解析":
                String requestText = mEditText.getText().toString();
                // isEmpty covers both null and "", so an empty field falls back to a fixed sample
                // query.
                if (TextUtils.isEmpty(requestText)){
                    requestText = "今天天气怎么样";
                }
                mINluManager.request(requestText, new INluManager.NLUResultCallBack() {
                    @Override
                    public void onResult(Scene scene, String s) {
                        // Only a non-null text result is shown; the Scene argument is not used.
                        if (s != null){
                            updateText(s);
                        }
                    }

                    @Override
                    public void onError(int i, String realErrorContent) {

                    }
                });
                break;
        }
    }

    @Override
    protected void updateText(final String text) {
        // View.post queues the update on the main thread, so callbacks arriving on a worker thread
        // can still set the text. The final text parameter is captured by the Runnable.
        tv_text.post(new Runnable() {
            @Override
            public void run() {
                tv_text.setText(text);
            }
        });

    }

    @Override
    public String getClassName() {
        // Returns the title only; it sets no child page name.
        return "初始化功能测试";
    }
}
