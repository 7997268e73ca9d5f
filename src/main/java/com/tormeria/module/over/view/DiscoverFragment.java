/*
 * Shows a pager of video tabs whose titles come from a network request, or from a fixed list of
 * five when that request fails. initData reads the headset flag and calls initLoad. The request's
 * callback passes matching keyword and title arrays to loadFragment, which builds the page list
 * once and then has initViewPager attach the adapter, the tab bar and a page listener. The headset
 * flag picks between the ear and plain variant of every page and event name sent to
 * PageEventManager, both for visibility changes and for tab selections. Tapping ivJuBao opens
 * JuBaoActivity.
 */
package com.tormeria.module.over.view;

import static com.tormeria.commponent.module.bi.PageEventConstants.EVENT_DISCOVER_CAR;
import static com.tormeria.commponent.module.bi.PageEventConstants.EVENT_DISCOVER_CARE;
import static com.tormeria.commponent.module.bi.PageEventConstants.EVENT_DISCOVER_RECOMMEND;
import static com.tormeria.commponent.module.bi.PageEventConstants.EVENT_DISCOVER_SPORTS;
import static com.tormeria.commponent.module.bi.PageEventConstants.EVENT_DISCOVER_TECHNOLOGY;
import static com.tormeria.commponent.module.bi.PageEventConstants.EVENT_DISCOVER_VIDEO;
import static com.tormeria.commponent.module.bi.PageEventConstants.EVENT_EAR_DISCOVER_CAR;
import static com.tormeria.commponent.module.bi.PageEventConstants.EVENT_EAR_DISCOVER_CARE;
import static com.tormeria.commponent.module.bi.PageEventConstants.EVENT_EAR_DISCOVER_RECOMMEND;
import static com.tormeria.commponent.module.bi.PageEventConstants.EVENT_EAR_DISCOVER_SPORTS;
import static com.tormeria.commponent.module.bi.PageEventConstants.EVENT_EAR_DISCOVER_TECHNOLOGY;
import static com.tormeria.commponent.module.bi.PageEventConstants.EVENT_EAR_DISCOVER_VIDEO;
import static com.tormeria.commponent.module.bi.PageEventConstants.PAGE_DISCOVER;
import static com.tormeria.commponent.module.bi.PageEventConstants.PAGE_EAR_DISCOVER;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.BasicResponse;
import com.tormeria.common.storage.AppConfigManager;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.module.over.databinding.FragmentDiscoverBinding;
import com.tormeria.module.over.sdk.VideoFragment;

import java.util.Arrays;
import java.util.List;

public class DiscoverFragment extends BaseFragment<BaseViewModel, FragmentDiscoverBinding> {
    private static final String TAG = "OverDiscoverFragment";

    /**
     * Index of the page the user last chose, set in onPageSelected. It starts at 1, the same page
     * initViewPager shows first.
     */
    public int positionId = 1;
    /**
     * Read once in initData from AppConfigManager. Until then it is false, so any page name sent
     * earlier uses the plain variant.
     */
    private boolean isHeadset = false;

    @Override
    public void initData() {
        LogUtils.i(TAG, "initData: ");
        isHeadset = AppConfigManager.isHeadset();
        initLoad();
    }

