/*
 * Holds the server endpoints the app calls, each path appended to one shared base address, paired
 * with an int request code. Callers pass the pair together so a response handler can tell requests
 * apart by the code. The codes in this class are all distinct, even where two constants point at
 * the same path.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.api;

/**
 * 存放接口跟请求码
 */
public class HttpApi {
    /**
     * Most URLs below are built from this prefix when the class loads, so changing it moves all of
     * them except the three written out in full.
     */
    public static final String BASE_URL = "http://www.streetlight.example:8801/CydeVo";
    //登录接口
    public static final String URL_LOGIN = BASE_URL + "/applogin";
    public static final int URL_LOGIN_REQUEST = 1;
    //告警
    public static final String URL_WARNNING = BASE_URL + "/alarmmonitor/activewarn";
    public static final int URL_WARNNING_REQUEST = 2;
    //天气和时间
    public static final String URL_AIR = BASE_URL + "/realtimedata/weatherdata";
    public static final int URL_AIR_REQUEST = 4;
    //gropuListbean返回的type=1, 进入到项目列表（包含最新的，监控的，和各项目）
    public static final String URL_FRAGMENTPROJECT_UEL1 = BASE_URL + "/comm/lampnav";
    public static final int URL_FRAGMENTPROJECT_REQUEST1 = 6;
    //gropuListbean返回的类型type=2，进入一个二级界面（包含控制器和控制器下的灯杆）
    public static final String URL_FRAGMENTPROJECT_UEL2 = BASE_URL + "/comm/lampnav/withweather";
    //点击列表中某一条，跳到新的详情界面
    public static final String URL_ProjectDetailActivity_URL = BASE_URL + "/setting/usergroup/querydetails";
    public static final int URL_ProjectDetailActivity_REQUEST = 7;
    //运行数据的返回数据 DATA
    public static final String URL_24HOUR_DATA = BASE_URL + "/realtimedata/rundata24h";
    public static final int URL_24HOUR_DATA_REQUEST = 8;
    //项目警告接口 URL和请求Key
    public static final String URL_ALARMONITOR = BASE_URL + "/alarmmonitor/activestat";
    public static final int URL_ALARMONITOR_REQUEST = 24;
    /**
     * Shares the alarmmonitor prefix with URL_ALARMONITOR but is paired with request code 25
     * instead of 24.
     */
    public static final String URL_ALARMONITOR_QUERY = BASE_URL + "/alarmmonitor/query";
    public static final int URL_ALARMONITOR_REQUEST_QUERY_REQUEST =25;
    //查询状态、运行信息、控制信息 url
    public static final String URL_CONTROLCENTER =  "http://www.streetlight.example:8801/CydeVo"+"/controlcenter/query/rtdata";
    public static final int URL_CONTROLCENTER_REQUEST = 20;
   //灯相关状态
    public static final String  URL_CONTROLCENTER_RUNDATA = BASE_URL + "/realtimedata/rundata" ;
    public static final int URL_CONTROLCENTER_RUNDATA_REQUEST = 22;
    //24统计数据  /realtimedata/rundata24h?guid=1710180300000001&type=1&key=1"
    public static final String  URL_CONTROLCENTER_RUNDATA24H = BASE_URL +"/realtimedata/rundata24h" ;
    public static final int URL_CONTROLCENTER_RUNDATA24H_REQUEST = 23;
    //查询光控、时控、模式、避雷、继电器状态信息
    public static final String URL_CONTROLCENTER_STATUS = "http://www.streetlight.example:8801/CydeVo" + "/controlcenter/query/status";
    public static final int URL_CONTROLCENTER_STATUS_REQUEST = 21;
    //查询灯的状态
    public static final String URL_QUERY_STATUS ="http://www.streetlight.example:8801/CydeVo"+"/controlcenter/query/status";
    public static final int URL_QUERY_STATUS_REQUEST = 19;

    //维护界面中，扫再单一枪杆
    public static final String URL_MAINTAIN_SCAN_RELOAD = BASE_URL + "/app/lampinfo";
    public static final int URL_MAINTAIN_SCAN_RELOAD_REUQEST = 12;
    //维护接口界面的注释内容
    public static final String URL_MAINTAIN_CONTENT = BASE_URL + "/app/lampinfobyid";
    public static final int URL_MAINTAIN_CONTENT_REQUEST = 11;

//维护中的一键控制
    public static final String URL_MAINTAIN_CONTROL_LIGHT =BASE_URL +"/controlcenter/control/manualop";
    public static final int URL_MAINTAIN_CONTROL_LIGHT_REQUEST = 13;
    //添加界面的接口
    //查询
    public static final String URL_DEFAULT_VALUE = BASE_URL + "/deviceconfig/usergroup/querydefaultcfg";
    public static final int URL_DEFAULT_VALUE_REQUEST = 14;
    //保存添加
    public static final String URL_SAVE_LIGHT = BASE_URL + "/deviceconfig/device/add";
    public static final int URL_SAVE_LIGHT_REQUEST = 15;
    //查询控制器的发枪类型 ，添加按钮前的控制器选择
    public static final String URL_CONTROL_SEL_LIST = BASE_URL + "/deviceconfig/controller/listtype";
    public static int URL_CONTROL_SEL_LIST_REQUEST = 16;
//通过GPS和控制器的获取LAMPID，获取之前的一个步骤
    public static final String URL_GUID_TO_LAMPID= BASE_URL+ "/comm/getlampid";
    public static int URL_GUIF_TO_LAMPID_REQUEST = 17;
    //扫码查询及编辑界面的内容
    public static final String URL_GET_DEVICE_CONFIG = BASE_URL +"/deviceconfig/device/get";
    public static int URL_GET_DEVICE_CONFIG_REQUEST =18;

    //添加关注请求
    public static final String URL_ADD_WATCH =BASE_URL + "/lamp/addwatch";
    public static final int URL_ADD_WATCH_REQUEST = 9;
    //删除关注请求
    public static final String URL_REMOVE_WATCH =BASE_URL+"/lamp/removewatch";
    public static final int URL_REMOVE_WATCH_REQUEST = 10;

}
