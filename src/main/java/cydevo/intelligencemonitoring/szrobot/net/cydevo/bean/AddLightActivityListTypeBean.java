/*
 * Response wrapper for the controller type list: an ERROR_CODE plus a list of id and type pairs,
 * read-only through getters.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import java.util.List;

/**
 * 发枪界面 控制器获取的Bean
 */
public class AddLightActivityListTypeBean {

    private int ERROR_CODE;
    private List<DATABean> DATA;

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    /**
     * One controller type entry: a numeric id plus its type string.
     */
    public static class DATABean {

        private int id;

        private String type;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }




    }
}
