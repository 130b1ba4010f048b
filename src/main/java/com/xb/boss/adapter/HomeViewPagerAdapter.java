/*
 * Serves a fixed list of fragments to a pager by position.
 */
package com.xb.boss.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main screen's pages, one fragment each.
 */
public class HomeViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public HomeViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> list) {
        super(fm);
        // The list is kept, not copied, so the caller's later changes to it show up here.
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
