package com.jalvozo.magictool.aigc;

import com.jalvozo.du.ClientLog;
import com.jalvozo.magictool.okhttp.OkHttpUtils;
import com.jalvozo.magictool.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The AIGC client: posts the query text, as the translate client posts its text, with the
 * builder's current credentials.
 */
public class AigcClientImpl implements IAigcClient {

    private static final String TAG = "AigcClientImpl";

    private final AigcClientBuilder builder;

    public AigcClientImpl(AigcClientBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void aigcQuery(String query, AigcCallBack callBack) {
        OkHttpUtils
                .post()
                .clientId(builder.getClientId()).clientSecret(builder.getClientSecret())
                .url("https://iot-openapi.example/v2/aigc/query")
                .addParams("query", query)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ClientLog.error(TAG, "onError response = " + e.getMessage());
                        if (callBack != null) {
                            callBack.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ClientLog.debug(TAG, "onResponse response = " + response);
                        if (callBack != null) {
                            callBack.onSuccess(response);
                        }
                    }
                });
    }
}
