/*
 * Runs the SDK home screen: an embedded chat fragment, avatar and search buttons, and a tabbed
 * ViewPager of story lists built from labels fetched through QiWuService. Loading starts in
 * onSupportVisible. On the first visible pass a guide configuration is queried and may show a
 * GuideFragment dialog. Then queryHomeData activates the client and logs in as a guest if needed,
 * fetches labels and rebuilds the tabs in initViewPageAndTab, always posting back to the UI thread
 * before touching views. Chat and story callbacks, plus an "event_recommend" session event
 * registered only while visible, steer the tabs through the shared tabFragmentBeans list or launch
 * activities.
 */
package com.renberia.xiaowustorysdk.module;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.addata.abstractClass.ChatAdAction;
import com.dravavio.addata.abstractClass.ChatAdInfo;
import com.dravavio.bridgemodule.AdBridge.AdInFoManagerBridge;
import com.dravavio.bridgemodule.ad.BaseAdInFoManagerBridge;
import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.Label;
import com.dravavio.qiwuentity.StoryListItem;
import com.dravavio.qiwuentity.UserInfo;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.GuidePageSettingConfig;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.OnUserInfoChangedListener;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.fragmentbean.FragmentBeans;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.FragmentUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.MapUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.tool.utils.countdown.AppCountDown;
import com.dravavio.tool.wrapper.Wrapper3;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.google.android.material.tabs.TabLayout;
import com.renberia.xiaowustorysdk.QiWuAsrAndWakeUpAction;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.module.SessionGlobal.SessionGlobal;
import com.renberia.xiaowustorysdk.module.chat.ChatActivity;
import com.renberia.xiaowustorysdk.module.chat.ChatListener;
import com.renberia.xiaowustorysdk.module.chat.HomeChatFragment;
import com.renberia.xiaowustorysdk.module.guide.GuideFragment;
import com.renberia.xiaowustorysdk.module.story.activity.StoryFavouriteActivity;
import com.renberia.xiaowustorysdk.module.story.activity.StoryHistoryActivity;
import com.renberia.xiaowustorysdk.module.story.activity.StorySearchActivity;
import com.renberia.xiaowustorysdk.module.story.fragment.RecommendStoryFragment;
import com.renberia.xiaowustorysdk.module.story.fragment.StoryListFragment;
import com.renberia.xiaowustorysdk.module.story.fragment.StoryListener;
import com.renberia.xiaowustorysdk.module.user.activity.UserCenterActivity;
import com.renberia.xiaowustorysdk.sdk.QiWuFragmentManager;
import com.renberia.xiaowustorysdk.sdk.QiWuSdkManager;
import com.renberia.xiaowustorysdk.utils.ChatActionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ChatListener and StoryListener so the embedded chat and story fragments can report
 * entered or started stories and spoken instructions back to this screen.
 */
public class QiWuMainFragment extends BaseFragment implements ChatListener, StoryListener {

    public static String EVENT_CHAT_MESSAGE = "ChatMessage"; //完整的对话信息
    public static String EVENT_SHOW_PAGE = "ShowPage";
    public static String KEY_EVENTS = "Events";
    public static String RANK = "Rank";
    public static String RECOMMEND = "Recommend";
    /**
     * Static, so it is shared by every instance; set true just before a GuideFragment is shown and
     * back to false only in the guide callback's callBackFinish.
     */
    public static Boolean IsOpenGuide = false;

    /**
     * Each entry is (tag, tab title, fragment descriptor), and its list index equals both the
     * ViewPager position and the TabLayout index; findWrapperByTag matches on the first element,
     * which is RECOMMEND for position 0 and the label string for the others.
     */
    private final List<Wrapper3<String, String, FragmentBean>> tabFragmentBeans = new ArrayList<>();
    /**
     * Looked up in the child fragment manager before it is added in onSupportCreate, so a chat
     * fragment that is already present is reused rather than added a second time.
     */
    private final FragmentBean<HomeChatFragment> chatFragmentBean
            = new FragmentBean<>(null, HomeChatFragment.class.getName(), null);
    private StateLayout stateLayout;
    private ImageView avatarView;
    private UniverseView errorView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View titleLayout;
    private View search_buttonch;
    private boolean isNeedWakeup = false;

