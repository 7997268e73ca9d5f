/*
 * Bottom-anchored dialog offering two guardian packages, a member price and a regular price, each
 * showing the same guard count from the price model. A single static instance is kept:
 * showHealthWarningBuyDialog dismisses any previous dialog before creating and showing a new one.
 * Which option starts highlighted follows UserDao.isVip(). Tapping either row or buy button moves
 * the highlight, and the buy buttons also report the choice through the callback. The close icon
 * only notifies the callback, so dismissing is up to the caller.
 */
package com.tormeria.howear.view.warning;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tormeria.howear.model.entity.other.GuardianPackagePriceModel;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.howear.databinding.DialogHealthwarningbuyBinding;

public class HealthWarningBuyDialog extends BaseDialog<DialogHealthwarningbuyBinding> {
    /**
     * The dialog last shown through the static helpers, or null once dismissMenuDialog has run.
     */
    private static HealthWarningBuyDialog instance;
    private final Context mContext;

    public static synchronized void showHealthWarningBuyDialog(Context context, GuardianPackagePriceModel bean, OnHealthWarningBuyDialogCallBack callBack) {
        dismissMenuDialog();
        instance = new HealthWarningBuyDialog(context, bean, callBack);
        instance.show();
    }

    /**
     * Exceptions from dismiss are swallowed, and the finally block clears instance, so the field
     * is null after every call. With nothing showing, the call only clears the field.
     */
    public static synchronized void dismissMenuDialog() {
        try {
            if (instance != null) {
                if (instance.isShowing()) {
                    instance.dismiss();
                }
            }
        } catch (Exception ignored) {
        } finally {
            instance = null;
        }
    }

    /**
     * Read once at construction; later membership changes don't alter the initial highlight.
     */
    private final boolean isVip;

    /**
     * Marks the member option as selected: shows its check icon, hides the other, gives its amount
     * and button the accent color and outline, and greys the regular option. showGeneral is its
     * exact mirror. Both must match the styling the constructor picks from isVip.
     */
    private void showVip() {
        mBinding.ivSelectPay.setVisibility(View.VISIBLE);
        mBinding.ivSelectPay1.setVisibility(View.GONE);
        mBinding.tvAmount.setTextColor(mContext.getResources().getColor(R.color.color_407bff));
        mBinding.tvBuyNow.setTextColor(mContext.getResources().getColor(R.color.color_407bff));
        mBinding.tvBuyNow.setBackground(mContext.getDrawable(com.tormeria.howear.R.drawable.shape_transp_line_407bff));
        mBinding.tvAmount1.setTextColor(mContext.getResources().getColor(R.color.color_ff595959));
        mBinding.tvBuyNow1.setTextColor(mContext.getResources().getColor(R.color.color_ff5e5e5e));
        mBinding.tvBuyNow1.setBackground(mContext.getDrawable(com.tormeria.howear.R.drawable.shape_transp_line_cdcdcd));
    }

    private void showGeneral() {
        mBinding.ivSelectPay1.setVisibility(View.VISIBLE);
        mBinding.ivSelectPay.setVisibility(View.GONE);
        mBinding.tvAmount.setTextColor(mContext.getResources().getColor(R.color.color_ff595959));
        mBinding.tvBuyNow.setTextColor(mContext.getResources().getColor(R.color.color_ff5e5e5e));
        mBinding.tvBuyNow.setBackground(mContext.getDrawable(com.tormeria.howear.R.drawable.shape_transp_line_cdcdcd));
        mBinding.tvAmount1.setTextColor(mContext.getResources().getColor(R.color.color_407bff));
        mBinding.tvBuyNow1.setTextColor(mContext.getResources().getColor(R.color.color_407bff));
        mBinding.tvBuyNow1.setBackground(mContext.getDrawable(com.tormeria.howear.R.drawable.shape_transp_line_407bff));
    }

