/*
 * Supplies ViewPager2 with fragments and titles kept in two parallel lists, in the order they were
 * added.
 */
package com.zenretro.fans.adapter.base.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 pages from a list of fragments, each with a title, in the order they were added.
 */
public class FragmentViewPager2Adapter extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Index i of titles belongs to index i of fragments; addFragment is the only place either list
     * grows.
     */
    private final List<String> titles = new ArrayList<>();

    public FragmentViewPager2Adapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        // Notifies the index of the new last page, for example 2 after a third fragment is added.
        notifyItemInserted(fragments.size() - 1);
    }

    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the very instance passed to addFragment, not a new fragment, each time it is
        // asked.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
