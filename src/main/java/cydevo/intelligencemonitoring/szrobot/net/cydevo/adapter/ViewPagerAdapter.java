/*
 * Pager adapter that keeps a list of strings and reports Integer.MAX_VALUE pages. Page keys are
 * compared with views by identity, and destroyItem removes the key from the container as a view.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;

public class ViewPagerAdapter extends PagerAdapter {

    ArrayList<String> picture;

    public ViewPagerAdapter(ArrayList<String> ads) {
        picture = ads;
    }

    @Override
    public int getCount() {
        // Reporting Integer.MAX_VALUE makes the pager treat the page count as effectively
        // unbounded.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
    @Override
    public Object instantiateItem(ViewGroup container,int position)
    {
        new ImageView(CydeVo.context);
        return null;
    }
}
