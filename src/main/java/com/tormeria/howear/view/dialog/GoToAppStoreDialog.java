/*
 * Shows an update prompt built from an UpAppModel and, on confirm, sends the user to an installed
 * app store or to a download URL. A static instance lets showGoToAppStoreDialog close the prompt
 * it opened last before opening another. The constructor fills the texts from StringDao and uses
 * getForced() to decide whether the prompt can be cancelled and whether the cancel text shows.
 * Clicks on the two buttons reach onViewClicked through the ButterKnife binding.
 */
package com.tormeria.howear.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.BasicResponse.UpAppModel;
import com.tormeria.howear.util.CommonUtil;

import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;
import leo.work.support.support.toolSupport.LeoSupport;

public class GoToAppStoreDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tvRed)
    TextView tvCancel;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    private Activity activity;
    private UpAppModel upAppModel;
    /**
     * Last prompt created by showGoToAppStoreDialog, read and written only under that static
     * synchronized method's class lock.
     */
    private static GoToAppStoreDialog instance;
    public static synchronized void showGoToAppStoreDialog(Context context, Activity activity, UpAppModel upAppModel){
        if(instance != null){
            instance.dismiss();
        }
        // A finishing activity gets no new prompt; the previous one has already been dismissed
        // above.
        if(!activity.isFinishing()) {
            instance = new GoToAppStoreDialog(context, activity,upAppModel);
            instance.show();
        }
    }

    public GoToAppStoreDialog(Context context,Activity activity, UpAppModel upAppModel) {
        super(context);
        this.upAppModel = upAppModel;
        this.activity = activity;
        // getForced()==0 makes the prompt optional, so back press and outside taps cancel it; any
        // other value, e.g. 1, keeps it up and hides the cancel text with INVISIBLE, which still
        // reserves its space.
        setCancelable(upAppModel.getForced()==0);
        setContentView(R.layout.dialog_gotogoogleplay);
        ButterKnife.bind(this);
        tvTitle.setText(StringDao.getString("about_banbengengxin"));
        tvDetail.setText(StringDao.getString("tip_1111_4"));
        tvCancel.setText(StringDao.getString("help_quxiao"));
        tvSuccess.setText(StringDao.getString("tip_1111_2"));
        tvCancel.setVisibility(upAppModel.getForced()==0?View.VISIBLE:View.INVISIBLE);
    }

    @OnClick({R.id.tvRed, R.id.tv_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRed:
                // Dismisses only optional prompts, by the same rule the constructor applies.
                if(upAppModel.getForced()==0){
                    dismiss();
                }
                break;
            case R.id.tv_success:
                // Any exception from the store checks or the launch is caught and ignored, leaving
                // the dialog as it was.
                try {
                    String marketPackage=null;
                    // Google Play is tried before the Tencent store: with getGoogle()==1 but Play
                    // not installed, and getTencent()==1 with the Tencent store installed,
                    // marketPackage becomes the Tencent package; when neither qualifies it stays
                    // null.
                    if(upAppModel.getGoogle()==1&&CommonUtil.hasInstall(getContext(),"com.android.vending")){
                        marketPackage="com.android.vending";
                    }else if (upAppModel.getTencent()==1&&CommonUtil.hasInstall(getContext(),"com.tencent.android.qqdownloader")){
                        marketPackage="com.tencent.android.qqdownloader";
                    }
                    // A store package opens the detail page for Get.getPackageName() in that
                    // store; otherwise LeoSupport.openURL gets the model's download URL. The
                    // dialog is not dismissed here, so it is still there when the user returns.
                    if(!Is.isEmpty(marketPackage)) {
                        CommonUtil.launchAppDetail(activity,Get.getPackageName(),marketPackage);
                    } else {
                        LeoSupport.openURL(activity,upAppModel.getDownloadUrl());
                    }
                } catch (Exception ignored) {
                }

                break;
            default:
                break;
        }
    }
}
