/*
 * Supplies three pages to a ViewPager. Positions 0, 1 and 2 get a new Home_N, Upgrade_N or
 * Withdraw_N fragment, with the tab titles Home, Invite and Wallet in the same order.
 */
package com.mellanor.speedmine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mellanor.speedmine.Fragment.Home_N;
import com.mellanor.speedmine.Fragment.Upgrade_N;
import com.mellanor.speedmine.Fragment.Withdraw_N;

public class ViewPagerAdapter extends FragmentPagerAdapter {


    /**
     * behavior is handed straight to FragmentPagerAdapter, which uses it to set how far the
     * lifecycle of pages that are not current may advance.
     */
    public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        // A fixed count; getItem and getPageTitle handle only positions 0 to 2.
        return 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is already
        // attached, so each call builds a fresh instance.
        if (position == 0) {
            return new Home_N();
        } else if (position == 1) {
            return new Upgrade_N();

        }else if(position==2){
            return new Withdraw_N();
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
           return  "Home";
        } else if (position == 1) {
            return  "Invite";

        }else if(position==2){
            return  "Wallet";

        }
        return null;
    }
}
