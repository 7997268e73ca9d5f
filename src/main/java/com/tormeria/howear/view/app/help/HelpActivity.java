/*
 * Shows a list of help entries fetched from the server and opens the tapped one as text in
 * WebActivity. The adapter is built on mList, which loadData clears and refills from SysNet before
 * notifying the adapter, so the adapter and the activity must keep sharing the same list object. A
 * load failure shows the server's error message as a toast and leaves the list as it was.
 */
package com.tormeria.howear.view.app.help;

import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.HelpModel;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.HelpAdapter;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class HelpActivity extends BaseActivity implements HelpAdapter.OnHelpAdapterCallBack {

    @BindView(R.id.topBar)
    MyTopBar mTopBar;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Shared with HelpAdapter. It is only changed in place and never reassigned, otherwise the
     * adapter would keep showing the old list.
     */
    private List<HelpModel> mList;
    private HelpAdapter adapter;


    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        adapter = new HelpAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("tip_21_0118_03"));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(Get.getExplodeAnimation());
        }
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss the loading dialog.
        LoadingDialog.showLoading(context);
        SysNet net = new SysNet();
        net.getHelpList(new SysNet.OnGetHelpListCallBack() {
            @Override
            public void onFail(int code, String errorMessage) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errorMessage);
            }

            @Override
            public void onSuccess(List<HelpModel> list) {
                LoadingDialog.dismissLoading();
                // Replaces the entries rather than appending to them, so a repeated load does not
                // duplicate entries.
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
                // The back button leaves with the exit transition rather than a plain finish.
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void onClickItem(HelpModel helpModel) {
        // The entry's content is passed to WebActivity as page text, not as a URL.
        WebActivity.openByText(activity, helpModel.getTitle(), helpModel.getContent());
    }
}
