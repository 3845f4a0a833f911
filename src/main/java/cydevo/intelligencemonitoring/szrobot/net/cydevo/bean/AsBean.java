/*
 * Holds the response that lists the alarm codes, each with its description and level, plus the
 * count of alarms at each level; Gson fills it from the ERROR_CODE and DATA keys. Unlike the other
 * response beans it does not implement IResponse, so it cannot be the response class for
 * HttpLoader's get or post.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import java.util.List;

/**
 * 告警代码列表和各级告警的数量
 */
public class AsBean {
    /**
     * DATA : {"codelist":[{"code":"E01","desc":"电池欠压","level":"1"}],"alarmstat":{"level":[3,2,1]}}
     * ERROR_CODE : 0
     */

    private int ERROR_CODE;
    private DATABean DATA;

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        private List<CodelistBean> codelist;
        private AlarmstatBean alarmstat;

        public List<CodelistBean> getCodelist() {
            return codelist;
        }

        public AlarmstatBean getAlarmstat() {
            return alarmstat;
        }

        /**
         * level is kept as a String, as in the sample "1", not as a number.
         */
        public static class CodelistBean {
            private String code;
            private String desc;
            private String level;

            public String getCode() {
                return code;
            }

            public String getDesc() {
                return desc;
            }

            public String getLevel() {
                return level;
            }
        }

        public static class AlarmstatBean {
            /**
             * level : 一、二、三级告警的数量
             */
            private List<Integer> level;

            /**
             * In the sample [3,2,1] there are three level-one alarms, two level-two and one
             * level-three. The list is null when alarmstat has no level key.
             */
            public List<Integer> getLevel() {
                return level;
            }
        }
    }
}
