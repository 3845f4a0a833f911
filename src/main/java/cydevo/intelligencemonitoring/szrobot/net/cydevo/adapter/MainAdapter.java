/*
 * Feeds a view pager three fixed pages. The page count and each tab title come from the text array
 * by position, and each page's fragment is created by FragMentFactory.create with that same
 * position, so the array and the factory must agree on ordering.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.fragment.FragMentFactory;

public class MainAdapter extends FragmentPagerAdapter {
    String[] text = {"警告", "项目", "控制"};

    public MainAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return text.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = FragMentFactory.create(position);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return text[position];
    }
}
