/*
 * Response wrapper for the device lookup used by scan and edit: an ERROR_CODE plus a single
 * DATABean describing one lamp. Unlike the add-screen beans, DATA here is one object rather than a
 * list.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

/**
 * "lampCode": "1710180300000251",
 "lampName": "灯头设备1",
 "firmware_version": "1.0.1",
 "hardware_version": "1.0.0",
 "controlcenter": "GK00132325",
 "wxdlampCode": "JD1711020300000001",
 "coord": "113.0,22.0",
 "DATA": {
 "lampCode": "1710180300000251",
 "lampName": "灯头设备1",
 "installLoc": "火车站门口",
 "wxdlampCode": "JD1711020300000001",
 "coord": "113.0,22.0"
 "devicetype":"",
 "groupid":"",
 "lampid":"",
 }
 * ERROR_CODE : 0
 */

public class AddLightActvityEditBean {

    private int ERROR_CODE;
    /**
     * The class comment's sample also lists coord, wxdlampCode and version keys. This bean has no
     * field for them and holds latitude and longitude as separate values instead.
     */
    private DATABean DATA;

    public DATABean getDATA() {
        return DATA;
    }

    public int getERROR_CODE() {
        return ERROR_CODE;
    }


    public static class DATABean {

        //  "lampCode": "1710180300000251",
        private String lampCode;
        //   "lampGuid": "1710180300000251",
        private String lampGuid;
        //    "lampName": "灯头设备1",
        private String lampName;
        // "installLoc": "火车站门口",
        private String installLoc;
        /**
         * Coordinates are held as strings, so callers must convert them before any numeric use.
         */
        private String latitude;
        private String longitude;
        private int devicetype;
        private int groupid;
        private int lampid;


        public String getLampCode() {
            return lampCode;
        }

        public int getDevicetype() {
            return devicetype;
        }

        public int getGroupid() {
            return groupid;
        }

        public String getInstallLoc() {
            return installLoc;
        }

        public String getLampGuid() {
            return lampGuid;
        }

        public int getLampid() {
            return lampid;
        }

        public String getLampName() {
            return lampName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
