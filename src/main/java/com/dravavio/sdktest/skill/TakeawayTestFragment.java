/*
 * Builds a manual test screen for the takeaway skill: initEvent adds a text area and one button
 * per label, and onClick switches on the clicked view's tag. Eight labels are utterances sent to
 * the NLU manager; each result with a "data" object is parsed into a TakeawayDataEntity kept in a
 * field. The other labels call the takeaway API directly. The calls must run in order: booking
 * uses the entity from the last NLU result, and the detail, cancel and delete buttons need the
 * order id saved by a successful booking.
 */
package com.dravavio.sdktest.skill;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.GsonUtil;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.api.Takeaway;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.scene.Scene;
import com.dravavio.qiwu.bean.skillbean.takeaway.TakeawayDataEntity;
import com.dravavio.qiwu.bean.skillbean.takeaway.TakeawayOrderDetailEntity;
import com.dravavio.qiwu.bean.skillbean.takeaway.TakeawayUserInfoEntity;
import com.dravavio.qiwu.module.nlu.INluManager;
import com.dravavio.qiwu.module.skill.IQWSkillAPIManager;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeawayTestFragment extends ButtonTextFragment implements View.OnClickListener {

    public static final String TAG = TakeawayTestFragment.class.getSimpleName();
    /**
     * Set in initEvent, so every API button assumes initEvent has already run.
     */
    private Takeaway takeaway;
    /**
     * Overwritten by every NLU result that carries a "data" object, whatever its intent type; read
     * only by the booking button, which does nothing while this is null.
     */
    private TakeawayDataEntity mTakeawayDataEntity;
    /**
     * Written only in the booking success callback. It is non-empty only after a response whose
     * "orderId" parsed; the detail, cancel and delete buttons refuse to run while it is empty.
     */
    private String mOrderId;
    @Override
    protected void initEvent() {

        // -1 is LayoutParams.MATCH_PARENT, so the result text fills the layout in both directions.
        tv_text = addText(new LinearLayout.LayoutParams(-1, -1));
        tv_text.setTextColor(Color.BLACK);
        // The service is fetched by numeric id and cast to the skill API manager, which hands out
        // the takeaway API used by all non-NLU buttons.
        IQWSkillAPIManager appService = (IQWSkillAPIManager) ModuleManager.getAppService(7);
        takeaway = appService.getTakeaway();

        // onClick switches on the clicked view's tag, so each label here must equal a case string
        // there character for character.
        addTextName("帮我点外卖",this);
        addTextName("第一个，5份",this);
        addTextName("查看购物车",this);
        addTextName("选好了",this);
        addTextName("是的",this);
        addTextName("我要修改配送地址",this);
        addTextName("帮我下单",this);
        addTextName("退出外卖",this);
        addTextName("绑定外卖账号",this);
        addTextName("解除外卖账号绑定",this);
        addTextName("第三方账号信息",this);
        addTextName("下单接口",this);
        addTextName("获取外卖详情",this);
        addTextName("取消外卖订单",this);
        addTextName("删除外卖订单",this);
    }

    @Override
    public void onClick(View view) {
        // Fetched on every click, even for buttons that never use NLU.
        INluManager nluManager = (INluManager) ModuleManager.getAppService(5);
        // Declared final so the anonymous NLU callback can read it in onError.
        final String text = (String) view.getTag();
        switch (text) {
            case "帮我点外卖":
            case "查看购物车":
            case "我要修改配送地址":
            case "第一个，5份":
            case "选好了":
            case "帮我下单":
            case "退出外卖":
            case "是的":
                // All eight utterances share one callback, and the label text is sent unchanged as
                // the query.
                nluManager.request(text, new INluManager.NLUResultCallBack() {

                    @Override
                    public void onResult(Scene scene, String data) {
                        LogUtil.i("TakeawayTest", "data = " + data);

                        JSONObject dataObject = null;
                        try {
                            // Only the response's "data" object is used; if the JSON fails to
                            // parse or lacks that key, the callback returns early without updating
                            // the text or any result.
                            dataObject = new JSONObject(data).optJSONObject("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(dataObject == null) {
                            return;
                        }
                        int searchResultType = scene.getIntent_type();
                        // This replaces the stored entity even when the intent type below matches
                        // no label.
                        mTakeawayDataEntity = GsonUtil.fromJson(dataObject.toString(), new TypeToken<TakeawayDataEntity>(){}.getType());
                        LogUtil.i("TakeawayTest", "searchResultType = " + searchResultType);
                        LogUtil.i("TakeawayTest", "takeawayDataEntity = " + mTakeawayDataEntity.toString());
                        // The pass goes to the label mapped from the intent type, not the label
                        // that was sent: a reply with type 200302 marks "帮我点外卖" passed. "第一个，5份"
                        // and "是的" have no mapping here, so their replies only update the text.
                        if (200300 == searchResultType) {
                            setTestResult("我要修改配送地址", true);
                        } else if (200302 == searchResultType) {
                            setTestResult("帮我点外卖", true);
                        } else if (200313 == searchResultType) {
                            setTestResult("查看购物车", true);
                        } else if (200303 == searchResultType) {
                            setTestResult("选好了", true);
                        } else if (200304 == searchResultType) {
                            setTestResult("帮我下单", true);
                        } else if (200306 == searchResultType) {
                            setTestResult("退出外卖", true);
                        }
                        // Shows the raw response; reached only when a "data" object was present.
                        updateText(data);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // Any NLU failure is recorded under the label of the utterance that was
                        // sent.
                        setTestResult(text, false);
                    }
                });
                break;
            case "绑定外卖账号":
                // Uses a fixed provider key. Any success, whatever the returned string holds,
                // marks the label passed.
                takeaway.bindTakeaway("meituan", new APICallback() {
                    @Override
                    public void onSucceed(Object data) {
                        String s = (String) data;
                        LogUtil.i("TakeawayTest", "bindTakeaway data = " + s);
                        setTestResult("绑定外卖账号", true);
                    }
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
                break;
            case "解除外卖账号绑定":
                // Success marks the label passed; errors are only logged, so no failed result is
                // recorded for this label.
                takeaway.unBind("meituan", new APICallback() {
                    @Override
                    public void onSucceed(Object data) {
                        String s = (String) data;
                        setTestResult("解除外卖账号绑定", true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.i("TakeawayTest", "unBind onError = " + msg);
                    }
                });
                break;

            case "第三方账号信息":
                takeaway.getAccountInfo("meituan", new APICallback() {
                    @Override
                    public void onSucceed(Object data) {
                        // The pass is recorded even when the returned account entity is null; only
                        // the log line is skipped.
                        TakeawayUserInfoEntity takeawayUserInfoEntity = (TakeawayUserInfoEntity) data;
                        if(takeawayUserInfoEntity != null) {
                            LogUtil.i("TakeawayTest", "takeawayUserInfoEntity = " + takeawayUserInfoEntity.toString());
                        }
                        setTestResult("第三方账号信息", true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.i("TakeawayTest", "getAccountInfo onError = " + msg);
                    }
                });
                break;
            case "下单接口":
                // Booking needs an entity from an earlier NLU result and returns silently without
                // one.
                if (mTakeawayDataEntity == null)
                    return;
                // The success payload is read as a JSON string: for example {"orderId":"A1"}
                // stores "A1" in mOrderId.
                takeaway.book(mTakeawayDataEntity, new APICallback() {
                    @Override
                    public void onSucceed(Object o) {
                        String s = (String) o;
                        // The pass is recorded only once "orderId" is parsed. Otherwise the
                        // previous order id is cleared and the test is marked failed.
                        mOrderId = null;
                        try {
                            JSONObject json = new JSONObject(s);
                            // getString throws JSONException when the key is missing, which sends
                            // control to the failing branch.
                            mOrderId = json.getString("orderId");
                            setTestResult("下单接口", true);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                            setTestResult("下单接口", false);
                        }
                        // Logged after either branch, so the raw reply is visible even when
                        // parsing failed.
                        LogUtil.i(TAG, "s:" + s);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.i("TakeawayTest", "book onError = " + msg);
                        // Only the success callback clears the order id, so after an error the
                        // earlier id stays usable by the order buttons.
                        setTestResult("下单接口", false);
                    }
                });
                break;
            case "获取外卖详情":
                // isEmpty is true for both null and "", so the user is told to place an order
                // first and no request is sent.
                if (TextUtils.isEmpty(mOrderId)) {
                    updateText("订单号为空，请先下单");
                    return;
                }
                LogUtil.i("TakeawayTest", "mOrderId = " + mOrderId);
                // The pass is recorded even if the returned detail entity is null.
                takeaway.getOrderDetail(mOrderId, new APICallback() {
                    @Override
                    public void onSucceed(Object data) {

                        TakeawayOrderDetailEntity takeawayOrderDetailEntity = (TakeawayOrderDetailEntity) data;
                        if (takeawayOrderDetailEntity != null)  {
                            LogUtil.i("TakeawayTest", "takeawayOrderDetailEntity = " + takeawayOrderDetailEntity.toString());
                        }
                        setTestResult("获取外卖详情", true);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                break;
            case "取消外卖订单":
                if (TextUtils.isEmpty(mOrderId)) {
                    updateText("订单号为空，请先下单");
                    return;
                }
                LogUtil.i("TakeawayTest", "mOrderId = " + mOrderId);
                // The cancel reply is read as the same detail entity type as the detail query.
                takeaway.cancelOrder(mOrderId, new APICallback() {
                    @Override
                    public void onSucceed(Object data) {
                        TakeawayOrderDetailEntity takeawayOrderDetailEntity = (TakeawayOrderDetailEntity) data;
                        if (takeawayOrderDetailEntity != null)  {
                            LogUtil.i("TakeawayTest", "takeawayOrderDetailEntity = " + takeawayOrderDetailEntity.toString());
                        }
                        setTestResult("取消外卖订单", true);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                break;
            case "删除外卖订单":
                if (TextUtils.isEmpty(mOrderId)) {
                    updateText("订单号为空，请先下单");
                    return;
                }
                LogUtil.i("TakeawayTest", "mOrderId = " + mOrderId);
                // The stored id is not cleared after deletion, so pressing again sends the same
                // id.
                takeaway.deleteOrder(mOrderId, new APICallback() {
                    @Override
                    public void onSucceed(Object data) {
                        String s = (String) data;
                        LogUtil.i("TakeawayTest", "删除外卖订单 = " + s);
                        setTestResult("删除外卖订单", true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.i("TakeawayTest", "删除外卖订单 onError= " + msg);
                    }
                });
                break;
        }
    }

    @Override
    public String getClassName() {
        return "外卖测试类";
    }
}
