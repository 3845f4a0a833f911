package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

/**
 * 空数据Bean
 * */
public class EmptyBean {
}
