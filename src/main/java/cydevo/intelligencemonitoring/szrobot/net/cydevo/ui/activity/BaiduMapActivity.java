/*
 * Shows a one-second fade-in of the root layout as an entry screen, then routes the user once the
 * fade ends. When the "stepin" preference is false or missing the next screen is SplashActivity,
 * otherwise LoginActivity. Both branches finish this activity, so Back does not return to the fade
 * screen.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

import org.mirevo.utils.PrefUtils;

public class BaiduMapActivity extends BaseActivity {
    public static final String TAG = "SplashActivity";
    private RelativeLayout rl_root;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baidu_activity4);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);

        // 创建一个透明度渐变动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);// 动画时长
        alphaAnimation.setFillAfter(true);// 保持动画结束后的状态
        // Passing false lets each child keep its own interpolator; with the single alpha child the
        // set behaves like that one animation.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        rl_root.startAnimation(animationSet);
        // The listener is attached right after startAnimation; this still catches the end event,
        // because the animation only begins running on a later frame, after onCreate has returned.
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // 当动画结束以后，判断是否是第一次进入应用
            @Override
            public void onAnimationEnd(Animation animation) {
                // A missing preference reads as false, so a fresh install goes to SplashActivity;
                // nothing in this class writes "stepin".
                if (!PrefUtils.getBoolean(BaiduMapActivity.this, "stepin", false)) {
                    // 第一次进入应用，进入新手引导的activity
                    startActivity(SplashActivity.class);
                    // Finishing removes this screen from the back stack, so pressing Back on the
                    // next screen leaves the app instead of replaying the fade.
                    finish();
                } else {
                    // 第二次进入应用，进入登录页面
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        });

    }
}
