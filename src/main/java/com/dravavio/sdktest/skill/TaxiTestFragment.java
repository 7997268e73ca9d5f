/*
 * Tests the taxi skill in three steps that must run in order: a spoken request through NLU fills
 * mTaxiEntity, booking sends that entity with fixed contact details and keeps the reply as oderId,
 * and cancel sends oderId back. Each step reads a field written by the previous step's callback.
 * updateText is overridden to post text changes to the view's UI thread.
 */
package com.dravavio.sdktest.skill;

import android.view.View;

import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.GsonUtil;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.api.Taxi;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.scene.Scene;
import com.dravavio.qiwu.bean.skillbean.MsgEntity;
import com.dravavio.qiwu.bean.skillbean.TaxiEntity;
import com.dravavio.qiwu.module.nlu.INluManager;
import com.dravavio.qiwu.module.skill.IQWSkillAPIManager;

public class TaxiTestFragment extends ButtonTextFragment implements View.OnClickListener {

    public static String TAG = TaxiTestFragment.class.getSimpleName();
    private IQWSkillAPIManager mAppService;
    private Taxi mTaxi;
    private String oderId;
    private TaxiEntity mTaxiEntity;

    @Override
    protected void initEvent() {
        mAppService = (IQWSkillAPIManager) ModuleManager.getAppService(7);
        mTaxi = mAppService.getTaxi();

        crateText();

        addTextName("帮我叫个车", this);
        addTextName("创建订单", this);
        addTextName("取消订单", this);

    }

    @Override
    public void onClick(View v) {

        String text = (String) v.getTag();
        switch (text) {
            case "帮我叫个车":
                INluManager nluManager = (INluManager) ModuleManager.getAppService(5);
                // The query sent adds a destination to the button label, so the NLU result carries
                // a full trip.
                nluManager.request("帮我叫个车去世界之窗", new INluManager.NLUResultCallBack() {
                    @Override
                    public void onResult(Scene scene, String data) {

                        LogUtil.i(TAG, "data:" + data);

                        // The whole response is mapped onto MsgEntity, and its taxi part replaces
                        // any entity from an earlier request.
                        MsgEntity msgEntity = GsonUtil.fromJson(data, MsgEntity.class);
                        mTaxiEntity = msgEntity.getData().getTaxi();
                        LogUtil.i(TAG, "mTaxi:" + mTaxiEntity);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                });
                break;
            case "创建订单":
                // Sends whatever the last NLU result left in mTaxiEntity, which is null if no
                // request has completed yet.
                mTaxi.booking(mTaxiEntity, "张三", "13800000000", new APICallback() {
                    @Override
                    public void onSucceed(Object data) {
                        String s = (String) data;
                        LogUtil.i(TAG, "创建订单_onSucceed:" + s);
                        // The whole success string is kept as the order id; unlike the takeaway
                        // test, no JSON is parsed.
                        oderId = s;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.i(TAG, "创建订单_onError:" + msg);
                    }
                });
                break;
            case "取消订单":
                // oderId stays null until a booking succeeds and is passed as is; outcomes are
                // only logged.
                mTaxi.cancel(oderId, new APICallback() {
                    @Override
                    public void onSucceed(Object data) {
                        String s = (String) data;
                        LogUtil.i(TAG, "取消订单_onSucceed:" + s);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.i(TAG, "取消订单_onError:" + msg);
                    }
                });
                break;
            default:
                break;
        }

    }


    @Override
    protected void updateText(final String text) {
        // View.post runs the Runnable on the UI thread, so API and NLU callbacks can call this
        // from any thread.
        tv_text.post(new Runnable() {
            @Override
            public void run() {
                tv_text.setText(text);
            }
        });
    }

    @Override
    public String getClassName() {
        return "打车测试类";
    }
}
