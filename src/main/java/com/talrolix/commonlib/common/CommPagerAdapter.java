/*
 * Feeds a caller-supplied list of fragments and a matching title array to a ViewPager, one page
 * per list entry.
 */
package com.talrolix.commonlib.common;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CommPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Stored by reference, so later edits to the caller's list show up once notifyDataSetChanged
     * is called.
     */
    private ArrayList<? extends Fragment> items;
    private String[] mTitles;

    public CommPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> items, String[] mTitles) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.items = items;
        this.mTitles = mTitles;
    }

    public int getCount() {
        return items.size();
    }

    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no adapter state, so page fragment state is not handed back on
        // restore.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched by index, so mTitles needs at least getCount() entries or this
        // throws.
        return mTitles[position];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every page count as removed on notifyDataSetChanged, so each is
        // fetched again from items.
        return POSITION_NONE;
    }
}
