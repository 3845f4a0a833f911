/*
 * Shows a swipeable guide of four full-screen images with a row of dots and a red marker that
 * slides between the dots as the pager scrolls. init finds the views and calls initData, which
 * builds the page images and the dots, and then wires up the pager listener and the start button.
 * The scroll handler relies on mPointDis, which a one-shot layout listener fills once the dots
 * have real positions. The start button appears only on the last page; tapping it records a
 * "stepin" flag, opens LoginActivity and closes this screen. Resume and pause report the page to
 * the analytics agent.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter.SplashGuideAdapter;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.DensityUtil;
import org.mirevo.utils.PrefUtils;

public class SplashActivity extends BaseActivity {
    public static final String TAG = "SplashActivity";
    private ViewPager guide_view;
    private LinearLayout ll_content;
    private ImageView iv_redpoint;
    private Button bu_start;
    /**
     * Page image views in display order; the adapter shows them, and onPageSelected compares
     * against the list size to spot the last page.
     */
    private ArrayList<ImageView> list;
    /**
     * Pixel gap between the left edges of the first two dots; it stays 0 until the first layout
     * pass, so the marker does not move if the pager scrolls before then.
     */
    private int mPointDis;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cydevo);
        init();
    }

    private void init() {
        guide_view = (ViewPager) findViewById(R.id.guide_view);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        iv_redpoint = (ImageView) findViewById(R.id.iv_redpoint);
        bu_start = (Button) findViewById(R.id.bu_start);

        // Must run before the adapter is made, because it fills list, and the adapter is given
        // that same list.
        initData();
        // One params object is reused by every scroll callback, and only its leftMargin changes.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        SplashGuideAdapter adapter = new SplashGuideAdapter(list);
        guide_view.setAdapter(adapter);
        guide_view.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Marker offset is the pages passed plus the fraction of the current swipe, times
                // the dot gap; the 0.5 makes the int cast round to nearest. Example: with gap 100
                // px, position 1 and offset 0.5, the sum is 100*0.5 + 0.5 + 100 = 150.5, which is
                // stored as 150.
                int leftMargin = (int) ((mPointDis * positionOffset) + 0.5f + (position * mPointDis));
                params.leftMargin = leftMargin;
                iv_redpoint.setLayoutParams(params);

            }

            @Override
            public void onPageSelected(int position) {
                // Only the final page (index 3 with four images) shows the button; any other page
                // hides it, and GONE also frees its space.
                if (position == list.size() - 1) {
                    bu_start.setVisibility(View.VISIBLE);
                } else {
                    bu_start.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bu_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the jump, and finish then removes the guide, so Back
                // from the login screen does not return here.
                PrefUtils.putBoolean(SplashActivity.this, "stepin", true);
                Intent intent = new Intent(SplashActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void initData() {
        // Each drawable becomes one page and one dot, so the array length sets both counts.
        int[] drawables = {R.drawable.splash, R.drawable.splash1, R.drawable.splash2, R.drawable.splash3};
        list = new ArrayList<ImageView>();
        for (int i = 0; i < drawables.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(drawables[i]).into(imageView);
            list.add(imageView);
            ImageView imageView1 = new ImageView(this);
            imageView1.setBackgroundResource(R.drawable.guide_point);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Dots after the first get a 50 dp left margin, converted to pixels for the screen
            // density; the first dot sits at the start of the row.
            if (i != 0) {
                layoutParams.leftMargin = DensityUtil.dip2px(this, 50);
            }
            imageView1.setLayoutParams(layoutParams);
            ll_content.addView(imageView1);

            // Child positions read as 0 until layout, so the gap is measured in the first global
            // layout callback, which then unregisters itself; this needs at least two dots in
            // ll_content.
            iv_redpoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // With equal dot widths, this gap equals one dot width plus the 50 dp margin.
                    mPointDis = ll_content.getChildAt(1).getLeft() - ll_content.getChildAt(0).getLeft();
                    iv_redpoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }

    /**
     * 以最省内存的方式填充图片
     */
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888 and drops alpha, which
        // halves the bitmap's memory.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            // Returns whatever decodeStream gives, which is null if the data cannot be decoded;
            // the finally block closes the stream in both cases, and a failure to close is only
            // printed.
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TAG names the tracked page; onPageEnd in onPause uses the same name, so the two must
        // change together.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
