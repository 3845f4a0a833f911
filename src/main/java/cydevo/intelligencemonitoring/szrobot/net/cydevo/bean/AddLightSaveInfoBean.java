/*
 * Response wrapper for saving a new lamp: an ERROR_CODE plus one DATABean echoing the saved lamp's
 * code, name, numeric id and a status integer, all read-only through getters.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

/**
 * 保存按钮的bean
 */

public class AddLightSaveInfoBean {

    /**
     * DATA : {"lampcode":"CH001311171259440001","lampname":"28号灯","lampid":65,"status":0}
     * ERROR_CODE : 0
     */

    private int ERROR_CODE;
    /**
     * A single object, not a list, so one save call yields exactly one record.
     */
    private DATABean DATA;

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        /**
         * lampcode : CH001311171259440001
         * lampname : 28号灯
         * lampid : 65
         * status : 0
         */

        private String lampcode;
        private String lampname;
        private int lampid;
        private int status;

        public String getLampcode() {
            return lampcode;
        }

        public String getLampname() {
            return lampname;
        }

        public int getLampid() {
            return lampid;
        }

        public int getStatus() {
            return status;
        }
    }
}
