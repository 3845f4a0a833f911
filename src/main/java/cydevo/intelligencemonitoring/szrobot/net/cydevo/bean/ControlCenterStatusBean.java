/*
 * Response wrapper for controller status queries: ERROR_CODE plus a DATABean whose data field is
 * itself JSON text, alongside the int fields code and key.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

/**
 查询光控、时控、模式、避雷、继电器状态信息
 */
public class ControlCenterStatusBean {

    /**
     * DATA : {"data":"{\"lamp_status\":{\"control_mode\":1},\"lampcontrol_cmd\":{\"control_cmd\":3}}",
     "code":55000,
     "key":3}
     * ERROR_CODE : 0
     */

    private DATABean DATA;
    private int ERROR_CODE;

    public DATABean getDATA() {
        return DATA;
    }

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public static class DATABean {
        /**
         * data : {"lamp_status":{"control_mode":1},"lampcontrol_cmd":{"control_cmd":3}}
         * code : 55000
         * key : 3
         */

        private String data;
        private int code;
        private int key;

        public String getData() {
            return data;
        }

        public int getCode() {
            return code;
        }

        public int getKey() {
            return key;
        }
    }
}
