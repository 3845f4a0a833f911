/*
 * Response for the control screen: ERROR_CODE plus a DATABean split into two parts. rtdata holds
 * the live readings of one lamp (solar panel, battery, load, online state, update time) and
 * baseinfo holds its identity and group. Values are read-only through getters; nothing here
 * computes or converts, so units and formats are whatever the response carries.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

/**
 控制界面
 */

public class ControlFragmentBean {


    /**
     * DATA : {"rtdata":{"solar_panel_volt":62,"solar_panel_current":4,"battary_status":"满电","battary_current":2.6,
     "charge_status":"表示充电状态","battary_volt":83.2,"lamp":1,"load_status":"灯头","load_current":0,"online_status":"在线",
     "updatetime":"2017-08-28",
     "battary_capacity":18,"load_power":2.4,"telphone":"虚拟", "maintenance":"建设"},
     "baseinfo":{"group":"测试灯组1","group_id":1311,"guid":"1708280300000012","id":609,"lamp_code":"123456","lamp_name":"34号灯"}
     }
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
         * rtdata : {"solar_panel_volt":62,"solar_panel_current":4,"battary_status":"满电","battary_current":2.6,
         "charge_status":"表示充电状态","battary_volt":83.2,"lamp":1,"load_status":"灯头","load_current":0,"online_status":"在线",
         "updatetime":"2017-08-28",
         "battary_capacity":18,"load_power":2.4,"telphone":"虚拟", "maintenance":"建设"}

         "baseinfo":{"group":"测试灯组1","group_id":1311,"guid":"1708280300000012","id":609,"lamp_code":"123456","lamp_name":"34号灯"}
         */

        private RtdataBean rtdata;
        /**
         * Both parts are object references, so either getter can return null when that part was
         * not filled.
         */
        private BaseinfoBean baseinfo;

        public BaseinfoBean getBaseinfo() {
            return baseinfo;
        }

        public RtdataBean getRtdata() {
            return rtdata;
        }

        /**
         * Readings that can be fractional (volts, currents, capacity, power) are doubles, for
         * example 83.2 and 2.6 in the sample. lamp, online_status and load_rate are ints, and the
         * status fields are strings.
         */
        public static class RtdataBean {
            /**
             * solar_panel_volt : 62 //光伏电压
             * solar_panel_current : 4  //光伏电流
             * battary_status : 满电     //电池状态
             * battary_current : 2.6    //电池电流
             * charge_status : 表示充电状态   //充电状态
             * battary_volt : 83.2    //电池电压
             * lamp : 1               //lamp
             * load_status : 灯头        //负载状态
             * load_current : 0
             * online_status : 在线
             * updatetime : 2017-08-28
             * battary_capacity : 18      //电池容量
             * load_power : 2.4
             * telphone : 虚拟
             * maintenance : 建设
             */

            private double solar_panel_volt;
            private double solar_panel_current;
            private String battary_status;
            private double battary_current;
            private String charge_status;
            private double battary_volt;
            private int lamp;
            /**
             * A lamp_name sits among the live readings even though baseinfo also has one. The two
             * are separate fields with separate getters.
             */
            private String lamp_name;
            private String load_status;
            private double load_current;

            public double getSolar_panel_volt() {
                return solar_panel_volt;
            }

            public double getSolar_panel_current() {
                return solar_panel_current;
            }

            public double getBattary_current() {
                return battary_current;
            }

            public double getLoad_current() {
                return load_current;
            }

            public double getBattary_capacity() {
                return battary_capacity;
            }

            public double getBattary_volt() {
                return battary_volt;
            }

            public double getLoad_power() {
                return load_power;
            }

            /**
             * These fields are declared after several getters that read them. Java allows members
             * in any order, so the getters above compile and work.
             */
            private int online_status;
            private String updatetime;
            private double battary_capacity;
            private double load_power;
            /**
             * telphone and maintenance are plain strings; the sample shows text values for both.
             */
            private String telphone;
            private String maintenance;

            public String getBattary_status() {
                return battary_status;
            }

            public String getCharge_status() {
                return charge_status;
            }

            public int getLamp() {
                return lamp;
            }

            public String getLamp_name() {
                return lamp_name;
            }

            public String getLoad_status() {
                return load_status;
            }

            /**
             * Reads load_rate, which is declared at the end of the class and appears in none of
             * the samples.
             */
            public int getLoad_rate() {
                return load_rate;
            }

            public int getOnline_status() {
                return online_status;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getMaintenance() {
                return maintenance;
            }

            public String getTelphone() {
                return telphone;
            }

            private int load_rate;

        }

        /**
         * Identity of the lamp: group name and id, guid, numeric id, code and name.
         */
        public static class BaseinfoBean {
            /**
             * group : 测试灯组1
             * group_id : 1311
             * guid : 1708280300000012
             * id : 609
             * lamp_code : 123456
             * lamp_name : 34号灯
             */

            private String group;
            private int group_id;
            private String guid;
            /**
             * Numeric id, separate from the string guid and lamp_code.
             */
            private int id;
            private String lamp_code;
            private String lamp_name;

            public String getGroup() {
                return group;
            }

            /**
             * The getter name drops the underscore: getGroupid returns the group_id field.
             */
            public int getGroupid() {
                return group_id;
            }

            public String getGuid() {
                return guid;
            }

            public int getId() {
                return id;
            }

            public String getLamp_code() {
                return lamp_code;
            }

            public String getLamp_name() {
                return lamp_name;
            }
        }
    }
}
