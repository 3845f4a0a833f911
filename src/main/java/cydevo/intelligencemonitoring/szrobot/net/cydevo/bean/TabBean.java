package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

/**
 * The fields are public, so the getters protect nothing. Any holder can change a tab after it is
 * built.
 */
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
     * Three int parameters lead, and two Strings sit side by side. Swapping same-typed arguments
     * still compiles, so keep call sites in exactly this order.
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
