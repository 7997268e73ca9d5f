/*
 * Shows a one-row guide list with a button that calls AutoStartBiz.gotoPowerSaving. It uses the
 * same layout and hook order as AutoStartActivity, but sets only the status bar colour and the
 * list in code. The title, tip and button keep whatever text the layout gives them.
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
import com.tormeria.howear.model.entity.other.ImageTextModel;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.ImageTextAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class LockActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    MyTopBar mTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_go)
    Button btnGo;

    private List<ImageTextModel> mList;
    private ImageTextAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This must run before initViews, which dereferences mTopBar and mRecyclerView; binding
        // throws if the shared layout lacks any of the four ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));

        mList = new ArrayList<>();
        // The caption here is a literal and not a StringDao key, so it is left out of whatever
        // source supplies the other screens' texts.
        mList.add(new ImageTextModel("1.找到\"安全中心\"并打开", "http://files.example/19e6db1825d8aee17be4/image_temp.png"));
        adapter = new ImageTextAdapter(context, activity, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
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
                // Triggers the same action as the button on PowerSavingActivity.
                AutoStartBiz.gotoPowerSaving(activity);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        // The shared activity_autostart layout is why tv_tip and btn_go get bound here, even
        // though this class never changes them.
        return R.layout.activity_autostart;
    }
}