    @Override
    public void initViews() {
        LogUtils.i(TAG, "initViews: ");
        // Sizes the status bar placeholder to full width and to the system status bar height.
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.getStatusBarHeight());
        mBinding.ivJuBao.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), JuBaoActivity.class));
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding ends the discover page record and showing starts it again, because show and hide
        // on a fragment do not call onPause or onResume.
        if (hidden) {
            PageEventManager.get().onPageEnd(isHeadset ? PAGE_EAR_DISCOVER : PAGE_DISCOVER);
        } else {
            PageEventManager.get().onPageStart(isHeadset ? PAGE_EAR_DISCOVER : PAGE_DISCOVER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume also starts the page record, so returning to a visible fragment is counted as
        // well.
        PageEventManager.get().onPageStart(isHeadset ? PAGE_EAR_DISCOVER : PAGE_DISCOVER);
    }


    /**
     * Created once by initViewPager; it serves pages straight from fragmentList and titles.
     */
    private FragmentStatePagerAdapter fragmentAdapter;

    /**
     * fragmentList and titles are parallel lists set only by loadFragment: page i is fragmentList
     * entry i, shown under titles entry i. A non-empty fragmentList marks the pager as already
     * loaded.
     */
    private List<Fragment> fragmentList;
    private List<String> titles;

    protected void initLoad() {
        // Asks the user API for the keyword and title lists and applies NetworkScheduler's
        // transformer before subscribing. Both callbacks end in loadFragment.
        RetrofitManager.Companion.getInstance().apiUser()
                .getYoutubeList()
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<BasicResponse.YoutubeListResponse>() {

                    @Override
                    public void onFail(int code, String msg) {
                        LogUtils.w(TAG, "YouTube msg = " + msg);
                        // Any failure falls back to these five keyword and title pairs, so the
                        // pager still gets pages.
                        String[] videoK = new String[]{"fitness", "sports", "dance", "automobile", "technology"};
                        String[] videoT = new String[]{"Fitness", "Sports", "Dance", "Automobile", "Technology"};
                        loadFragment(videoK, videoT);
                    }

                    @Override
                    public void onSuccess(BasicResponse.YoutubeListResponse t) {
                        List<String> listK = t.getKeyWord();
                        List<String> listT = t.getTitle();
                        LogUtils.i(TAG, "onSuccess: listK  = " + listK);
                        LogUtils.i(TAG, "onSuccess: listT  = " + listT);
                        // Pages are built only when both lists are non-empty and the same length.
                        // For example, 6 keywords and 5 titles load nothing, and no adapter is
                        // ever set.
                        if (listK != null && listK.size() > 0 && (listT != null && listT.size() > 0) && listK.size() == listT.size()) {
                            String[] videoK = new String[listK.size()];
                            String[] videoT = new String[listT.size()];
                            // Copies both lists by index. The equal sizes checked above keep i in
                            // range for each list.
                            for (int i = 0; i < listK.size(); i++) {
                                videoK[i] = listK.get(i);
                                videoT[i] = listT.get(i);
                            }
                            loadFragment(videoK, videoT);
                        }
                    }

                });
    }

    //加载Fragment
    public void loadFragment(String[] videoK, String[] videoT) {
        // Returns at once when pages already exist, so a later call keeps the first tab set.
        if (null != fragmentList && fragmentList.size() > 0) return;
        LogUtils.i(TAG, "loadFragment: stringK = " + TextUtils.join(",", videoK));
        LogUtils.i(TAG, "loadFragment: stringT = " + TextUtils.join(",", videoT));
        // Callers pass arrays of equal length, so sizing by the keyword count fits the loop that
        // runs over the titles.
        Fragment[] fragments = new Fragment[videoK.length];
        for (int i = 0; i < videoT.length; i++) {
            // Each page is created from its title; the keyword array is only logged and used for
            // the size.
            fragments[i] = VideoFragment.create(videoT[i]);
        }
        // Arrays.asList gives fixed-size lists backed by these arrays.
        titles = Arrays.asList(videoT);
        //添加到FragmentList
        fragmentList = Arrays.asList(fragments);
        initViewPager();
    }

    private void initViewPager() {
        // Stops if the fragment is no longer attached when the reply arrives, because
        // getChildFragmentManager needs an attached host.
        if (!isAdded()) return;
        // Each page and its title are read from the two lists by position, and the page count
        // equals the size of fragmentList.
        fragmentAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Parcelable saveState() {
                // 不保存状态
                return null;
            }
        };
        mBinding.drawViewPager.setAdapter(fragmentAdapter);
        // Selects index 1 before the listener is added, so this first selection sends no event.
        mBinding.drawViewPager.setCurrentItem(1);
        // Keeps six pages on each side of the current one, so with up to seven pages none is
        // destroyed while swiping.
        mBinding.drawViewPager.setOffscreenPageLimit(6);
        // The tab bar builds its tabs from the adapter, with titles from getPageTitle.
        mBinding.newsTopTab.setupWithViewPager(mBinding.drawViewPager);
        mBinding.drawViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positionId = position;
                // Sends one event for each index from 0 to 5; a higher index sends nothing. For
                // example, index 2 with the headset flag set sends EVENT_EAR_DISCOVER_SPORTS.
                switch (position) {
                    case 0:
                        PageEventManager.get().onEventMessage(isHeadset ? EVENT_EAR_DISCOVER_VIDEO : EVENT_DISCOVER_VIDEO);
                        break;
                    case 1:
                        PageEventManager.get().onEventMessage(isHeadset ? EVENT_EAR_DISCOVER_RECOMMEND : EVENT_DISCOVER_RECOMMEND);
                        break;
                    case 2:
                        PageEventManager.get().onEventMessage(isHeadset ? EVENT_EAR_DISCOVER_SPORTS : EVENT_DISCOVER_SPORTS);
                        break;
                    case 3:
                        PageEventManager.get().onEventMessage(isHeadset ? EVENT_EAR_DISCOVER_CAR : EVENT_DISCOVER_CAR);
                        break;
                    case 4:
                        PageEventManager.get().onEventMessage(isHeadset ? EVENT_EAR_DISCOVER_TECHNOLOGY : EVENT_DISCOVER_TECHNOLOGY);
                        break;
                    case 5:
                        PageEventManager.get().onEventMessage(isHeadset ? EVENT_EAR_DISCOVER_CARE : EVENT_DISCOVER_CARE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
