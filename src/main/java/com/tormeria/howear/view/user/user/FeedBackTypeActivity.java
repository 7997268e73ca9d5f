/*
 * Lists seven feedback categories in a vertical RecyclerView and returns the chosen one to the
 * screen that started it. The entries are built locally in initData from localized strings, with a
 * second string only for the first two. Each entry carries its own number, which is not its
 * position in the list. Picking an entry puts the model's name and type number into the result
 * Intent with RESULT_OK and closes the screen.
 */
package com.tormeria.howear.view.user.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.FeedBackTypeModel;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.FeedBackTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class FeedBackTypeActivity extends BaseActivity implements FeedBackTypeAdapter.OnFeedBackTypeCallBack{


    /**
     * 控件
     */
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private FeedBackTypeAdapter adapter;
    private List<FeedBackTypeModel> mList;

    @Override
    protected void initData(Bundle bundle) {
        // Must run before mRecyclerView is used below.
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        // Insertion order is display order; the trailing numbers run 5, 3, 4, 7, 6, 2, 1, so a
        // caller must use the returned problemTypeNum rather than the row index.
        mList.add(new FeedBackTypeModel(StringDao.getString("tip_21_0619_04"),StringDao.getString("tip_21_0619_01"),5));
        mList.add(new FeedBackTypeModel(StringDao.getString("tip_21_0619_05"),StringDao.getString("tip_21_0619_02"),3));
        mList.add(new FeedBackTypeModel(StringDao.getString("tip_21_0619_06"),null,4));
        mList.add(new FeedBackTypeModel(StringDao.getString("tip_21_0619_07"),null,7));
        mList.add(new FeedBackTypeModel(StringDao.getString("tip_21_0619_08"),null,6));
        mList.add(new FeedBackTypeModel(StringDao.getString("tip_21_0619_09"),null,2));
        mList.add(new FeedBackTypeModel(StringDao.getString("tip_21_0619_10"),null,1));

        adapter = new FeedBackTypeAdapter(context,mList,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle bundle) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("tip_21_0618_09"));
        tv1.setText(StringDao.getString("tip_21_0619_03"));
    }

    /**
     * 设置布局
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_feedbacktype;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        mRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void toFeedBackType(int position, FeedBackTypeModel item) {
        Intent intent = new Intent();
        intent.putExtra("typeName",mList.get(position).getTypeName());
        intent.putExtra("problemTypeNum",mList.get(position).getProblemTypeNum());
        // The result is set before finish so that it reaches the calling activity.
        setResult(RESULT_OK,intent);
        finish();
    }
}
