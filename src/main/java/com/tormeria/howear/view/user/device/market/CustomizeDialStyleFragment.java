/*
 * Shows the dial style models from the fragment arguments as a three-column grid, with one style
 * marked as selected. Before the grid is built, initData looks up the style that
 * CustomizeDialActivity.getStyle reports for the host activity and, if a model with the same id
 * exists, marks only that model selected. After that, it binds the view, registers on the default
 * EventBus and attaches the adapter. A tap moves the selection, redraws the grid and posts the
 * tapped model on the bus. A RefreshCustomizeDialEvent only redraws the grid, and onDestroy
 * unregisters from the bus.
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
import com.tormeria.common.network.entity.device.DialStyleModel;
import com.tormeria.howear.model.event.RefreshCustomizeDialEvent;
import com.tormeria.howear.view.adapter.DialStyleAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.support.common.Get;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//选择表盘样式
public class CustomizeDialStyleFragment extends BaseFragment implements DialStyleAdapter.OnDialStyleAdapterCallBack {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private DialStyleAdapter adapter;
    private List<DialStyleModel> mList;

    public static CustomizeDialStyleFragment newInstance(List<DialStyleModel> mList) {
        CustomizeDialStyleFragment fragment = new CustomizeDialStyleFragment();
        Bundle args = new Bundle();
        // The cast requires a Serializable List implementation such as ArrayList, otherwise
        // ClassCastException is thrown.
        args.putSerializable("dialStyleModels", (Serializable) mList);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int setLayout() {
        return R.layout.fragment_customizedialstyle;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mList = (List<DialStyleModel>) getArguments().getSerializable("dialStyleModels");
        // Missing arguments fall back to an empty list, so the loops and the adapter below work
        // with zero items.
        if (mList == null) mList = new ArrayList<>();

        final DialStyleModel mStyle=CustomizeDialActivity.getStyle(getActivity());
        Integer selectPosition = null;
        // The mStyle != null test sits in the loop condition, so a null current style skips the
        // search entirely. The first model whose id matches wins.
        for (int i = 0; mStyle!=null&&i < mList.size(); i++) {
            if (mStyle.getId() == mList.get(i).getId()) {
                selectPosition = i;
                break;
            }
        }
        // The flags are rewritten only when a match was found; otherwise each model keeps the
        // select flag it arrived with. Example: a match at index 2 of 5 sets index 2 to true and
        // indexes 0, 1, 3 and 4 to false.
        for (int i = 0; selectPosition != null && i < mList.size(); i++) {
            final DialStyleModel data = mList.get(i);
            data.setSelect(i == selectPosition.intValue());
        }

        // Binding happens after the list is prepared but before mRecyclerView is touched below.
        ButterKnife.bind(this,view);
        // The check is needed because EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The cell width is a third of the window width to fit the 3-span grid; for example, 1080
        // px gives 360 px.
        adapter = new DialStyleAdapter(context, activity, mList, Get.getWindowWidth(activity)/3, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void onClickItem(int position, DialStyleModel data) {
        // Only the item at position stays selected; an out-of-range position clears all of them.
        int size=mList.size();
        for(int i=0;i<size;i++){
            if(i==position)
                mList.get(i).setSelect(true);
            else
                mList.get(i).setSelect(false);
        }
        adapter.notifyDataSetChanged();
        // Subscribers whose parameter type is DialStyleModel receive the tapped model.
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
        // This matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

}
