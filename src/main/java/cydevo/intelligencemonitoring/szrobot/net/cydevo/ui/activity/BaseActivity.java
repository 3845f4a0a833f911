/*
 * Every activity extends this base class. It records each created instance in a static stack and
 * applies a language code saved in preferences. It also offers a Class-based startActivity.
 * onCreate pushes and onDestroy removes, so the stack holds activities that are created and not
 * yet destroyed, and removeAll finishes all of them.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;
import java.util.Stack;

import org.mirevo.utils.PrefUtils;

/**
 * 功能描述： 所有activity的基类
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so all subclasses share one stack for the life of the process; each entry stays
     * referenced until onDestroy or removeAll takes it out.
     */
    private static Stack<BaseActivity> mLocalStack = new Stack<>();  //将启动的activity放入栈中，方便管理activity生命周期
    protected BaseActivity mContext;            //上下文对象

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext has to be set before initLang, which reads the preference through it.
        mContext = this;
        mLocalStack.add(this);
        initLang(); // 初始化语言
    }

    @Override
    protected void onDestroy() {
        mLocalStack.remove(this);
        super.onDestroy();
    }
    /* 获取配置信息 */
    protected void initLang() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = Locale.getDefault();
        // Only "zh" and "en" change the locale; an empty or unknown value keeps the device
        // default. Example: "en" gives Locale.ENGLISH, "fr" leaves Locale.getDefault().
        String lang = PrefUtils.getString(mContext,"newLang","");
        if("zh".equals(lang)){
            locale = Locale.CHINA;
        }else if("en".equals(lang)){
            locale=Locale.ENGLISH;
        }
        // Subclasses call super.onCreate before setContentView, so the layout they inflate
        // afterwards uses this locale.
        configuration.locale=locale;
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
    }

    /* 切换语言 */
    protected void switchLang(String lang) {
        // Only saves the code; the displayed language changes when a later onCreate runs initLang
        // again.
        PrefUtils.putString(mContext,"newLang",lang);
    }
    /**
     * 销毁掉所有的activity
     */
    protected void removeAll() {
        //销毁栈
        while (mLocalStack.size() != 0) {
            // pop removes each entry before finish, so when that activity's onDestroy later calls
            // remove, the entry is already gone and remove does nothing.
            BaseActivity act = mLocalStack.pop();
            act.finish();
        }
    }
    /**
     * 启动activity
     *
     * @param clazz 目标Class对象
     */
    public void startActivity(Class<? extends BaseActivity> clazz) {
        // Restricts the target to BaseActivity subclasses; BaiduMapActivity uses it to route to
        // SplashActivity or LoginActivity.
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }
}
