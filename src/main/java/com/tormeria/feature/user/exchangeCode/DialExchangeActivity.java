/*
 * Lets the user type a redemption code for a dial, a membership or an AI membership, and sends it
 * to the server with an id and a type chosen from the intent's "exchange_type" extra. A successful
 * redemption makes the view model reload member info. When that data arrives, addObserve saves it
 * and, one second later, posts a success event, returns RESULT_OK and closes. The text watcher
 * enables the submit button only while the code, with spaces removed, is non-empty. onDestroy
 * drops any delayed callback still pending.
 */
package com.tormeria.feature.user.exchangeCode;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;

import com.tormeria.common.EventMgr;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseResult;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.BasicRequest;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.TextWatcherAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.utils.ResponseErrorUtils;
import com.tormeria.feature.user.databinding.ActivityDialExchangeBinding;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DialExchangeActivity extends BaseActivity<DialExchangeViewModel, ActivityDialExchangeBinding> {
    /* 表盘兑换 */
    public static final int DIAL_REDEMPTION = 1;
    /* 会员兑换 */
    public static final int MEMBER_REDEMPTION = 2;
    /* AI 会员兑换*/
    public static final int AI_MEMBER_REDEMPTION = 4;
    /**
     * Id sent with the code: the dial id for dial redemption, otherwise the current user's uid; -1
     * until initData runs.
     */
    private int mExChangeId = -1;
    private int mExChangeType = -1;
    /**
     * Redemption kind from the intent; it picks the title, the texts, the rules and the request
     * type.
     */
    private int exCode = -1;
    private int dialId = -1;
    /**
     * Bound to the main looper so the delayed finish runs on the UI thread; onDestroy removes its
     * callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void initData() {
        // A missing "exchange_type" extra falls back to dial redemption.
        exCode = getIntent().getIntExtra("exchange_type", DIAL_REDEMPTION);
        dialId = getIntent().getIntExtra("dialId", -1);
        int titleId = 1;
        if(exCode == DIAL_REDEMPTION){
            titleId = R.string.dial_exchange;
        }else if(exCode == MEMBER_REDEMPTION){
            titleId = R.string.member_redemption;
        } else if (exCode == AI_MEMBER_REDEMPTION) {
            titleId = R.string.ai_vip_redemption;
        }
        mBinding.mTopBar.setTitle(getString(titleId));
        // Only dial redemption gets dial-specific precautions and channel text; member and AI
        // member redemption share the member strings.
        int titleResId = (exCode == DIAL_REDEMPTION) ? R.string.dial_ex_precautions:R.string.member_ex_precautions;
        String title = getString(titleResId);
        mBinding.exchangeTitle.setText(title);
        int Channel = (exCode == DIAL_REDEMPTION) ? R.string.dial_ex_channel:R.string.member_ex_channel;
        String channelString = getString(Channel);
        mBinding.tvExchangeChannel.setText(channelString);
        String channelContent = getString(R.string.channel_content_one).concat(getString(R.string.channel_content_two));
        mBinding.tvChannelContent.setText(channelContent);
        // Maps the kind to the request type: 1, 2 or 4 for the three known kinds, and 1 for any
        // other value.
        mExChangeType = 1;
        if(exCode==MEMBER_REDEMPTION){
            mExChangeType = 2;
        } else if (exCode == AI_MEMBER_REDEMPTION) {
            mExChangeType = 4;
        }
        // The literal 1 equals DIAL_REDEMPTION; the other kinds read the uid from the stored user,
        // so a user must be saved before this screen opens.
        mExChangeId = (exCode == 1) ? dialId:UserDao.getUser().getUid();
        StringBuilder builder = new StringBuilder();
        // Dial rules append rules two to five with newlines stripped and each digit lowered by
        // one. For example, "3" in rule three becomes "2", so the shown rules are numbered 1 to 4;
        // replace changes every occurrence of that digit in the string.
        if (exCode == DIAL_REDEMPTION) {
            String one = getString(R.string.rule_dial_one).replace("\n", "");
            String two = getString(R.string.rule_dial_two).replace("\n", "");
            String three = getString(R.string.rule_dial_three).replace("\n", "");
            String four = getString(R.string.rule_dial_four).replace("\n", "");
            String five = getString(R.string.rule_dial_five).replace("\n", "");
            builder.append(two.replace("2","1")).append(three.replace("3","2")).append(four.replace("4","3")).append(five.replace("5","4"));
        } else if (exCode == MEMBER_REDEMPTION || exCode == AI_MEMBER_REDEMPTION) {
            // Member rules are appended as written, with their own line breaks kept.
            builder.append(getString(R.string.rule_member_one))
                    .append(getString(R.string.rule_member_two))
                    .append(getString(R.string.rule_member_three))
                    .append(getString(R.string.rule_member_four));
        }
        mBinding.tvRuleContent.setText(builder.toString());
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        initListener();
    }

    @Override
    public void addObserve() {
        super.addObserve();
        // Fires after getMembersUserInfo, which the successful redemption triggers; a null model
        // is ignored and the screen stays open.
        mViewModel.getMembersUserInfoData().observe(this, model -> {
            if (model != null) {
                UserDao.saveUserByVip(model);
                // The event, the result and finish run 1000 ms later; if the activity is destroyed
                // first, onDestroy removes this callback so none of them run.
                mHandler.postDelayed(() -> {
                    EventMgr.getRedemptionCodeSuccess().post(true);
                    setResult(RESULT_OK);
                    finish();
                }, 1000);
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Shows LoadingDialog in addition to whatever the base class does.
        LoadingDialog.showLoading(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialog.dismissLoading();
    }

    private void initListener() {
        mBinding.mTopBar.getIvBack().setOnClickListener(view -> finish());
        mBinding.edExchangeCode.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped only for the enable check; the request sends the field's
                // text as typed.
                String ex_code = s.toString();
                if(ex_code.contains(" ")){
                    ex_code = ex_code.replace(" ","");
                }
                setExchangeView(ex_code);
            }
        });

        // Sends the field's current text with mExChangeId and mExChangeType; onSubscribe keeps no
        // Disposable, so the request is not cancelled when the activity goes away.
        mBinding.btnSure.setOnClickListener(view -> RetrofitManager.getInstance().getApiWake()
                .redemptionCode(new BasicRequest.ExAssetsCode(mBinding.edExchangeCode.getText().toString(), mExChangeId, mExChangeType)).compose(NetworkScheduler.INSTANCE.compose()).subscribe(new Observer<BaseResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<String> result) {
                // The dialog is dismissed whether the server accepted the code or not.
                LoadingDialog.dismissLoading();
                if(result.isSuccess()){
                    ToastUtils.showToast(getString(R.string.reward_reminder));

                    // The reload feeds the observer in addObserve, which then saves the user and
                    // finishes the screen.
                    mViewModel.getMembersUserInfo();

                }else{
                    // The server's code and message are turned into a user-facing text by
                    // ResponseErrorUtils.
                    String errorMsg = ResponseErrorUtils.INSTANCE.getExchangeMsg(context, result.code(), result.msg());
                    ToastUtils.showToast(errorMsg);
                }
            }
            @Override
            public void onError(Throwable e) {
                // Transport failures get a generic network toast instead of a server message.
                LogUtils.e(TAG, "exchange code interface error: "+e.getMessage());
                LoadingDialog.dismissLoading();
                ToastUtils.showToast(getString(R.string.net_error_tip));
            }

            @Override
            public void onComplete() {

            }
        }));
    }
    private void setExchangeView(String ex_code){
        // An empty string disables the button, and any non-empty code enables it.
        if(ex_code !=null){
            mBinding.btnSure.setEnabled(!ex_code.isEmpty());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending delayed finish from posting the event or calling setResult after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

}
