/*
 * Login screen. It shows a saved logo or a default image and refills stored credentials; the
 * commit button posts the typed user name and password with a Volley StringRequest.
 * parseNetworkResponse runs first and keeps the session cookie from the reply in preferences.
 * onResponse then parses LoginBean. On error code 0 it saves the credentials, logo URL and
 * language and opens MainActivity with the login data. The isLogin flag, set by onClick, decides
 * whether a reply has any effect. Analytics page and session events bracket the visible period in
 * onResume and onPause.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.LoginBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.XCRoundRectImageView;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.JsonUtil;

import org.mirevo.net.HttpLoader;
import org.mirevo.utils.MyToast;
import org.mirevo.utils.PrefUtils;

public class LoginActivity extends BaseActivity {
    public static final String TAG = "LoginActivity";
    @Bind(R.id.iv_smart)
    XCRoundRectImageView ivSmart;
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.bt_commit)
    Button btCommit;

    /**
     * Filled from preferences by responseLoginData and overwritten from the text fields by
     * initData; getParams reads them when Volley builds the request body.
     */
    private String uname, upasswd; // 存储用户名密码
    @Bind(R.id.ll_pb_bar)
    CircleProgressBar loadAnimation;

    /**
     * Set true by onClick and reset to false only after a successful login; the response handler
     * shows nothing while it is false.
     */
    private boolean isLogin = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Must run before any @Bind field is touched; LoginActivity$$ViewBinder fills them here.
        ButterKnife.bind(this); //视图绑定

        //Logo图标显示
        if (!TextUtils.isEmpty(PrefUtils.getString(CydeVo.context, "logo", ""))){
            // onResume repeats this lookup and adds a fallback drawable, so the image is refreshed
            // each time the screen comes back to the front.
            HttpLoader.getInstance(CydeVo.context).display(ivSmart,
                    PrefUtils.getString(CydeVo.context, "logo", ""));
        }
        loadAnimation.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // INVISIBLE keeps the spinner's layout space, so nothing shifts when initData shows it.
        loadAnimation.setVisibility(View.INVISIBLE); // 设置动画不可见

        responseLoginData();// 回填已保存的用户名密码
    }

    /**
     * 功能描述：回填已保存的登录信息
     */
    private void responseLoginData() {
        uname = PrefUtils.getString(LoginActivity.this, "uname", "");
        upasswd = PrefUtils.getString(LoginActivity.this, "upasswd", "");
        // Both fields are filled when either saved value is non-empty; with neither saved, the
        // fields keep their layout defaults.
        if ((!TextUtils.isEmpty(uname)) || (!TextUtils.isEmpty(upasswd))){
            username.setText(uname);
            password.setText(upasswd);
        }
    }

    private void initData() {
        // Trimming means a password of only spaces counts as empty, and " abc " is sent as "abc".
        uname = username.getText().toString().trim();
        upasswd = password.getText().toString().trim();
        // The spinner is shown before validation; the empty-input branch and both response
        // callbacks hide it again.
        loadAnimation.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(uname) || TextUtils.isEmpty(upasswd)){
            MyToast.show(this, getResources().getString(R.string.UserName_And_password_not_empty));
            loadAnimation.setVisibility(View.INVISIBLE);
            return;
        }
        // Volley calls onResponse and onErrorResponse on the main thread, so they touch views
        // directly. getParams runs when the request is sent, so it reads uname and upasswd as they
        // are at that time.
        HttpLoader.getInstance(CydeVo.context).addRequest(
                new StringRequest(Request.Method.POST, "http://server.example:8801/CydeVo/applogin",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loadAnimation.setVisibility(View.INVISIBLE);
                                // If parsing yields null, the callback ends with the spinner
                                // hidden and no message.
                                LoginBean bean = JsonUtil.parseJsonToBean(response, LoginBean.class);
                                if(bean != null) {
                                    // Outcomes: code 0 with isLogin true opens MainActivity; code
                                    // 1 shows nothing; any other code after a click shows the
                                    // user-not-exist message, e.g. code 2. With isLogin false, no
                                    // branch runs.
                                    if (bean.getERROR_CODE() == 0 && isLogin) {
                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                        intent.putExtra("loginInfo", bean.getDATA());

                                        // Credentials are saved only after a successful login, so
                                        // responseLoginData refills the last pair that worked.
                                        PrefUtils.putString(LoginActivity.this, "uname", uname);
                                        PrefUtils.putString(LoginActivity.this, "upasswd", upasswd);
                                        MyToast.show(CydeVo.context, getResources().getString(R.string.login_successFully));
                                        // The logo URL is built from the returned name and avatar
                                        // file name; onCreate and onResume display it from this
                                        // preference.
                                        PrefUtils.putString(LoginActivity.this, "logo", "http://server.example:8801/CydeVo/static/images/users/"
                                                + bean.getDATA().getName() + "/" + bean.getDATA().getUserAvatar());
                                        MobclickAgent.onProfileSignIn(uname);
                                        // Saves the server's language code; it applies only when a
                                        // BaseActivity's initLang runs after this write.
                                        switchLang(bean.getDATA().getLanguage());
                                        startActivity(intent);
                                        // Reset after starting MainActivity, so a repeated or late
                                        // reply has no effect until the next click.
                                        isLogin = false;
                                    } else if (isLogin && bean.getERROR_CODE() != 1){
                                        MyToast.show(LoginActivity.this, getResources().getString(R.string.User_Not_Exit));
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers network failures and also the ParseError returned by
                        // parseNetworkResponse when decoding fails.
                        MyToast.show(LoginActivity.this, getResources().getString(R.string.NetWork_Error));
                        loadAnimation.setVisibility(View.INVISIBLE);
                    }
                }) {
                    // 获取请求参数

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Volley encodes this map as the form body of the POST.
                        Map<String, String> map = new HashMap<>();
                        map.put("uname",uname);
                        map.put("upasswd",upasswd);
                        return map;
                    }

                    // 响应请求并保存cookie

                    @Override
                    protected Response<String> parseNetworkResponse(NetworkResponse response) {
                        String parsed = null;
                        try{
                            // Repeated headers are kept separately in allHeaders, so every
                            // Set-Cookie line is collected, each followed by ";". Names are
                            // compared case-sensitively, so only exactly "Set-Cookie" matches.
                            List<Header> h=response.allHeaders;
                            StringBuilder cookie = new StringBuilder();
                            for (Header oneH:h){
                                // Every header name of each login reply is logged at error level.
                                Log.e("HeaderName:", oneH.getName());
                                if (oneH.getName().equals("Set-Cookie")){ // 响应头参数中进行取值
                                    cookie.append(oneH.getValue()).append(";");
                                }
                            }

                            // Example: "JSESSIONID=abc; Path=/;" splits into "JSESSIONID=abc", "
                            // Path=/" and ""; the first part's key equals JSESSIONID, so JSESSION
                            // becomes "JSESSIONID=abc". Either side of "=" may match, and the last
                            // matching part wins.
                            String[] s = cookie.toString().split(";");
                            String JSESSION = null;
                            for (String sp:s){
                                String[] ss = sp.trim().split("=");
                                for (String s4:ss) {
                                    if (s4.equals("JSESSIONID")){
                                        JSESSION = sp.trim();
                                    }
                                }
                            }
                            // When no part matched, JSESSION is still null here and that null is
                            // what gets passed under "Cookie".
                            PrefUtils.putString(CydeVo.context, "Cookie", JSESSION);
                            // The body is decoded as UTF-8 whatever charset the reply declares; an
                            // UnsupportedEncodingException becomes a ParseError for the error
                            // listener.
                            parsed = new String(response.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            return Response.error(new ParseError(e));
                        }

                        // parseCacheHeaders lets Volley's cache follow the cache headers the
                        // server sent with this reply.
                        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                    }

                });
    }

    /**
     * 功能描述：
     * 创建一个启动时的登录界面动画，动画效果：从图片左上脚位置向右下角缩放。
     */
    private void initAnimation() {
        //初始化组合动画
        // 当视图树转变时会调用被注册的ViewTreeObeserver监听器
        ivSmart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //当一个视图树的布局被显示在窗口发生更改时此回调调用
            @Override
            public void onGlobalLayout() {
                //移除"观察者"
                ivSmart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //移动一半自己宽高的距离
                //向左
                int toXLeft = ivSmart.getLeft();
                int toYTop = ivSmart.getTop();
                int height = ivSmart.getHeight();
                //中心点
                toXLeft = toXLeft + ivSmart.getWidth() / 2;
                toYTop = toYTop + height / 2;
                //平移动画
                TranslateAnimation translateAnimation = new TranslateAnimation(-toXLeft, 0, -toYTop, 0);
                translateAnimation.setDuration(2000);
                translateAnimation.setInterpolator(new BounceInterpolator());
                //缩放动画  假设半屏是90*90就缩小至45*45
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1);
                scaleAnimation.setDuration(2000);
                //动画集合
                AnimationSet animationSet = new AnimationSet(false);
                //组合动画添加平移/缩放动画并执行
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(scaleAnimation);
                //平移动画
                TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, -25, 0);
                translateAnimation1.setDuration(500);
                translateAnimation1.setRepeatCount(2);
                translateAnimation1.setRepeatMode(Animation.REVERSE);
                translateAnimation1.setInterpolator(new BounceInterpolator());
                ivSmart.startAnimation(animationSet);
                btCommit.setAnimation(translateAnimation1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so a logo saved by a successful
        // login shows when the user comes back.
        if (!TextUtils.isEmpty(PrefUtils.getString(CydeVo.context, "logo", ""))){
            HttpLoader.getInstance(CydeVo.context).display(ivSmart,
                    PrefUtils.getString(CydeVo.context, "logo", ""));
        }
        else {
            // Falls back to the bundled drawable when no logo URL is saved.
            ivSmart.setImageResource(R.drawable.smart_lamp);
        }
        // These start calls pair with onPageEnd and onPause in onPause, marking the time this
        // screen is in front.
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.bt_commit)
    public void onClick() {
        // Marks that a login was asked for; without it the response handler ignores the reply.
        isLogin = true;
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page and session tracking started in onResume.
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }
}
