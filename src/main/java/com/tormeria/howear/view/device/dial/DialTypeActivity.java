/*
 * Shows one dial category as a paged three-column grid for the device given by mac. open packs
 * mac, title and type into the intent, and initData registers for EventBus and device-state
 * callbacks, both of which onDestroy removes. initViews loads page 1; after that, pull-to-refresh
 * resets pageNum and load-more advances it, and both call getTypeList. The observer in addObserve
 * sets the free state, install type and mac on each result before showing it. An OTA success event
 * for a listed dial marks that row installed in place, and any state other than connected sends
 * the user to MainActivity.
 */
package com.tormeria.howear.view.device.dial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.storage.FreeDeviceDao;
import com.tormeria.howear.model.event.OTAEvent;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.DeviceStateListener;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityDialtypeBinding;
import com.tormeria.howear.util.AutoInstallBiz;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.adapter.MarketListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialTypeActivity extends BaseActivity<DialDetailViewModel, ActivityDialtypeBinding> {

    private String mac;
    private String type;
    private MarketListAdapter adapter;
    /**
     * One-based page index sent with each request. It is reset to 1 on refresh and on an empty
     * response, and increased by one on load more.
     */
    private int pageNum = 1;
    private String title;

    public static void open(Context context, String mac, String title, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        bundle.putString("title", title);
        bundle.putString("type", type);
        Navigator.start(context, DialTypeActivity.class, bundle);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        ServiceManager.getDeviceService().registerStateChangeListener(mStateListener);
        mac = getIntent().getStringExtra("mac");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        // One third of the window per cell, matching the three grid spans below.
        int i = UIHelper.getWindowWidth(context) / 3;

        adapter = new MarketListAdapter(i);

        mBinding.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        mBinding.mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        mBinding.mTopBar.setTitle(title);
        // The first page is requested here, once initData has created the adapter that the
        // observer fills.
        loadData(true);
        initListener();
    }

    protected void loadData(boolean isRefresh) {
        // isRefresh is true for the first page and for pull-to-refresh, and false for load more;
        // results come back through getTypeData.
        mViewModel.getTypeList(isRefresh, type, pageNum);
    }

    protected void initListener() {
        mBinding.mTopBar.setCallBack(DialTypeActivity.this::finish);
        mBinding.mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                loadData(true);
            }

            @Override
            public void loadMore() {
                // pageNum is incremented before the request, so the first load more after page 1
                // asks for page 2.
                pageNum++;
                loadData(false);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            DialModel dialModel = (DialModel) data.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(dialModel.getId()));
            bundle.putString("mac", mac);
            Navigator.start(context, DialDetailActivity.class, bundle);
        });
    }

    /**
     * Any state other than connected closes this screen and opens MainActivity. The listener is
     * registered in initData and removed in onDestroy.
     */
    private final DeviceStateListener mStateListener = (state) -> {
        if (state.getState() != DeviceState.STATE_CONNECTED) {
            Navigator.start(context, MainActivity.class);
            finish();
        }
    };


    /**
     * Acts only on events whose object is a DialModel and whose type equals the success string;
     * all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent otaEvent) {
        if (otaEvent.getObject() == null) {
            return;
        }
        if (!(otaEvent.getObject() instanceof DialModel)) {
            return;
        }
        String type = otaEvent.getType();
        if (!"OTA成功".equals(type)) {
            return;
        }
        DialModel object = (DialModel) otaEvent.getObject();
        List<DialModel> dialModels = mViewModel.getTypeData().getValue();
        int index = -1;
        // Searches by id, in order, through the list last posted to getTypeData. The first match
        // wins, and no match leaves the grid unchanged.
        for (int i = 0, size = dialModels.size(); i < size; i++) {
            DialModel model = dialModels.get(i);
            if (model.getId() == object.getId()) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        // Changes the model shared with the adapter in place, then redraws only that row.
        dialModels.get(index).setDialType("已安装");
        dialModels.get(index).setIsStep(1);
        dialModels.get(index).setProgress(0);
        adapter.notifyItemChanged(index);
    }

    @Override
    public void addObserve() {
        super.addObserve();
        mViewModel.getTypeData().observe(this, dialModels -> {
            // Both calls are made so that whichever of refresh or load more was running is ended.
            mBinding.mPullToRefreshLayout.finishRefresh();
            mBinding.mPullToRefreshLayout.finishLoadMore();
            // An empty or null result shows the empty image and resets pageNum to 1, and the
            // adapter keeps its current items.
            if (CollectionUtils.isEmpty(dialModels)) {
                mBinding.ivEmptyData.setVisibility(View.VISIBLE);
                pageNum = 1;
                return;
            }
            mBinding.ivEmptyData.setVisibility(View.GONE);
            boolean freeNow = FreeDeviceDao.isFreeDial(mac);
            for (DialModel dialModel : dialModels) {
                if (freeNow) {//免费换表盘状态
                    dialModel.setType(1);//置为免费状态
                }
                AutoInstallBiz.setDialType(dialModel);
                // Each model also carries the device mac.
                dialModel.setMac(mac);
            }
            // Replaces the adapter's whole list with this response.
            adapter.setNewInstance(dialModels);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ServiceManager.getDeviceService().unregisterStateChangeListener(mStateListener);
    }
}
