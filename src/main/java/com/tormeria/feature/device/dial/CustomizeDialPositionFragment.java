/*
 * Shows the dial position options in a three-column grid and lets the user pick exactly one,
 * posting the picked DialPositionModel on EventBus. The list comes from the arguments set by
 * newInstance and is shared with the adapter, so selection flags set here appear after
 * notifyDataSetChanged. initData registers for RefreshCustomizeDialEvent, which redraws the grid,
 * and onDestroy unregisters.
 */
package com.tormeria.feature.device.dial;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.network.entity.device.DialPositionModel;
import com.tormeria.common.temp.event.RefreshCustomizeDialEvent;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commponent.module.temp.ScreensaverPushBiz;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.adapter.DialPositionAdapter;
import com.tormeria.feature.device.databinding.FragmentCustomizedialpositionBinding;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomizeDialPositionFragment extends BaseFragment<BaseViewModel, FragmentCustomizedialpositionBinding> implements DialPositionAdapter.OnDialPositionAdapterCallBack {

    private List<DialPositionModel> mList;
    private DialPositionAdapter adapter;

    /**
     * The list is stored as a Serializable, so a List implementation that is not Serializable
     * fails this cast with ClassCastException.
     */
    public static CustomizeDialPositionFragment newInstance(List<DialPositionModel> models) {
        Bundle arguments = new Bundle();
        CustomizeDialPositionFragment fragment = new CustomizeDialPositionFragment();
        arguments.putSerializable("dialPositionModelList", (Serializable) models);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData() {
        mList = (List<DialPositionModel>) getArguments().getSerializable("dialPositionModelList");
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Each cell is a third of the window width, matching the three spans of the grid below.
        adapter = new DialPositionAdapter(getActivity(), mList, UIHelper.getWindowWidth(getActivity()) / 3, this);

        mBinding.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        mBinding.mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickItem(int position, DialPositionModel model) {
        // While ScreensaverPushBiz reports an install in progress, a tap only shows a toast and
        // the selection stays as it is.
        if (ScreensaverPushBiz.getInstance().isInstalling()) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip_installing_dial));
            return;
        }
        // Marks only the tapped index selected, e.g. tapping index 2 of four entries clears
        // indexes 0, 1 and 3.
        for (int i = 0, size = mList.size(); i < size; i++) {
            mList.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(model);
    }

    /**
     * Main-thread redraw when a RefreshCustomizeDialEvent is posted; an exception, such as from a
     * null adapter before initData, is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCustomizeDialEvent(RefreshCustomizeDialEvent event) {
        try{
            adapter.notifyDataSetChanged();
        }catch (Exception e){

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
