/*
 * Holds the alarm query response, which Gson fills by reflection from the ERROR_CODE and DATA
 * keys; DATA carries an alarmdata list with one AlarmdataBean per alarm. It implements IResponse,
 * so HttpLoader can take it as the response class and hand the parsed object to its listener.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import java.io.Serializable;
import java.util.List;

import org.mirevo.net.resp.IResponse;

/**
 * 告警查询
 */
public class AlarmmonitorQuery implements IResponse {
    /**
     * DATA : {"alarmdata":[{"targetId":609,"targetName":"34号灯","groupName":"测试灯组1","startTime":"2017-08-28 10:00:00","code":"E01"}]}
     * ERROR_CODE : 0
     */

    private int ERROR_CODE;
    /**
     * Null when the JSON has no DATA key. A missing ERROR_CODE instead reads as 0, the same value
     * callers treat as success.
     */
    private DATABean DATA;

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        private List<AlarmdataBean> alarmdata;

        public List<AlarmdataBean> getAlarmdata() {
            return alarmdata;
        }

        /**
         * Serializable, so a single alarm item can be put into an Intent or Bundle as a
         * Serializable extra.
         */
        public static class AlarmdataBean implements Serializable {
            private int targetId;
            private String targetName;
            private String groupName;
            private String startTime;
            private String code;

            public int getTargetId() {
                return targetId;
            }

            public String getTargetName() {
                return targetName;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
