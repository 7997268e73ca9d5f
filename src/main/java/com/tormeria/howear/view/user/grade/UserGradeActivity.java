/*
 * Shows the user's grade: a badge image, a progress bar of experience toward the next level, a tip
 * line and a list of grade entries. initData reads a cached grade model through HttpDao and
 * loadData replaces it with one fetched over the network. Both paths draw through showGradeModel.
 * The info icon opens a rules page in WebActivity. The share icon requires a login and storage
 * permissions before it hands grade details to HonorDetailShareActivity. When permissions have to
 * be requested, onRequestPermissionsResult calls share again after they are granted.
 */
package com.tormeria.howear.view.user.grade;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.user.GradeModel;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.adapter.GradeAdapter;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.app.share.HonorDetailShareActivity;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.BaseADBannerActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;

/**
 * 用户等级
 */
public class UserGradeActivity extends BaseADBannerActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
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
    @BindView(R.id.tv_1)
    TextView tv1;
    /***********************data*******************************/
    private GradeAdapter adapter;
    /**
     * Current grade data, shared by the display and share paths. showGradeModel and share both do
     * nothing while it is null.
     */
    private GradeModel gradeModel;
    /**
     * This list is handed to the adapter on the first display. Later refreshes replace its
     * contents in place rather than the reference, so the adapter keeps reading the same list
     * object.
     */
    private List<GradeModel.ListBean> mList;

    /******************************************************************************************/
    @Override
    protected void initData(Bundle bundle) {
        // Binding has to come before any view field is used, because the @BindView fields stay
        // null until then.
        ButterKnife.bind(this);
        // Cached model for key 1. It lets the screen draw before the network reply arrives, and
        // showGradeModel returns early if it is null.
        gradeModel = HttpDao.getGradeModel(1);
    }

    @Override
    protected void initViews(Bundle bundle) {
        tv1.setText(StringDao.getString("grade_yonghudengji"));
        // Content is laid out under the status bar. The placeholder statusBar view is made
        // transparent and given the status bar's height so the layout below it is pushed clear.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        showGradeModel();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_usergrade;
    }

    @Override
    protected void loadData() {
        // A loading dialog covers the request, and each of the two callbacks dismisses it.
        LoadingDialog.showLoading(context, true);
        new UserNet().getGrade(1, new UserNet.OnGetGradeCallBack() {
            @Override
            public void onFail(int code, String errorString) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errorString);
            }

            @Override
            public void onSuccess(GradeModel userGradeModel) {
                // The model is replaced before redrawing so that a later share sends the fresh
                // values.
                gradeModel = userGradeModel;
                LoadingDialog.dismissLoading();
                showGradeModel();
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied permission among those requested counts as a refusal, and the
        // permissions tip dialog is shown instead of continuing.
        boolean authorization = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                authorization = false;
                break;
            }
        }
        if (!authorization) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // 10002 is the request code that share passes when it asks for storage, so a grant resumes
        // the share that was interrupted.
        switch (requestCode) {
            case 10002:
                share();
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_info, R.id.iv_share})
    public void onClick(View view) {
        // Reached through the @OnClick bindings for the back, info and share icons.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_info:
                getInfo();
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    /******************************************************************************************/
    private void showGradeModel() {
        if (gradeModel == null) return;
        ImageUtil.load(activity, gradeModel.getUrl(), ivImage);
        // The bar's maximum is the experience already earned plus what is still needed, so the
        // fill shows the fraction of the level completed. For example, earned 700 and needed 300
        // gives max 1000 and progress 700, which is 70% full. Both values are truncated to int.
        mProgressbar.setMax((int) (gradeModel.getNeedExperience() + gradeModel.getExperienceNum()));
        mProgressbar.setProgress((int) (gradeModel.getExperienceNum()));
        // Joins localized fragments around the remaining experience, truncated to a whole number,
        // and the level number it leads to.
        String tip = StringDao.getString("sport_haixu") + (int) gradeModel.getNeedExperience() +
                StringDao.getString("chengzhangzhi") + StringDao.getString("sport_shengjiwei") +
                gradeModel.getLevelNum();
        tvTip.setText(tip);
        // The first call creates the adapter and layout manager on the model's own list. Later
        // calls copy the new entries into that same list and notify, so the RecyclerView keeps its
        // adapter.
        if (adapter == null) {
            mList = gradeModel.getList();
            adapter = new GradeAdapter(context, activity, mList, 0);
            RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        } else {
            mList.clear();
            mList.addAll(gradeModel.getList());
            adapter.notifyDataSetChanged();
        }
    }

    //规则
    private void getInfo() {
        LoadingDialog.showLoading(context);
        SysNet sysNet = new SysNet();
        // Help page key 1. On failure, a cached page value from HttpDao is opened if one exists,
        // otherwise the error is toasted. On success, one of two fixed page addresses is chosen by
        // CommonUtil.isZh().
        sysNet.getHelpPageInfo(1, new SysNet.OnGetHelpPageInfoCallBack() {
            @Override
            public void onFail(int code, String errorString) {
                LoadingDialog.dismissLoading();
                String data = HttpDao.getHelpPageInfo(1);
                if (Is.isEmpty(data)) Talk.showToast(errorString);
                else
                    WebActivity.openByUrl(activity, StringDao.getString("grade_yonghudengjiguize"), data);
            }

            @Override
            public void onSuccess(String html) {
                LoadingDialog.dismissLoading();
                String url = CommonUtil.isZh() ? "http://h5.app.example/gradeRule.html" : "http://h5.app.example/gradeRuleEn.html";
                WebActivity.openByUrl(activity, StringDao.getString("grade_yonghudengjiguize"), url);
            }
        });
    }

    private void share() {
        // Sharing needs a signed-in user. Without one, the login screen opens and nothing else
        // happens.
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Write access is only added to the request below API level 29; read access is always
        // requested.
        if (Build.VERSION.SDK_INT < 29) list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean b = PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(list));
        if (!b) {
            // The request is asynchronous, so share returns here. onRequestPermissionsResult calls
            // share again with code 10002 once every permission is granted.
            PermissionsSupport.getPermissions(this, 10002, CommonUtil.list2Strings(list));
            return;
        }
        // Nothing is shared until a grade model has arrived from the cache or the network.
        if (gradeModel == null) return;
        Bundle bundle = new Bundle();
        // These are the same three keys that MedalDetailActivity fills with medal values, so both
        // screens open the same share page with the same extras.
        bundle.putString("rankingStr", gradeModel.getNowLevelNum());
        bundle.putString("imageUrl", gradeModel.getUrl());
        bundle.putInt("gradeNum", gradeModel.getGradeNum());

        LoadingDialog.dismissLoading();
        JumpUtil.go(activity, HonorDetailShareActivity.class, bundle);
    }
}
