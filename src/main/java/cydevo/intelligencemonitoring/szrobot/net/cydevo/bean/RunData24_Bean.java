/*
 * Holds a response of an int error code and a list of reading records, each storing its
 * measurements as strings plus an int cnt. Unlike the sibling beans, the outer class has setters
 * and does not implement Serializable, while its DATABean does. Single records can therefore be
 * serialized, but the wrapper cannot.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import java.io.Serializable;
import java.util.List;

public class RunData24_Bean {

    private int ERROR_CODE;
    /**
     * May be null when unset; setDATA stores the given list reference without copying it, so later
     * changes to that list show through getDATA().
     */
    private List<DATABean> DATA;

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public void setERROR_CODE(int ERROR_CODE) {
        this.ERROR_CODE = ERROR_CODE;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public static class DATABean implements Serializable {

        private String battaryCurrent;
        private String battaryCapacity;
        private String battaryVolt;
        private String updateTime;
        private String PVCurrent;
        private String loadVolt;
        private String loadCurrent;
        private String PVVolt;
        private int cnt;

        /**
         * battaryCurrent and PVCurrent have getters but no setters, so unlike the other readings
         * they cannot be changed through this class once filled.
         */
        public String getBattaryCurrent() {
            return battaryCurrent;
        }


        public String getPVCurrent() {
            return PVCurrent;
        }


        public String getBattaryCapacity() {
            return battaryCapacity;
        }

        public void setBattaryCapacity(String battaryCapacity) {
            this.battaryCapacity = battaryCapacity;
        }

        public String getLoadVolt() {
            return loadVolt;
        }

        public void setLoadVolt(String loadVolt) {
            this.loadVolt = loadVolt;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public String getLoadCurrent() {
            return loadCurrent;
        }

        public void setLoadCurrent(String loadCurrent) {
            this.loadCurrent = loadCurrent;
        }

        /**
         * Readings such as updateTime and the voltages are plain text, so a caller needing numbers
         * must parse them; Double.parseDouble("12.5") gives 12.5 but throws on null or non-numeric
         * text.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }


        public String getBattaryVolt() {
            return battaryVolt;
        }

        public void setBattaryVolt(String battaryVolt) {
            this.battaryVolt = battaryVolt;
        }

        public String getPVVolt() {
            return PVVolt;
        }

        public void setPVVolt(String PVVolt) {
            this.PVVolt = PVVolt;
        }
    }
}
