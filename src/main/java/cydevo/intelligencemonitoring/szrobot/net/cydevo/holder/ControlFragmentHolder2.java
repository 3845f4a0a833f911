/*
 * Shows a lamp control row and sends open or close commands for one device to the server. The
 * holder also reports simulated progress through a listener. A button click sends a GET command
 * with the action and a 0–100 value, carrying the saved cookie. If the server accepts, the holder
 * polls a status query by key once per second until completion, no response, or request_time_out
 * ticks. While waiting, runnable_progress raises pro_cnt every 100 ms and reports it through the
 * static listener. The terminal paths shown re-enable clicks, stop the ticker, zero pro_cnt and
 * report progress -1. Before a click does anything, bindData must supply the id, getEditext a
 * non-null value and SetLWLProgressListner the listener.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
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
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.LWLProgressAnimation;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.ManagerMySeekBar;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.JsonUtil;

import org.mirevo.net.HttpLoader;
import org.mirevo.utils.MyToast;
import org.mirevo.utils.PrefUtils;

/**
 * 功能作用：控制模块的启动和停止
 */
public class ControlFragmentHolder2  extends BaseHolder<Object>{
    @Bind(R.id.iv_light_off)
    ImageView ivLightOff;
    @Bind(R.id.iv_control_off)
    ImageView ivControlOff;
    @Bind(R.id.iv_control_on)
    ImageView ivControlOn;
    private String TAG = ControlFragmentHolder2.class.getSimpleName();
    @Bind(R.id.timeline)
    ManagerMySeekBar timeline;
    /**
     * Polling loop for status queries; null means no loop is running, so it is created on the
     * first pending status.
     */
    private Handler handle;
    /**
     * Number of poll ticks so far, compared with request_time_out after each status reply.
     */
    private int count;
    /**
     * Percentage sent with the command: the seek bar position when a drag ends, 0 for the off
     * button, 100 for the on button.
     */
    private int value;
    private String id;//设备id
    private String action = "close";//发送给服务器的对应动作
    private String edit1;
    private int load_rate;
    Handler handler ;
    Runnable runnable;

    LWLProgressAnimation animation;
    /**
     * True when no command is in flight; requestNetWork clears it and each terminal path shown
     * sets it back.
     */
    boolean isClick = true;

    @Bind(R.id.iv_control)
    ImageView ivControl;
    /**
     * Field initializers run after the BaseHolder constructor returns, so this takes whatever
     * getContext() gives at that point.
     */
    Context context = getContext();
    /**
     * Simulated progress value reported to the listener; zeroed whenever an operation ends.
     */
    int pro_cnt = 0 ;

    /**
     * Poll ticks allowed before giving up; at one tick per second this is about ten seconds.
     */
    int request_time_out = 10;
    @Bind(R.id.load_control_power)
    TextView load_control_power;

    public ControlFragmentHolder2(Context context){
        super(context);
    }

