/*
 * Mutable holder for the parameters sent when one lamp is added: control type, group id, guid,
 * lamp code and lamp name. The fields are public and also wrapped by getters and setters, so
 * either route changes the same value.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

/**
 * 单个添加灯的Bean字段，就是需要上传参数的内容
 */

public class AddLightInfoBean {
    public int controlType;
    public int group_id;
    public String guid;
    public String lampCode;
    public String lampName;



    /**
     * No-arg constructor; every field starts as 0 or null until it is set.
     */
    public AddLightInfoBean() {
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLampCode() {
        return lampCode;
    }

    public void setLampCode(String lampCode) {
        this.lampCode = lampCode;
    }

    public String getLampName() {
        return lampName;
    }

    public void setLampName(String lampName) {
        this.lampName = lampName;
    }

    @Override
    public String toString() {
        // Prints fields in a different order from their declarations (guid before group_id, name
        // before code). Code that reads this text must not assume declaration order.
        return "AddLightInfoBean{" +
                "controlType=" + controlType +
                ", guid='" + guid + '\'' +
                ", group_id=" + group_id +
                ", lampName='" + lampName + '\'' +
                ", lampCode='" + lampCode + '\'' +
                '}';
    }
}
