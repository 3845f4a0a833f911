/*
 * Weather and air-quality response: ERROR_CODE plus one DATABean with city, condition,
 * temperature, humidity, wind, PM2.5, sunrise and sunset times and three timestamps. Unlike most
 * beans here it has setters at both levels, so a caller can build or patch an instance locally. It
 * implements IResponse.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import org.mirevo.net.resp.IResponse;

public class AirBean implements IResponse{
    /**
     * DATA : {"aqi_time":1510622400,"city":"石家庄","wind_sc":"2","wind_dir":"无持续风向","astro_ss":"16:55","hum":56,"update_time":1510622400,"wind_deg":0,"astro_sr":"07:25","pm25":"99","aqi":129,"tmp":13,"astro_time":1510622400,"cond_txt":"阴","wind_speed":7,"cond_code":"104"}
     * ERROR_CODE : 0
     */

    private DATABean DATA;
    private int ERROR_CODE;

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public void setERROR_CODE(int ERROR_CODE) {
        this.ERROR_CODE = ERROR_CODE;
    }

    /**
     * The class comment's sample includes aqi, but DATABean declares no field for it, so that
     * value cannot be read from this bean.
     */
    public static class DATABean {
        /**
         * aqi_time : 1510622400
         * city : 石家庄
         * wind_sc : 2
         * wind_dir : 无持续风向
         * astro_ss : 16:55
         * hum : 56
         * update_time : 1510622400
         * wind_deg : 0
         * astro_sr : 07:25
         * pm25 : 99
         * tmp : 13
         * astro_time : 1510622400
         * cond_txt : 阴
         * wind_speed : 7
         * cond_code : 104
         */

        private long aqi_time;
        private String city;
        /**
         * wind_sc, pm25 and cond_code are strings, matching the quoted values in the sample, while
         * hum, tmp, wind_deg and wind_speed are ints. Parse the string ones before doing
         * arithmetic on them.
         */
        private String wind_sc;
        private String wind_dir;
        /**
         * astro_ss and astro_sr hold clock text such as 16:55 and 07:25 in the sample, not
         * timestamps. They display as-is but need parsing before they can be compared.
         */
        private String astro_ss;
        private int hum;
        private long update_time;
        private int wind_deg;
        private String astro_sr;
        private String pm25;
        private int tmp;
        private long astro_time;
        private String cond_txt;
        /**
         * Declared int, so a fractional wind speed cannot be held here.
         */
        private int wind_speed;
        private String cond_code;

        public int getHum() {
            return hum;
        }

        public void setHum(int hum) {
            this.hum = hum;
        }

        public long getAqi_time() {
            return aqi_time;
        }

        public void setAqi_time(long aqi_time) {
            this.aqi_time = aqi_time;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getWind_sc() {
            return wind_sc;
        }

        public void setWind_sc(String wind_sc) {
            this.wind_sc = wind_sc;
        }

        public String getWind_dir() {
            return wind_dir;
        }

        public void setWind_dir(String wind_dir) {
            this.wind_dir = wind_dir;
        }

        public String getAstro_ss() {
            return astro_ss;
        }

        public void setAstro_ss(String astro_ss) {
            this.astro_ss = astro_ss;
        }


        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public int getWind_deg() {
            return wind_deg;
        }

        public void setWind_deg(int wind_deg) {
            this.wind_deg = wind_deg;
        }

        public String getAstro_sr() {
            return astro_sr;
        }

        public void setAstro_sr(String astro_sr) {
            this.astro_sr = astro_sr;
        }

        public String getPm25() {
            return pm25;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }

        public int getTmp() {
            return tmp;
        }

        public void setTmp(int tmp) {
            this.tmp = tmp;
        }

        public long getAstro_time() {
            return astro_time;
        }

        public void setAstro_time(long astro_time) {
            this.astro_time = astro_time;
        }

        public String getCond_txt() {
            return cond_txt;
        }

        public void setCond_txt(String cond_txt) {
            this.cond_txt = cond_txt;
        }

        public int getWind_speed() {
            return wind_speed;
        }

        public void setWind_speed(int wind_speed) {
            this.wind_speed = wind_speed;
        }

        public String getCond_code() {
            return cond_code;
        }

        public void setCond_code(String cond_code) {
            this.cond_code = cond_code;
        }
    }
}
