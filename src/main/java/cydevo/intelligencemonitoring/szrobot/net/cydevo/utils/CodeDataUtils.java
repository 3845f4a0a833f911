/*
 * Keeps one shared copy of the code list and alarm statistics from an AsBean response, so one part
 * of the app can store them and another can read them later. Callers get the single instance
 * through getInstans and then use the setters and getters. Both values stay null until set.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.utils;

import java.util.List;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AsBean;

/**
 * 代码数据存储工具类
 */

public class CodeDataUtils {

    private static CodeDataUtils instans;
    private List<AsBean.DATABean.CodelistBean> list;
    private AsBean.DATABean.AlarmstatBean alarmstat;

    private CodeDataUtils(){

    }

    public List<AsBean.DATABean.CodelistBean> getList() {
        return list;
    }

    public AsBean.DATABean.AlarmstatBean getAlarmstat() {
        return alarmstat;
    }

    public void setAlarmstat(AsBean.DATABean.AlarmstatBean alarmstat) {
        this.alarmstat = alarmstat;
    }

    public void setList(List<AsBean.DATABean.CodelistBean> list) {
        this.list = list;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CodeDataUtils getInstans(){
        if(instans == null){
            instans = new CodeDataUtils();
        }
        return  instans;
    }
}
