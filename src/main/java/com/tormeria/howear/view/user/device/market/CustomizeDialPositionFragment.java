/*
 * Shows the dial position models passed in through the fragment arguments as a three-column grid
 * and keeps the tapped one marked as selected. newInstance stores the list in the arguments, and
 * initData reads it back, binds the view, registers on the default EventBus and builds the
 * adapter. A tap rewrites the selection flags, redraws the grid and posts the tapped model on the
 * bus. A RefreshCustomizeDialEvent only redraws the grid from the current list, and onDestroy
 * undoes the bus registration.
 */
package com.tormeria.howear.view.user.device.market;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.common.network.entity.device.DialPositionModel;
import com.tormeria.howear.model.event.RefreshCustomizeDialEvent;
import com.tormeria.howear.view.adapter.DialPositionAdapter;

import java.io.Serializable;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.support.common.Get;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//选择表盘刻度位置
public class CustomizeDialPositionFragment extends BaseFragment implements DialPositionAdapter.OnDialPositionAdapterCallBack {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private DialPositionAdapter adapter;
    private List<DialPositionModel> mList;//刻度列表

    public static CustomizeDialPositionFragment newInstance(List<DialPositionModel> mList) {
        CustomizeDialPositionFragment fragment = new CustomizeDialPositionFragment();
        Bundle args = new Bundle();
        // The cast requires the caller's list to be a Serializable implementation such as
        // ArrayList; any other List throws ClassCastException here.
        args.putSerializable("dialPositionModelList", (Serializable) mList);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int setLayout() {
        return R.layout.fragment_customizedialposition;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // This reads back under the same key that newInstance writes. There is no null fallback
        // here, so the fragment must be created through newInstance with a non-null list before
        // size() is called on it later.
        mList = (List<DialPositionModel>) getArguments().getSerializable("dialPositionModelList");
       ButterKnife.bind(this,view);
        // The isRegistered check is needed because EventBus throws if the same subscriber
        // registers twice, which can happen if initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The cell width is a third of the window width so that it matches the 3-span grid below;
        // for example, a 1080 px wide window gives 360 px cells.
        adapter = new DialPositionAdapter(context, activity, mList, Get.getWindowWidth(activity)/3, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onClickItem(int position, DialPositionModel data) {
        // Every item is rewritten, so only the item at position ends up selected and any earlier
        // selection is cleared. A position outside 0..size-1 leaves no item selected.
        int size=mList.size();
        for(int i=0;i<size;i++){
            if(i==position)
                mList.get(i).setSelect(true);
            else
                mList.get(i).setSelect(false);
        }
        // A full refresh is used so that both the old and the new selected cells are redrawn.
        adapter.notifyDataSetChanged();
        // The model object itself is the event, so it reaches subscribers whose parameter type is
        // DialPositionModel.
        EventBus.getDefault().post(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCustomizeDialEvent(RefreshCustomizeDialEvent event) {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initData, so a destroyed fragment no longer
        // receives refresh events.
        EventBus.getDefault().unregister(this);
    }

}
