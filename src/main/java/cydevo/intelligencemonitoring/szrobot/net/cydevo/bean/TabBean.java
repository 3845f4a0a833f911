/*
 * Describes one tab: int values for the selected and unselected states, font colours, network URLs
 * and a title. Fields are public and also exposed through getters, so they can be changed directly
 * after construction.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

public class TabBean {

    public int nativeSelUrl;
    public int nativeUnselUrl;
    public int selColorFont;
    public String selNetWorkUrl;
    public String title;
    public int unselColorFont;
    public String unselNetWorkUrl;

    public int getNativeSelUrl() {
        return nativeSelUrl;
    }

    public int getNativeUnselUrl() {
        return nativeUnselUrl;
    }

    public int getSelColorFont() {
        return selColorFont;
    }

    public String getSelNetWorkUrl() {
        return selNetWorkUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getUnselColorFont() {
        return unselColorFont;
    }

    public String getUnselNetWorkUrl() {
        return unselNetWorkUrl;
    }

    /**
     * Parameter order is int, int, int, String, String, int, String; swapping selNetWorkUrl and
     * title, or any two of the ints, still compiles, so call sites must follow this order exactly.
     */
    public TabBean(int nativeSelUrl, int nativeUnselUrl, int selColorFont, String selNetWorkUrl, String title, int unselColorFont, String unselNetWorkUrl) {
        this.nativeSelUrl = nativeSelUrl;
        this.nativeUnselUrl = nativeUnselUrl;
        this.selColorFont = selColorFont;
        this.selNetWorkUrl = selNetWorkUrl;
        this.title = title;
        this.unselColorFont = unselColorFont;
        this.unselNetWorkUrl = unselNetWorkUrl;
    }
}
