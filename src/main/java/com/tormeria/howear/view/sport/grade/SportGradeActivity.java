/*
 * Shows the user's grade for one sport kind, with a badge image, progress toward the next level, a
 * "still need N km/miles to reach level X" line and a list of grade entries. The sport kind
 * arrives as the intent extra "type". It picks the title from that type. Grade data is drawn
 * twice: once at once from HttpDao, then again from the network in loadData. Both results go
 * through showGradeModel, which builds the list adapter on the first call and refills the same
 * list on later ones.
 */
package com.tormeria.howear.view.sport.grade;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.user.GradeModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.view.adapter.GradeAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.ProportionView;

public class SportGradeActivity extends BaseActivity {

    @BindView(R.id.mProportionView)
    ProportionView mProportionView;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.mProgressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private int type;//1、2跑步；3步行；4骑行；5爬山

    private GradeAdapter adapter;
    private List<GradeModel.ListBean> mList;

    @Override
    protected int setLayout() {
        return R.layout.activity_sportgrade;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Type defaults to 0 when the extra is absent, which matches no title case and is passed
        // on unchanged to the grade lookups.
        type = getIntent().getIntExtra("type", 0);
        ButterKnife.bind(this);
        // Type 1 is looked up as 2, so both running kinds share one grade record; a null result is
        // ignored by showGradeModel.
        showGradeModel(HttpDao.getGradeModel(type == 1 ? 2 : type));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title switch below reads type, so it depends on initData having set it first.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        int statusBarHeight = Get.getStatusBarHeight(activity);
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        // Types 1 and 2 share the running title; any other value leaves the title as the layout
        // has it.
        switch (type) {
            case 1:
            case 2:
                tvTitle.setText(StringDao.getString("sport_paobudengji"));
                break;
            case 3:
                tvTitle.setText(StringDao.getString("sport_buxingdengji"));
                break;
            case 4:
                tvTitle.setText(StringDao.getString("sport_qixingdengji"));
                break;
            case 5:
                tvTitle.setText(StringDao.getString("sport_pashandengji"));
                break;
        }
    }

    @Override
    protected void loadData() {
        // The loading dialog is dismissed on both the failure and the success path, so neither
        // leaves it on screen.
        LoadingDialog.showLoading(context);
        UserNet net = new UserNet();
        // The same 1-to-2 mapping as in initData keeps the network result on the same record as
        // the first one shown.
        net.getGrade(type == 1 ? 2 : type, new UserNet.OnGetGradeCallBack() {
            @Override
            public void onFail(int httpCode, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(GradeModel model) {
                LoadingDialog.dismissLoading();
                showGradeModel(model);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    /**
     * Null is ignored, so a missing first result leaves the views empty until the network result
     * arrives.
     */
    private void showGradeModel(GradeModel model) {
        if (model == null) {
            return;
        }
        ImageUtil.load(activity, model.getUrl(), ivImage);
        // Both values are truncated to int, so for example a max of 500.9 and an experience of
        // 320.7 give a bar of 320 out of 500.
        mProgressbar.setMax((int) model.getNextInitialNum());
        mProgressbar.setProgress((int) model.getExperienceNum());

        StringBuilder sb = new StringBuilder();
        sb.append(StringDao.getString("sport_haixu"));
        // The needed amount is converted to the user's chosen unit and printed with two decimals,
        // for example 3.456 becomes "3.46". A unit setting of 1 takes the kilometre label, and any
        // other takes the mile label.
        float km_miles = UnitConvertUtils.getInstance().Km2Mile(model.getNeedExperience());
        String numStr = String.format("%.2f", km_miles);
        String unit = StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile");
        sb.append(numStr)
                .append(unit)
                .append(StringDao.getString("sport_shengjiwei"))
                .append(model.getLevelNum());
        tvTip.setText(sb.toString());
        // The first call keeps model.getList() itself as mList and hands it to the adapter. Later
        // calls clear and refill that same list, so the adapter sees the new entries after
        // notifyDataSetChanged without being replaced.
        if (adapter == null) {
            mList = model.getList();
            adapter = new GradeAdapter(context, activity, mList, type);
            RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        } else {
            mList.clear();
            mList.addAll(model.getList());
            adapter.notifyDataSetChanged();
        }
    }

    private void share() {

    }
}
