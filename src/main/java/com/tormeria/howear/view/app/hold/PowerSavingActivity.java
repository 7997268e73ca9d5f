/*
 * Shows a guide list of caption-and-image rows, chosen by device maker, with a button that calls
 * AutoStartBiz.gotoPowerSaving; its structure and hook order match AutoStartActivity. It also has
 * addWhiteList, which opens the system battery-optimization settings screen with
 * startActivityForResult when the device offers that screen. Texts come from StringDao keys, and
 * setData builds the rows before the adapter is created.
 */
package com.tormeria.howear.view.app.hold;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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

public class PowerSavingActivity extends BaseActivity {
    /**
     * Tags the settings launch, so a result returned to this activity can be matched to it; it
     * must stay distinct from any other request code the activity uses.
     */
    private static final int REQUEST_IGNORE_BATTERY_OPTIMIZATIONS_CODE = 1;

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
        // This must run before initViews, which dereferences every bound view; binding throws if
        // the layout lacks one of the four ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));

        mTopBar.setTitle(StringDao.getString("tip121"));

        tvTip.setText(StringDao.getString("tip124"));
        // Uses the same key as the auto-start screen's button, so both buttons always show the
        // same text.
        btnGo.setText(StringDao.getString("tip123"));

        mList = new ArrayList<>();
        // setData appends to the new list before the adapter is created, so every row is present
        // on first layout.
        setData();
        adapter = new ImageTextAdapter(context, activity, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Only the first matching check adds rows, and only four makers are checked here; a device
     * passing the first check, for example, gets five rows. With no match the list stays empty,
     * but the tip and button still show.
     */
    private void setData() {
        if (AutoStartBiz.isXiaomi()) {
            mList.add(new ImageTextModel(StringDao.getString("tip125"), "https://static.example/guide/powerSaving/xiaomi-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip126"), "https://static.example/guide/powerSaving/xiaomi-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip127"), "https://static.example/guide/powerSaving/xiaomi-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip128"), "https://static.example/guide/powerSaving/xiaomi-4.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip129"), "https://static.example/guide/powerSaving/xiaomi-5.jpg"));
        } else if (AutoStartBiz.isHuawei()) {
            mList.add(new ImageTextModel(StringDao.getString("tip130"), "https://static.example/guide/powerSaving/huawei-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip131"), "https://static.example/guide/powerSaving/huawei-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip132"), "https://static.example/guide/powerSaving/huawei-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip133"), "https://static.example/guide/powerSaving/huawei-4.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip134"), "https://static.example/guide/powerSaving/huawei-5.jpg"));
        } else if (AutoStartBiz.isOPPO()) {
            mList.add(new ImageTextModel(StringDao.getString("tip135"), "https://static.example/guide/powerSaving/oppo-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip136"), "https://static.example/guide/powerSaving/oppo-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip137"), "https://static.example/guide/powerSaving/oppo-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip138"), "https://static.example/guide/powerSaving/oppo-4.jpg"));
        } else if (AutoStartBiz.isVIVO()) {
            mList.add(new ImageTextModel(StringDao.getString("tip139"), "https://static.example/guide/powerSaving/vivo-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip140"), "https://static.example/guide/powerSaving/vivo-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip141"), "https://static.example/guide/powerSaving/vivo-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip142"), "https://static.example/guide/powerSaving/vivo-4.jpg"));
        }
    }

    @Override
    protected void initListener() {
        // Back closes the screen; the menu callback is empty.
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
                AutoStartBiz.gotoPowerSaving(activity);
            }
        });
    }

    /**
     * On 23 and above, nothing starts unless the package manager resolves a default-category
     * activity for the intent. Devices without this screen are therefore skipped quietly, instead
     * of failing at launch.
     */
    public void addWhiteList(View view) {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= 23) {
            intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        }
        // The battery optimization settings screen only exists from API 23 on
        if (intent != null && getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            // Any launch failure, such as a SecurityException, is printed and swallowed, so the
            // user just sees no screen open.
            try {
                startActivityForResult(intent, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        // Reuses the auto-start layout, so the binding expects the same four ids.
        return R.layout.activity_autostart;
    }

}
