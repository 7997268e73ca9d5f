/*
 * Displays a page of sleep information: a top bar and thirteen text views filled with strings that
 * StringDao looks up by key. initData binds the annotated fields and switches to full screen,
 * initViews fills in the texts, and initListener makes the top bar's back action finish the
 * activity.
 */
package com.tormeria.howear.view.home.sleep;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class SleepInfoActivity extends BaseActivity {

    /**
     * Fields are package-private because the binding class in the same package assigns them
     * directly.
     */
    @BindView(R.id.topBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.tv18)
    TextView tv18;
    @BindView(R.id.tv19)
    TextView tv19;

    @Override
    protected int setLayout() {
        return R.layout.activity_sleepinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must happen before any field is read, since initViews dereferences every bound
        // view.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("shuimian"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        // Keys do not follow view order: tv7 and tv8 take tip1 and tip2, then from tv9 the odd
        // views take tip8 to tip13 and the even views take tip3 to tip7, so renumbering either
        // side changes which text each line shows.
        tv7.setText(StringDao.getString("shuimian_tip1"));
        tv8.setText(StringDao.getString("shuimian_tip2"));
        tv9.setText(StringDao.getString("shuimian_tip8"));
        tv10.setText(StringDao.getString("shuimian_tip3"));
        tv11.setText(StringDao.getString("shuimian_tip9"));
        tv12.setText(StringDao.getString("shuimian_tip4"));
        tv13.setText(StringDao.getString("shuimian_tip10"));
        tv14.setText(StringDao.getString("shuimian_tip5"));
        tv15.setText(StringDao.getString("shuimian_tip11"));
        tv16.setText(StringDao.getString("shuimian_tip6"));
        tv17.setText(StringDao.getString("shuimian_tip12"));
        tv18.setText(StringDao.getString("shuimian_tip7"));
        tv19.setText(StringDao.getString("shuimian_tip13"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The back action closes only this activity.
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
}
