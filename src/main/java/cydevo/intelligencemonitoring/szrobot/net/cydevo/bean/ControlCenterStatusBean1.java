/*
 * Carries a single public int status, also readable through getStatus.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

public class ControlCenterStatusBean1 {
    public int status;

    public int getStatus() {
        return status;
    }
}
