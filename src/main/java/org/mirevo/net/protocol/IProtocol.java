/*
 * Lets each implementing class issue its request through a given HttpLoader and listener and
 * return the Volley Request.
 */
package org.mirevo.net.protocol;

import com.android.volley.Request;

import org.mirevo.net.HttpLoader;

/**
 * 一个接口的请求：地址、参数和响应类型由实现类决定
 */
public interface IProtocol {
    Request doRequest(HttpLoader loader, HttpLoader.HttpListener listener);
}
