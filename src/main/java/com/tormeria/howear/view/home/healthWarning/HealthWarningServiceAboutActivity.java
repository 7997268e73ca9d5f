/*
 * Read-only screen that explains the health-warning service. Every visible string comes from
 * StringDao by key. Two of the text blocks are built as HTML so that chosen phrases appear bold
 * and black among grey text. The back button in the top bar closes the screen, and the menu
 * callback does nothing.
 */
package com.tormeria.howear.view.home.healthWarning;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class HealthWarningServiceAboutActivity  extends BaseActivity{

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before initViews touches the bound views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mTopBar.setTitle(StringDao.getString("tip_21_0720_03"));
        //这里是服务说明文本的填充，因为牵扯到特殊文字的颜色
        tv1.setText(StringDao.getString("tip_21_0721_11"));

        // Four strings joined into one HTML snippet: a plain lead-in, then a bold #000000 span, a
        // #666666 span and a final bold black span. Html.fromHtml turns these tags into styled
        // spans. Because the localized strings are inserted raw, any tags inside them are parsed
        // as well.
        tv2.setText(Html.fromHtml(StringDao.getString("tip_21_0728_01")+"<b><font color=\"#000000\">" + StringDao.getString("tip_21_0728_02")+"</font></b><font color=\"#666666\">" + StringDao.getString("tip_21_0728_03")+"</font><b><font color=\"#000000\">" + StringDao.getString("tip_21_0728_04")+"</font></b>"));

        tv3.setText(StringDao.getString("tip_21_0728_05"));
        // Same pattern with seven strings: a plain lead-in followed by bold black and grey spans
        // in turn, ending on grey. The order of the keys is the order in which the text appears.
        tv4.setText(Html.fromHtml(StringDao.getString("tip_21_0728_06")+"<b><font color=\"#000000\">" + StringDao.getString("tip_21_0728_07")+"</font></b><font color=\"#666666\">" + StringDao.getString("tip_21_0728_08")+"</font><b><font color=\"#000000\">" + StringDao.getString("tip_21_0728_09")+"</font></b><font color=\"#666666\">" + StringDao.getString("tip_21_0728_15")+"</font><b><font color=\"#000000\">" + StringDao.getString("tip_21_0728_11")+"</font></b><font color=\"#666666\">" + StringDao.getString("tip_21_0728_12")+"</font>"));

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
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_healthwarning_service_about;
    }

}
