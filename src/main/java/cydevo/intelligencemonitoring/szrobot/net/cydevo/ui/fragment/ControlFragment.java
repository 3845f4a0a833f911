/*
 * Builds a lamp control screen from three holder views stacked in one layout, which share a single
 * progress bar, and fills them from server lookups. With a data id and scanner mode off, it looks
 * up the lamp by id. In scanner mode it first resolves the scanned guid with a POST and then looks
 * up the lamp by that guid. Typing a 16-character guid into holder 1's field also starts a guid
 * lookup, but only while MainActivity is on page 2. The fields id, editId and isScanner are copied
 * from MainActivity in onCreateView before super.onCreateView runs. Each parsed response sends
 * base info to holder 1, the guid and load rate to holder 2, and real-time data and the numeric id
 * to holder 3.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.api.HttpApi;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AddlightEditIdBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ControlFragmentBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.ControlFragmentHolder1;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.ControlFragmentHolder2;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.ControlFramentHolder3;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.AddLightActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.MainActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.GetCookie;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.JsonUtil;

import org.mirevo.net.HttpLoader;
import org.mirevo.utils.MyToast;
import org.mirevo.utils.PrefUtils;

public class ControlFragment extends BaseFragment {

    /**
     * The one progress bar that holders 2 and 3 both receive, so either of them can drive it.
     */
    private CircleProgressBar ll_pb_bar;
    private ControlFragmentHolder1 controlFragmentHolder1;
    private ControlFragmentHolder2 controlFragmentHolder2;
    private ControlFramentHolder3 controlFramentHolder3;
    /**
     * The host activity, set in onCreateView and cleared in onDestroy; the text listener reads the
     * current page index from it.
     */
    private MainActivity main;
    public static final String TAG = " ControlFragment";
    /**
     * Record id taken from MainActivity; when it is non-null and scanner mode is off,
     * requestNetWork looks the lamp up by id.
     */
    private String id;
    private String edit;
    private String cookie;
    /**
     * Scanned guid taken from MainActivity; it is shown in holders 1 and 2 and is used by
     * getEditID and getLightControl.
     */
    private String editId;
    private String ide;
    /**
     * Page index read from the activity on each text change; afterTextChanged reuses the value
     * stored here.
     */
    private int currentPosition = 0;
    /**
     * Set by the touch listener and cleared once a typed lookup is queued. Text that changes
     * without these touches raises neither the short-length hint nor a lookup.
     */
    private boolean isEditID = false;
    /**
     * Scanner mode flag from MainActivity; when true, the typed-guid lookup is skipped and
     * requestNetWork follows the guid path.
     */
    boolean isScanner = false;


    @Override
    public View getRequestView() {

        // Inflated with the app-wide context and no parent view.
        View view = View.inflate(CydeVo.context, R.layout.controlfragment, null);
        ll_pb_bar = (CircleProgressBar) view.findViewById(R.id.ll_pb_bar);
        ll_pb_bar.setColorSchemeResources(android.R.color.holo_green_light,android.R.color.holo_orange_light
        ,android.R.color.holo_red_light);
        // The holders are added in the order 1, 2, 3, so their views stack in that order inside
        // this container.
        LinearLayout ll_Detail = (LinearLayout) view.findViewById(R.id.ll_Detail);
        controlFragmentHolder1 = new ControlFragmentHolder1(CydeVo.context);


        ll_Detail.addView(controlFragmentHolder1.rootView);
        controlFragmentHolder2 = new ControlFragmentHolder2(CydeVo.context);
        controlFragmentHolder2.getPb_Bar(ll_pb_bar);
        ll_Detail.addView(controlFragmentHolder2.rootView);
        controlFramentHolder3 = new ControlFramentHolder3(CydeVo.context);
        controlFramentHolder3.getPb_bar(ll_pb_bar);
        // Holder 2 keeps a reference to holder 3, so both must exist before this call.
        controlFragmentHolder2.getControlFragment3(controlFramentHolder3);
        ll_Detail.addView(controlFramentHolder3.rootView);
        // Passes the scanned guid, which may be null outside scanner mode, into holder 1's field.
        controlFragmentHolder1.getEditId(editId);


        EditText editText = controlFragmentHolder1.editIdObject();
        /*监听手指点击了几次*/
        editText.setOnTouchListener(new View.OnTouchListener() {
            // Counts touch events, not taps. A plain tap delivers at least a down and an up event,
            // so one tap already reaches 2 and sets isEditID.
            int touch_flag = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch_flag++;
                if(touch_flag == 2){
                    touch_flag = 0;
                    isEditID = true;
                }
                // Returning false leaves the event to the EditText, so focus and cursor handling
                // still work.
                return false;
            }
        });


        /*当其文本框中的内容发生变化时就要调用网络了*/
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Refreshed on every change, so a lookup only happens while the activity is still
                // on page 2.
                currentPosition = main.getCurrentPosition();

                        if(currentPosition == 2){
                            // For example, 10 typed characters show the length message followed by
                            // 6, the number still missing. The hints for exactly 16 and for more
                            // than 16 characters do not need isEditID.
                            if(s.length() > 0 && s.length() < 16 && isEditID){
                           MyToast.show(CydeVo.context,
                                   getContext().getResources().getString(R.string.user_lenght) + (16-s.length()));

                       }else if(s.length() == 16){
                          MyToast.show(CydeVo.context,
                                  getContext().getResources().getString(R.string.The_Input_Is_Complete));

                       }else if(s.length() > 16){

                               MyToast.show(CydeVo.context,
                                       getContext().getResources().getString(R.string.Not_Match_The_rule));
                       }
                    }
            }
            @Override
            public void afterTextChanged(Editable s) {

                // All four conditions must hold: page 2, exactly 16 characters after trimming, not
                // scanner mode, and the field touched. For example, "  " plus 16 characters plus "
                // " counts as 16.
                if(currentPosition == 2 && s.toString().trim().length() == 16 && !isScanner && isEditID){
                    // Holder 2 gets the typed guid before the response comes back.
                    controlFragmentHolder2.getEditext(s.toString().trim());
                    /*Get是方法是0*/
                    String url = "http://server.example:8801/CydeVo/app/lampinfo?guid="+s.toString().trim();
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String jsonString) {
                            // If parsing fails and gives null, the response is dropped without any
                            // message.
                            ControlFragmentBean controlFragmentBean = JsonUtil.parseJsonToBean(jsonString, ControlFragmentBean.class);
                            if(controlFragmentBean != null){
                                int error_code = controlFragmentBean.getERROR_CODE();
                                // Error code 0 binds the data, 1 shows the "no users can add it"
                                // message, and any other code shows the bad-request message.
                                if(error_code == 0){
                                    ControlFragmentBean.DATABean DATA = controlFragmentBean.getDATA();
                                    UpdateData(DATA);
                                }else if(error_code == 1){
                                    MyToast.show(CydeVo.context,
                                            getContext().getResources().getString(R.string.No_Users_Can_Ddd_It));
                                }else {
                                    MyToast.show(CydeVo.context,
                                            getContext().getResources().getString(R.string.The_Request_Is_Incorrect));
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.NetWork_Error));
                        }
                    }){
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            // The cookie saved in preferences is used, or an empty string when
                            // none is stored.
                            String cookie = PrefUtils.getString(CydeVo.context, "Cookie", "");
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("Cookie",cookie);
                            return hashMap;
                        }
                    };
                    // Queued under the scan-reload tag, which getLightControl also uses, so
                    // onDestroyView can cancel both.
                    HttpLoader.getInstance(CydeVo.context).addRequest(stringRequest,HttpApi.URL_MAINTAIN_SCAN_RELOAD_REUQEST);
                    // Cleared so that another lookup needs new touches on the field.
                    isEditID = false;
                }
            }
        });


        return view;
    }

    /**
     * Runs when either base info or real-time data is present. Holder 2's guid and load rate and
     * holder 3's id are set only when their own part is non-null.
     */
    private void UpdateData(ControlFragmentBean.DATABean data) {
        if((data.getBaseinfo() != null) || (data.getRtdata() != null)) {

            controlFragmentHolder1.bindData(data.getBaseinfo());
            // Holder 2 receives the text that holder 1 shows after binding, so both hold the same
            // guid.
            controlFragmentHolder2.getEditext(controlFragmentHolder1.getEditext());
            ControlFragmentBean.DATABean.RtdataBean runBeanData = data.getRtdata();
            if(runBeanData != null){
                controlFragmentHolder2.getload_rate(runBeanData.getLoad_rate());
            }
            /*调用控制开关灯的方法*/
            ControlFragmentBean.DATABean.BaseinfoBean baseinfoBean = data.getBaseinfo();
            if(baseinfoBean != null){
                controlFragmentHolder2.bindData(baseinfoBean.getGuid());
            }

            controlFramentHolder3.bindData(runBeanData);
            if(baseinfoBean != null){
                int id = baseinfoBean.getId();
                // The numeric id is passed as text, so 42 becomes "42".
                controlFramentHolder3.getId(id + "");
            }
            controlFramentHolder3.getEditId(controlFragmentHolder1.getEditext());
        }
    }

    /**
     * 通过网络请求拿到要展示的数据
     */
    @Override
    public Object getRquestData() {
        // LoadingPage 在子线程中调用此方法，请求结果要更新界面，所以切到主线程执行
        CydeVo.handler.post(new Runnable() {
            @Override
            public void run() {
                requestNetWork();
            }
        });
        // The fixed value 1 is returned at once, and the screen contents arrive later from the
        // request callbacks posted above.
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host must be a MainActivity, or this cast throws ClassCastException.
        main = (MainActivity) getActivity();

        id = main.getDataId();
        editId = main.getEditId();
        isScanner = main.isScanner();
        // Called only after the fields are copied, so any loading the base class starts sees them.
        View view = super.onCreateView(inflater, container, savedInstanceState);


        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so each start is paired with an end.
        MobclickAgent.onPageEnd("MainActivity"); // 统计页面，与 onPageStart 对应
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainActivity");  //统计页面
    }

    /*联网*/
    private void requestNetWork() {
        // If id is null and scanner mode is off, nothing is requested. Scanner mode takes the guid
        // path even when an id is present.
        if(id != null || isScanner) {
            if(id != null && !isScanner){

                // Holder 3 gets the id before the request, so it has it even if the request fails.
                controlFramentHolder3.getId(id);

                /*Get是方法是0*/
                String RquestUrl = "http://server.example:8801/CydeVo/app/lampinfobyid?id=" + id;
                StringRequest stringRequest = new StringRequest(Request.Method.GET, RquestUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String jsonString) {

                        ControlFragmentBean controlFragmentBean = JsonUtil.parseJsonToBean(jsonString, ControlFragmentBean.class);
                        if(controlFragmentBean != null){
                            int error_code = controlFragmentBean.getERROR_CODE();
                            // Code 0 binds the data, 2 refreshes the cookie and retries, and any
                            // other code shows a network error.
                            if(error_code == 0){
                                ControlFragmentBean.DATABean DATA = controlFragmentBean.getDATA();
                                UpdateUi(DATA);

                            }else if(error_code == 2){
                                /*重新获取cookie后再请求*/
                                GetCookie getCookie = new GetCookie();
                                getCookie.setCookieListener(new GetCookie.GetCookieListener() {
                                    @Override
                                    public void setCookie(String Cookie) {
                                        // Calls the whole method again once a new cookie arrives;
                                        // each further code 2 starts another refresh and retry.
                                        requestNetWork();
                                    }
                                });
                                getCookie.getCookieString(CydeVo.context);
                            }else {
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
                        String cookie = PrefUtils.getString(CydeVo.context, "Cookie", "");
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        // Unlike the guid lookups, this request also sends the X-Requested-With
                        // header.
                        hashMap.put("X-Requested-With", "XMLHttpRequest");
                        hashMap.put("Cookie", cookie);
                        return hashMap;
                    }
                };
                // Queued under the content tag, which onDestroyView cancels.
                HttpLoader.getInstance(CydeVo.context).addRequest(stringRequest, HttpApi.URL_MAINTAIN_CONTENT_REQUEST);
            }else if (isScanner){
                // Shows the scanned guid in holders 1 and 2 first, then resolves it on the server.
                controlFragmentHolder1.getEditId(editId);
                controlFragmentHolder2.getEditext(editId);
                getEditID(editId);
            }


        }
    }

    /**
     * Null data does nothing. Both branches bind the same holders and differ mainly in their null
     * checks: scanner mode sets holder 2's load rate and guid only when base info exists.
     */
    private void UpdateUi(ControlFragmentBean.DATABean data) {

        if(data != null){

            if(!isScanner){
                ControlFragmentBean.DATABean.BaseinfoBean baseinfo = data.getBaseinfo();
                // Holder 1 is bound first because holders 2 and 3 then read its text.
                controlFragmentHolder1.bindData(baseinfo);
                controlFramentHolder3.getEditId(controlFragmentHolder1.getEditext());
                controlFragmentHolder2.getEditext(controlFragmentHolder1.getEditext());


                if(data.getRtdata() != null){
                    ControlFragmentBean.DATABean.RtdataBean runBeanData = data.getRtdata();
                    controlFragmentHolder2.getload_rate(runBeanData.getLoad_rate());
                }

                /*调用控制开关灯的方法*/
                if (baseinfo != null) {
                    controlFragmentHolder2.bindData(baseinfo.getGuid());
                }
                // Gets the real-time data even when it is null, unlike holder 2's load rate.
                controlFramentHolder3.bindData(data.getRtdata());
                if (baseinfo != null) {
                    int id = baseinfo.getId();
                    controlFramentHolder3.getId(id + "");
                }
            }else {
                /*扫描模式*/
                ControlFragmentBean.DATABean.BaseinfoBean baseinfo = data.getBaseinfo();
                controlFragmentHolder1.bindData(baseinfo);
                controlFragmentHolder2.getEditext(controlFragmentHolder1.getEditext());
                controlFramentHolder3.getEditId(controlFragmentHolder1.getEditext());


                if(data.getBaseinfo() != null){

                    if(data.getRtdata() != null){
                        ControlFragmentBean.DATABean.RtdataBean rtdata = data.getRtdata();
                        controlFragmentHolder2.getload_rate(rtdata.getLoad_rate());
                    }
                    // Holder 2 gets the guid only when base info is present.
                    controlFragmentHolder2.bindData(data.getBaseinfo().getGuid());
                }

                controlFramentHolder3.bindData(data.getRtdata());
                if(data.getBaseinfo() != null){
                    int id = data.getBaseinfo().getId();
                    controlFramentHolder3.getId(id + "");
                }

            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the activity reference once the fragment is destroyed.
        main = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests under all three tags used here, so none of their listeners,
        // which use getContext() and the holders, are delivered after the view is gone.
        HttpLoader.getInstance(CydeVo.context).cancelRequest(HttpApi.URL_MAINTAIN_CONTENT_REQUEST);
        HttpLoader.getInstance(CydeVo.context).cancelRequest(HttpApi.URL_MAINTAIN_SCAN_RELOAD_REUQEST);
        HttpLoader.getInstance(CydeVo.context).cancelRequest(HttpApi.URL_GUIF_TO_LAMPID_REQUEST);
    }

    /*根据guid搜索ID*/
    private void getEditID(final String guid) {

        // The guid is sent as a form parameter through getParams, and the response gives the
        // lamp's id.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"http://server.example:8801/CydeVo/comm/getlampid"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonString) {
                AddlightEditIdBean addlightEditIdBean = JsonUtil.parseJsonToBean(jsonString, AddlightEditIdBean.class);
                if(addlightEditIdBean != null){
                    int error_code = addlightEditIdBean.getERROR_CODE();
                    // Code 0 loads the lamp through getLightControl. Code 1 opens AddLightActivity
                    // with the guid as the "editId" extra. Code 2 refreshes the cookie without
                    // retrying. Codes 3 to 6 only show a message, and other codes are ignored.
                    switch (error_code){
                        case 0 :
                            MyToast.show(CydeVo.context,
                                    getContext().getResources().getString(R.string.Added_Successfully));
                            /*查询网络*/
                            getLightControl();
                            break;
                        case 1 :
                            MyToast.show(CydeVo.context,
                                    getContext().getResources().getString(R.string.No_Users_Can_Ddd_It));
                            Intent intent = new Intent(getActivity(), AddLightActivity.class);
                            intent.putExtra("editId",guid);
                            startActivity(intent);
                            break;
                        case 2 :
                            GetCookie getCookie = new GetCookie();
                            // No listener is set, so unlike requestNetWork nothing is retried
                            // after the refresh.
                            getCookie.getCookieString(CydeVo.context);
                            MyToast.show(CydeVo.context,
                                    getContext().getResources().getString(R.string.Empty_Parameter));
                            break;
                        case 3 :
                            MyToast.show(CydeVo.context, getContext().getResources()
                                    .getString(R.string.You_Are_Not_Logged));
                            break;
                        case 4 :
                            MyToast.show(CydeVo.context,
                                    getContext().getResources().getString(R.string.You_Do_Not));
                            break;
                        case 5 :
                            MyToast.show(CydeVo.context,
                                    getContext().getResources().getString(R.string.Invalid_Parameter));
                            break;
                        case 6 :
                            MyToast.show(CydeVo.context,
                                    getContext().getResources().getString(R.string.Database_Access_Error));
                            break;

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.NetWork_Error));
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                String cookie = PrefUtils.getString(CydeVo.context, "Cookie", "");
                map.put("Cookie",cookie);
                map.put("X-Requested-With", "XMLHttpRequest");

                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("guid",guid);
                return map;
            }
        };
        HttpLoader.getInstance(CydeVo.context).addRequest(stringRequest,HttpApi.URL_GUIF_TO_LAMPID_REQUEST);
    }


    /**
     * Looks the lamp up by the editId field, not by getEditID's argument; on the scanner path
     * these are the same value.
     */
    public void getLightControl() {
        /*Get是方法是0*/
        String url = "http://server.example:8801/CydeVo/app/lampinfo?guid="+editId.trim();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonString) {
                ControlFragmentBean controlFragmentBean = JsonUtil.parseJsonToBean(jsonString, ControlFragmentBean.class);
                if(controlFragmentBean != null){
                    int error_code = controlFragmentBean.getERROR_CODE();
                    // Any non-zero code shows the network error message, while transport errors
                    // are ignored by the empty error listener below.
                    if(error_code == 0){
                        ControlFragmentBean.DATABean DATA = controlFragmentBean.getDATA();
                        UpdateUi(DATA);

                    }else {
                        MyToast.show(CydeVo.context, getContext().getResources().getString(R.string.NetWork_Error));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String cookie = PrefUtils.getString(CydeVo.context, "Cookie", "");
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("Cookie",cookie);
                return hashMap;
            }
        };
        // Shares the scan-reload tag with the typed lookup, so a cancel on that tag stops either
        // one.
        HttpLoader.getInstance(CydeVo.context).addRequest(stringRequest,HttpApi.URL_MAINTAIN_SCAN_RELOAD_REUQEST);
    }
}
