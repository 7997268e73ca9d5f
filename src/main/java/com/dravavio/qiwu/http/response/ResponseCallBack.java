/*
 * Turns each Retrofit reply into either onNext, with the payload as plain text, or onError with an
 * ApiException. A non-200 status becomes an error coded by that status. On 200, a nonzero retcode
 * becomes an error carrying the retcode and message, while retcode 0 either passes the payload
 * through or decodes it with RsaDecoder, depending on the encrypt flag. Transport failures become
 * errors with code -30.
 */
package com.dravavio.qiwu.http.response;

import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.crypto.RsaDecoder;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.http.ApiException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallBack implements Callback<ResponseBean> {

    private static final String TAG = "ResponseCallBack";

    private static final int ENCODE_TYPE_UN = 0;
    private static final int ENCODE_TYPE_RSA = 1;

    @Override
    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
        ResponseBean responseBean = response.body();
        ApiException exception = null;
        if (response.code() != 200) {
            exception = new ApiException(response.code());
        } else {
            // Any HTTP 200 re-arms ApiException's limited re-activation attempts.
            ApiException.sCount = 0;
            // A 200 reply with no body is passed to onError with the HTTP status as its code.
            if (responseBean == null) {
                onError(new ApiException(response.code()));
                return;
            }
            if (responseBean.getRetcode() == 0) {
                int encode = responseBean.getEncrypt();
                switch (encode) {
                    case ENCODE_TYPE_UN:
                        onNext(responseBean, responseBean.getPayload());
                        return;
                    case ENCODE_TYPE_RSA:
                        LogUtil.i(TAG, "encode_data:" + responseBean.getPayload());
                        String payload = RsaDecoder.decode(responseBean.getPayload());
                        LogUtil.i(TAG, "decode_data:" + payload);
                        onNext(responseBean, payload);
                        return;
                    default:
                        // Unknown encrypt values fall out of the switch to the onError call below,
                        // with code -6.
                        exception = new ApiException(-6);
                }
            } else {
                exception = new ApiException(responseBean.getRetcode(), responseBean.getMessage());
            }
        }
        onError(exception);
    }

    @Override
    public void onFailure(Call<ResponseBean> call, Throwable t) {
        t.printStackTrace();
        // ApiException uses the throwable's message only to detect "Canceled" (code -31); either
        // way the text is replaced by a fixed one.
        ApiException apiExceptione = new ApiException(-30, t.getMessage());
        onError(apiExceptione);
    }

    public abstract void onNext(ResponseBean response, String data);

    public abstract void onError(ApiException apiException);
}
