/*
 * Logs in again by POSTing the user name and password saved in preferences, and writes the
 * returned JSESSIONID pair to the preference key Cookie. Callers register a GetCookieListener and
 * then call getCookieString. Volley runs parseNetworkResponse first, which saves the cookie. Only
 * after that does onResponse run: it reads the cookie back and hands it to the listener when the
 * body parses with ERROR_CODE 0. A network error shows a toast and does not call the listener.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.LoginBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;

import org.mirevo.net.HttpLoader;
import org.mirevo.utils.MyToast;
import org.mirevo.utils.PrefUtils;

/**
 * 用保存的用户名和密码重新登录，并保存返回的JSESSIONID Cookie，登录成功后通知监听者
 */

public class GetCookie {
    /**
     * Null until setCookieListener is called; onResponse checks for null, so with no listener a
     * successful login is simply not reported.
     */
    public GetCookieListener listener;

    public void setCookieListener(GetCookieListener l) {
        listener = l;
    }

    public void getCookieString(final  Context context) {
        // If no credentials were saved, empty strings are sent.
        final String name = PrefUtils.getString(context,"uname","");
        final String pass = PrefUtils.getString(context,"upasswd","");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://www.company.example:8801/CydeVo/applogin",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        LoginBean bean = JsonUtil.parseJsonToBean(s, LoginBean.class);
                        // The listener gets the value that parseNetworkResponse just stored, not
                        // anything taken from the JSON body.
                        if (listener != null && bean != null && bean.getERROR_CODE() == 0) {
                            listener.setCookie(PrefUtils.getString(context, "Cookie", ""));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                MyToast.show(context,context.getResources().getString(R.string.NetWork_Error));
            }
        }) {
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<String,String>();
                map.put("uname",name);
                map.put("upasswd",pass);
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                try {

                    List<Header> headers = response.allHeaders;
                    StringBuilder valueSb = new StringBuilder();
                    // Every Set-Cookie header is joined with semicolons, so attributes such as
                    // Path are included and get split apart below.
                    for(Header header :headers){
                        if(header.getName().equals("Set-Cookie")){
                            valueSb.append(header.getValue()).append(";");
                        }
                    }
                    // For the header "JSESSIONID=abc; Path=/", the pieces are "JSESSIONID=abc" and
                    // " Path=/"; the first is trimmed and kept as the cookie.
                    String[] kv = valueSb.toString().split(";");
                    String cookie = null;
                    for(String str : kv){
                        String[] kv2 = str.trim().split("=");
                        for(String str2 : kv2){
                            // A match on either side of the '=' counts. A later match overwrites
                            // an earlier one, and if nothing matches, cookie stays null.
                            if(str2.equals("JSESSIONID")){
                                cookie = str.trim();
                            }

                        }
                    }
                    // The app-wide context is used, and the value is saved before the body is
                    // decoded, so it is already in place when onResponse reads it.
                    PrefUtils.putString(CydeVo.context,"Cookie",cookie);

                    // The body is decoded as UTF-8 whatever charset the response declares.
                    String jsonString = new String(response.data,
                            "UTF-8");
                    return Response.success(jsonString,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }

        };
        // The request is only queued and the method returns at once; results arrive later through
        // the callbacks above.
        HttpLoader.getInstance(context).addRequest(stringRequest);
    }

    /**
     * Receives the cookie string that was read back from preferences after a successful login.
     */
    public interface GetCookieListener {
        void setCookie(String Cookie);
    }
}
