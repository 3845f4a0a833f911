/*
 * Pages through a fixed list of prebuilt ImageViews. Each page adds the list's view at that
 * position to the container and returns that view itself as the page key. isViewFromObject matches
 * the key by identity, and destroyItem removes the view again.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class SplashGuideAdapter extends PagerAdapter {

    ArrayList<ImageView> picture;

    public SplashGuideAdapter(ArrayList<ImageView> imgList)
    {
        picture=imgList;
    }
    //页数
    @Override
    public int getCount() {
        return picture.size();
    }
    //删除页卡
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    //创建页卡
    @Override
    public Object instantiateItem(ViewGroup container,int position)
    {
        container.addView(picture.get(position));
        return picture.get(position);
    }
    //判断是否是由对象生成

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0==arg1;
    }
}
