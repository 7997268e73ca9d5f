/*
 * Lists the user's groups in a vertical RecyclerView and opens the chat screen when an item is
 * tapped. initData binds the views and wires the adapter to a list that is created only once.
 * loadData fetches the groups from the server behind a loading dialog and refills that same list
 * in place.
 */
package com.tormeria.howear.view.discover.circle;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.GroupModel;
import com.tormeria.howear.net.QuanZiNet;
import com.tormeria.howear.view.adapter.GroupListAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.discover.chat.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;

public class GroupFragment extends BaseFragment implements GroupListAdapter.OnGroupListAdapterCallBack {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private List<GroupModel> mList;
    private GroupListAdapter adapter;
    @Override
    protected int setLayout() {
        return R.layout.fragment_group;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        mList = new ArrayList<>();
        // The adapter holds this same list object, so loadData must clear and refill it rather
        // than assign a new list.
        adapter = new GroupListAdapter(context,activity,mList,this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        super.loadData();
        LoadingDialog.showLoading(context);
        // On failure the dialog closes and the previous list stays on screen, with no message
        // shown.
        new QuanZiNet().getGroupsList(new QuanZiNet.OnGetGroupsListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<GroupModel> list) {
                LoadingDialog.dismissLoading();
                // Replacing the contents keeps repeated loads from stacking duplicate entries.
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickItem(GroupModel model) {
        // The tapped model is not used; the chat screen is opened with no extras.
        JumpUtil.go(activity,ChatActivity.class);
    }
}
