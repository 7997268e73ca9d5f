/*
 * Shows a payment panel for skill test screens and follows one order until it is paid, fails or
 * times out. bindPayView inflates the pay layout into mLlRootView and keeps its widgets, so it
 * must run before openPay or the show methods. openPay asks for WeChat and Alipay payment at the
 * same time and draws each returned code as a QR bitmap. It also arms a timeout on the main
 * handler and starts polling the order's pay state on the background handler. A final poll result
 * or the timeout ends in showResultState, which reveals the result panel and reports the outcome
 * under the pay entry, while onPause cancels both the timer and any queued poll.
 */
package com.dravavio.sdktest.skill;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravavio.comm.Global;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.R;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.api.Pay;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.skillbean.PayConfirmEntity;
import com.dravavio.qiwu.module.skill.IQWSkillAPIManager;
import com.dravavio.sdktest.utils.QRCodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSkillFragment extends ButtonTextFragment {
  public static final String TAG = "BaseSkillFragment";
  private TextView tvBuyPrice;
  private ImageView ivWechatQr;
  private ImageView ivAlipayQr;
  private View mPayIng;
 private ConstraintLayout clResult;
 private ImageView ivResultIcon;
 private TextView tvResultContent;
  private String orderId;
  /**
   * 15 * 60 * 1000 = 900000 ms, so timeoutTask fires 15 minutes after openPay unless a result or
   * onPause cancels it first.
   */
  private static final int timeout = 15 * 60 * 1000;

  public void bindPayView() {
    // The layout is inflated with no parent and then added, so each call appends one more pay
    // panel to mLlRootView.
    final View view = View.inflate(mLlRootView.getContext(), R.layout.activity_pay, null);
    mLlRootView.addView(view);
    tvBuyPrice = view.findViewById(R.id.tv_buy_price);
    ivWechatQr = view.findViewById(R.id.iv_wechat_qr);
    ivAlipayQr = view.findViewById(R.id.iv_alipay_qr);
    mPayIng = view.findViewById(R.id.cl_paying);
    clResult = view.findViewById(R.id.cl_result);
    ivResultIcon = view.findViewById(R.id.iv_result_icon);
    tvResultContent = view.findViewById(R.id.tv_result_content);
  }


  protected void openPay(final String orderId) {
    // Stored for requestOderStateTask, which reads this field on every poll instead of taking the
    // id as an argument.
    this.orderId = orderId;
    // Clearing the flag and the old timer keeps a timeout left from an earlier openPay from ending
    // or blocking this order's polling.
    payTimedOut = false;
    Global.getMainThreadHandler().removeCallbacks(timeoutTask);
    // 7: skill API service
    IQWSkillAPIManager appService = (IQWSkillAPIManager) ModuleManager.getAppService(7);
    Pay pay = appService.getPayApi();
    pay.wechatPay(orderId, 2, new APICallback<String>() {
      @Override
      public void onSucceed(String s) {
        LogUtil.i(TAG, "PayManager--weChat onSucceed:" + s);
        try {
          // The reply's "xml" object carries the QR payload in "codeUrl". A missing object gives
          // an empty URL, which showWeChatPayUI ignores.
          JSONObject xml = new JSONObject(s).optJSONObject("xml");
          String codeUrl = xml == null ? "" : xml.optString("codeUrl");
          showWeChatPayUI(codeUrl);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(int code, String message) {
        LogUtil.i(TAG, "PayManager--weChat onError code:" + code + "  msg:" + message);
        setTestResult("去支付",false);
      }
    });

    pay.aliPay(orderId, 2, new APICallback<String>() {

      @Override
      public void onSucceed(String s) {
        LogUtil.i(TAG, "PayManager--ali onSucceed:" + s);
          // The Alipay reply string is used whole as the QR content.
          showAliPayUI(s);

      }

      @Override
      public void onError(int code, String message) {
        LogUtil.i(TAG, "PayManager--ali onError code:" + code + "  msg:" + message);
        setTestResult("去支付",false);
      }
    });
    // The timer runs on the main handler and the first poll is posted at once to the background
    // handler.
    Global.getMainThreadHandler().postDelayed(timeoutTask, timeout);
    getOderState();
  }

  protected void showWeChatPayUI(String codeUrl) {
    // The bitmap is sized to the image view's measured pixels at the moment the reply arrives.
    int width = ivWechatQr.getMeasuredWidth();
    int height = ivWechatQr.getMeasuredHeight();
    if (!TextUtils.isEmpty(codeUrl)) {
      Bitmap bitmap  = QRCodeUtils.createQRCodeBitmap(codeUrl,width,height);
      ivWechatQr.setImageBitmap(bitmap);
    }
  }

  protected void showAliPayUI(String alicodeUrl) {
    int width = ivAlipayQr.getMeasuredWidth();
    int height = ivAlipayQr.getMeasuredHeight();
    if (!TextUtils.isEmpty(alicodeUrl)) {
      Bitmap bitmap = QRCodeUtils.createQRCodeBitmap(alicodeUrl,width,height);
      ivAlipayQr.setImageBitmap(bitmap);
    }
  }


  /**
   * Delay in ms between one pay-state reply with mark 2 and the next request.
   */
  private final int request_loop_time = 1000;

  private void getOderState() {
    Global.getBackgroundHandler().post(requestOderStateTask);
  }

  /**
   * Each run sends one request. Only mark 2 queues the next run, so polling stops on a paid or
   * failed result, on any other mark, on an error, or once the timeout has fired.
   */
  Runnable requestOderStateTask = new Runnable() {
    @Override
    public void run() {
      IQWSkillAPIManager appService = (IQWSkillAPIManager) ModuleManager.getAppService(7);
      appService.getOrderApi().getPayState(orderId, new APICallback<PayConfirmEntity>() {
        @Override
        public void onSucceed(PayConfirmEntity payConfirm) {
          handlePayState(payConfirm);
        }

        private void handlePayState(PayConfirmEntity payConfirm) {
          switch (payConfirm.getMark()) {
            //1-已支付2-未支付
            case 1:
              // Removes any poll still queued before the result is shown.
              Global.getBackgroundHandler().removeCallbacks(requestOderStateTask);
              showResultState(1);
              break;
              case 2:if (BaseSkillFragment.this.isVisible() && !payTimedOut) {
                Global.getBackgroundHandler().postDelayed(requestOderStateTask, request_loop_time);
              }
              LogUtil.i(TAG, "未支付");
              break;
           // 0： 已经支付但失败 1： 已经支付并成功
            case 0:
              Global.getBackgroundHandler().removeCallbacks(requestOderStateTask);
              LogUtil.i(TAG, "支付失败");
              showResultState(2);
              break;

          }
        }

        @Override
        public void onError(int code, String message) {

        }
      });
    }
  };


  @Override
  public void onPause() {
    super.onPause();
    // Leaving the screen ends the payment flow, and only another openPay restarts the timer and
    // polling.
    Global.getMainThreadHandler().removeCallbacks(timeoutTask);
    Global.getBackgroundHandler().removeCallbacks(requestOderStateTask);
  }

  /** Set when the timeout fires, so a reply still in flight queues no further poll. */
  private volatile boolean payTimedOut;

  private Runnable timeoutTask = new Runnable() {
    @Override
    public void run() {
      // The flag is set first so that a getPayState reply already in flight sees it and queues no
      // further poll.
      payTimedOut = true;
      Global.getBackgroundHandler().removeCallbacks(requestOderStateTask);
      showResultState(3);
    }
  };

  /** 1支付成功  2支付失败3超时 */
  private void showResultState(int result) {
    LogUtil.i(TAG,"showResultState:"+result);
    // Cancelling the timer here stops a later timeout from overwriting a paid or failed result.
    Global.getMainThreadHandler().removeCallbacks(timeoutTask);
    clResult.setVisibility(View.VISIBLE);
    // For example, timeoutTask passes 3, which shows the timeout text and reports the pay entry as
    // failed.
    switch (result) {
   case 1:
     tvResultContent.setText("支付成功");
     setTestResult("去支付",true);
     break;
     case 2:
       tvResultContent.setText("支付失败");
       setTestResult("去支付",false);
       break;
     case 3:
       tvResultContent.setText("支付超时");
       setTestResult("去支付",false);
       break;
   }
    Global.getMainThreadHandler().postDelayed(new Runnable() {
      @Override
      public void run() {
      }
    }, 3000);

  }
}
