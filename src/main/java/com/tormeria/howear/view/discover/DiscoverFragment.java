/*
 * Builds a tabbed feed screen: initData reads a comma-separated tab order from preferences and,
 * for each title, takes a page fragment from one of two feed SDKs, building titles and
 * fragmentList in the same order. initViews then hands both lists to a ViewPager and TabLayout, so
 * they must be filled before initViewPager runs. The menu button opens a full-screen dialog where
 * the titles can be long-press dragged in a grid, and changeTab then applies the same move to
 * fragmentList and re-attaches the pager adapter. The dialog and the pager share positionId,
 * isChange, fromPosition and toPosition.
 */
package com.tormeria.howear.view.discover;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.dp.IDPWidget;
import com.google.android.material.tabs.TabLayout;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsScene;
import com.tormeria.howear.R;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.view.discover.ad.ChannelAdapter;
import com.tormeria.howear.view.discover.ad.GridLayoutItemDecoration;
import com.tormeria.howear.view.discover.dp.DpUtils;
import com.tormeria.howear.view.discover.kwad.PosId;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.support.common.Is;

public class DiscoverFragment extends BaseFragment {

    private static final String TAG = "DiscoverFragment";
    @BindView(R.id.news_top_tab)
    TabLayout mTabLayout;
    private List<Fragment> fragmentList;
    private List<String> titles;
    @BindView(R.id.draw_view_pager)
    ViewPager mViewPager;


    @BindView(R.id.ib_menu)
    ImageButton ib_menu;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Returns the fragment already registered in fm under tag when both are given and one is
     * found; otherwise it creates a new one.
     */
    public static DiscoverFragment newInstance(FragmentManager fm, String tag) {
        DiscoverFragment discoverFragment = null;
        if (fm != null && !Is.isEmpty(tag)) {
            discoverFragment = (DiscoverFragment) fm.findFragmentByTag(tag);
        }
        if (discoverFragment == null) {
            discoverFragment = new DiscoverFragment();
        }
        return discoverFragment;
    }

    /**
     * Supplies the page for the "小视频" title.
     */
    private KsFeedPage mKsFeedPage1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.e(TAG, "initData: ");
        // Fills the four @BindView fields through DiscoverFragment_ViewBinding, so it has to run
        // before any of them is read.
        ButterKnife.bind(this, view);
        //快手
        mKsFeedPage1 = KsAdSDK.getLoadManager().loadFeedPage(new KsScene.Builder(PosId.POSID_FEED_PAGE_WEIKE_KEEP.posId).build());

        //字节
        mIDPWidgetHealthy = DpUtils.DPNewsOneTabWidgetHealthy();
        mIDPWidgetSports = DpUtils.DPNewsOneTabWidgetSports();
        mIDPWidgetCar = DpUtils.DPNewsOneTabWidgetCar();
        mIDPWidgetTech = DpUtils.DPNewsOneTabWidgetTech();
        mIDPWidgetRegimen = DpUtils.DPNewsOneTabWidgetRegimen();
        // Slot i receives the page for title i, so both lists keep the same order and the pager
        // can index them together.
        Fragment[] fragmentArray = new Fragment[6];

        // With no saved order, the literal "null" is returned and the default six-tab order below
        // is used.
        String discoverTab = PreferencesUtils.getString(getActivity(), "discoverTab", "null");
        Log.e(TAG, "initData: discoverTab = " + discoverTab);


        if (discoverTab.equals("null")) {
            discoverTab = "小视频,推荐,体育,汽车,科技,养生";
        }

        String[] strings = discoverTab.split(",");
        Log.e(TAG, "initData:discoverTab =  " + discoverTab);

