/*
 * Shows one lamp's live readings (online state, solar panel, battery and load values) in an
 * inflated card and refreshes them from the server on request. bindData fills the views from a
 * data object. A refresh starts in getRequestRundata, whose rundata request returns a key;
 * requestStatus then polls that key through a Handler that ticks once a second until the device
 * reports status 3. After that, updateLampDetail fetches the lamp by id and update repaints the
 * views. STATUS_START, count, firstQuery, key and map are shared between these steps. getPb_bar
 * must be called before any refresh because ll_pb_bar is used without a null check, and getEditId
 * and getId supply the guid and id that the requests read.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.HashMap;
import java.util.Map;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.api.HttpApi;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ControlBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ControlCenterStatusBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ControlCenterStatusBean1;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ControlFragmentBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LampDetailActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.DateUtils1;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.JsonUtil;

import org.mirevo.net.HttpLoader;
import org.mirevo.utils.MyToast;
import org.mirevo.utils.PrefUtils;

/**
 * 功能：控制中心模块
 */

public class ControlFramentHolder3 extends BaseHolder<ControlFragmentBean.DATABean.RtdataBean> {
    @Bind(R.id.updatetime)
    TextView updatetime;//更新时间
    @Bind(R.id.charge_status)
    TextView chargeStatus;//在线状态
    @Bind(R.id.lamp_name)
    TextView lampName;//灯杆名称;
    @Bind(R.id.maintenance)//维护
            TextView maintenance;
    @Bind(R.id.telphone)//电话
            TextView telphone;
    @Bind(R.id.solar_panel_current)
//太阳能板电流
            TextView solarPanelCurrent;
    @Bind(R.id.solar_panel_volt)
//太阳板电压
            TextView solarPanelVolt;
    @Bind(R.id.load_current)
//负载电流
            TextView loadCurrent;
    @Bind(R.id.load_power)
//负载功率
            TextView loadPower;
    @Bind(R.id.battary_volt)
//电瓶电压
            TextView battaryVolt;
    @Bind(R.id.battary_capacity)
//电瓶容量
            TextView battaryCapacity;
    @Bind(R.id.battary_current)
//电瓶电流
            TextView battaryCurrent;
    @Bind(R.id.battar_status)
//电瓶状态
            TextView battarStatus;
    @Bind(R.id.day_power_consume)
//当天耗电量
            TextView dayPowerConsume;
    @Bind(R.id.taiyang_status)
//太阳能板状态
            TextView taiyangStatus;
    @Bind(R.id.load_status)
//负载状态
            TextView loadStatus;
    @Bind(R.id.total_work_hours)
//总工作时长
            TextView totalWorkHours;
    @Bind(R.id.bt_tiaozhuang)
    Button onclik;
    /**
     * The STATUS_ constants are values of STATUS_START, which picks the request each Handler tick
     * sends. A value of 1 repeats the rundata request, -2 polls status, and 3 matches neither
     * case, so ticks then send nothing.
     */
    private final int STATUS_QUERYING = -2;
    private final int STATUS_QUERYING_FRIST = 1;
    private final int STATUS_QUERTING_SUC = 3;
    private int STATUS_START = 1;

    CircleProgressBar ll_pb_bar;
    /**
     * Header map holding the cookie. Each requestRundata rebuilds it and requestStatus reuses it,
     * so status polling sends the cookie that was read at the last rundata request.
     */
    private Map<String, String> map;
    private String edit;
    /**
     * Query key returned by the rundata request when its code is 1; requestStatus sends it
     * unchanged.
     */
    private int key;
    /**
     * Number of Handler ticks since the last refresh started. requestStatus gives up once it
     * reaches 30, which at one tick a second is about thirty seconds.
     */
    private int count = 0;

    /**
     * Update time kept from bindData only. update does not change it, so the date passed to the
     * detail screen comes from the last bindData call.
     */
    private String updatetime1;

