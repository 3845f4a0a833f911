/*
 * Holds request parameters and a URL, and when an HttpLoader asks, issues them as a GET whose
 * reply is parsed into AlarmmonitorQuery. The login and air protocols use post instead.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.network;

import com.android.volley.Request;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.api.HttpApi;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AlarmmonitorQuery;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.HttpParams;
import org.mirevo.net.protocol.IProtocol;

public class AlarmmonitorQueryProtocol implements IProtocol {
    HttpParams params ;
    String url ;
    public AlarmmonitorQueryProtocol(HttpParams params,String url){
         this.params = params ;
         this.url = url ;
     }

    @Override
    public Request doRequest(HttpLoader loader, HttpLoader.HttpListener listener) {
        // The same AlarmmonitorQuery bean type is requested by WarnningProtocol, but by POST; how
        // params are encoded into the GET is left to HttpLoader.get.
        return loader.get(url, params, AlarmmonitorQuery.class,HttpApi.URL_ALARMONITOR_REQUEST_QUERY_REQUEST,listener);
    }
}
