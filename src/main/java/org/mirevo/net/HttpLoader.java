/*
 * Wraps one Volley request queue in a process-wide singleton. get and post build a StringRequest
 * whose body is parsed with Gson into the requested IResponse class, then pass the result or the
 * VolleyError to an HttpListener. Each request is tagged with the caller's request code so
 * cancelRequest can drop every request carrying that code. An ImageLoader on the same queue loads
 * images into ImageViews through a small in-memory cache.
 */
package org.mirevo.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.JsonUtil;

import org.mirevo.net.resp.IResponse;

/**
 * 对Volley的一层封装：一个请求队列，按请求码管理请求，响应解析成bean后回调
 */
public class HttpLoader {
    /**
     * Created once by getInstance and shared by every screen, so two screens using the same
     * request code will cancel each other's requests.
     */
    private static HttpLoader instance;
    private final RequestQueue mRequestQueue;
    private final ImageLoader mImageLoader;

    public interface HttpListener {
        void onGetResponseSuccess(int requestCode, IResponse response);

        void onGetResponseError(int requestCode, VolleyError error);
    }

    private HttpLoader(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // sizeOf is not overridden, so the limit of 20 counts bitmaps, not bytes.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized HttpLoader getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the singleton does not
            // hold on to an activity.
            instance = new HttpLoader(context.getApplicationContext());
        }
        return instance;
    }

    public <T extends IResponse> Request post(String url, HttpParams params, Class<T> clazz, int requestCode, HttpListener listener) {
        return request(Request.Method.POST, url, params, clazz, requestCode, listener);
    }

    public <T extends IResponse> Request get(String url, HttpParams params, Class<T> clazz, int requestCode, HttpListener listener) {
        String query = params.toQueryString();
        // Volley sends getParams only as a request body, so GET carries its parameters in the URL.
        // toQueryString returns null when there are none, and the URL is then left unchanged.
        return request(Request.Method.GET, query == null ? url : url + "?" + query, params, clazz, requestCode, listener);
    }

    private <T extends IResponse> Request request(int method, String url, final HttpParams params, final Class<T> clazz,
                                                  final int requestCode, final HttpListener listener) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A body Gson cannot parse arrives here as a null response, not through the error
                // callback.
                listener.onGetResponseSuccess(requestCode, JsonUtil.parseJsonToBean(response, clazz));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onGetResponseError(requestCode, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // For POST these are form-encoded into the body. The live map held by HttpParams
                // is returned, so the values are whatever it holds when Volley builds the body.
                return params.getParams();
            }

            @Override
            public Map<String, String> getHeaders() {
                return params.getHeaders();
            }
        };
        return addRequest(request, requestCode);
    }

    public Request addRequest(Request request) {
        return mRequestQueue.add(request);
    }

    public Request addRequest(Request request, int requestCode) {
        // The tag is the boxed request code, which cancelRequest matches with Integer.equals.
        // Requests added through the one-argument overload have no tag and are never matched.
        request.setTag(requestCode);
        return mRequestQueue.add(request);
    }

    public void cancelRequest(final int requestCode) {
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Integer.equals is false for a null tag, so untagged requests survive.
                return Integer.valueOf(requestCode).equals(request.getTag());
            }
        });
    }

    public void display(ImageView view, String url) {
        // Passing 0 for both the default and the error image leaves the view unchanged while
        // loading and on failure.
        mImageLoader.get(url, ImageLoader.getImageListener(view, 0, 0));
    }
}
