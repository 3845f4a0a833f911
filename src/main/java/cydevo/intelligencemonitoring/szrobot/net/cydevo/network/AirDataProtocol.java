/*
 * Wraps a parameter set and a URL so that an HttpLoader can send them as a POST whose reply is
 * parsed into AirBean and passed to the caller's listener.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.network;

import com.android.volley.Request;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.api.HttpApi;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AirBean;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.HttpParams;
import org.mirevo.net.protocol.IProtocol;

public class AirDataProtocol implements IProtocol {
    /**
     * Set once by the constructor and read by doRequest; the class itself never changes params or
     * url afterwards.
     */
    HttpParams params ;
    String url ;
    public AirDataProtocol(HttpParams params,String url){
         this.params = params ;
         this.url = url ;
     }

    @Override
    public Request doRequest(HttpLoader loader, HttpLoader.HttpListener listener) {
        // The caller gets back the Request the loader builds; the parsed AirBean goes to the
        // listener, not to this class.
        return loader.post(url, params, AirBean.class,HttpApi.URL_AIR_REQUEST,listener);
    }


}
