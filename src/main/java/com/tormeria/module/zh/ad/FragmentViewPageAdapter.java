/*
 * Feeds a ViewPager2 from a prepared list of Fragment instances: createFragment hands back the
 * instance stored at that position, and the page count is the list size.
 */
package com.tormeria.module.zh.ad;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentViewPageAdapter extends FragmentStateAdapter {

    private final List<Fragment> titles;

    public FragmentViewPageAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> titles) {
        super(fragmentActivity);
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than creating a new one.
        return titles.get(position);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