     /**
      * Set when the command came from iv_control, so completion keeps the user's seek value
      * instead of forcing the bar to 100.
      */
     boolean controlOpenRate = false;
    @Override
    public void bindData(Object data) {

        // data must be a String; it is the device id placed in the command URL.
        id = (String) data;

    }
    @Override
    protected View initView() {

        View view = View.inflate( CydeVo.context, R.layout.controlfragment_item2,null);
        ButterKnife.bind(this,view);
        // A maximum of 100 makes the bar position a percentage, matching the label text.
        timeline.setMax(100);
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {//滑动暂停

                // The value is captured only when the drag ends, so intermediate positions are
                // never sent.
                value = seekBar.getProgress();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
             //滑动开始

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs for programmatic setProgress calls, so the labels follow getload_rate
                // and completion updates.
                timeline.setSeekBarText(""+progress);
                load_control_power.setText(progress+"%");
            }
        });
        return view;
    }
    /**
     * edit中的值
     */
    public void getEditext(String edit) {
        edit1 = edit;
    }

    /**
     * Syncs the bar, label and lamp icon to a reported load; for example, 40 gives progress 40,
     * text "40%" and the light_on icon, while 0 resets all three and shows light_off.
     */
    public void getload_rate (int load_rate) {
        this.load_rate = load_rate;



            if (load_rate != 0)
            {
                ivLightOff.setImageResource(R.drawable.light_on);
                timeline.setSeekBarText(""+load_rate);
                timeline.setProgress(load_rate);
                load_control_power.setText(load_rate+"%");
            }else {

            timeline.setSeekBarText(""+0);
                timeline.setProgress(0);
                load_control_power.setText("0%");
                ivLightOff.setImageResource(R.drawable.light_off);
            }

    }
     public  interface LWLProgressListner {

       /**
        * The calls shown pass 0 to start, a rising count while waiting, and -1 when done or
        * failed; status is 1 for progress or success and 0 for failure.
        */
       void progressClick(int progress ,String message,int status);
    }

    /**
     * Static, so every instance shares the listener last set by any instance.
     */
    public static LWLProgressListner listener ;
    @OnClick(value = {R.id.iv_control_off,R.id.iv_control_on,R.id.iv_control})
    public void onClick(View v) {

        //通过GUID发送给服务器
        if(edit1 != null){
            // Ignores clicks while a command is still being processed.
            if (!isClick) return;

            String string = "";
            // iv_control opens at the current seek value, iv_control_off closes with 0, and
            // iv_control_on opens with 100.
            switch (v.getId()) {

                case R.id.iv_control:

                    action = "open";
                    controlOpenRate = true;
                    string = context.getString(R.string.controll_light_value);
                    break;
                case R.id.iv_control_off://关闭
                    action = "close";
                    value = 0;
                     string = context.getString(R.string.controll_close);
                    break;
                case R.id.iv_control_on://打开
                    action = "open";
                     value = 100;
                    string = context.getString(R.string.controll_opening);

                    break;

            }

            // Reports the start with progress 0 before the request goes out.
            listener.progressClick(0, string, 1);

            if (isClick) {
                requestNetWork(action);
                isClick = false;
            }


        }
        else {
            MyToast.show(CydeVo.context,getContext().getResources().getString(R.string.Not_Bind_Id));
        }


    }

    /**
     * 设置监听
     * @param listenner
     */
    public  void SetLWLProgressListner(LWLProgressListner listenner){
     listener = listenner ;
    }
    /**
     * @param action 是开还是关
     */
    private void requestNetWork(String action) {
              //将当前设置为不可点击状态。
           isClick = false ;
        // For example, the off button sends action=close&value=0 for the bound id.
        String url = "http://cydevo.example:8801/CydeVo/controlcenter/control/manualop?lampguid="+id+"&action="+action+"&value="
                + value;
        if (action != null){
            // Starts the simulated progress ticker 100 ms from now; every failure path removes it.
            handler_progress.postDelayed(runnable_progress, 100);
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    //解析Json串
                    ControlBean bean = JsonUtil.parseJsonToBean(response, ControlBean.class);
                    //判断是否请求成功
                    if (bean != null && bean.getERROR_CODE() == 0) {
                        //请求服务器成功
                        if ((bean.getDATA()) != null) {
                            //解析DATA中的code
                            switch (bean.getDATA().getCode()) {
                                // Result codes -4 to 0 all end the operation with a code-specific
                                // failure message and the same reset of isClick, ticker and
                                // pro_cnt.
                                case -4://未知的设备类型
                                    isClick = true;
                                    handler_progress.removeCallbacks(runnable_progress);
                                    listener.progressClick(-1, context.getString(R.string.Unknown_Device_type), 0);
                                    pro_cnt = 0;
                                    break;
                                case -3://设备不存在
                                    isClick = true;
                                    handler_progress.removeCallbacks(runnable_progress);
                                    listener.progressClick(-1, context.getString(R.string.The_Device_Does_Not_Exist), 0);
                                    pro_cnt = 0;
                                    break;
                                case -2://设备没有响应
                                    isClick = true;
                                    handler_progress.removeCallbacks(runnable_progress);
                                    listener.progressClick(-1, context.getString(R.string.Device_Not_Responsing), 0);
                                    pro_cnt = 0;
                                    break;
                                case -1://报文错误
                                    isClick = true;
                                    handler_progress.removeCallbacks(runnable_progress);
                                    listener.progressClick(-1, context.getString(R.string.Package_Error), 0);
                                    pro_cnt = 0;
                                    break;
                                case 0://执行出错
                                    isClick = true;
                                    handler_progress.removeCallbacks(runnable_progress);
                                    listener.progressClick(-1, context.getString(R.string.controll_light_unknow_code), 0);
                                    pro_cnt = 0;
                                    break;
                                // The server accepted the command and returned a key; completion
                                // is learned by polling that key.
                                case 1://请求成功,查询this.key的状态

                                    requestStatus(bean.getDATA().getKey());
                                    break;
                            }
                        }
                    } else {//请求服务器错误
                        // Reached when the reply cannot be parsed or carries a non-zero
                        // ERROR_CODE.
                        isClick = true;
                        handler_progress.removeCallbacks(runnable_progress);
                        listener.progressClick(-1, getContext().getResources().getString(R.string.The_Request_Is_Incorrect), 0);
                        pro_cnt = 0;
                        MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.The_Request_Is_Incorrect));


                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport or HTTP error ends the operation with the network error message.
                    handler_progress.removeCallbacks(runnable_progress);
                    listener.progressClick(-1, context.getString(R.string.NetWork_Error), 0);
                    pro_cnt = 0;
                    isClick = true;
                }

            }) {
                // Sends the saved session cookie, or an empty value when none was stored.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    String cookie = PrefUtils.getString(CydeVo.context, "Cookie", "");
                    Map<String, String> headers = new HashMap<>();//创建为了携带Cookie的Map
                    headers.put("Cookie", cookie);
                    return headers;
                }
            };
                // The tag groups this request in the loader's queue.
                HttpLoader.getInstance(CydeVo.context).addRequest(request, HttpApi.URL_MAINTAIN_CONTROL_LIGHT_REQUEST);
            }

        }


    /**
     * @param key
     * CydeVo\controlcenter\query\status?key={KEY}
     */
    private void requestStatus(final int key) {
        String url = "http://cydevo.example:8801/CydeVo/controlcenter/query/status?key=" +key;


        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ControlCenterStatusBean bean = JsonUtil.parseJsonToBean(response, ControlCenterStatusBean.class);
                // An unparsable reply or non-zero ERROR_CODE is treated as a network failure and
                // stops both timers.
                if (bean == null || bean.getERROR_CODE() != 0) {

                    //请求服务器失败
                    isClick = true;
                    listener.progressClick(-1, context.getString(R.string.NetWork_Error), 0);
                    pro_cnt = 0;
                    handler_progress.removeCallbacks(runnable_progress);

                } else {
                    //解析Json数据成Map去取值
                    String data = bean.getDATA().getData();
                    // DATA holds its own JSON string; the cast requires the parsed status number
                    // to come back as a Double.
                    Map<String,Object> map = JsonUtil.parseJsonToMap(data);
                    double statusValue = (Double) map.get("status");
                        int status = (int) statusValue;




                    // Status 3 means the command completed and -2 means the device did not
                    // respond; statuses from -1 upward other than 3 fall to the polling branch.
                    if (status <= -2 || status == 3) {
                        if (status == -2) {
                            if(handle != null) {
                                handle.removeMessages(0);
                                handle = null;
                            }
                            isClick = true;
                            handler_progress.removeCallbacks(runnable_progress);
                            listener.progressClick(-1, context.getString(R.string.Device_Not_Responsing), 0);
                            pro_cnt = 0;
                        } else if (status == 3) {//执行完成
                            // Lets the optional sibling holder refresh its run data after a
                            // completed command.
                            if(holder3 != null) {
                                holder3.getRequestRundata(1);
                            }


                            // An open from the on button moves the bar to 100, an open from
                            // iv_control keeps the user's value, and a close moves it to 0.
                            if("open".equals(action)){
                                if(!controlOpenRate) {
                                    timeline.setProgress(100);
                                }
                                controlOpenRate = false;
                                ivLightOff.setImageResource(R.drawable.light_on);
                            } else {
                                ivLightOff.setImageResource(R.drawable.light_off);
                                timeline.setProgress(0);
                            }

                            isClick = true;
                            if(handle != null) {
                                handle.removeMessages(0);
                                handle = null;
                            }
                            handler_progress.removeCallbacks(runnable_progress);
                            listener.progressClick(-1, context.getString(R.string.finish_success), 1);
                            pro_cnt = 0;
                        }
                    } else {
                        // Only the first pending reply starts the loop; later replies come from
                        // the loop's own requests and find handle already set.
                        if (handle == null) {
                            count = 0;
                            // Each tick counts, re-queries the key, reports the current pro_cnt
                            // and reschedules itself one second later.
                            handle = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    count++;
                                    requestStatus(key);
                                    listener.progressClick(pro_cnt, context.getString(R.string.controller_confirm_resulte), 1);

                                    handle.sendEmptyMessageDelayed(0, 1000);
                                }
                            };
                            if (handle != null) {
                                handle.sendEmptyMessageDelayed(0, 1000);
                            }

                        }

                    }

                }

                // Checked after every status reply, so the loop stops once ten ticks have passed
                // without a final status.
                if (count >= request_time_out) {
                    if (handle != null) {
                        handle.removeMessages(0);
                        handle = null;
                    }
                    isClick = true;
                    handler_progress.removeCallbacks(runnable_progress);
                    listener.progressClick(-1, context.getString(R.string.Device_Not_Responsing), 0);
                    pro_cnt = 0;
                }
            }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //请求服务器失败
                    if (handle != null) {
                        handle.removeMessages(0);
                        handle = null;
                    }
                    isClick = true;
                    handler_progress.removeCallbacks(runnable_progress);
                    listener.progressClick(-1, context.getString(R.string.NetWork_Error), 0);
                    pro_cnt = 0;
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError{

                    String cookie = PrefUtils.getString(CydeVo.context,"Cookie","");
                    Map<String,String> headers = new HashMap<>();//创建为了携带Cookie的map
                    headers.put("Cookie",cookie);
                    return headers;
                }
            };

        HttpLoader.getInstance(CydeVo.context).addRequest(request,HttpApi.URL_QUERY_STATUS_REQUEST);

        }

    Handler handler_progress = new Handler();
    Runnable runnable_progress = new Runnable(){
        @Override
        public void run() {
           // Starting from 0, the value rises by 5 to 185 (180 itself falls to the last branch),
           // then by 4, 3 and 2 in the later bands, and by 1 from 301. Exact boundary values such
           // as 260 or 350 also take the last branch and gain 5. After passing 350 the ticker
           // stops without another report.
           if(pro_cnt >180 && pro_cnt <220){
               pro_cnt+= 4;
           }else if(pro_cnt >220 && pro_cnt < 260){
               pro_cnt+= 3;
           }else if(pro_cnt >260 && pro_cnt < 300 ){
               pro_cnt+= 2;
           }else if(pro_cnt > 300 && pro_cnt < 350){
               pro_cnt ++ ;
           }else if(pro_cnt > 350){
               handler_progress.removeCallbacks(runnable_progress);
               return;
           }else {
               pro_cnt +=5;
           }

            listener.progressClick(pro_cnt , context.getString(R.string.controller_confirm_resulte),1);
            handler_progress.postDelayed(this, 100 );
        }
    };

    public void getPb_Bar( CircleProgressBar progressBar){

    }

    /**
     * Optional second holder; when set, it is notified when a command completes.
     */
    ControlFramentHolder3 holder3;
    public void getControlFragment3(ControlFramentHolder3 holder3){
        this.holder3 = holder3;
    }
}
