/*
 * Builds a tabbed order screen. A ViewPager holds one UserOrderListFragment per tab, and a
 * TabLayout mirrors it with custom tab views. onSupportCreate fills tabFragmentBeans, whose
 * entries pair an order key, a tab label and a FragmentBean. The pager adapter and the tab-styling
 * loop both index that one list, so its order sets both page and tab order. Tab callbacks restyle
 * the custom views, and a story chosen in a child list opens ChatActivity by work name.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.qiwuentity.StoryListItem;
import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.fragmentbean.FragmentBeans;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ScreenUtils;
import com.dravavio.tool.wrapper.Wrapper3;
import com.google.android.material.tabs.TabLayout;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseActivity;
import com.renberia.xiaowustorysdk.module.chat.ChatActivity;
import com.renberia.xiaowustorysdk.module.story.fragment.StoryListener;
import com.renberia.xiaowustorysdk.module.user.fragment.UserOrderListFragment;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

public class UserOrderActivity extends BaseActivity implements StoryListener {
    /**
     * Order keys; each tab hands its key to its list fragment inside a one-element Labels array.
     */
    public static final String ALL_ORDER = "AllOrder";
    public static final String UNPAID = "Unpaid";
    public static final String COMPLETE_ORDER = "CompleteOrder";

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Each entry holds T1 the order key, T2 the tab label and T3 the fragment bean; list index
     * equals pager position.
     */
    private final List<Wrapper3<String, String, FragmentBean>> tabFragmentBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_order;
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes("我的订单");
        titleBar.setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        titleBar.getNavigationView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishes directly rather than going through onBackPressed.
                        UserOrderActivity.this.finish();
                    }
                }
        );
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        getTitleBar();

        // Cleared first so that a repeated onSupportCreate does not append a second set of tabs.
        tabFragmentBeans.clear();
        // The tag follows FragmentPagerAdapter's own naming, android:switcher:<pager
        // id>:<position>. The first entry therefore uses position 0 and the second 1, and each
        // position must match the list index for an existing fragment to be found.
        tabFragmentBeans.add(new Wrapper3<>(ALL_ORDER, "全部订单", new FragmentBean("android:switcher:" + viewPager.getId() + ":" + 0, UserOrderListFragment.class.getName(), BundleUtil.newBuilder().putStringArray("Labels",new String[]{ALL_ORDER}).build())));
        tabFragmentBeans.add(new Wrapper3<>(COMPLETE_ORDER, "已完成", new FragmentBean("android:switcher:" + viewPager.getId() + ":" + 1, UserOrderListFragment.class.getName(), BundleUtil.newBuilder().putStringArray("Labels",new String[]{COMPLETE_ORDER}).build())));
        // With two entries the limit is 2, so both pages stay created while swiping between them.
        viewPager.setOffscreenPageLimit(tabFragmentBeans.size());
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page and holds the other
        // at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public int getCount() {
                return tabFragmentBeans.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Reuses the fragment already in the child manager under the bean's tag, or builds
                // a new one with the bean's arguments.
                return FragmentBeans.findOrNewFragment(getChildFragmentManager(),tabFragmentBeans.get(position).getT3());

            }

        });

        // Clearing has to come before setupWithViewPager, because setup registers the listener
        // that switches pages on tab taps; clearing afterwards would remove it.
        tabLayout.clearOnTabSelectedListeners();
        // Rebuilds the tabs from the adapter, one per entry; their text is set through the custom
        // views below because the adapter gives no page titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab.getCustomView());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabUnselected(tab.getCustomView());
            }

            // Reselection restyles too, because selecting the already-current tab reports a
            // reselect rather than a select.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setTabSelected(tab.getCustomView());
            }
        });
        // Tab count equals tabFragmentBeans.size(), so index i addresses both the tab and its
        // label.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.qiwu_item_tab);
            TextView textView = tab.getCustomView().findViewById(R.id.tvWorkType);
            textView.setText(tabFragmentBeans.get(i).getT2());
            // Every tab starts in the unselected style before the first one is marked.
            setTabUnselected(tab.getCustomView());
        }
        // Tab 0 is usually already current after setup, so this fires onTabReselected, which
        // applies the selected style to the first tab.
        tabLayout.selectTab(tabLayout.getTabAt(0));

    }


    /**
     * Gives the tab the primary colour, the larger sp_18 size and a visible indicator. The size is
     * converted from pixels with px2dp before setTextSize.
     */
    public void setTabSelected(View customView) {
        TextView textView = customView.findViewById(R.id.tvWorkType);
        View indicator = customView.findViewById(R.id.indicator);
        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.qiwu_colorQiWuSdkPrimary));
        textView.setTextSize(ScreenUtils.px2dp(getResources().getDimension(R.dimen.sp_18)));
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses setTabSelected with the strong text colour, the sp_14 size and an indicator that is
     * GONE, so it takes no space.
     */
    public void setTabUnselected(View customView) {
        TextView textView = customView.findViewById(R.id.tvWorkType);
        View indicator = customView.findViewById(R.id.indicator);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.qiwu_text_strong));
        textView.setTextSize(ScreenUtils.px2dp(getResources().getDimension(R.dimen.sp_14)));
        indicator.setVisibility(View.GONE);
    }

    @Override
    public void onStartStory(StoryListItem story) {
        // As in UserFeedBackActivity, only the work name is passed to ChatActivity under
        // StoryName.
        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("StoryName", story.getWorkName()).build(), ChatActivity.class);
    }
}
