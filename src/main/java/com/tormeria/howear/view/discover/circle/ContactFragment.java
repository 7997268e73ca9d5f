/*
 * Lists the user's friends in a RecyclerView with a side IndexBar, and opens a contact's detail
 * screen on tap. initData builds the adapter over an empty list, and loadData fills that same list
 * from QuanZiNet and notifies the adapter. onClickContact is the adapter's callback.
 */
package com.tormeria.howear.view.discover.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.IMContactModel;
import com.tormeria.howear.net.QuanZiNet;
import com.tormeria.howear.view.adapter.IMContactAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.widget.indexbar.IndexBar;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;

public class ContactFragment extends BaseFragment implements IMContactAdapter.OnIMContactAdapterCallBack {

  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.indexBar)
  IndexBar mIndexBar;
  @BindView(R.id.tvSideBarHint)
  TextView tvSideBarHint;

  private IMContactAdapter adapter;
  /**
   * Owned here and shared by reference with the adapter and the index bar, so it is changed in
   * place rather than replaced.
   */
  private List<IMContactModel> mList;

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Binds against the fragment's root view, which must exist before this call.
    ButterKnife.bind(this, view);
    mList = new ArrayList<>();
    adapter = new IMContactAdapter(context, activity, mList, this);

    LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setAdapter(adapter);

    mIndexBar.setPressedShowTextView(tvSideBarHint)//设置HintTextView
        .setNeedRealIndex(false)//设置需要真实的索引
        .setLayoutManager(manager)//设置RecyclerView的LayoutManager
        .setExcursion(1);//设置Item下标偏移量

  }

  @Override
  protected void loadData() {
    super.loadData();
    LoadingDialog.showLoading(context);
    // On failure only the dialog closes: the list keeps its previous contents and the index bar
    // stays as it was.
    new QuanZiNet().getFriendList(new QuanZiNet.OnGetFriendListCallBack() {
      @Override
      public void onFail(int code, String msg) {
        LoadingDialog.dismissLoading();
      }

      @Override
      public void onSuccess(List<IMContactModel> mFriendList) {
        LoadingDialog.dismissLoading();
        // Clearing then adding keeps the adapter's list reference valid. The index bar is shown
        // and given the data before the adapter redraws.
        mList.clear();
        mList.addAll(mFriendList);
        mIndexBar.setVisibility(View.VISIBLE);
        mIndexBar.setSourceDatas(mList);
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

  }

  @Override
  protected int setLayout() {
    return R.layout.fragment_contact;
  }

  @Override
  public void onClickContact(IMContactModel model) {
    // The key contactModel matches what ContactDetailActivity reads in initData.
    Bundle bundle = new Bundle();
    bundle.putSerializable("contactModel",model);
    JumpUtil.go(activity,ContactDetailActivity.class,bundle);
  }
}