    @Override
    public void onInitParam(Bundle bundle) {
        super.onInitParam(bundle);

        // The bundle is handed to setNewData via ThreadUtils.runOnUiThreadDelayed with 2000, so
        // any story named by "enter_work_name" opens only after that delay, not during
        // initialisation.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                //delay set data
                setNewData(bundle);
            }
        }, 2000);


    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_fragment_main;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // The countdown start and setUseHelper(false) are undone in reverse in onSupportDestroy;
        // keep both halves together when moving either one.
        AppCountDown.startCountDown();
        QiWuAsrAndWakeUpAction.setUseHelper(false);

        // Retry handler for the error view: it detaches itself while the query runs so repeated
        // taps cannot start parallel loads, and it reattaches when the callback fires, on both
        // success and failure.
        errorView.getPositiveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorView.getVisibility() == View.VISIBLE) {
                    errorView.getPositiveView().setOnClickListener(null);
                    queryHomeData(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) {
                            resetClickListener();
                        }
                    });
                }
            }

            // Inside this anonymous class "this" is the listener itself, which is why the helper
            // lives here rather than on the fragment.
            private void resetClickListener() {
                errorView.getPositiveView().setOnClickListener(this);
            }
        });

        // Guards against stacking a duplicate HomeChatFragment when the child fragment manager
        // already holds one under the same tag.
        if (FragmentBeans.findFragment(getChildFragmentManager(), chatFragmentBean) == null) {
            FragmentUtils.add(getChildFragmentManager(), FragmentBeans.newFragment(chatFragmentBean),
                    R.id.homeChatFragment, chatFragmentBean.getFragmentTag(), false, false);
        }
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(UserCenterActivity.class);
            }
        });
        search_buttonch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(StorySearchActivity.class);
            }
        });

        // Paired with the unregister call in onSupportDestroy; the listener posts to the UI thread
        // before refreshing the avatar.
        QiWuService.getInstance().registerOnUserInfoChangedListener(onUserInfoChangedListener);
        SessionManager.getInstance().setOneshotNLUExtras(MapUtils.newHashMap(
                new Pair("new_session", "true"), new Pair("version", "1.3.10")));
        // Starts in the content state; only the failure paths in showHomeError and queryLabels
        // switch the layout to the error tag.
        stateLayout.showView(ResourceUtils.getString(R.string.qiwu_state_tag_content));

    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        QiWuAsrAndWakeUpAction.setUseHelper(true);
        AppCountDown.stopCountDown();

        QiWuSdkManager.getInstance().getFragmentManager().clearMap();
        QiWuService.getInstance().unregisterOnUserInfoChangedListener(onUserInfoChangedListener);

    }

    /**
     * Avatar refresh touches views, so the change is posted to the UI thread instead of being
     * handled on the caller's thread.
     */
    private final OnUserInfoChangedListener onUserInfoChangedListener = new OnUserInfoChangedListener() {
        @Override
        public void onUserInfoChanged(UserInfo newUserInfo) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                }
            });
        }
    };

    @SuppressLint("CheckResult")
    private void refreshUserInfo() {
        UserInfo userInfo = QiWuService.getInstance().getUserInfo();
        if (userInfo == null) {
            avatarView.setImageResource(R.mipmap.qiwu_ic_user_avatar_default);
        } else {
            ImageLoader.loadImage(getContext(), userInfo.getPhotoName(), R.mipmap.qiwu_ic_user_avatar_default, avatarView);
        }
    }

    /**
     * When not logged in, the client is activated, a guest login follows, and only then are the
     * avatar and labels refreshed. Errors from either step stop the chain and show the error
     * view.
     */
    private void queryHomeData(@NonNull Consumer<Boolean> callback) {
        // Every path calls the callback exactly once: true only after labels load and the tabs are
        // rebuilt, false from either failed login step or a failed label query. The retry button
        // relies on this to reattach its listener.
        if (QiWuService.getInstance().isLogin()) {
            queryLabels(callback);
        } else {
            QiWuService.getInstance().active(new APICallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    QiWuService.getInstance().guestLogin(new APICallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            // After the guest login the avatar is refreshed first, then the labels
                            // are requested; queryLabels is itself asynchronous and reports to the
                            // same callback.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    refreshUserInfo();
                                    queryLabels(callback);
                                }
                            });

                        }

                        @Override
                        public void onError(Error error) {
                            showHomeError(callback);
                        }
                    });
                }

                @Override
                public void onError(Error error) {
                    showHomeError(callback);
                }
            });
        }
    }

    /**
     * Switches to the error state and reports false on the UI thread; used for both activation and
     * guest-login failures.
     */
    private void showHomeError(@NonNull Consumer<Boolean> callback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stateLayout.showView(ResourceUtils.getString(R.string.qiwu_state_tag_error));
                callback.accept(false);
            }
        });
    }

    private void queryLabels(@NonNull Consumer<Boolean> callback) {
        // On success the content state is shown before the tabs are rebuilt, and the callback gets
        // true even when initViewPageAndTab returns early because the fragment is stopped.
        QiWuService.getInstance().queryLabel(new APICallback<List<Label>>() {
            @Override
            public void onSuccess(List<Label> data) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(ResourceUtils.getString(R.string.qiwu_state_tag_content));
                        initViewPageAndTab(data);
                        callback.accept(true);
                    }
                });
            }

            @Override
            public void onError(Error error) {
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(ResourceUtils.getString(R.string.qiwu_state_tag_error));
                        callback.accept(false);
                    }
                });
            }
        });
    }

    /**
     * Rebuilds every tab from scratch. Position 0 is always the recommend fragment, and each
     * string under a label whose typename is "类型" becomes one StoryListFragment tab. Tags use the
     * "android:switcher:<pagerId>:<position>" form that FragmentPagerAdapter gives its items, so
     * findOrNewFragment can reuse existing pages. Example: labels [{typename "类型", labels
     * ["A","B"]}] gives [Recommend :0, A :1, B :2] and three tabs.
     */
    private void initViewPageAndTab(List<Label> labels) {
        if (isStop()) {
            return;
        }
        tabFragmentBeans.clear();
        tabLayout.setupWithViewPager(null); //防止报错:dataSetChanged没有调用
        viewPager.setAdapter(null); //防止报错:Incorrect number of Fragments supplied Did you provide one per pager position?
        tabFragmentBeans.add(new Wrapper3(RECOMMEND, "推荐",
                new FragmentBean("android:switcher:" + viewPager.getId() + ":" + 0,
                        RecommendStoryFragment.class.getName(), null)));

        // The counter runs across all matching labels, not per label, so tags stay unique and stay
        // equal to pager positions even when several labels share that typename.
        int i = 0;
        for (Label label : labels) {
            if ("类型".equals(label.getTypename())) {
                for (String type : label.getLabels()) {
                    i++;
                    tabFragmentBeans.add(new Wrapper3(type, type, new FragmentBean("android:switcher:" + viewPager.getId() + ":" + i,
                            StoryListFragment.class.getName(),
                            BundleUtil.newBuilder().putStringArray("Labels", new String[]{type}).build())));
                }

            }

        }

        // A limit equal to the tab count keeps every created page attached. Code that looks
        // fragments up by tag, such as onInstruction and onNewRecommend, finds them that way.
        viewPager.setOffscreenPageLimit(tabFragmentBeans.size());
        // Behavior 0 is FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT; count and items come
        // straight from tabFragmentBeans, so that list must not change without a new adapter.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), 0) {
            @Override
            public int getCount() {
                return tabFragmentBeans.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return FragmentBeans.findOrNewFragment(getChildFragmentManager(), tabFragmentBeans.get(position).getT3());
            }
        });

        // Clears the styling listener left by a previous rebuild, for example after a retry, so
        // listeners don't stack; setupWithViewPager then installs its own page-sync listener
        // again.
        tabLayout.clearOnTabSelectedListeners();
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

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection reapplies the selected style; showPage(0) at the end of the rebuild
                // can land here when tab 0 is already selected.
                setTabSelected(tab.getCustomView());
            }
        });

        // Custom views are set only after setupWithViewPager, because that call recreates the
        // tabs. The adapter supplies no titles, so each tab's text comes from the wrapper's second
        // element, and every tab starts in the unselected style until showPage(0).
        for (int j = 0; j < tabLayout.getTabCount(); j++) {
            TabLayout.Tab tab = tabLayout.getTabAt(j);
            tab.setCustomView(R.layout.qiwu_item_tab);
            TextView textView = tab.getCustomView().findViewById(R.id.tvWorkType);
            textView.setText(tabFragmentBeans.get(j).getT2());
            setTabUnselected(tab.getCustomView());
        }
        showPage(0);
    }

    /**
     * Paired with setTabUnselected: primary colour, the sp_18 dimension and a visible indicator
     * here, versus the text colour, sp_14 and a gone indicator there; both require the
     * qiwu_item_tab custom view.
     */
    public void setTabSelected(View view) {
        TextView textView = view.findViewById(R.id.tvWorkType);
        View indicatorView = view.findViewById(R.id.indicator);
        textView.setTextColor(ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.qiwu_colorQiWuSdkPrimary));
        textView.setTextSize(ScreenUtils.px2dp(getResources().getDimension(R.dimen.sp_18)));
        indicatorView.setVisibility(View.VISIBLE);
    }

    public void setTabUnselected(View view) {
        TextView textView = view.findViewById(R.id.tvWorkType);
        View indicatorView = view.findViewById(R.id.indicator);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.qiwu_text_strong));
        textView.setTextSize(ScreenUtils.px2dp(getResources().getDimension(R.dimen.sp_14)));
        indicatorView.setVisibility(View.GONE);
    }

    /**
     * Finishes a ChatActivity already on top before starting a new one for the story, so entering
     * another story replaces the chat screen instead of stacking it.
     */
    @Override
    public void onEnterStory(@NonNull String story) {
        if (ActivityUtils.getTopActivity() instanceof ChatActivity) {
            ActivityUtils.getTopActivity().finish();
        }
        ActivityUtils.startActivity(
                BundleUtil.newBuilder().putString("StoryName", story).build(), ChatActivity.class);
    }

    @Override
    public void onExitStory(@NonNull String story) {

    }

    /**
     * Instructions are matched by substring in this order, and the first match wins, so a string
     * containing both "推荐" and "收藏" only updates the recommend tab. The recommend branch casts the
     * fragment tagged for position 0, which initViewPageAndTab always fills with
     * RecommendStoryFragment.
     */
    @Override
    public void onInstruction(@NonNull String functionName) {
        if (functionName.contains("推荐")) {
            showPage(0);
            ((RecommendStoryFragment) FragmentUtils.findFragment(getChildFragmentManager(), "android:switcher:" + viewPager.getId() + ":" + 0)).setNewData(getBotIdList(functionName));
        } else if (functionName.contains("没有更多作品")) {

        } else if (functionName.contains("收藏")) {
            ActivityUtils.startActivity(StoryFavouriteActivity.class);
        } else if (functionName.contains("存档")) {
            ActivityUtils.startActivity(StoryHistoryActivity.class);
        }
    }

    private List<String> getBotIdList(String functionName) {
        //取出☛与☚之间的内容，按逗号拆分，每项取+号之前的部分
        List<String> values = new ArrayList<>();
        // The lookbehind starts the match just after ☛, and the match runs up to the next ☚. With
        // no ☛, or nothing between the markers, find() fails and an empty list is returned.
        Matcher matcher = Pattern.compile("(?<=\\☛)[^\\☚]+").matcher(functionName);
        if (matcher.find()) {
            functionName = matcher.group();
            // Example: "x☛推荐a+1,b+2☚y" matches "推荐a+1,b+2", becomes "a+1,b+2" here, splits to
            // ["a+1","b+2"] and yields ["a","b"]; every occurrence of "推荐" in the match is
            // removed, not just a leading one.
            functionName = functionName.replace("推荐", "");
            String[] values_ch = functionName.split(",");
            if (values_ch.length > 0) {
                for (int i = 0; i < values_ch.length; i++) {
                    String data = values_ch[i];
                    // A piece without "+" is kept whole, and an empty piece between commas adds an
                    // empty string.
                    values.add(data.split("\\+")[0]);

                }
            }
        }
        return values;
    }

    @Override
    public void onStartStory(@NonNull StoryListItem story) {
        ActivityUtils.startActivity(
                BundleUtil.newBuilder().putString("StoryName", story.getWorkName()).build(), ChatActivity.class);
    }


    /**
     * Before the tabs exist tabFragmentBeans is empty, so findWrapperByTag returns null and the
     * event is dropped; otherwise the recommend tab receives the ids and is selected.
     */
    private void onNewRecommend(List<String> message) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Wrapper3<String, String, FragmentBean> wrapper = findWrapperByTag(RECOMMEND);
                if (wrapper == null) {
                    return;
                }
                RecommendStoryFragment recommendStoryFragment = (RecommendStoryFragment) FragmentBeans.findFragment(
                        getChildFragmentManager(), wrapper.getT3());

                recommendStoryFragment.setNewData(message);
                LogUtils.d("获取推荐页 " + tabFragmentBeans.indexOf(wrapper));
                showPage(tabFragmentBeans.indexOf(wrapper));
            }
        });

    }

    /**
     * Does nothing when "enter_work_name" is absent or empty; otherwise it opens that story
     * through onEnterStory.
     */
    public void setNewData(Bundle bundle) {
        LogUtils.d("获取新数据  " + bundle.getString("enter_work_name"));
        String name = bundle.getString("enter_work_name");

        if (!TextUtils.isEmpty(name)) {
            onEnterStory(name);
        }
    }

    /**
     * Resolves only if some tab's tag equals RANK; initViewPageAndTab tags tabs with RECOMMEND and
     * label strings, and indexOf gives -1 when no wrapper is found.
     */
    private void onRank() {
        showPage(tabFragmentBeans.indexOf(findWrapperByTag(RANK)));
    }

    /**
     * Selecting a tab also moves the ViewPager, through the listener installed by
     * setupWithViewPager, and fires the styling listener.
     */
    private void showPage(int index) {
        tabLayout.selectTab(tabLayout.getTabAt(index));
    }

    /**
     * Linear scan that returns the first entry whose tag is equal, or null when none matches,
     * including before any tabs are built.
     */
    private Wrapper3<String, String, FragmentBean> findWrapperByTag(String tag) {
        for (int i = 0; i < tabFragmentBeans.size(); ++i) {
            if (tabFragmentBeans.get(i).getT1().equals(tag)) {
                return tabFragmentBeans.get(i);
            }
        }
        return null;
    }


    private void queryBanner(@NonNull Consumer<Boolean> callback) {
    }


    @Override
    public void onSupportVisible() {
        LogUtils.d("页面可见");
        super.onSupportVisible();

        LogUtils.d("上一次打开的界面为 " + QiWuFragmentManager.getInstance().lastStoryName);
        if (QiWuFragmentManager.getInstance().isLastChatActivityContainAd) {
            //如果上次打开的对话含有广告 展示广告
            QiWuFragmentManager.getInstance().isLastChatActivityContainAd = false;
            String storyName = QiWuFragmentManager.getInstance().lastStoryName;
            QiWuFragmentManager.getInstance().lastStoryName = "";
            if (!TextUtils.isEmpty(storyName)) {
                AdInFoManagerBridge.getInstance().queryChatAd(getContext(), storyName, new BaseAdInFoManagerBridge.QueryAdInfoCallBackBridge<ChatAdAction>() {
                    @Override
                    public void onHasAd(ChatAdAction action) {
                        LogUtils.d("可以获取广告信息 ");
                        // The listener only logs failures; close and success need no action on
                        // this screen.
                        action.updateInterstitialAd(ActivityUtils.getTopActivity(), null, new ChatAdAction.ActionListener() {
                            @Override
                            public void Failed(ChatAdInfo Ad, Error error) {
                                LogUtils.d("广告接口报错 " + error.toString());
                            }

                            @Override
                            public void Close() {

                            }

                            @Override
                            public void Succeed(ChatAdInfo chatAdInfo) {

                            }
                        });

                    }

                    @Override
                    public void onNoAd() {

                    }
                });
            }

        }
        // isLoadDate turns true only when a recommend event arrives. Until then the first visible
        // pass queries the guide, and each later pass calls queryHomeData directly. Example:
        // visible, invisible, visible with no event gives one guide query followed by one home
        // query.
        if (!isLoadDate) {
            LogUtils.d("没有加载数据");
            if (!isLoadGuideData) {
                isLoadGuideData = true;
                QiWuService.getInstance().queryNewGuide(new APICallback<GuidePageSettingConfig>() {

                    // Held as a field of this anonymous callback so onSuccess, onError and the
                    // GuideFragment all share one instance.
                    GuideFragment.GuideCallBack callBack = new GuideFragment.GuideCallBack() {
                        @Override
                        public void callBackQueryInfoFinish() {
                            // The result is ignored; failures already switch the state layout to
                            // its error view.
                            queryHomeData(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean success) {
                                }
                            });
                        }

                        @Override
                        public void callBackFinish() {
                            // Also reached directly when the guide query fails, which clears the
                            // flag and triggers a recommendation without loading labels.
                            IsOpenGuide = false;
                            ChatActionUtils.recommendStory();

                        }
                    };

                    @Override
                    public void onSuccess(GuidePageSettingConfig data) {
                        // With no guide setting, no dialog is shown, but home data is still loaded
                        // at the end of onSuccess.
                        if (data.getGuidePageSetting() != null) {
                            LogUtils.d("获取配置信息 " + data.getGuidePageSetting().getId());
                            // For "once" the guide is shown when no version is stored, or when the
                            // stored version is numerically lower than the current one;
                            // non-numeric text makes parseInt throw. Example: stored "2" and
                            // current "3" shows it and stores "3"; on the next query 3 < 3 is
                            // false and it is skipped.
                            if (data.getGuidePageSetting().getType().equals("once")) {
                                LogUtils.d("当前引导页之展示一次 " + data.getGuidePageSetting().getId());
                                String version = RegistryManager.getInstance().get("Guide_Version");
                                if (!TextUtils.isEmpty(version)) {
                                    int hisVersion = Integer.parseInt(version);
                                    int currentVersion = Integer.parseInt(data.getGuidePageSetting().getVersion());
                                    if(hisVersion<currentVersion){
                                        IsOpenGuide = true;
                                        GuideFragment guideFragment = new GuideFragment();
                                        guideFragment.setListener(callBack);
                                        guideFragment.setArguments(BundleUtil.newBuilder().putString("data", JsonConverter.toJson(data)).build());
                                        // The cast requires the hosting context to be a
                                        // FragmentActivity.
                                        guideFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "GuideFragment");
                                    }
                                } else {
                                    IsOpenGuide = true;
                                    GuideFragment guideFragment = new GuideFragment();
                                    guideFragment.setListener(callBack);
                                    guideFragment.setArguments(BundleUtil.newBuilder().putString("data", JsonConverter.toJson(data)).build());
                                    guideFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "GuideFragment");
                                }
                                // Stores the current version after every "once" check, whether or
                                // not the dialog was shown.
                                RegistryManager.getInstance().put("Guide_Version", data.getGuidePageSetting().getVersion());
                                // Logs the version read before the put, not the one just stored.
                                LogUtils.d("当前版本号为  " + version);

                            } else {
                                // Any other type shows the guide on every successful query.
                                IsOpenGuide = true;
                                GuideFragment guideFragment = new GuideFragment();
                                guideFragment.setListener(callBack);
                                guideFragment.setArguments(BundleUtil.newBuilder().putString("data", JsonConverter.toJson(data)).build());
                                guideFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "GuideFragment");
                            }
                        }
                        // Runs right after the dialog is shown, not after it is dismissed, so home
                        // data loads behind the guide.
                        callBack.callBackQueryInfoFinish();
                    }

                    @Override
                    public void onError(Error error) {
                        callBack.callBackFinish();
                    }
                });
            } else {
                queryHomeData(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {

                    }
                });
            }

        }
        // Registered on every visible pass and removed in onSupportInvisible, so recommend events
        // reach this screen only while it is visible.
        SessionGlobal.registerOnEventListener("event_recommend", onRecommendListener);
    }

    /**
     * Set only by the recommend event listener; while false, onSupportVisible keeps loading home
     * data.
     */
    boolean isLoadDate = false;

    /**
     * Makes the guide query run at most once per fragment instance; later loads go straight to
     * queryHomeData.
     */
    boolean isLoadGuideData = false;

    /**
     * Marks data as loaded before forwarding, so later visible passes skip loading even if the
     * tabs do not exist yet and the ids are dropped; the message may be null.
     */
    SessionGlobal.OnEventListener<List<String>> onRecommendListener = new SessionGlobal.OnEventListener<List<String>>() {

        @Override
        public void onEvent(@NonNull String key, @Nullable List<String> message) {
            LogUtils.d("获取推荐信息");
            isLoadDate = true;

            onNewRecommend(message);

        }
    };

    @Override
    public void onSupportInvisible() {
        LogUtils.d("页面不可见");
        super.onSupportInvisible();
        SessionGlobal.unregisterOnEventListener("event_recommend", onRecommendListener);
    }

    /**
     * Returns true for every input; neither argument is read.
     */
    public static boolean inRecommend(List<String> recommendBots, ChatMessage chatMessage) {

        return true;

    }

}
