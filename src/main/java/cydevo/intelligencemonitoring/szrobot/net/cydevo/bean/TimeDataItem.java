package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import java.util.ArrayList;

public class TimeDataItem {
    public String name;
    // holds the name followed by its value text
    public ArrayList<String> value;

    public TimeDataItem(String name, String valueText) {
        this.name = name;
        this.value = new ArrayList<>();
        value.add(name);
        value.add(valueText);
    }
}
