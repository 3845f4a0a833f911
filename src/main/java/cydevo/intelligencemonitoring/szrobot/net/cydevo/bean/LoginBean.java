/*
 * Holds the login response, which Gson fills from the ERROR_CODE and DATA keys with the user's
 * profile strings. It implements IResponse so HttpLoader can parse into it. Its DATABean is
 * Serializable, so the user data can travel as a Serializable extra.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import java.io.Serializable;

import org.mirevo.net.resp.IResponse;

/**
 * 登录返回的数据
 */
public class LoginBean implements IResponse {
    /**
     * DATA : {"name":"admin","description":"管理员","language":"zh","country":"CN","userAvatar":"avatar.png"}
     * ERROR_CODE : 0
     */

    private int ERROR_CODE;
    /**
     * Null when the response has no DATA key, while a missing ERROR_CODE reads as 0.
     */
    private DATABean DATA;

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean implements Serializable {
        private String name;
        private String description;
        private String language;
        private String country;
        private String userAvatar;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getLanguage() {
            return language;
        }

        public String getCountry() {
            return country;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }
}