    /**
     * Stores the progress indicator that the refresh steps show and hide, and sets its three
     * colours.
     */
    public void getPb_bar(CircleProgressBar ll_pb_bar) {
        this.ll_pb_bar = ll_pb_bar;
        ll_pb_bar.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    public ControlFramentHolder3(Context context) {
        super(context);
    }

    @Override
    public void bindData(ControlFragmentBean.DATABean.RtdataBean data) {
        if (data != null) {
            chargeStatus.setText(data.getOnline_status() == 0 ? getContext().getResources().getString(R.string.Offline) : getContext().getResources().getString(R.string.Online));
            battaryVolt.setText(data.getBattary_volt() + "V");
            solarPanelVolt.setText(data.getSolar_panel_volt() + "V");
            solarPanelCurrent.setText(data.getSolar_panel_current() + "A");
            // An empty or null battery status shows the normal string instead of a blank.
            battarStatus.setText(TextUtils.isEmpty(data.getBattary_status()) ? getContext().getResources().getString(R.string.normal) : data.getBattary_status());
            loadPower.setText(data.getLoad_power() + "W");
            battaryCurrent.setText(data.getBattary_current() + "A");
            lampName.setText(data.getLamp_name());
            telphone.setText(data.getTelphone());
            updatetime.setText(data.getUpdatetime());
            maintenance.setText(data.getMaintenance());
            loadStatus.setText(data.getLoad_status());
            loadCurrent.setText(data.getLoad_current() + "A");
            taiyangStatus.setText(data.getCharge_status());
            updatetime1 = data.getUpdatetime();
            battaryCapacity.setText(data.getBattary_capacity()+"%");
        }
    }


    @Override
    protected View initView() {
        // Inflates with the application-wide CydeVo.context, not the holder's context, and then
        // binds the annotated fields, so those fields are only usable after initView has returned.
        View view = View.inflate(CydeVo.context, R.layout.controlfragment_item3, null);
        ButterKnife.bind(this,view);
        return view;

    }

    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.textView6)
    TextView textView6;
    @Bind(R.id.textView5)
    TextView textView5;
    /**
     * Created on the first refresh and reused afterwards. It is set back to null on timeout, so
     * the next refresh creates a new one.
     */
    Handler handler;
    /**
     * Non-zero when a refresh was started with a non-zero flag. In that case getRequestRundata
     * does not show the progress bar and the success toast is skipped.
     */
    int statusFlag = 0;
    /**
     * 点击刷新key值
     */
    public void getRequestRundata(int statusFlag) {
        // Without a lamp guid from getEditId there is nothing to query, so only a toast is shown.
        if (edit != null) {
            // Resetting firstQuery lets the first pending status reply of this refresh start the
            // tick loop, and resetting count restarts the timeout.
            firstQuery=true;
            count = 0;
            // A zero flag shows the progress bar and leaves the stored flag as it is; onClick
            // clears the flag to 0 itself before calling here.
            if(statusFlag==0){
                ll_pb_bar.setVisibility(View.VISIBLE);
            }else{
                this.statusFlag = statusFlag;
            }



            STATUS_START = STATUS_QUERYING_FRIST;
            if(handler==null){
                // Handler() binds to the looper of the calling thread, so this must run on a
                // thread that has one, such as the main thread.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Each tick counts toward the timeout, sends the request that STATUS_START
                        // selects, and queues the next tick one second later unless the handler
                        // has been cleared.
                        count++;
                        switch (STATUS_START) {
                            case STATUS_QUERYING_FRIST:
                                requestRundata();
                                break;
                            case STATUS_QUERYING:
                                requestStatus();
                                break;
                        }
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                };
            }
            // The first rundata request is sent directly. The tick loop only starts once
            // requestStatus sees that the device is still working.
            requestRundata();
        } else {
            MyToast.show(getContext(), getContext().getResources().getString(R.string.Not_Bind_Id));
        }
    }

    boolean firstQuery = true;
    /**
     * 查询key值
     */
    private void requestRundata() {
        // Rebuilds the shared header map from the stored cookie; requestStatus later reuses this
        // map.
        String cookie = PrefUtils.getString(CydeVo.context, "Cookie", "");
        map = new HashMap<>();
        map.put("Cookie", cookie);
        String url = "http://www.lampserver.example:8801/CydeVo/controlcenter/query/rtdata?lampguid=" + edit;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ControlBean bean = JsonUtil.parseJsonToBean(response, ControlBean.class);
                if (bean != null && bean.getERROR_CODE() == 0) {
                    if (bean.getDATA() != null) {
                        // Negative codes and 0 end the refresh with the bar hidden, and the
                        // negative codes also show a toast. Only code 1 carries a key and moves on
                        // to status polling. Any other code, or a null DATA, changes nothing and
                        // leaves the bar as it is.
                        switch (bean.getDATA().getCode()) {
                            case -3:
                                MyToast.show(CydeVo.context,getContext().getResources().getString(R.string.The_Device_Does_Not_Exist));
                                ll_pb_bar.setVisibility(View.GONE);
                                break;
                            case -2:
                                MyToast.show(CydeVo.context,getContext().getResources().getString(R.string.The_Device_Is_Not_Online));
                                ll_pb_bar.setVisibility(View.GONE);
                                break;
                            case -1:
                                MyToast.show(CydeVo.context,getContext().getResources().getString(R.string.Package_Error));
                                ll_pb_bar.setVisibility(View.GONE);
                                break;
                            case -4:
                                MyToast.show(CydeVo.context,getContext().getResources().getString(R.string.Unknown_Device_type));
                                ll_pb_bar.setVisibility(View.GONE);
                                break;
                            case 0:
                                ll_pb_bar.setVisibility(View.GONE);
                                break;
                            case 1:
                                key = bean.getDATA().getKey();
                                requestStatus();
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.The_Request_Is_Incorrect));
                    ll_pb_bar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ll_pb_bar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return map;
            }
        };
        HttpLoader.getInstance(CydeVo.context).addRequest(request, HttpApi.URL_CONTROLCENTER_REQUEST);
    }

    /**
     * 查询状态
     */
    private void requestStatus() {

        // Timeout after 30 ticks. Pending ticks are removed and the handler is dropped, so
        // handleMessage's null check stops any further rescheduling. The request below is still
        // sent on this call.
        if(count>=30){
            if (handler != null) {
                handler.removeMessages(0);
            }
            ll_pb_bar.setVisibility(View.INVISIBLE);
            MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.The_Device_Connection_Timed_Out));
            handler = null;
            count = 0;
        }

        String url = "http://www.lampserver.example:8801/CydeVo/controlcenter/query/status?key=" + key;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ControlCenterStatusBean bean = JsonUtil.parseJsonToBean(response, ControlCenterStatusBean.class);
                if (bean != null && bean.getERROR_CODE() == 0 && bean.getDATA() != null && bean.getDATA().getData() != null) {
                    // The inner data field is a string that holds more JSON. Every slash is
                    // stripped from it before it is parsed into the second bean.
                    ControlCenterStatusBean1 bean1 = JsonUtil.parseJsonToBean(bean.getDATA().getData().replace("/", ""), ControlCenterStatusBean1.class);
                    // Status 3 ends polling. STATUS_START gets a value that no tick acts on, the
                    // pending tick is removed, and the lamp is fetched again by id to show the new
                    // readings.
                    if (bean1 != null && bean1.getStatus() == 3) {
                        STATUS_START = STATUS_QUERTING_SUC;
                        if (handler!=null) {
                            handler.removeMessages(0);
                        }
                        if(statusFlag==0) {
                            MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.Real_Time_Data_Update_Is_Successful));
                        }
                        ll_pb_bar.setVisibility(View.GONE);
                        updateLampDetail();

                    } else if (bean1 != null && bean1.getStatus() == -2) {
                        // Status -2 stops polling. Any tick queued just below is removed again a
                        // few lines later, so no further status request follows.
                        STATUS_START = STATUS_QUERYING_FRIST;
                        if (firstQuery && handler != null) {
                            handler.sendEmptyMessageDelayed(0, 1000);
                            firstQuery = false;
                        }
                        MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.Device_Not_Responsing));
                        if (handler != null) {
                            handler.removeMessages(0);
                        }
                        ll_pb_bar.setVisibility(View.GONE);
                    } else {
                        // Any other status means the device is still working. On the first such
                        // reply of a refresh, the first tick is queued; after that, handleMessage
                        // keeps the one-second loop going by itself.
                        STATUS_START = STATUS_QUERYING;
                        if (firstQuery && handler != null) {
                            handler.sendEmptyMessageDelayed(0, 1000);
                            firstQuery = false;
                        }
                    }
                } else {
                    // An unparseable reply, or one without inner data, stops the ticks; the
                    // progress bar is not changed on this path.
                    MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.Device_Error));
                    if (handler != null) {
                        handler.removeMessages(0);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.NetWork_Error));
                if (handler != null) {
                    handler.removeMessages(0);
                }
                ll_pb_bar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return map;
            }
        };
        HttpLoader.getInstance(CydeVo.context).addRequest(request, HttpApi.URL_CONTROLCENTER_STATUS_REQUEST);

    }

    private String id;

    //通过id获取灯杆上的所有数据
    public void getId(String id) {
        this.id = id;
    }

    public void updateLampDetail() {
        Log.e("option", "updateLampDetail: 执行了" + id);
        // Fetches the lamp's full record by the id from getId. Unlike the key polling, this
        // request builds its own cookie headers on each call.
        String url = "http://www.lampserver.example:8801/CydeVo/app/lampinfobyid?id=" + id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ControlFragmentBean bean = JsonUtil.parseJsonToBean(s, ControlFragmentBean.class);
                // An unparseable reply is ignored without a toast, while a non-zero ERROR_CODE
                // shows the network error.
                if (bean != null) {
                    if (bean.getERROR_CODE() == 0) {

                        if (bean.getDATA() != null && bean.getDATA().getRtdata() != null) {
                            Log.e("option", "onResponse: " + bean.getDATA().getRtdata().getUpdatetime());
                        }
                        update(bean.getDATA());

                    } else {
                        MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.NetWork_Error));
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.NetWork_Error));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                String cookie = PrefUtils.getString(CydeVo.context, "Cookie", "");
                map.put("Cookie", cookie);
                return map;
            }
        };
        HttpLoader.getInstance(CydeVo.context).addRequest(request, HttpApi.URL_MAINTAIN_CONTENT_REQUEST);
    }

    /**
     * Repaints the same views as bindData from a freshly fetched record. A null record, or a null
     * real-time part, leaves the views unchanged.
     */
    private void update(ControlFragmentBean.DATABean data) {

        if (data != null) {
            if (data.getRtdata() != null) {
                ControlFragmentBean.DATABean.RtdataBean bean = data.getRtdata();
                chargeStatus.setText(bean.getOnline_status() == 0 ? getContext().getResources().getString(R.string.Offline) : getContext().getResources().getString(R.string.Online));
                battaryVolt.setText(bean.getBattary_volt() + "V");
                solarPanelVolt.setText(bean.getSolar_panel_volt() + "V");
                solarPanelCurrent.setText(bean.getSolar_panel_current() + "A");
                loadPower.setText(bean.getLoad_power() + "W");
                battaryCurrent.setText(bean.getBattary_current() + "A");
                lampName.setText(bean.getLamp_name());
                telphone.setText(bean.getTelphone());
                updatetime.setText(bean.getUpdatetime());
                battarStatus.setText(TextUtils.isEmpty(bean.getBattary_status()) ? getContext().getResources().getString(R.string.normal) : bean.getBattary_status());
                maintenance.setText(bean.getMaintenance());
                loadStatus.setText(bean.getLoad_status());
                loadCurrent.setText(bean.getLoad_current() + "A");
                taiyangStatus.setText(bean.getCharge_status());
                battaryCapacity.setText(bean.getBattary_capacity()+"%");
            }
        }
    }

    public void getEditId(String id) {
        this.edit = id;
    }

    @OnClick({R.id.iv_refresh, R.id.bt_tiaozhuang})
    public void onClick(View v) {
        // Clearing statusFlag makes a tap-driven refresh show its progress bar and its success
        // toast.
        statusFlag = 0;
        switch (v.getId()) {
            case R.id.iv_refresh:
                getRequestRundata(0);
                break;
            case R.id.bt_tiaozhuang:
                // The toast appears only when neither the id nor the guid is set. With only the
                // guid set, the detail screen still opens, with a null lamp_id.
                if (id == null && edit == null) {
                    MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.Not_Bind_Id));
                } else {
                    Intent intent = new Intent(CydeVo.context, LampDetailActivity.class);
                    // The intent is started from the application context rather than an activity,
                    // which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("lamp_id", id);
                    if (updatetime1 != null) {
                        // The stored update time is parsed with the yyyy-MM-dd HH:mm:ss pattern
                        // into a long and then formatted again by DateUtils1. Without a stored
                        // time, the date extra is left out.
                        intent.putExtra("date", DateUtils1.formatDateAndTime(DateUtils1.formatToLong(updatetime1, "yyyy-MM-dd HH:mm:ss")));
                    }
                    CydeVo.context.startActivity(intent);
                }
                break;
        }
    }

    @Bind(R.id.iv_refresh)
    ImageView iv_refresh;
}
