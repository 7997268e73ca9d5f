/*
 * Lists medal groups in a RecyclerView and lets the user open a single medal or share all obtained
 * medals. initData builds the adapter on a list seeded from HttpDao's cache, or on an empty list,
 * and loadData refills that same list from the network. Tapping an item sends the medal to
 * MedalDetailActivity. The top bar menu runs share, which requires a login and storage permissions
 * and is re-entered from onRequestPermissionsResult after a grant. share then passes every
 * obtained medal to HonorListShareActivity.
 */
package com.tormeria.howear.view.user.medal;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.MedalModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.MedalAdapter;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.share.HonorListShareActivity;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class MedalActivity extends BaseActivity implements MedalAdapter.OnMedalAdapterCallBack {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /***********************************************data*********************************************/
    private List<MedalModel> mList;
    /**
     * Created once in initData over mList and never replaced, so every refresh must change mList
     * itself.
     */
    private MedalAdapter adapter;

    /*********************************************base***********************************************/
    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The list never stays null: a missing cache falls back to an empty list, so loadData and
        // share can clear and iterate it without checks.
        mList = HttpDao.getMedalModelList();
        if (mList == null) {
            mList = new ArrayList<>();
        }
        adapter = new MedalAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("xunzhang_xunzhang"));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.color_00111f));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_medal;
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context);
        new UserNet().getMedalList(new UserNet.OnGetMedalListCallBack() {
            @Override
            public void onFail(int code, String errorString) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errorString);
            }

            @Override
            public void onSuccess(List<MedalModel> list) {
                LoadingDialog.dismissLoading();
                // Contents are swapped in place because the adapter holds this list reference.
                // Assigning a new list would leave the adapter showing the old entries.
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });
    }

    /*******************************************callBack*********************************************/
    @Override
    public void onClickItem(MedalModel.MedalListBean bean, int position) {
        Bundle bundle = new Bundle();
        // The medal travels as a Serializable extra under the key MedalListBean, which is the key
        // MedalDetailActivity reads in initData.
        bundle.putSerializable("MedalListBean", bean);
        JumpUtil.go(activity, MedalDetailActivity.class, bundle, true);
    }

    /*****************************************activity相关*******************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied permission counts as a refusal, and the permissions tip dialog is shown
        // instead.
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
        // 10002 matches the code share uses for its storage request, so a grant resumes sharing.
        switch (requestCode) {
            case 10002:
                share();
                break;
        }
    }

    /*******************************************other************************************************/
    private void share() {
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Write access is only requested below API level 29.
        if (Build.VERSION.SDK_INT < 29) list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean b = PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(list));
        if (!b) {
            // Asks and returns; sharing continues from onRequestPermissionsResult once all
            // permissions are granted.
            PermissionsSupport.getPermissions(this, 10002, CommonUtil.list2Strings(list));
            return;
        }
        // Flattens every group and keeps only obtained medals, in group order. For example, two
        // groups of three and two medals, with one and two obtained respectively, give a list of
        // three beans.
        List<MedalModel.MedalListBean> li = new ArrayList<>();
        for (MedalModel medal : mList) {
            for (MedalModel.MedalListBean bean : medal.getMedalList()) {
                if (bean.isIsObtain()) li.add(bean);
            }
        }
        Bundle bundle = new Bundle();
        // The cast is needed because putSerializable takes a Serializable, and ArrayList
        // implements it.
        bundle.putSerializable("list", (Serializable) li);
        JumpUtil.go(activity, HonorListShareActivity.class, bundle);
    }
}
