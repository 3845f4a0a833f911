/*
 * Holds a response of an int error code and one DATA record describing a single unit's current
 * state. The record mixes doubles for measured values, ints for counts and flags, and strings for
 * status text. It is mostly read-only: only total_power_consume and solar_panel_current have
 * setters, so all other values come from whatever fills the object. Implementing IResponse lets it
 * travel through the same response type as ProjectFragmentBean.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import org.mirevo.net.resp.IResponse;

public class RunDataBean implements IResponse {

    private int ERROR_CODE;
    private DATABean DATA;

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        /**
         * Types differ between related readings: battary_volt is a double but battary_capacity is
         * an int, so a value like 12.6 fits the first while the second holds whole numbers only.
         */
        private String lamp_name;
        private double battary_volt;
        private int battary_capacity;
        private double load_current;
        private int online_status;
        private double solar_panel_volt;
        private int solar_panel_current;
        private int lamp;
        private double battary_current;
        /**
         * battary_status, charge_status and load_status are strings while online_status is an int,
         * so some status checks compare text and others compare numbers.
         */
        private String battary_status;
        private double load_power;
        private String charge_status;
        private int total_power_consume;
        private String telphone;
        private int inner_temperature;
        private int day_power_consume;
        private String updatetime;
        private String maintenance;
        private String load_status;

        /**
         * This getter sits above its field total_work_hours; Java resolves fields regardless of
         * declaration order, so the placement does not affect behaviour.
         */
        public int getTotal_work_hours() {
            return total_work_hours;
        }


        private int total_work_hours;

        public String getLamp_name() {
            return lamp_name;
        }

        public double getBattary_volt() {
            return battary_volt;
        }

        public int getBattary_capacity() {
            return battary_capacity;
        }

        public double getLoad_current() {
            return load_current;
        }

        public int getOnline_status() {
            return online_status;
        }

        public double getSolar_panel_volt() {
            return solar_panel_volt;
        }

        public int getLamp() {
            return lamp;
        }

        public String getBattary_status() {
            return battary_status;
        }

        public double getLoad_power() {
            return load_power;
        }

        public String getCharge_status() {
            return charge_status;
        }

        public int getTotal_power_consume() {
            return total_power_consume;
        }

        /**
         * One of only two setters in the record; it replaces the filled total, and nothing here
         * keeps it consistent with day_power_consume.
         */
        public void setTotal_power_consume(int total_power_consume) {
            this.total_power_consume = total_power_consume;
        }

        public double getBattary_current() {
            return battary_current;
        }


        public int getSolar_panel_current() {
            return solar_panel_current;
        }

        public void setSolar_panel_current(int solar_panel_current) {
            this.solar_panel_current = solar_panel_current;
        }

        public String getTelphone() {
            return telphone;
        }

        public int getInner_temperature() {
            return inner_temperature;
        }

        public int getDay_power_consume() {
            return day_power_consume;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getMaintenance() {
            return maintenance;
        }

        public String getLoad_status() {
            return load_status;
        }
    }
}
