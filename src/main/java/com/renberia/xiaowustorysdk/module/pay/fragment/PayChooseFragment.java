/*
 * Shows a bottom dialog where the user picks a payment method for one order and reports the pick
 * to a PayChooseListener. onInitParam reads the order JSON and a type code. onSupportCreate parses
 * that JSON into SkillPayInfo or ChatPayInfo to show the product name and price, then fills a
 * RecyclerView with two fixed method rows whose checkboxes act as a single choice held in
 * ChoosePay. The confirm and close buttons set isChoose before finishing, so onSupportDestroy
 * reports ClosePay only for dismissals that used neither button.
 */
package com.renberia.xiaowustorysdk.module.pay.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuentity.ChatPayInfo;
import com.dravavio.qiwuentity.PayTypeEntity;
import com.dravavio.qiwuentity.SkillPayInfo;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PayChooseFragment extends BaseDialogFragment {
    public static final String TAG = "PayChooseFragment";
    public static final String KEY_DATA = "data";

    public static final String KEY_TYPE = "type";
    private String data;
    private TextView pay_choose_workname;
    private TextView pay_choose_price;
    private RecyclerView payRecyclerView;
    private CommonAdapter<PayTypeEntity> mAdapter;
    private ImageView pay_choose_close;
    private TextView Pay_choose_btn;
    /**
     * Description text of the selected method row. It starts empty, is set to the first row in
     * onSupportCreate, is updated by the checkbox listener, and is the value handed to
     * onChoosePay.
     */
    private String ChoosePay = "";
    /**
     * Type code from the arguments. 100091 selects SkillPayInfo parsing; any other value selects
     * ChatPayInfo.
     */
    private int type;

    /**
     * onChoosePay receives the description string of the chosen row, not an index. ClosePay is
     * raised both for the close button and for any dismissal without a button press.
     */
    public interface PayChooseListener {
        void onChoosePay(String filterString);

        void ClosePay();
    }

    private PayChooseListener payChooseListener;

    public void setListener(PayChooseListener listener) {
        payChooseListener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_pay_choose;
    }

    @Override
    public void onInitParam(Bundle arguments) {
        super.onInitParam(arguments);
        data = arguments.getString(KEY_DATA);
        type = arguments.getInt(KEY_TYPE);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The dialog spans the full width, wraps its content's height and sits at the bottom of
        // the window. Outside touches do not dismiss it, so it ends through a button or another
        // dismissal that reaches onSupportDestroy.
        Dialog dialog = new Dialog(requireContext(), R.style.TranslucentDelegateDialog);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }


    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        String priceInfo = "";
        LogUtils.d("支付获取到信息" + data);
        // Both branches read the same things from different JSON shapes. For type 100091 the
        // product name is the skill pack name; otherwise it is the description field.
        if (type == 100091) {
            SkillPayInfo packInfo = JsonConverter.fromJson(data, SkillPayInfo.class);
            priceInfo = packInfo.getPrice();
            String orderid = packInfo.getOrderid();
            pay_choose_workname.setText("商品：《" + packInfo.getSkillPackName() + "》");
        } else {
            ChatPayInfo packInfo = JsonConverter.fromJson(data, ChatPayInfo.class);
            priceInfo = packInfo.getPrice();
            String orderid = packInfo.getOrderid();
            pay_choose_workname.setText("商品：《" + packInfo.getDescription() + "》");
        }
        // The price string is shown verbatim after the currency sign, so "9.9" becomes ￥9.9; no
        // number formatting is applied.
        pay_choose_price.setText("￥" + priceInfo);


        payRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new CommonAdapter<PayTypeEntity>() {
            @Override
            protected Object getItemView(int itemType) {
                return R.layout.qiwu_layout_pay_choose_item;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, PayTypeEntity data, final int position) {
                holder.getImageView(R.id.pay_choose_icon).setImageResource(data.getIcon());
                holder.getTextView(R.id.pay_choose_title).setText(data.getDes());
                final CheckBox box = (CheckBox) holder.getView(R.id.payCheck);

                box.setChecked(data.isCheck());


                // Tapping anywhere on the row toggles the checkbox, which runs the checked-change
                // listener below, so a row tap and a box tap take the same path.
                holder.getView(R.id.checkbox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box.setChecked(!box.isChecked());
                    }
                });
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking a row walks the adapter's list and marks only the entries with
                        // the same description, which gives radio-button behaviour. setItemList
                        // then rebinds, so the other row's box shows as unchecked. Rows are
                        // matched by description, so two rows with equal descriptions would both
                        // end up checked.
                        if (isChecked) {
                            List<PayTypeEntity> modelAttrFilterEntityList = mAdapter.getItemList();

                            for (int i = 0; i < modelAttrFilterEntityList.size(); i++) {
                                if (data.getDes().equals(modelAttrFilterEntityList.get(i).getDes())) {
                                    LogUtils.d("选中的是" + data.getDes());
                                    modelAttrFilterEntityList.get(i).setCheck(true);
                                    ChoosePay = data.getDes();
                                } else {
                                    modelAttrFilterEntityList.get(i).setCheck(false);
                                }

                            }

                            mAdapter.setItemList(modelAttrFilterEntityList);


                        } else {
                            // Unchecking the currently chosen row is undone at once, so one method
                            // stays selected. Unchecking any other row is left as it is.
                            if (data.getDes().equals(ChoosePay)) {
                                box.setChecked(true);
                            }
                        }
                    }
                });


            }
        };

        payRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        payRecyclerView.setAdapter(mAdapter);

        // The list starts with the first entry checked and ChoosePay set to that entry's
        // description, so confirming without a tap picks the first method.
        List<PayTypeEntity> viewFilterEntityList = new ArrayList<>();


        viewFilterEntityList.add(new PayTypeEntity(R.mipmap.qiwu_alipay, "支付宝支付", true));
        viewFilterEntityList.add(new PayTypeEntity(R.mipmap.qiwu_wxpay, "微信支付", false));
        ChoosePay = viewFilterEntityList.get(0).getDes();
        ((CommonAdapter) payRecyclerView.getAdapter())
                .setItemList(viewFilterEntityList);


        pay_choose_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChoose is set before finish() so that onSupportDestroy does not report
                // ClosePay a second time for this dismissal.
                isChoose = true;
                finish();
                payChooseListener.ClosePay();
            }
        });


        Pay_choose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button follows the same order: the flag, then finish, then the
                // callback with the chosen description.
                isChoose = true;
                finish();
                payChooseListener.onChoosePay(ChoosePay);
            }
        });


    }


    /**
     * Stays false until a button handler runs. onSupportDestroy reads it to tell button exits
     * apart from other dismissals.
     */
    boolean isChoose = false;

    @Override
    public void onSupportDestroy() {
        LogUtils.d("界面销毁");
        super.onSupportDestroy();
        // Any destruction without a button press is reported as ClosePay, so the caller hears one
        // outcome either way.
        if (!isChoose) {
            payChooseListener.ClosePay();
        }

    }
}
