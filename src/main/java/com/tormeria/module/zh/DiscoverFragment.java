/*
 * Shows swipeable discovery pages under a tab strip, plus a full-screen dialog where the tabs can
 * be reordered. initData turns a comma-separated preference into two parallel lists, one of titles
 * and one of page fragments. initViews then sizes the status bar, colours the tabs and builds the
 * pager and the menu listener, so initData must run first. The dialog's drag callbacks record a
 * start index and an end index and set isChange; changeTab later replays that move on the fragment
 * list and rebinds the pager. Page visibility and page selection are reported to PageEventManager,
 * with headset or normal event names chosen by isHeadset.
 */
package com.tormeria.module.zh;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.AppConfigManager;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commonui.viewHolder.GridLayoutItemDecoration;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.module.zh.ad.ChannelAdapter;
import com.tormeria.module.zh.ad.FragmentViewPageAdapter;
import com.tormeria.module.zh.databinding.FragmentHomeFindBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DiscoverFragment extends BaseFragment<BaseViewModel, FragmentHomeFindBinding> {
    private static final String TAG = "DiscoverFragment";
    /**
     * A fixed-size list backed by an array, kept in the same order as titles; swaps work on it,
     * but adding or removing entries would throw.
     */
    private List<Fragment> fragmentList;
    private FragmentStateAdapter fragmentAdapter;
    /**
     * The tab labels, also fixed-size; this same list is handed to ChannelAdapter, so the dialog
     * and the tab strip share one list.
     */
    private List<String> titles;
    /**
     * Index of the page last selected in the pager; it is restored after changeTab rebinds the
     * adapter and is passed to ChannelAdapter.
     */
    public int positionId = 1; // 默认是推荐Fragment

    /**
     * Set whenever the drag helper's selection state changes, and cleared by changeTab and by
     * opening the dialog; changeTab reorders only while it is true.
     */
    private boolean isChange = false;


    /**
     * Start and latest end of the current drag; changeTab reads only these.
     */
    private int fromPosition;
    private int toPosition;
    /**
     * Read once in initData and then used to pick headset or normal event names.
     */
    private boolean isHeadset = false;
    private String mDiscoverTab;

    /**
     * A missing preference reads as the text "null", which is replaced by the two default tabs.
     * "互动小说" maps to the Qiwu service fragment and "小视频" to a blank Fragment; an unknown label
     * still gets a title but leaves a null page slot.
     */
    @Override
    public void initData() {
        // 是否为耳机
        isHeadset = AppConfigManager.isHeadset();
        // 获取需要展示的tab
        mDiscoverTab = PreferencesUtils.getString(getActivity(), "discoverTab", "null");
        Log.e(TAG, "initData: discoverTab = " + mDiscoverTab);
        if (mDiscoverTab.equals("null")) {
            // 如果没有获取到，则默认是小视频和互动小说
            mDiscoverTab = "小视频,互动小说";
        }
        // For example, "小视频,互动小说" gives titles [小视频, 互动小说] and pages [blank Fragment, Qiwu
        // fragment].
        String[] split = mDiscoverTab.split(",");
        Fragment[] arrayFragment = new Fragment[split.length];
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            switch (s) {
                case "互动小说":
                    arrayFragment[i] = ServiceManager.getQiwuService().getQiwuFragment();
                    break;

                case "小视频":
                    arrayFragment[i] = new Fragment();
                    break;
                default:
                    Log.e(TAG, "initData: 不存在的tab");

                    break;
            }
        }
        // Arrays.asList wraps the arrays without copying them, so both lists are fixed-size views
        // of those arrays.
        titles = Arrays.asList(split);
        fragmentList = Arrays.asList(arrayFragment);
    }

    @Override
    public void initViews() {
        // Sizes the status bar view to full width and to the system status bar height.
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar,
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIHelper.getStatusBarHeight());
        // 根据是否为耳机配置不同的颜色
        if (AppConfigManager.isHeadset()) {
            mBinding.newsTopTab.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.color_1890ff));
            mBinding.newsTopTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_1890ff));
        } else {
            mBinding.newsTopTab.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.color_ec7445));
            mBinding.newsTopTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_ec7445));
        }
        // Order matters here: the pager needs fragmentList and titles from initData, and the
        // listener opens a dialog that edits them.
        initViewPager();
        initListener();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding this fragment starts or ends the page-view event, with the event name
        // chosen by isHeadset.
        if (hidden) {//hidden为true的时，不显示当前fragment
            PageEventManager.get().onPageEnd(isHeadset ? PageEventConstants.PAGE_EAR_DISCOVER : PageEventConstants.PAGE_DISCOVER);
        } else {//hidden为false的时，显示当前fragment
            PageEventManager.get().onPageStart(isHeadset ? PageEventConstants.PAGE_EAR_DISCOVER : PageEventConstants.PAGE_DISCOVER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also starts the page event on resume, which covers the fragment becoming visible through
        // the lifecycle rather than through hide/show.
        PageEventManager.get().onPageStart(isHeadset ? PageEventConstants.PAGE_EAR_DISCOVER : PageEventConstants.PAGE_DISCOVER);
    }

    private void initListener() {

        mBinding.ibMenu.setOnClickListener(v -> {
            // Clearing the flag first means that a later changeTab without a fresh drag does
            // nothing.
            isChange = false;
            // 显示频道列表
            FragmentActivity activity = getActivity();
            // Only shows the dialog while the host activity is neither finishing nor destroyed.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                new FullScreeDialog(mContext).show();
            }
        });

    }

    private void initViewPager() {
        fragmentAdapter = new FragmentViewPageAdapter(getActivity(), fragmentList);
        mBinding.drawViewPager.setAdapter(fragmentAdapter);
        // Opens on page 1 without animation, which matches the default positionId; with fewer than
        // two pages ViewPager2 clamps the index.
        mBinding.drawViewPager.setCurrentItem(1, false);

        // With autoRefresh set, the mediator rebuilds the tabs whenever the adapter reports
        // changes, as the notify in changeTab does; each tab's label is the title at that index.
        new TabLayoutMediator(mBinding.newsTopTab, mBinding.drawViewPager, true, true, (tab, position) -> {
            tab.setText(titles.get(position));
        }).attach();
        mBinding.drawViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.i(TAG, "onPageScrolled: position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.i(TAG, "onPageSelected: position = " + position);
                // Remembered so that changeTab and the dialog can restore or mark the current
                // page; positions 0 to 5 each send one event, and other positions send none.
                positionId = position;
                switch (position) {
                    case 0:
                        PageEventManager.get().onEventMessage(isHeadset ?
                                PageEventConstants.EVENT_EAR_DISCOVER_VIDEO : PageEventConstants.EVENT_DISCOVER_VIDEO);
                        break;
                    case 1:
                        PageEventManager.get().onEventMessage(isHeadset ?
                                PageEventConstants.EVENT_EAR_DISCOVER_RECOMMEND : PageEventConstants.EVENT_DISCOVER_RECOMMEND);
                        break;
                    case 2:
                        PageEventManager.get().onEventMessage(isHeadset ?
                                PageEventConstants.EVENT_EAR_DISCOVER_SPORTS : PageEventConstants.EVENT_DISCOVER_SPORTS);
                        break;
                    case 3:
                        PageEventManager.get().onEventMessage(isHeadset ?
                                PageEventConstants.EVENT_EAR_DISCOVER_CAR : PageEventConstants.EVENT_DISCOVER_CAR);
                        break;
                    case 4:
                        PageEventManager.get().onEventMessage(isHeadset ?
                                PageEventConstants.EVENT_EAR_DISCOVER_TECHNOLOGY : PageEventConstants.EVENT_DISCOVER_TECHNOLOGY);
                        break;
                    case 5:
                        PageEventManager.get().onEventMessage(isHeadset ?
                                PageEventConstants.EVENT_EAR_DISCOVER_CARE : PageEventConstants.EVENT_DISCOVER_CARE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e(TAG, "onPageScrollStateChanged: state = " + state);
            }
        });

    }

    /**
     * 改变 topTab
     */
    private void changeTab() {
        // Moves one page from fromPosition to toPosition by adjacent swaps, as ChannelAdapter moves
        // the titles: the page at 1 stays there. For example, from 0 to 3 turns [A,R,B,C] into
        // [B,R,C,A]. Nothing happens unless a drag set isChange.
        if (isChange) {
            isChange = false;
            // 改变Tab的位置
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(fragmentList, i, i + 1);
                }
                // A forward move that starts at 0 shifts the page at 1 down to 0, so this swap
                // puts it back at 1.
                if (fromPosition == 0) {
                    Collections.swap(fragmentList, 0, 1);
                }
            } else if (fromPosition > toPosition) {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(fragmentList, i, i - 1);
                }
                // Backward example, 3 to 0 on [A,R,B,C]: the loop gives [C,A,R,B], and this swap
                // returns R to index 1, giving [C,R,A,B].
                if (toPosition == 0) {
                    Collections.swap(fragmentList, 2, 1);
                }
            }
            // Reassigning the adapter makes the pager rebind from the reordered fragmentList; the
            // saved page index is then restored, and the notify lets the tab mediator relabel the
            // tabs.
            mBinding.drawViewPager.setAdapter(fragmentAdapter);
            mBinding.drawViewPager.setCurrentItem(positionId, false);
            // 刷新频道
            fragmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Full-screen transparent dialog that lists the titles in a four-column grid, where a tab can
     * be dragged to reorder it or tapped to open it; it reads and writes the outer fragment's
     * fields directly.
     */
    public class FullScreeDialog extends Dialog {


        private FullScreeDialog(Context context) {
            super(context);
        }


        /**
         * Any key first applies a pending reorder. Errors from that step are printed and
         * swallowed, so the key still reaches the default handling, which closes the dialog on
         * Back.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // 监听按键
            try {
                Log.e(TAG, "onKeyDown: isChange" + isChange);
                changeTab();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log.e(TAG, "onCreate: 创建了窗口");
            // Reset so that a drag from an earlier dialog cannot be replayed.
            isChange = false;
            // Must come before setContentView, because window features cannot be requested after
            // the content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_find_menu, null);
            setContentView(dialogView);
            // A transparent background plus a MATCH_PARENT layout make the dialog cover the
            // screen, with only the inflated layout visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RecyclerView channel = dialogView.findViewById(R.id.recyclerview_channel);
            ImageButton back = dialogView.findViewById(R.id.iv_back);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);

            channel.setLayoutManager(layoutManager);
            // The item decoration is built for the same four columns as the grid.
            channel.addItemDecoration(new GridLayoutItemDecoration(4, 70, true));
            ChannelAdapter channelAdapter = new ChannelAdapter(titles, positionId, getActivity());
            // A tap applies any pending reorder before jumping, so the jump uses the reordered
            // pager.
            channelAdapter.setOnItemClickListener((itemView, position) -> {
                Log.e(TAG, "onItemClick: position = " + position);
                changeTab();
                mBinding.drawViewPager.setCurrentItem(position, false);
                dismiss();
            });
            channel.setAdapter(channelAdapter);
            back.setOnClickListener(v -> {
                Log.e(TAG, "onCreate: isChange = " + isChange);
                changeTab();
                dismiss();
            });
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // Index 1 is pinned and can be neither dragged nor swiped. Other items drag in
                    // all four directions in a grid, only vertically in a linear list, and not at
                    // all under any other layout manager.
                    int adapterPosition = viewHolder.getAdapterPosition();
                    Log.e(TAG, "getMovementFlags: adapterPosition = " + adapterPosition);
                    if (adapterPosition == 1) { // 推荐不能移动
                        return makeMovementFlags(0, 0);
                    } else {
                        int dragFlags;
                        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof GridLayoutManager) {
                            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                        } else if (layoutManager instanceof LinearLayoutManager) {
                            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                        } else {
                            dragFlags = 0;
                        }
                        // 不支持侧滑
                        return makeMovementFlags(dragFlags, 0);

                    }
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    // 得到item原来的位置
                    int from = viewHolder.getAdapterPosition();
                    // 得到目标的位置
                    int to = target.getAdapterPosition();
                    // Refusing target 1 keeps other items from swapping with the pinned one; each
                    // accepted step overwrites toPosition, so it ends as the drop index.
                    if (to == 1) { // 推荐不能移动
                        return false;
                    }
                    toPosition = to;
                    Log.e(TAG, "fromPosition = " + from + ", toPosition = " + to);
                    // The adapter is told of each step as it happens; fragmentList is only
                    // reordered later, by changeTab.
                    channelAdapter.onItemMove(from, to);
                    return true;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                }

                @Override
                public boolean isLongPressDragEnabled() {
                    return true;
                }

                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                    Log.e(TAG, "onSelectedChanged: actionState = " + actionState);
                    // Set on every state change, including the drop back to idle, so that the
                    // later changeTab replays the drag.
                    isChange = true;
                    // 长按或者拖动均震动
                    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                        // On pickup both indexes start at the picked item, so a drop without any
                        // move leaves the lists unchanged. The viewHolder is read only in this
                        // branch because the helper may pass null when the state returns to idle.
                        fromPosition = toPosition = viewHolder.getAdapterPosition();
                        // Vibrates for 50 ms on pickup; the vibrator service is looked up again
                        // each time.
                        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

                        // 设置震动时间
                        vibrator.vibrate(50);
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }

                @Override
                public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    Log.e(TAG, "clearView: ");
                    // After a drop the grid is redrawn and the move is applied to the pager at
                    // once, which also clears isChange, so Back or a tap does not apply it twice.
                    channelAdapter.notifyDataSetChanged();
                    changeTab();


                }

                @Override
                public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }

            });
            itemTouchHelper.attachToRecyclerView(channel);// 将 ItemTouchHelper 绑定到 RecyclerView 上
        }
    }

}
