/*
 * Response wrapper whose DATA is a bare int id rather than a nested object, read alongside
 * ERROR_CODE through two getters.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

public class AddlightEditIdBean {

    /**
     * DATA : 1641
     * ERROR_CODE : 0
     */

    private int DATA;
    private int ERROR_CODE;

    public int getDATA() {
        return DATA;
    }

    public int getERROR_CODE() {
        return ERROR_CODE;
    }
}
