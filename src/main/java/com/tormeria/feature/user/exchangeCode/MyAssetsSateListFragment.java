/*
 * Lists one status's redemption code records, fetched page by page with pageNum, a page size of 20
 * and mStatus as the filter. A pull-to-refresh resets to page 1 and replaces the list. A load-more
 * moves to the next page and appends to the list, and pageNum is moved back if that request fails.
 * In-flight requests are kept in a CompositeDisposable and disposed in onDestroyView, so no
 * callback touches the binding after the view is gone.
 */
package com.tormeria.feature.user.exchangeCode;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.network.BaseResult;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.redemptioncode.AssetsCodeRecords;
import com.tormeria.common.network.entity.redemptioncode.RecordBean;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.feature.user.adapter.MyAssetsSateAdapter;
import com.tormeria.feature.user.databinding.FragmentMyassetsorderBinding;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyAssetsSateListFragment extends BaseFragment<BaseViewModel, FragmentMyassetsorderBinding> implements MyAssetsSateAdapter.OnToOrderDetailCallBack {

    /**
     * pageNum counts from 1; pageSize is set to 20 in initData; mStatus is the tab's filter (0, 1
     * or 2).
     */
    private int pageNum,pageSize,mStatus;
    private List<RecordBean> mList;
    private MyAssetsSateAdapter adapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    /**
     * The status is stored in a field and in arguments. It is the filter passed to
     * getUserRedemptionCode.
     */
    public static MyAssetsSateListFragment newInstance(int status) {
        MyAssetsSateListFragment fragment = new MyAssetsSateListFragment();
        // The field is set for immediate use; the argument restores it in onCreate when the system
        // recreates the fragment through its no-argument constructor.
        fragment.mStatus = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current mStatus is the default, so a bundle without the key keeps the field
            // unchanged.
            mStatus = getArguments().getInt("status", mStatus);
        }
    }

    @Override
    public void initViews() {
        initListener();
        // The first load asks for page 1 with no dialog and replaces the list.
        pageNum = 1;
        loadData(false,false);
    }

    private void initListener() {
        mBinding.mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                loadData(false,false);
            }
            @Override
            public void loadMore() {
                // The page advances before the request; both failure paths undo this for
                // load-more.
                pageNum++;
                loadData(false,true);
            }
        });
    }

    @Override
    public void initData() {
        pageNum = 1;
        pageSize = 20;
        mList = new ArrayList<>();
        // The adapter shares mList, so clearing or adding to it followed by notifyDataSetChanged
        // redraws the rows; it also gets mStatus and this fragment as its item callback.
        adapter = new MyAssetsSateAdapter(mContext, mList, mStatus,this);
        mBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.mRecyclerView.setAdapter(adapter);
    }
    /**
     * isShowState shows LoadingDialog during the request; isSaveLastData true appends the result
     * (load-more) and false replaces the list (refresh); every caller shown passes false for
     * isShowState.
     */
    public void loadData(boolean isShowState,boolean isSaveLastData) {
        if(isShowState){
            LoadingDialog.showLoading(mContext);
        }
        RetrofitManager.getInstance().getApiWake().getUserRedemptionCode(pageNum,pageSize,mStatus)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new Observer<BaseResult<AssetsCodeRecords>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResult<AssetsCodeRecords> result) {
                        // Dismisses the dialog on every server reply, success or not.
                        LoadingDialog.dismissLoading();
                        if(result.isSuccess()){
                            if(isShowState){
                                LoadingDialog.dismissLoading();
                            }
                            // Both finish calls run, so whichever gesture started the request
                            // stops its indicator.
                            mBinding.mPullToRefreshLayout.finishRefresh();
                            mBinding.mPullToRefreshLayout.finishLoadMore();
                            // A refresh clears the list and adds page 1, while a load-more of page
                            // 3 keeps pages 1 and 2 and appends page 3.
                            if(!isSaveLastData){
                                mList.clear();
                            }
                            mList.addAll(result.getData().data);
                            adapter.notifyDataSetChanged();

                            // The empty label shows when the list has no rows after the update,
                            // for example when a refresh returns no records.
                            if(mList == null || mList.size() == 0){
                                mBinding.tvEmptyData.setVisibility(View.VISIBLE);
                            }else{
                                mBinding.tvEmptyData.setVisibility(View.GONE);
                            }

                        }else{
                            // A load-more from page 2 to 3 that the server rejects sets pageNum
                            // back to 2, so the next attempt asks for page 3 again.
                            if(isSaveLastData){
                                pageNum--;
                            }
                            mBinding.mPullToRefreshLayout.finishRefresh();
                            mBinding.mPullToRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isShowState){
                            LoadingDialog.dismissLoading();
                        }
                        // a failed load-more gives back the page it asked for
                        if(isSaveLastData){
                            pageNum--;
                        }
                        mBinding.mPullToRefreshLayout.finishRefresh();
                        mBinding.mPullToRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing before super stops pending responses from reaching the binding once the view
        // is destroyed.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Implements the adapter's item callback; a tap on a record does nothing here.
     */
    @Override
    public void toOrderDetail(int pos, RecordBean bean) {

    }

}
