/*
 * Shows one page of the MoveAboutActivity pager: initData binds the views inside the base class's
 * inflated view, fills a list with six default ActivityModel entries and attaches a
 * MoveAboutAdapter with a linear layout. The fragment itself is the adapter's click callback, and
 * a row click opens WebActivity with a "url" extra.
 */
package com.tormeria.howear.view.user.moveAbout;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.ActivityModel;
import com.tormeria.howear.view.adapter.MoveAboutAdapter;
import com.tormeria.howear.view.app.WebActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.RecyclerSupport;

public class MoveAboutFragment extends BaseFragment implements MoveAboutAdapter.OnMoveAboutAdapterCallBack {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MoveAboutAdapter adapter;
    private List<ActivityModel> mList;
    /**
     * Label assigned by the hosting activity through setTag right after it creates the fragment.
     */
    private String tag;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding to the inflated root view, not the activity, so only views inside this page are
        // found.
        ButterKnife.bind(this, view);
        mList = new ArrayList<>();
        mList.add(new ActivityModel());
        mList.add(new ActivityModel());
        mList.add(new ActivityModel());
        mList.add(new ActivityModel());
        mList.add(new ActivityModel());
        mList.add(new ActivityModel());
        // Passing this as the callback routes row clicks to onClickItem.
        adapter = new MoveAboutAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_moveabout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onClickItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "活动");
        // The "url" extra carries the same fixed string whichever index i is clicked.
        JumpUtil.go(activity, WebActivity.class, bundle);
    }
}