        // Each known title picks its widget's fragment; an unknown title is only logged, and its
        // slot stays null.
        for (int i = 0; i < strings.length; i++) {
            switch (strings[i]) {
                case "推荐":
                    fragmentArray[i] = mIDPWidgetHealthy.getFragment();
                    break;
                case "体育":
                    fragmentArray[i] = mIDPWidgetSports.getFragment();
                    break;
                case "汽车":
                    fragmentArray[i] = mIDPWidgetCar.getFragment();
                    break;
                case "科技":
                    fragmentArray[i] = mIDPWidgetTech.getFragment();
                    break;
                case "养生":
                    fragmentArray[i] = mIDPWidgetRegimen.getFragment();
                    break;
                case "小视频":
                    fragmentArray[i] = mKsFeedPage1.getFragment();
                    break;
                default:
                    Log.e(TAG, "initData: 不存在的tab");
                    break;

            }
        }
        // Arrays.asList gives fixed-size lists backed by the arrays, so Collections.swap can
        // reorder them but nothing can be added or removed. The dialog's ChannelAdapter and the
        // pager's getPageTitle both read this titles list.
        titles = Arrays.asList(strings);
        fragmentList = Arrays.asList(fragmentArray);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_home_find;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Log.e(TAG, "initViews: ");
        tvTitle.setText("发现");
        initViewPager();
    }

    @Override
    protected void initListener() {
        // Clears isChange first, so changeTab does nothing until a new drag happens in this
        // session. The dialog is built on the first click and reused after that, so its onCreate
        // runs only once.
        ib_menu.setOnClickListener(v -> {
            Log.e(TAG, "onClick: ");
            isChange = false;
            if (!getActivity().isFinishing()) {
                if (fullScreeDialog == null) {
                    fullScreeDialog = new FullScreeDialog(getActivity());
                }
                fullScreeDialog.show();
            }
        });

    }

    /**
     * Static, so every DiscoverFragment shares the one dialog built on the first menu click.
     */
    private static FullScreeDialog fullScreeDialog;

    public class FullScreeDialog extends Dialog {

        private FullScreeDialog(Context context) {
            super(context);
        }

        @Override
        protected void onStart() {
            super.onStart();

        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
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
            //修改Dialog的一些属性
            super.onCreate(savedInstanceState);
            Log.e(TAG, "onCreate: 创建了窗口");
            isChange = false;
            // Window features must be requested before setContentView adds content.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_find_menu, null);
            setContentView(view);


            // A transparent background and MATCH_PARENT in both directions make the dialog cover
            // the whole screen.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            RecyclerView recyclerView = view.findViewById(R.id.recyclerview_channel);
            ImageButton iv_back = view.findViewById(R.id.iv_back);

            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            recyclerView.addItemDecoration(new GridLayoutItemDecoration(4, 70, true));
            // positionId is passed by value, so the adapter sees the page selected when the dialog
            // was first built.
            ChannelAdapter adapter = new ChannelAdapter(titles, positionId, getActivity());
            // The pending drag is applied first, so the clicked grid position selects the page now
            // at that index in the reordered fragmentList.
            adapter.setOnItemClickListener((view1, position) -> {
                Log.e(TAG, "onItemClick: position = " + position);
                changeTab();
                mViewPager.setCurrentItem(position);
                fullScreeDialog.dismiss();

            });
            recyclerView.setAdapter(adapter);

            iv_back.setOnClickListener(v -> {
                Log.e(TAG, "onCreate: isChange = " + isChange);
                changeTab();
                fullScreeDialog.dismiss();
            });

            // 创建 itemTouchHelper
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    // The item at position 1 gets no flags and cannot be dragged. All other items
                    // can move in four directions in the grid. The swipe flags are always 0, so
                    // items cannot be swiped away.
                    int adapterPosition = viewHolder.getAdapterPosition();

                    Log.e(TAG, "getMovementFlags: adapterPosition = " + adapterPosition);

                    if (adapterPosition == 1) {
                        return makeMovementFlags(0, 0);
                    } else {
                        int dragFlags = 0;
                        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
                        }
                        return makeMovementFlags(dragFlags, 0);
                    }
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    // The latest target is kept as the drag's end, which changeTab reads when
                    // the drag ends.
                    int from = viewHolder.getAdapterPosition();

                    int to = target.getAdapterPosition();

                    // Refusing a drop on position 1 keeps that slot fixed for the whole drag.
                    if (to == 1) {
                        return false;
                    }
                    toPosition = to;

                    Log.e(TAG, "fromPosition = " + from + ", " + "toPosition = " + to);

                    adapter.onItemMove(from, to);

                    return true;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

                }

                @Override
                public boolean isLongPressDragEnabled() {
                    return true;
                }

                @Override
                public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                    // 拖动变化的时候
                    Log.e(TAG, "onSelectedChanged: actionState = " + actionState);
                    // Any selection change marks the order as changed. When a drag starts, from
                    // and to both become the starting position, so a drag that never moves gives
                    // from == to and changeTab only re-attaches the adapter. At drag end the state
                    // is IDLE and viewHolder may be null, which is why it is only read inside the
                    // check.
                    isChange = true;
                    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                        fromPosition = toPosition = viewHolder.getAdapterPosition();

                        Vibrator vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);

                        // A short 50 ms vibration signals that the drag has started.
                        vibrator.vibrate(50);
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }

                @Override
                public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    Log.e(TAG, "clearView: ");
                    // Runs when the dragged item is released: it redraws the grid and then moves
                    // the pages right away, without waiting for the dialog to close.
                    adapter.notifyDataSetChanged();
                    changeTab();
                }


                @Override
                public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            });

            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }


    private void initViewPager() {
        // Serves pages straight from fragmentList and titles, so any reordering of those lists
        // shows up once the adapter is re-attached.
        fragmentAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Parcelable saveState() {
                // Returning null means the pager saves no page state of its own.
                return null;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        };

        mViewPager.setAdapter(fragmentAdapter);
        // Opens on page 1, which matches the initial positionId and the slot the drag rules hold
        // fixed.
        mViewPager.setCurrentItem(1);
        // Six pages are kept off-screen on each side, so with six tabs every page stays created
        // while switching.
        mViewPager.setOffscreenPageLimit(6);
        // Builds one tab per page from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the selected page so that changeTab and the dialog's adapter can use it.
                positionId = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Moves the fragment at fromPosition to toPosition using adjacent swaps, as ChannelAdapter
     * moves the titles: the page at 1 stays there. For example, from 0 to 3 on [A,R,B,C] gives
     * [B,R,C,A]. This does nothing unless a drag happened since the last change.
     */
    private void changeTab() {
        if (isChange) {
            isChange = false;
            // Bubbling the item forward from 0 moves the page at 1 down to 0, so the extra swap
            // puts it back.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(fragmentList, i, i + 1);
                }
                if (fromPosition == 0) {
                    Collections.swap(fragmentList, 0, 1);
                }
            } else if (fromPosition > toPosition) {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(fragmentList, i, i - 1);
                }
                // Bubbling backward to 0 pushes the page at 1 up to 2, so the extra swap returns
                // it. Example: [A,R,B,C] from 3 to 0 bubbles to [C,A,R,B], and the swap gives
                // [C,R,A,B].
                if (toPosition == 0) {
                    Collections.swap(fragmentList, 2, 1);
                }
            }
            // Re-setting the adapter makes the pager ask for its pages again in the new order. The
            // same index is then reselected, and after a move it may hold a different page.
            // notifyDataSetChanged also refreshes the tab titles.
            mViewPager.setAdapter(fragmentAdapter);
            mViewPager.setCurrentItem(positionId);
            fragmentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Starts at 1 to match the page that initViewPager selects first.
     */
    public int positionId = 1;

    private FragmentStatePagerAdapter fragmentAdapter;

    /**
     * Set by any drag selection change; cleared by the menu click, the dialog's onCreate and
     * changeTab.
     */
    private boolean isChange = false;
    /**
     * Set when a drag starts and updated on each accepted move; changeTab reads them.
     */
    private int fromPosition, toPosition;

    /**
     * Created in initData; each one supplies the page for one title.
     */
    private IDPWidget mIDPWidgetSports;
    private IDPWidget mIDPWidgetTech;
    private IDPWidget mIDPWidgetCar;
    private IDPWidget mIDPWidgetHealthy;
    private IDPWidget mIDPWidgetRegimen;

}
