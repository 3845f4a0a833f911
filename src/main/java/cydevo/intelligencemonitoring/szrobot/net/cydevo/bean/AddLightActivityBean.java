/*
 * Response wrapper for the add-lamp screen: an ERROR_CODE plus a list of group records. Each
 * record carries the group's name and id, the prefixes for new lamp names and codes, and a default
 * controller id.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import java.util.List;

/**
 * 添加灯的界面获取控制器列表的 bean
 */
public class AddLightActivityBean {

    /**
     * DATA : {"groupName":"测试灯组1","groupId":995,"lampNamePrefix":"测试灯组","lampCodePrefix":"",
     "defaultController":13}
     * ERROR_CODE : 0
     */

    private int ERROR_CODE;
    /**
     * Declared as a list, so each group record in the response becomes one DATABean. There are
     * getters but no setters, so values are read-only once filled.
     */
    private List<DATABean> DATA;

    public List<DATABean> getDATA() {
        return DATA;
    }

    public int getERROR_CODE() {
        return ERROR_CODE;
    }



    public static class DATABean {
        /**
         * groupName : 测试灯组1
         * groupId : 995
         * lampNamePrefix : 测试灯组
         * lampCodePrefix :
         * defaultController : 13
         */

        private String groupName;
        private int groupId;
        private String lampNamePrefix;
        private String lampCodePrefix;
        private int defaultController;

        public String getGroupName() {
            return groupName;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getLampNamePrefix() {
            return lampNamePrefix;
        }

        public String getLampCodePrefix() {
            return lampCodePrefix;
        }

        public int getDefaultController() {
            return defaultController;
        }
    }
}
