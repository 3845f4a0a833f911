package org.mirevo.net.resp;

/**
 * 所有响应bean的类型，HttpLoader把解析后的结果按此类型交给监听器
 */
public interface IResponse {
}
