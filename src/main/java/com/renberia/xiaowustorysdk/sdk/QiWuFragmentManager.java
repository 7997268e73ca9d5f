/*
 * Keeps one QiWuMainFragment per book id in a static map. The first call for an id creates the
 * fragment and adds it either to an activity's fragment manager or to a parent fragment's child
 * manager; later calls only push new arguments into the existing fragment. The last host passed to
 * each overload is remembered so that clearMap can look the fragments up by tag and remove them
 * before discarding the map. clearMap sets the map to null and only getInstance recreates it, so
 * callers must obtain the manager through getInstance again after clearing.
 */
package com.renberia.xiaowustorysdk.sdk;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.fragmentbean.FragmentBeans;
import com.dravavio.tool.utils.FragmentUtils;
import com.dravavio.tool.utils.LogUtils;
import com.renberia.xiaowustorysdk.module.QiWuMainFragment;

import java.util.HashMap;

public class QiWuFragmentManager {
    static QiWuFragmentManager instance;
    static HashMap<String, Fragment> fragmentHashMap = null;
    public boolean isLastChatActivityContainAd = false;//最后一次进入的ChatActivity时候是否包含广告
    public String lastStoryName = "";//最后一次进入的ChatActivity的作品名称
    Fragment SupportFragment;
    FragmentActivity SupportFragmentActivity;

    public static QiWuFragmentManager getInstance() {
        if (instance == null) {
            instance = new QiWuFragmentManager();
        }
        // Recreates the map that clearMap nulls; calling the instance methods on a kept reference
        // after clearMap would hit a null map.
        if (fragmentHashMap == null) {
            fragmentHashMap = new HashMap<>();
        }
        return instance;
    }

    public void showRootFragment(String bookId, Bundle bundle, FragmentActivity fragment, int resourceRootID) {
        SupportFragmentActivity = fragment;
        // For an id that is already known, the host and resourceRootID are ignored and the
        // fragment is not re-added; with a null bundle the call does nothing besides recording the
        // host.
        if (fragmentHashMap.containsKey(bookId)) {
            Fragment ee = fragmentHashMap.get(bookId);
            if (bundle != null) {
                LogUtils.d("数据刷新 ");
                ((QiWuMainFragment) ee).setNewData(bundle);
            }
        } else {
            LogUtils.d("创建界面");
            // The book id is used as the FragmentBean key, and the tag it produces is what the
            // fragment is added under.
            FragmentBean<QiWuMainFragment> fragmentBean = new FragmentBean<>(bookId, QiWuMainFragment.class.getName(), bundle);
            Fragment qiWuMainFragment = FragmentBeans.newFragment(fragmentBean);
            fragmentHashMap.put(bookId, qiWuMainFragment);
            FragmentUtils.add(fragment.getSupportFragmentManager(),
                    qiWuMainFragment,
                    resourceRootID,
                    fragmentBean.getFragmentTag(),
                    false, false);
        }
    }

    /**
     * Same flow as the activity overload, but the fragment is nested inside the given fragment's
     * child manager.
     */
    public void showRootFragment(String bookId, Bundle bundle, Fragment fragment, int resourceRootID) {
        SupportFragment = fragment;
        if (fragmentHashMap.containsKey(bookId)) {
            Fragment ee = fragmentHashMap.get(bookId);
            if (bundle != null) {
                LogUtils.d("数据刷新 ");
                ((QiWuMainFragment) ee).setNewData(bundle);
            }
        } else {
            LogUtils.d("创建界面");
            FragmentBean<QiWuMainFragment> fragmentBean = new FragmentBean<>(bookId, QiWuMainFragment.class.getName(), bundle);
            Fragment qiWuMainFragment = FragmentBeans.newFragment(fragmentBean);
            fragmentHashMap.put(bookId, qiWuMainFragment);
            FragmentUtils.add(fragment.getChildFragmentManager(),
                    qiWuMainFragment,
                    resourceRootID,
                    fragmentBean.getFragmentTag(),
                    false, false);
        }
    }

    /**
     * Unknown ids are ignored; a known id is removed from its host and forgotten, so the next
     * showRootFragment for it creates a fresh fragment.
     */
    public void removeRootFragment(String bookId) {
        if (fragmentHashMap.containsKey(bookId)) {
            Fragment fragment = fragmentHashMap.get(bookId);
            FragmentUtils.remove(fragment);
            fragmentHashMap.remove(bookId);
        }
    }


    /**
     * For each key it searches the last parent fragment's child manager first and falls back to
     * the last activity's manager; fragments attached to an earlier host of the same kind are not
     * found there.
     */
    public void clearMap() {
        if (fragmentHashMap != null) {
            for (String key : fragmentHashMap.keySet()) {
                Fragment fragment = null;
                if (SupportFragment != null) {
                    fragment = FragmentUtils.findFragment(SupportFragment.getChildFragmentManager(), key);
                }
                if (fragment == null && SupportFragmentActivity != null) {
                    fragment = FragmentUtils.findFragment(SupportFragmentActivity.getSupportFragmentManager(), key);
                }
                if (fragment != null) {
                    FragmentUtils.remove(fragment);
                }
            }
            fragmentHashMap.clear();
            fragmentHashMap = null;
        }
    }
}
