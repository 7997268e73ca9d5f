/*
 * Supplies ViewPager2 with one preview fragment per ImageItemBean: a video fragment for video
 * items and an image fragment otherwise, each given the item's file path and name as arguments.
 * The adapter works on its own copy of the list, so removals must go through removeItem to keep
 * the pager in step. Item ids come from the file path's hash, and that same hash drives
 * containsItem and the tag lookup in getFragmentByPosition.
 */
package com.tormeria.module.glasses.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tormeria.common.log.LogUtils;
import com.tormeria.module.glasses.bean.ImageItemBean;
import com.tormeria.module.glasses.fragment.PreviewAlbumFragment;
import com.tormeria.module.glasses.fragment.PreviewVideoFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GlassesAlbumViewPagerAdapter extends FragmentStateAdapter {

    private List<ImageItemBean> mData;
    /**
     * Weak so the adapter does not keep the activity's FragmentManager alive. Lookups return null
     * once it is collected or cleared.
     */
    private final WeakReference<FragmentManager> fragmentManagerRef;

    public GlassesAlbumViewPagerAdapter(FragmentActivity activity, List<ImageItemBean> data) {
        super(activity);
        this.mData = new ArrayList<>(data); // 防御性拷贝
        this.fragmentManagerRef = new WeakReference<>(activity.getSupportFragmentManager());
    }

    @Override
    public Fragment createFragment(int position) {

        // 每次动态获取当前数据
        ImageItemBean item = mData.get(position);
        LogUtils.i("GlassesAlbumViewPagerAdapter","createFragment: "+ position);
        return createFragmentFromData(item);
    }

    private Fragment createFragmentFromData(ImageItemBean item) {
        Fragment fragment;
        if (item.isVideo()) {
            fragment = new PreviewVideoFragment();
        } else {
            fragment = new PreviewAlbumFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("path", item.getFile());
        bundle.putString("name", item.getName());
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // The id stays the same for a given path, so after a removal the pager can match surviving
        // pages to their fragments.
        return mData.get(position).getFile().hashCode(); // 使用文件路径作为唯一ID
    }

    @Override
    public boolean containsItem(long itemId) {
        // FragmentStateAdapter calls this with previously issued ids. An id not found in the
        // current list causes that fragment and its saved state to be discarded.
        for (ImageItemBean item : mData) {
            if (item.getFile().hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    public Fragment getFragmentByPosition(int position) {
        // 防御性检查
        if (position < 0 || position >= getItemCount()) {
            return null;
        }

        // 对于FragmentStateAdapter，Fragment标签固定为 "f" + itemId
        FragmentManager fm = fragmentManagerRef.get();
        if (fm == null) {
            return null;
        }
        return fm.findFragmentByTag("f" + getItemId(position));
    }

    // 删除指定位置的项
    public void removeItem(int position) {
        // Out-of-range positions are ignored. With 5 items, removing position 1 leaves 4 and
        // refreshes positions 1 to 3, a range of 3. Removing the last position skips the range
        // update.
        if (position >= 0 && position < getItemCount()) {
            mData.remove(position);
            notifyItemRemoved(position);
            // 更新后续项的位置
            if (position < mData.size()) {
                notifyItemRangeChanged(position, mData.size() - position);
            }
        }
    }

    /**
     * Afterwards getItemCount is 0, so getFragmentByPosition returns null for any position.
     */
    public void clear() {
        // 清理引用
        mData.clear();
        fragmentManagerRef.clear();
    }
}
