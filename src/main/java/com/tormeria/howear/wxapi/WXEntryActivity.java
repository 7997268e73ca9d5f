/*
 * Receives WeChat SDK callbacks for a login authorization. onCreate, onNewIntent and
 * onActivityResult each hand their intent to the SDK, which calls onResp with the result. A
 * denied, cancelled or otherwise failed result dismisses the shared loading dialog and shows a
 * toast. A success starts LoginActivity with the returned auth code under the key "code". Every
 * onResp branch finishes the activity.
 */
package com.tormeria.howear.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        // The app is registered with the SDK on each creation, before handleIntent runs.
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        LogUtil.e("------------------------------------");
        try {
            // handleIntent returns false when the intent carries no SDK message, so the activity
            // closes with nothing to do. If it throws, the exception is only printed and the
            // activity stays open.
            boolean flag = api.handleIntent(getIntent(), this);
            if (!flag) {
                LogUtil.e("参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent. The activity then finishes
        // whether or not onResp has already done so.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }


    // 用户发起微信事件的广播的监听
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                LoadingDialog.dismissLoading();
                Talk.showToast(StringDao.getString("tip35"));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LoadingDialog.dismissLoading();
                Talk.showToast(StringDao.getString("tip34"));
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // This cast relies on every successful response here being a SendAuth login
                // response.
                String code = ((SendAuth.Resp) baseResp).code;
                // finish only schedules the close, so the lines below still run and start
                // LoginActivity from this context.
                finish();
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                JumpUtil.go(this, LoginActivity.class, bundle);
                break;
            default:
                LoadingDialog.dismissLoading();
                Talk.showToast(StringDao.getString("tip36"));
                finish();
                break;
        }


    }


}
