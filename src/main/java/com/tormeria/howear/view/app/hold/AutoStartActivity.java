/*
 * Shows a guide as a list of caption-and-image rows, chosen by whichever device-maker check in
 * AutoStartBiz passes, with a button that calls AutoStartBiz.aotoStart. The BaseActivity hooks
 * split the work: initData binds the annotated views, initViews sets the texts and builds the list
 * and adapter, and initListener wires the back arrow and the button. Every visible text comes from
 * a StringDao key, so wording changes belong to that string source.
 */
package com.tormeria.howear.view.app.hold;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.AutoStartBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.ImageTextModel;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.ImageTextAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class AutoStartActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    MyTopBar mTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_go)
    Button btnGo;

    /**
     * Holds the guide rows in display order; it is built once in initViews and then handed to the
     * adapter.
     */
    private List<ImageTextModel> mList;
    private ImageTextAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding goes through AutoStartActivity_ViewBinding, which searches the window's decor
        // view. It must run before initViews dereferences mTopBar and the other views, and it
        // throws if the layout lacks any of the four ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));

        mTopBar.setTitle(StringDao.getString("tip95"));

        tvTip.setText(StringDao.getString("tip122"));
        btnGo.setText(StringDao.getString("tip123"));

        // The list must exist before setData runs, because setData only appends to it.
        mList = new ArrayList<>();
        setData();
        // The adapter is created after setData, so it already holds every row when the recycler
        // view first lays out.
        adapter = new ImageTextAdapter(context, activity, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Checks run in a fixed order and only the first match adds rows, so a device gets one set; a
     * device passing the third check, for example, gets four rows. If no check matches, the list
     * stays empty and only the title, tip and button show. Each row pairs a StringDao caption with
     * a screenshot address, and the numbered images keep the steps in order.
     */
    private void setData() {
        if (AutoStartBiz.isXiaomi()) {
            mList.add(new ImageTextModel(StringDao.getString("tip103"), "https://static.example/guide/installInfo/xiaomi-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip104"), "https://static.example/guide/installInfo/xiaomi-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip105"), "https://static.example/guide/installInfo/xiaomi-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip106"), "https://static.example/guide/installInfo/xiaomi-4.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip107"), "https://static.example/guide/installInfo/xiaomi-5.jpg"));
        } else if (AutoStartBiz.isHuawei()) {
            mList.add(new ImageTextModel(StringDao.getString("tip108"), "https://static.example/guide/installInfo/huawei-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip109"), "https://static.example/guide/installInfo/huawei-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip110"), "https://static.example/guide/installInfo/huawei-3.jpg"));
        } else if (AutoStartBiz.isOPPO()) {
            mList.add(new ImageTextModel(StringDao.getString("tip112"), "https://static.example/guide/installInfo/oppo-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip113"), "https://static.example/guide/installInfo/oppo-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip114"), "https://static.example/guide/installInfo/oppo-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip115"), "https://static.example/guide/installInfo/oppo-4.jpg"));
        } else if (AutoStartBiz.isVIVO()) {
            mList.add(new ImageTextModel(StringDao.getString("tip116"), "https://static.example/guide/installInfo/vivo-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip117"), "https://static.example/guide/installInfo/vivo-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip118"), "https://static.example/guide/installInfo/vivo-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip119"), "https://static.example/guide/installInfo/vivo-4.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip120"), "https://static.example/guide/installInfo/vivo-5.jpg"));
        } else if (AutoStartBiz.isSamsung()) {
            mList.add(new ImageTextModel(StringDao.getString("tip_21_0426_1"), "https://static.example/guide/installInfo/samsung-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip_21_0426_2"), "https://static.example/guide/installInfo/samsung-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip_21_0426_3"), "https://static.example/guide/installInfo/samsung-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip_21_0426_4"), "https://static.example/guide/installInfo/samsung-4.jpg"));
        }
    }

    @Override
    protected void initListener() {
        // Back closes the screen; the menu callback is left empty, so tapping the menu does
        // nothing.
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // What the button does lives entirely in AutoStartBiz; this screen only passes its
                // activity along.
                AutoStartBiz.aotoStart(activity);
            }
        });
    }

    /**
     * Nothing loads here, because all rows are built synchronously in initViews.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        // LockActivity and PowerSavingActivity reuse this layout, so all three bind the same four
        // ids.
        return R.layout.activity_autostart;
    }
}
