/*
 * Response wrapper for a control command: ERROR_CODE plus a DATABean holding two ints, code and
 * key, read-only through getters.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

/*
控制界面
*/
public class ControlBean {
    /**
     * DATA : {"code":0,"key":3}
     * ERROR_CODE : 0
     */

    private DATABean DATA;
    private int ERROR_CODE;

    /**
     * Explicit no-arg constructor; fields stay 0 or null until filled.
     */
    public ControlBean() {
    }

    public DATABean getDATA() {
        return DATA;
    }

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public static class DATABean {
        /**
         * code : 0
         * key : 3
         */

        private int code;
        private int key;

        public int getCode() {
            return code;
        }

        public int getKey() {
            return key;
        }
    }
}
