/*
 * Lets the user sort a device's home-screen features into a shown list and a hidden list, and
 * reorder them. initData fills the shown list from a JSON intent extra, or from DeviceFeaturesDao
 * when that extra is missing, and always fills the hidden list from DeviceFeaturesDao. It then
 * gives each list its own draggable adapter, and initListener depends on the adapter made there,
 * so initData has to run first. Moving an item between lists, or ending a drag in the shown list,
 * renumbers indices from 1 and saves through DeviceFeaturesDao under the device MAC, the user id
 * and a shown/hidden flag. On leaving, both lists are compared as JSON with a snapshot taken at
 * startup, and RESULT_OK is set only when they differ.
 */
package com.tormeria.howear.view.home;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.DeviceFeaturesDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.CustomizeHomeAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**
 * Both adapters are given this activity as their callback, so onChangeShow receives items from
 * either list.
 */
public class CustomizeHomeActivity extends BaseActivity implements CustomizeHomeAdapter.OnCustomizeHomeAdapterCallBack {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Shown features, bound to mRecyclerView and saved with the true flag; after every change each
     * item's index equals its position plus one.
     */
    private List<DeviceFeaturesModel> mList;
    private CustomizeHomeAdapter adapter;
    private Gson gson;
    /**
     * JSON of both lists once initData has built them; finishAfterTransition compares the current
     * lists against it.
     */
    private String dataJson;
    long userId;
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Hidden features, bound to mRecyclerView2 and saved with the false flag.
     */
    private List<DeviceFeaturesModel> mList2;
    private CustomizeHomeAdapter adapter2;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerView2;
    private DeviceModel deviceModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_customizehome;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Every load and save below calls getMac on this, so the caller has to supply the extra.
        deviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        userId = UserDao.getUser().getUid();
        // Gson returns null when the extra is absent, which sends control to the DAO branch below.
        mList = new Gson().fromJson(getIntent().getStringExtra("DeviceFeaturesModel"), new TypeToken<ArrayList<DeviceFeaturesModel>>() {
        }.getType());
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                // drop the entry with feature type 1167
                if (mList.get(i).getFeaturesType() == 1167)
                {
                    mList.remove(mList.get(i));
                    // Removing shifts the later items left, so the loop stops at the first match;
                    // any later entry of the same type stays.
                    break;
                }
            }
        } else {
            mList = new ArrayList<>();
            // The true flag selects the shown list in the DAO.
            mList.addAll(DeviceFeaturesDao.getDeviceFeaturesList(deviceModel.getMac(), userId, true));
        }
        adapter = new CustomizeHomeAdapter(activity, mList, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(adapter));
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Rows are dragged by their llMain view; the same drag and swipe setup is repeated for the
        // hidden list below.
        adapter.enableDragItem(itemTouchHelper, R.id.llMain, true);
        adapter.enableSwipeItem();
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mList2 = new ArrayList<>();
        // The hidden list never comes from the intent.
        mList2.addAll(DeviceFeaturesDao.getDeviceFeaturesList(deviceModel.getMac(), userId, false));
        adapter2 = new CustomizeHomeAdapter(activity, mList2, this);
        ItemTouchHelper itemTouchHelper2 = new ItemTouchHelper(new ItemDragAndSwipeCallback(adapter2));
        itemTouchHelper2.attachToRecyclerView(mRecyclerView2);
        adapter2.enableDragItem(itemTouchHelper2, R.id.llMain, true);
        adapter2.enableSwipeItem();
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView2);
        mRecyclerView2.setAdapter(adapter2);
        gson = new Gson();
        // The snapshot is taken after the type-1167 entry was dropped, so that removal alone does
        // not count as a change on exit.
        dataJson = gson.toJson(mList) + gson.toJson(mList2);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("home_zidingyishouye"));
        tv1.setText(StringDao.getString("home_tip1"));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        // Window enter and exit transitions exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            CustomizeHomeActivity.this.getWindow().setEnterTransition(Get.getExplodeAnimation());
            CustomizeHomeActivity.this.getWindow().setExitTransition(Get.getExplodeAnimation());
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Goes through the overridden finishAfterTransition so the result code gets set.
                CustomizeHomeActivity.this.finishAfterTransition();
            }

            @Override
            public void onClickMenu() {

            }
        });
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                // Renumbers the whole shown list from 1 and saves it; for example, after C is
                // dragged to the top of A,B,C, the order C,A,B gets indices 1,2,3. Only the shown
                // list has this listener.
                for (int j = 0, size = mList.size(); j < size; j++) {
                    mList.get(j).setIndex(j + 1);
                }
                DeviceFeaturesDao.saveList(mList, deviceModel.getMac(), userId, true);
            }
        });
    }

    @Override
    public void onChangeShow(DeviceFeaturesModel data) {
        // A shown item moves to the top of the hidden list, and a hidden one moves to the top of
        // the shown list; both lists are renumbered and saved, then both adapters redraw. Example:
        // B from shown [A,B,C] with hidden [D] leaves shown A=1, C=2 and hidden B=1, D=2. remove
        // relies on the model's equals.
        if (data.isShow()) {
            mList.remove(data);
            for (int j = 0, size = mList.size(); j < size; j++) {
                mList.get(j).setIndex(j + 1);
            }
            DeviceFeaturesDao.saveList(mList, deviceModel.getMac(), userId, true);

            // The flag is flipped before insertion so the saved item matches the list it joins.
            data.setShow(false);
            mList2.add(0, data);
            for (int j = 0, size = mList2.size(); j < size; j++) {
                mList2.get(j).setIndex(j + 1);
            }
            DeviceFeaturesDao.saveList(mList2, deviceModel.getMac(), userId, false);
            adapter.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
        } else {
            mList2.remove(data);
            for (int j = 0, size = mList2.size(); j < size; j++) {
                mList2.get(j).setIndex(j + 1);
            }
            DeviceFeaturesDao.saveList(mList2, deviceModel.getMac(), userId, false);

            data.setShow(true);
            mList.add(0, data);
            for (int j = 0, size = mList.size(); j < size; j++) {
                mList.get(j).setIndex(j + 1);
            }
            DeviceFeaturesDao.saveList(mList, deviceModel.getMac(), userId, true);
            adapter.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the top bar's back button.
        CustomizeHomeActivity.this.finishAfterTransition();
    }

    @Override
    public void finishAfterTransition() {
        // Both lists are serialized again in the snapshot's order, so any move, reorder or index
        // change makes the strings differ. With no change no result is set, and the caller gets
        // the default RESULT_CANCELED.
        if (!(gson.toJson(mList) + gson.toJson(mList2)).equals(dataJson)) {
            setResult(RESULT_OK);
        }
        super.finishAfterTransition();
    }
}
