/*
 * Shows the dial style options in a three-column grid with single selection, posting the picked
 * DialStyleModel on EventBus. On start it marks the style returned by
 * CustomizeDialActivity.getStyle as selected by matching ids; if none matches, the flags carried
 * in the arguments stay as they are. initData registers for RefreshCustomizeDialEvent, which
 * redraws the grid, and onDestroy unregisters.
 */
package com.tormeria.feature.device.dial;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.network.entity.device.DialStyleModel;
import com.tormeria.common.temp.event.RefreshCustomizeDialEvent;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commponent.module.temp.ScreensaverPushBiz;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.adapter.DialStyleAdapter;
import com.tormeria.feature.device.databinding.FragmentCustomizedialstyleBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomizeDialStyleFragment extends BaseFragment<BaseViewModel, FragmentCustomizedialstyleBinding> implements DialStyleAdapter.OnDialStyleAdapterCallBack {

    private List<DialStyleModel> mList;
    private DialStyleAdapter adapter;

    /**
     * The list is stored as a Serializable, so a List implementation that is not Serializable
     * fails this cast with ClassCastException.
     */
    public static CustomizeDialStyleFragment newInstance(List<DialStyleModel> models) {
        Bundle arguments = new Bundle();
        CustomizeDialStyleFragment fragment = new CustomizeDialStyleFragment();
        arguments.putSerializable("dialStyleModels", (Serializable) models);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData() {
        mList = (List<DialStyleModel>) getArguments().getSerializable("dialStyleModels");
        // A missing list becomes an empty one, so the loops and the adapter below never get null.
        if (mList == null) {
            mList = new ArrayList<>();
        }

        DialStyleModel dialStyleModel = CustomizeDialActivity.getStyle(getActivity());
        // Stays null when there is no current style or no id matches, which leaves the existing
        // flags untouched; only the first matching index is used.
        Integer selectPos = null;
        if (dialStyleModel != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (dialStyleModel.getId() == mList.get(i).getId()) {
                    selectPos = i;
                    break;
                }
            }
        }

        if (selectPos != null){
            // E.g. a current style whose id is found at index 2 makes index 2 the only selected
            // entry.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect(i == selectPos);
            }
        }

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Each cell is a third of the window width, matching the three spans of the grid below.
        adapter = new DialStyleAdapter(getActivity(), mList, UIHelper.getWindowWidth(getActivity()) / 3, this);

        mBinding.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        mBinding.mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickItem(int position, DialStyleModel model) {
        // While ScreensaverPushBiz reports an install in progress, a tap only shows a toast and
        // the selection stays as it is.
        if (ScreensaverPushBiz.getInstance().isInstalling()) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip_installing_dial));
            return;
        }
        // Marks only the tapped index selected, then posts that one model for listeners.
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
