/*
 * Builds a test screen for the invoice API: an order-number field, five buttons and an invoice-ID
 * field, with each button handled in onClick by its tag text. The hotel and 闪送 buttons only choose
 * which service type later create-invoice calls will send, kept in the type field, and mark that
 * choice on screen. The other three buttons read one of the fields, show a toast and make no call
 * when it is blank, and otherwise pass a callback to the invoice API. That callback writes the
 * result to the text view and records pass or fail under the button's own label.
 */
package com.dravavio.sdktest.skill;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravavio.comm.Global;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.ToastUtils;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.api.Invoice;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.request.InvoiceRequestEntity;
import com.dravavio.qiwu.module.skill.IQWSkillAPIManager;

import java.util.ArrayList;

public class InvoiceTestFragment extends ButtonTextFragment implements View.OnClickListener {

    /**
     * Shared by the create-invoice and order-query cases and re-read from the first field on each
     * of those taps, so the last read overwrites it.
     */
    private String mOrderID;
    private String mInvoiceID;
    private EditText mEditText;
    private EditText mEditText2;
    /**
     * Service type sent with create requests: it stays 0 until the hotel or 闪送 button sets it to 3
     * or 8, and keeps the last choice across later taps.
     */
    private int type;
    @Override
    protected void initEvent() {
        tv_text = addText(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_text.setTextColor(Color.BLACK);

        mEditText = new EditText(Global.getContext());
        mEditText.setTextColor(Color.BLACK);
        // A freshly built EditText has no layout params yet, so this falls back to full width and
        // 160 pixels tall, the same size the second field gets below.
        ViewGroup.LayoutParams lp = mEditText.getLayoutParams();
        if (lp == null){
            lp = new ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,160);
        }
        mEditText.setHint("请输入订单号");
        mEditText.setLayoutParams(lp);
        addView(mEditText);

        // Each label matches a case string in onClick, which switches on the clicked view's tag,
        // so both strings must stay identical.
        addTextName("创建发票",this);
        addTextName("发票详情",this);
        addTextName("订单是否已经申请发票",this);
        addTextName("酒店",this);
        addTextName("闪送",this);

        mEditText2 = new EditText(Global.getContext());
        mEditText2.setTextColor(Color.BLACK);
        mEditText2.setHint("请输入发票ID");
        mEditText2.setLayoutParams(new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,160));
        addView(mEditText2);
    }

    /**
     * Clears both skill markers before marking only the chosen one, so the two skill buttons
     * behave like a single choice.
     */
    private void chooseSkill(String skillName){
        resetTest("酒店");
        resetTest("闪送");
        setTestResult(skillName,true);
    }

    @Override
    public void onClick(View view) {
        //发票接口
        Invoice invoice = ((IQWSkillAPIManager) ModuleManager.getAppService(7)).getInvoiceApi();
        String tag = (String) view.getTag();
        switch (tag) {
            case "酒店":
                chooseSkill(tag);
                type=3;
                break;
            case "闪送":
                chooseSkill(tag);
                type=8;
                break;
            case "创建发票":
                // Trimmed so input made only of spaces counts as empty and triggers the toast
                // instead of a request.
                mOrderID = mEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(mOrderID)){
                    ArrayList<String> orderList = new ArrayList<>();
                    orderList.add(mOrderID);
                    InvoiceRequestEntity entity = new InvoiceRequestEntity();
                    entity.setType(2);
                    entity.setSupplierType(0);//服务源
                    // If no skill button has been tapped yet, type is still 0 and the order type
                    // goes out as "0"; after tapping hotel it is "3".
                    entity.setOrderType(type + "");//服务类型，3：酒店；
                    // Only the one typed order ID is put in the list.
                    entity.setOrderIds(orderList);//订单ID，多个；
                    // The receiver and invoice details below are fixed test values and are not
                    // read from the screen.
                    entity.setReceiverName("张三");//开票人员名
                    entity.setReceiverPhone("13800000000");//开票人员电话；
                    entity.setReceiverProvince("测试省");//开票省
                    entity.setReceiverCity("测试市");//开票城市；
                    entity.setReceiverDistrict("测试区");//开票区域；
                    entity.setReceiverStreet("测试街道");//开票街道；

                    InvoiceRequestEntity.InvoiceMsg invoiceMsg = new InvoiceRequestEntity.InvoiceMsg();
                    invoiceMsg.setInvoiceName("张三");//发票抬头；
                    invoiceMsg.setPhone("13800000000");//收件人电话；
                    invoiceMsg.setEmail("tester@mail.example");//邮箱；
                    entity.setInvoiceMsg(invoiceMsg);

                    // The result comes back through the callback: success expects a String and
                    // shows it. Failure shows the code and message joined with no separator, so
                    // code 500 with message "x" shows "500x".
                    invoice.createInvoice(entity, new APICallback() {
                        @Override
                        public void onSucceed(Object result) {
                            String msg = (String) result;
                            showCreateInvoiceResult(msg);
                        }
                        // Helper reachable only from onSucceed inside this anonymous callback; it
                        // also marks the create test as passed.
                        public void showCreateInvoiceResult(String msg) {
                            updateText(msg);
                            ToastUtils.showToast(getContext(), "创建发票--成功");
                            setTestResult("创建发票", true);
                        }
                        @Override
                        public void onError(int code, String msg) {
                            updateText(code + msg);
                            ToastUtils.showToast(getContext(), "创建发票--失败");
                            setTestResult("创建发票", false);
                        }
                    });
                }else {
                    ToastUtils.showToast(getContext(), "订单号为空，无法调用创建发票");
                }
                break;
            case "发票详情":
                // The invoice ID comes from the second field, which no other button reads.
                mInvoiceID = mEditText2.getText().toString().trim();
                if (!TextUtils.isEmpty(mInvoiceID)){
                    invoice.getInvoiceDetail(mInvoiceID, new APICallback() {
                        @Override
                        public void onSucceed(Object result) {
                            String msg = (String) result;
                            showInvoiceDetailResult(msg);
                        }
                        public void showInvoiceDetailResult(String msg) {
                            updateText(msg);
                            ToastUtils.showToast(getContext(), "发票详情--成功");
                            setTestResult("发票详情", true);
                        }
                        @Override
                        public void onError(int code, String msg) {
                            updateText(code + msg);
                            ToastUtils.showToast(getContext(), "发票详情--失败");
                            setTestResult("发票详情", false);
                        }
                    });
                }else {
                    ToastUtils.showToast(getContext(), "发票ID为空，无法调用发票详情");
                }
                break;
            case "订单是否已经申请发票":
                // Reads the same order field as create-invoice, so one typed order number can
                // drive both calls.
                mOrderID = mEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(mOrderID)){
                    invoice.getOrderInvoice(mOrderID, new APICallback() {
                        @Override
                        public void onSucceed(Object result) {
                            String msg = (String) result;
                            showOrderInvoiceResult(msg);
                        }
                        public void showOrderInvoiceResult(String msg) {
                            updateText(msg);
                            ToastUtils.showToast(getContext(), "订单是否已经申请发票--成功");
                            setTestResult("订单是否已经申请发票", true);
                        }
                        @Override
                        public void onError(int code, String msg) {
                            updateText(code + msg);
                            ToastUtils.showToast(getContext(), "订单是否已经申请发票--失败");
                            setTestResult("订单是否已经申请发票", false);
                        }
                    });
                }else {
                    ToastUtils.showToast(getContext(), "订单号为空，无法调用订单是否已经申请发票");
                }
                break;
        }
    }

    @Override
    public String getClassName() {
        // Fixed title for this test page.
        return "发票测试类";
    }

}