    public HealthWarningBuyDialog(Context context, GuardianPackagePriceModel bean, OnHealthWarningBuyDialogCallBack callBack) {
        super(context, R.style.BaseDialog);
        mContext = context;
        // The ternaries below apply showVip's styling when isVip is true and showGeneral's
        // otherwise.
        isVip = UserDao.isVip();
        mBinding.ivSelectPay.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mBinding.ivSelectPay1.setVisibility(isVip ? View.GONE : View.VISIBLE);
        mBinding.tvAmount.setTextColor(context.getResources().getColor(isVip ? R.color.color_407bff : R.color.color_ff595959));
        mBinding.tvAmount1.setTextColor(context.getResources().getColor(isVip ? R.color.color_ff595959 : R.color.color_407bff));
        mBinding.tvBuyNow.setTextColor(context.getResources().getColor(isVip ? R.color.color_407bff : R.color.color_ff5e5e5e));
        mBinding.tvBuyNow1.setTextColor(context.getResources().getColor(isVip ? R.color.color_ff5e5e5e : R.color.color_407bff));
        mBinding.tvBuyNow.setBackground(context.getDrawable(isVip ? com.tormeria.howear.R.drawable.shape_transp_line_407bff : com.tormeria.howear.R.drawable.shape_transp_line_cdcdcd));
        mBinding.tvBuyNow1.setBackground(context.getDrawable(isVip ? com.tormeria.howear.R.drawable.shape_transp_line_cdcdcd : com.tormeria.howear.R.drawable.shape_transp_line_407bff));
        mBinding.tv1.setText(StringUtils.getString(R.string.tip_21_0722_01));
        mBinding.tvVipUser.setText(StringUtils.getString(R.string.tip_21_0721_13));
        // Count text is the model's guard number followed by a localized suffix, and both options
        // show the same count.
        mBinding.tvFrequency.setText(bean.getGuardNumbers() + StringUtils.getString(R.string.tip_21_0721_04));
        mBinding.tvGeneralUser.setText(StringUtils.getString(R.string.tip_21_0721_14));
        mBinding.tvFrequency1.setText(bean.getGuardNumbers() + StringUtils.getString(R.string.tip_21_0721_04));
        mBinding.tvFrequency.setText(bean.getGuardNumbers() + StringUtils.getString(R.string.tip_21_0721_04));
        // Both amounts take the model's "En" price fields with a "$" prefix.
        mBinding.tvAmount.setText("$" + bean.getAndroidMembersPriceEn());
        mBinding.tvAmount1.setText("$" + bean.getAndroidPriceEn());
        mBinding.tvBuyNow.setText(StringUtils.getString(R.string.tip_21_0721_15));
        mBinding.tvBuyNow1.setText(StringUtils.getString(R.string.tip_21_0721_15));
        // Only the callback runs here; the dialog stays open until the caller dismisses it, for
        // example through dismissMenuDialog.
        mBinding.ivClose.setOnClickListener(v -> callBack.onClickCloseDialog());
        // The highlight is updated before the callback, so the chosen option is already marked
        // while the callback runs.
        mBinding.tvBuyNow.setOnClickListener(v -> {
            showVip();
            callBack.onClickVIPToBuyIt();
        });
        mBinding.tvBuyNow1.setOnClickListener(v -> {
            showGeneral();
            callBack.onClickGeneralToBuyIt();
        });
        // Row taps only move the highlight and report nothing to the callback.
        mBinding.rlVip.setOnClickListener(v -> showVip());
        mBinding.rlGeneral.setOnClickListener(v -> showGeneral());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the dialog starts. The window is pinned to the bottom, widened to the
        // default display's pixel width and keeps its current height. Window animations are
        // disabled, and the background is made transparent so only the layout's own shapes show.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(0);
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        dialogWindow.setLayout(dm.widthPixels, dialogWindow.getAttributes().height);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface OnHealthWarningBuyDialogCallBack {
        //关闭对话框
        void onClickCloseDialog();

        //VIP购买
        void onClickVIPToBuyIt();

        //普通用户购买
        void onClickGeneralToBuyIt();
    }
}
