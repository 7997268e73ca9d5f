/*
 * Screen where the user enters the email address or phone number of a family contact for health
 * warnings and submits it to the server. initData binds the views and reads any existing contact
 * from the intent, so the other hooks depend on it having run. initViews fills in localized text
 * and either pre-fills the field or shows a hint. initListener wires up back and submit. On
 * submit, the input is checked, classified, and sent through UserNet; on success the returned
 * model is stored and the screen either opens the service-activation screen or returns RESULT_OK
 * to its caller.
 */
package com.tormeria.howear.view.home.healthWarning;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.HealthWarningDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class FamilyContactInformationActivity extends BaseActivity {


    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ed_contact)
    EditText edContact;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * The current contact passed in by the caller; null or empty means none has been set yet.
     */
    private String contactNum;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        contactNum = getIntent().getStringExtra("contactNum");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mTopBar.setTitle(StringDao.getString("tip_21_0720_13"));
        tv1.setText(StringDao.getString("tip_21_0720_15"));
        // With no existing contact the field shows only a hint; otherwise it is pre-filled so the
        // user edits the current value.
        if (contactNum == null || contactNum.isEmpty()) {
            edContact.setHint(StringDao.getString("tip_21_0720_14"));
        } else {
            edContact.setText(contactNum);
        }
        tvOk.setText(StringDao.getString("device_wancheng"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String contact = edContact.getText().toString();
                // Empty input shows a toast and sends nothing to the server.
                if (contact == null || contact.isEmpty()) {
                    Toast.makeText(context, StringDao.getString("tip_21_0727_01"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Type code for the request: "1" for an email, "2" for a phone number. Email is
                // tested first, so input that passes both checks counts as email. Input that
                // passes neither shows a toast and returns, so the initial "2" is only kept when
                // the phone check passes.
                String type = "2";
                if (CommonUtil.isValidEmail(contact)) {
                    type = "1";
                } else if (CommonUtil.isValidPhone(contact)) {
                    type = "2";
                } else {
                    Toast.makeText(context, StringDao.getString("tip50"), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The loading dialog is dismissed in both callbacks, so it cannot stay open after
                // a reply.
                LoadingDialog.showLoading(context);
                new UserNet().addHealthWarningContact(contact, type, new UserNet.OnAddHealthWarningContactCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        LoadingDialog.dismissLoading();
                        // The server's message is shown as is, and the screen stays open so the
                        // user can retry.
                        Talk.showToast(msg);
                    }

                    @Override
                    public void onSuccess(HealthWarningModel mHealthWarningModel) {
                        LoadingDialog.dismissLoading();
                        // The returned model is saved before any navigation, so the next screen
                        // sees the new contact.
                        HealthWarningDao.saveHealthWarning(mHealthWarningModel);
                        // Defaults to 0 when the caller passed no "openType".
                        int openType = getIntent().getIntExtra("openType", 0);
                        // contact is already known to be non-empty here, so openType decides the
                        // branch: 0 opens HealthWarningServiceOpenActivity and leaves this screen
                        // open, while any other value (for example 1) reports RESULT_OK and
                        // closes.
                        if (contact == null && contact.isEmpty() || openType == 0) {
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("openType", openType);
                            JumpUtil.go(activity, HealthWarningServiceOpenActivity.class);
                        } else {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_familycontactinformation;
    }

}
