/*
 * Response for the project detail list: ERROR_CODE plus a list of DATABean rows. Each row sums up
 * one lamp with its group, identifiers, battery readings, status counters and update time. The row
 * type declares Serializable itself, so a single row can be handed on through Java serialization
 * apart from the wrapper.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import java.io.Serializable;
import java.util.List;

import org.mirevo.net.resp.IResponse;

public class ProjectDetailActivityBean implements IResponse{
    private int ERROR_CODE;
    private List<DATABean> DATA;

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public static class DATABean implements Serializable{
        /**
         * group_id : 94
         * battaryVolt : 2.3
         * charging : 7
         * updatetime : 2017-08-28 10:32:14
         * working : 2
         * lamp_name : XJ-(-2)
         * battaryCapacity : 11.0
         * warning : 4
         * lamp_id : 212
         * group_name : 洪山
         * lampguid : 1708280100000003
         * status : 1
         */

        private int group_id;
        /**
         * battaryVolt and battaryCapacity are strings, although the sample shows numbers such as
         * 2.3 and 11.0. Parse them before comparing or computing.
         */
        private String battaryVolt;
        private int charging;
        /**
         * A date-time string, not a parsed time.
         */
        private String updatetime;
        private int working;
        private String lamp_name;
        private String battaryCapacity;
        private int warning;
        /**
         * lamp_id is the numeric id and lampguid the string id of the same lamp row.
         */
        private int lamp_id;
        private String group_name;
        private String lampguid;
        private int status;

        public int getWarning() {
            return warning;
        }

        public String getBattaryCapacity() {
            return battaryCapacity;
        }

        public String getBattaryVolt() {
            return battaryVolt;
        }

        public int getCharging() {
            return charging;
        }

        public int getWorking() {
            return working;
        }

        public int getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getLamp_id() {
            return lamp_id;
        }

        public String getLamp_name() {
            return lamp_name;
        }

        public String getLampguid() {
            return lampguid;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdatetime() {
            return updatetime;
        }
    }
}
