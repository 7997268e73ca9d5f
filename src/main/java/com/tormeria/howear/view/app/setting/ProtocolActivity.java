/*
 * Lists two documents, shown by tvUser and tvPrivacy. Tapping one fetches that document's text
 * from the server through SysNet and opens it in WebActivity under the matching title. A loading
 * dialog covers each request and is dismissed on both outcomes. A failure only shows the returned
 * message.
 */
package com.tormeria.howear.view.app.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;

    @Override
    protected int setLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views must be bound here, before initViews sets their texts and initListener attaches
        // handlers.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("protocol_xieyiyutiaokuan"));
        tvUser.setText(StringDao.getString("protocol_yonghuxieyi"));
        tvPrivacy.setText(StringDao.getString("protocol_yinsizhengce"));


        LeoSupport.fullScreen(activity, true);//全屏显示
        mTopBar.setStatusBarColor(activity.getResources().getColor(R.color.bg));
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is requested for tvUser and type 2 for tvPrivacy. getRegulations chooses
                // the page title from the same number.
                getRegulations(1);
            }
        });
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRegulations(2);
            }
        });
    }

    /**
     * The type parameter is final because the anonymous callback reads it after the request
     * returns, to pick the title.
     */
    private void getRegulations(final int type){
        LoadingDialog.showLoading(context);
        new SysNet().getRegulations(type, new SysNet.OnGetRegulationsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                // No page opens on failure, so the user stays on this screen with the message
                // shown.
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String regulations) {
                LoadingDialog.dismissLoading();
                // Any type other than 1 gets the tvPrivacy title, so only 1 and 2 map to distinct
                // titles. The fetched text is passed as the page body.
                WebActivity.openByText(activity,type==1?StringDao.getString("protocol_yonghuxieyi"):StringDao.getString("protocol_yinsizhengce"),regulations);
            }
        });
    }
}
