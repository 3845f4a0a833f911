/*
 * Shows the details of one lamp and keeps them current. requestData sends three independent
 * requests (atmosphere data, lamp info with its real-time data, and 24-hour run data) and each
 * response fills a holder stacked in the scroll view. Swipes on the run-data panel step through
 * the alarm list or project list passed in the intent, and the arrow buttons move the queried date
 * by whole days; both change lampid or date and then call requestData again. The refresh icon
 * starts a control-center exchange in which requestRundata obtains a key and a Handler ticking
 * each second drives requestStatus until the device answers, fails or times out. The cookie header
 * map is built only inside requestData, and every other request's getHeaders returns that same
 * field.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.api.HttpApi;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AirBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AlarmmonitorQuery;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ControlBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ControlCenterStatusBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ControlCenterStatusBean1;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ControlFragmentBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ProjectDetailActivityBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.RunData24_Bean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.RunDataBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.AtmosphereHolder;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.RunDataHolder;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.RunTime24DianChiHolder;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.RunTime24DianChiHolder1;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.RunTime24DianChiHolder2;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.network.AirDataProtocol;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.LoadingPage;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.MyScrollView;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.XCRoundRectImageView;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.CommonUtils;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.DateUtils1;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.GetCookie;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.JsonUtil;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.HttpParams;
import org.mirevo.net.resp.IResponse;
import org.mirevo.utils.MyToast;
import org.mirevo.utils.PrefUtils;

/**
 * Registers itself as the click listener for the items in both popups, so every popup tap arrives
 * in onClick and is dispatched by view id.
 */
public class LampDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "LampDetailActivity";
    /**
     * Key for the control-center real-time query. The refresh icon is only wired up when this is
     * non-null at view creation, and swiping through the project list replaces it.
     */
    private String               lampGuid;
    private RunDataHolder        runDataHolder;
    /**
     * Fixed anchor for the day arrows. Each arrow press recomputes date as preDate minus dateTime
     * days, so the offset never builds up on an already shifted date.
     */
    private String               preDate;
    /**
     * Number of whole days before preDate currently shown. The left arrow raises it and the right
     * arrow lowers it, but the right arrow stops at 0.
     */
    int                          dateTime = 0;
    private MyScrollView         sr;
    private RunTime24DianChiHolder      runTime24DianChiHolder;
    private RunTime24DianChiHolder1     runTime24DianChiHolder1;
    private RunTime24DianChiHolder2     runTime24DianChiHolder2;
    private AtmosphereHolder    atmosphereHolder;
    private View                inflate;
    private CircleProgressBar   ll_pb_bar;
    private RunDataBean         runDataBean;
    private PopupWindow         ppW;
    private RunDataBean.DATABean dataBean;
    private String              lampid;
    /**
     * Request headers (cookie plus X-Requested-With), replaced with a new map on every requestData
     * call. All requests return this field from getHeaders, so they send whatever the latest
     * requestData built.
     */
    private Map<String, String> map;
    private String              date;
    private AirBean.DATABean    airBeanDATA;
    private ImageView           iv_add;
    private String              title;
    /**
     * Scroll offset reported by the first 24-hour holder. The day arrows appear only once the
     * scroll passes it, and while it is still 0 any positive scroll shows them.
     */
    private int                 height1;
    private TextView            tv_LampTitle;
    /**
     * Touch-down coordinates, used as the origin for swipe detection on the run-data panel.
     */
    int        downX;
    int        downY;
    /**
     * Kept as a field rather than a local because the delayed swipe runnable reads it 500 ms
     * later, so it uses the last horizontal distance recorded by then.
     */
    int        dx;
    /**
     * Polling handler for the refresh exchange. It is created lazily on a refresh click, and it is
     * set to null on timeout and in onStop so that the next click builds a fresh one.
     */
    Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent       intent = getIntent();
        this.lampGuid = intent.getStringExtra("lampguid");
        this.lampid = intent.getStringExtra("lamp_id");
        this.date = intent.getStringExtra("date");
        this.title = intent.getStringExtra("lampDetailTitle");
        // The -2 default marks that the screen was not opened from an alarm list. Swipes leave the
        // alarm branch untouched while warnposition is -2 or outside the list.
        this.warnposition = intent.getIntExtra("warnPositon", -2);
        this.alarmdata1 = (List<AlarmmonitorQuery.DATABean.AlarmdataBean>) intent.getSerializableExtra("warnList");
        this.dataBean1 = (List<ProjectDetailActivityBean.DATABean>) intent.getSerializableExtra("proj_data");
        // The -2 default marks that no project list was passed, which disables the project branch
        // of the swipe handler.
        this.proj_position = intent.getIntExtra("proj_postion", -2);

        // Captures the launch date before any swipe or arrow press can overwrite date.
        this.preDate = date;

        // getData returns the constant from requestData, and createSuccessView builds and wires
        // the whole layout. The listeners below close over the holders created here, so the
        // holders must exist before any response arrives.
        setContentView(new LoadingPage(this) {
            @Override
            public Object getData() {
                return LampDetailActivity.this.requestData();
            }

            @Override
            public View createSuccessView() {
                // Stored in a field because showWatch anchors its popup to this root view.
                inflate = View.inflate(LampDetailActivity.this, R.layout.lamp_detail_activity, null);
                tv_LampTitle = (TextView) inflate.findViewById(R.id.tv_lampTitle);
                sr = (MyScrollView) inflate.findViewById(R.id.sr);
                sr.setVerticalScrollBarEnabled(false);
                ll_pb_bar = (CircleProgressBar) inflate.findViewById(R.id.ll_pb_bar);
                ll_pb_bar.setColorSchemeResources(android.R.color.holo_green_light,
                        android.R.color.holo_orange_light, android.R.color.holo_red_light);
                final XCRoundRectImageView ivshowleft  = (XCRoundRectImageView) inflate.findViewById(R.id.iv_showleft);
                final XCRoundRectImageView ivshowright = (XCRoundRectImageView) inflate.findViewById(R.id.iv_showright);

                ImageView imageView = (ImageView) inflate.findViewById(R.id.back1);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                // The order of addView calls sets the vertical order of the panels: refresh
                // header, atmosphere, run data, then the three 24-hour holders.
                View scrollrefreshitem = View.inflate(LampDetailActivity.this, R.layout.scrollrefreshitem, null);
                CircleProgressBar circleProgressBar = (CircleProgressBar) scrollrefreshitem.findViewById(R.id.pb_bar1);
                circleProgressBar.setColorSchemeResources(android.R.color.holo_green_light,
                        android.R.color.holo_orange_light, android.R.color.holo_red_light);
                LinearLayout ll_Detail = (LinearLayout) inflate.findViewById(R.id.ll_Detail);
                ll_Detail.addView(scrollrefreshitem);

                // The atmosphere holder is filled from the weather response in requestData.
                atmosphereHolder = new AtmosphereHolder(LampDetailActivity.this);
                ll_Detail.addView(atmosphereHolder.rootView);

                runDataHolder = new RunDataHolder(LampDetailActivity.this);
                // Passes the intent title into the run-data panel.
                runDataHolder.getTitle(LampDetailActivity.this.title);

                // Returns true for every event, so this panel consumes its own touches. Only
                // ACTION_MOVE can trigger a page change.
                runDataHolder.rootView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                downX = (int) event.getX();
                                downY = (int) event.getY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                int x = (int) event.getX();
                                int y = (int) event.getY();
                                dx = x - downX;
                                int dy = y - downY;
                                // A swipe counts only if it is mostly horizontal by more than 10
                                // px and no swipe is pending. For example, dx=-40 and dy=5 gives
                                // 35 > 10 and selects the next item. isdrag is cleared at once so
                                // that the many MOVE events of one gesture schedule a single
                                // runnable.
                                if (Math.abs(dx) > Math.abs(dy) && (Math.abs(dx) - Math.abs(dy)) > 10 && isdrag) {
                                    isdrag = false;
                                    // handler1 is built at field initialization on the activity's
                                    // thread, so this runnable runs there after 500 ms and
                                    // re-enables swiping first.
                                    handler1.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            isdrag = true;
                                            // The alarm branch runs only for a valid starting
                                            // index. Each step updates lampid and date from the
                                            // selected alarm's target and start time, then
                                            // reloads.
                                            if (warnposition == -2 || alarmdata1 == null ||
                                                    (warnposition < 0 || warnposition > (alarmdata1.size() - 1))) {
                                            } else {
                                                // A rightward swipe (dx > 10) moves to the previous
                                                // alarm. From index 0 it goes to -1, is clamped back
                                                // to 0 and shows the first-page toast without
                                                // reloading.
                                                if (dx > 10) {
                                                    warnposition--;
                                                    if (warnposition < 0) {
                                                        warnposition = 0;
                                                        MyToast.show(CydeVo.context, getResources().getString(R.string.This_Is_The_Frist_Page));
                                                    } else {
                                                        MyToast.show(CydeVo.context, alarmdata1.get(warnposition).getTargetName());
                                                        lampid = alarmdata1.get(warnposition).getTargetId() + "";
                                                        date = alarmdata1.get(warnposition).getStartTime();
                                                        requestData();
                                                    }
                                                } else if (dx < -10) {
                                                    // A leftward swipe moves to the next alarm. With 3
                                                    // alarms at index 2 it goes to 3, is clamped to 2
                                                    // and shows the last-page toast without reloading.
                                                    warnposition++;
                                                    if (warnposition > (alarmdata1.size() - 1)) {
                                                        warnposition = (alarmdata1.size() - 1);
                                                        MyToast.show(CydeVo.context, getResources().getString(R.string.This_Is_The_Last_page));
                                                    } else {
                                                        MyToast.show(CydeVo.context, alarmdata1.get(warnposition).getTargetName());
                                                        lampid = alarmdata1.get(warnposition).getTargetId() + "";
                                                        date = alarmdata1.get(warnposition).getStartTime();
                                                        requestData();
                                                    }
                                                }
                                            }

                                            // The project branch is separate from the alarm
                                            // branch. If both lists were passed, one swipe steps
                                            // both, and the project branch's values are the ones
                                            // left in lampid and date.
                                            if (proj_position == -2 || dataBean1 == null) {
                                            } else {
                                                if (dx > 10) {
                                                    proj_position--;
                                                    if (proj_position < 0) {
                                                        proj_position = 0;
                                                        MyToast.show(CydeVo.context, getResources().getString(R.string.This_Is_The_Frist_Page));
                                                    } else {
                                                        MyToast.show(CydeVo.context, dataBean1.get(proj_position).getLamp_name());
                                                        lampid = dataBean1.get(proj_position).getLamp_id() + "";
                                                        date = dataBean1.get(proj_position).getUpdatetime();
                                                        // The project branch also replaces lampGuid, so a
                                                        // later refresh queries the newly shown lamp.
                                                        lampGuid = dataBean1.get(proj_position).getLampguid();
                                                        requestData();
                                                    }
                                                } else if (dx < -10) {
                                                    proj_position++;
                                                    // The same clamping as the alarm branch: past the
                                                    // last index it stays on the last item and shows a
                                                    // toast instead of reloading.
                                                    if (proj_position > (dataBean1.size() - 1)) {
                                                        proj_position = (dataBean1.size() - 1);
                                                        MyToast.show(CydeVo.context, getResources().getString(R.string.This_Is_The_Last_page));
                                                    } else {
                                                        lampid = dataBean1.get(proj_position).getLamp_id() + "";
                                                        date = dataBean1.get(proj_position).getUpdatetime();
                                                        lampGuid = dataBean1.get(proj_position).getLampguid();
                                                        requestData();
                                                        MyToast.show(CydeVo.context, dataBean1.get(proj_position).getLamp_name());
                                                    }
                                                }
                                            }
                                        }
                                    }, 500);

                                }


                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                        }
                        return true;
                    }
                });


                // Evaluated once at view creation. If lampGuid was null then, the refresh icon
                // stays unwired even after a swipe sets one.
                if (runDataHolder.getRefreshView() != null && lampGuid != null) {
                    runDataHolder.getRefreshView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resets firstQuery and count so that the first pending status reply
                            // starts the tick loop again and the 30-tick timeout counts from zero.
                            firstQuery = true;
                            count = 0;
                            ll_pb_bar.setVisibility(View.VISIBLE);
                            // 1 equals STATUS_QUERYING_FRIST, so any tick that fires before a
                            // status reply re-sends the real-time query.
                            STATUS_START = 1;
                            if (handler == null) {
                                // Each tick increments count, performs the action chosen by
                                // STATUS_START, then re-posts itself one second later while
                                // handler is non-null. The loop ends through removeMessages(0) or
                                // by setting handler to null.
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        count++;
                                        switch (STATUS_START) {
                                            case STATUS_QUERYING:
                                                requestStatus();
                                                break;
                                            case STATUS_QUERYING_FRIST:
                                                requestRundata();
                                                break;
                                            case STATUS_QUERTING_SUC:
                                                break;
                                        }
                                        if (handler != null) {
                                            handler.sendEmptyMessageDelayed(0, 1000);
                                        }
                                    }
                                };
                            }


                            //发送GET请求获取controlID
                            requestRundata();


                        }
                    });
                }

                // The run-data panel is added only after its touch and refresh listeners are
                // attached.
                ll_Detail.addView(runDataHolder.rootView);

                runTime24DianChiHolder = new RunTime24DianChiHolder(getContext());
                ll_Detail.addView(runTime24DianChiHolder.rootView);
                // Hands the shared progress bar to the first 24-hour holder.
                runTime24DianChiHolder.getprogressBar(ll_pb_bar);


                runTime24DianChiHolder1 = new RunTime24DianChiHolder1(getContext());
                ll_Detail.addView(runTime24DianChiHolder1.rootView);

                runTime24DianChiHolder2 = new RunTime24DianChiHolder2(getContext());
                ll_Detail.addView(runTime24DianChiHolder2.rootView);

                iv_add = (ImageView) inflate.findViewById(R.id.iv_addto);

                // The menu view is inflated once and reused. showPopWindow wraps it in a new
                // PopupWindow on every tap.
                final View popMenu = LayoutInflater.from(LampDetailActivity.this).inflate(R.layout.popwindow_item, null);
                iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopWindow(popMenu, v);

                    }
                });

                // Receives the scroll threshold that decides when the day arrows show.
                runTime24DianChiHolder.setOngetScrollHeightListener(new RunTime24DianChiHolder.Pingmuheight() {
                    @Override
                    public void getScrollHeight(int height) {
                        height1 = height;
                    }
                });

                sr.setOnScrollListener(new MyScrollView.OnScrollListener() {
                    @Override
                    public void onScroll(int ScrollY) {
                        // Scrolling back above the threshold hides both arrows again, using GONE
                        // so they take no space.
                        if (ScrollY > height1) {
                            ivshowleft.setVisibility(View.VISIBLE);
                            ivshowright.setVisibility(View.VISIBLE);
                        } else {
                            ivshowleft.setVisibility(View.GONE);
                            ivshowright.setVisibility(View.GONE);
                        }
                    }
                });

                sr.setOnRefreshAbleStatusChangedListener(new MyScrollView.onRefreshAbleStatusChangedListener() {
                    @Override
                    public void onRefreshAble(boolean pullToRefreshAble) {
                        // Keeps the scroll view's refresh-able state for the 24-hour response,
                        // which finishes the pull-refresh animation only while this is true.
                        refreshAble1 = pullToRefreshAble;
                    }
                });

                // Checked only once, at view creation. Whether the pull listener is attached
                // depends on refreshAble1 at that moment, and a pull reloads the current lampid
                // and date.
                if (!refreshAble1) {
                    sr.setOnPullToRefreshListener(new MyScrollView.onPullToRefreshListener() {
                        @Override
                        public void onPullToRefresh() {
                            requestData();
                        }
                    });
                }

                // Goes one day earlier. With dateTime 2 the queried time is preDate minus 2 ×
                // 86,400,000 = 172,800,000 ms.
                ivshowleft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dateTime++;
                        if (dateTime > 0 && preDate != null) {
                            // The slash pattern is tried first and a result of 0 is taken as a
                            // parse failure. In that case the dash pattern is parsed and
                            // formatDateAndTime1 is used for the output instead.
                            long l = DateUtils1.formatToLong(preDate, "yyyy/MM/dd HH:mm:ss");
                            if (l == 0) {
                                l = DateUtils1.formatToLong(preDate, "yyyy-MM-dd HH:mm:ss");
                                date = DateUtils1.formatDateAndTime1(l - 24L * 60 * 60 * 1000 * dateTime);
                            } else {
                                date = DateUtils1.formatDateAndTime(l - 24L * 60 * 60 * 1000 * dateTime);
                            }
                            ll_pb_bar.setVisibility(View.VISIBLE);
                            MyToast.show(CydeVo.context, date);
                            requestData();
                        }
                    }
                });

                // Goes one day later, but only while dateTime > 0. Going from 1 to 0 subtracts
                // nothing, so date returns to preDate's time and never passes it.
                ivshowright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (preDate != null && dateTime > 0) {
                            dateTime--;
                            long l = DateUtils1.formatToLong(preDate, "yyyy/MM/dd HH:mm:ss");
                            if (l == 0) {
                                l = DateUtils1.formatToLong(preDate, "yyyy-MM-dd HH:mm:ss");
                                date = DateUtils1.formatDateAndTime1(l - 24L * 60 * 60 * 1000 * dateTime);
                            } else {
                                date = DateUtils1.formatDateAndTime(l - 24L * 60 * 60 * 1000 * dateTime);
                            }
                            ll_pb_bar.setVisibility(View.VISIBLE);
                            MyToast.show(CydeVo.context, date);
                            requestData();
                        }
                    }
                });

                return inflate;
            }
        });
    }

    /**
     * First step of the refresh. It sends a GET with lampGuid, and on DATA code 1 it stores the
     * returned key and moves on to requestStatus. Codes -1 to -4 show their reason and hide the
     * bar, code 0 hides the bar silently, and any other code does nothing.
     */
    private void requestRundata() {
        String url = "http://www.server.example:8801/CydeVo/controlcenter/query/rtdata?lampguid=" + lampGuid;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ControlBean controlBean = JsonUtil.parseJsonToBean(s, ControlBean.class);

                // A reply that cannot be parsed or has a non-zero ERROR_CODE ends this step with a
                // toast. The handler loop, if started, is not stopped here.
                if (controlBean == null || controlBean.getERROR_CODE() != 0) {
                    MyToast.show(CydeVo.context, getResources().getString(R.string.The_Request_Is_Incorrect));
                    ll_pb_bar.setVisibility(View.GONE);
                    return;
                }
                if (controlBean.getDATA() != null) {

                    switch (controlBean.getDATA().getCode()) {
                        case -1:
                            MyToast.show(CydeVo.context, getResources().getString(R.string.Package_Error));
                            ll_pb_bar.setVisibility(View.GONE);
                            break;
                        case -2:
                            MyToast.show(CydeVo.context, getResources().getString(R.string.The_Device_Is_Not_Online));
                            ll_pb_bar.setVisibility(View.GONE);
                            break;
                        case -3:
                            MyToast.show(CydeVo.context, getResources().getString(R.string.The_Device_Does_Not_Exist));
                            ll_pb_bar.setVisibility(View.GONE);
                            break;
                        case -4:
                            MyToast.show(CydeVo.context, getResources().getString(R.string.Unknown_Device_type));
                            ll_pb_bar.setVisibility(View.GONE);
                            break;

                        // Code 1 is the only path to requestStatus from here. The key it saves is
                        // what the status query sends.
                        case 1:
                            //请求成功，查询status
                            key = controlBean.getDATA().getKey();
                            requestStatus();
                            break;
                        case 0:
                            ll_pb_bar.setVisibility(View.GONE);
                            break;
                    }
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
                // Sends the shared header map, so the cookie comes from the last requestData call.
                return map;
            }
        };
        HttpLoader.getInstance(CydeVo.context).addRequest(stringRequest, HttpApi.URL_CONTROLCENTER_REQUEST);
    }

    /**
     * Handler ticks since the last refresh click. requestStatus gives up at 30, about 30 seconds
     * at one tick per second.
     */
    private int     count   = 0;
    /**
     * Control-center key from the real-time reply, sent as the status query parameter.
     */
    private int     key;
    /**
     * Chooses what each handler tick does: -2 re-queries the status, 1 re-sends the real-time
     * query, 3 does nothing. It starts at 1.
     */
    private int     STATUS_START = 1;
    private final int     STATUS_QUERYING =-2;
    private final int     STATUS_QUERYING_FRIST =1;
    private final int     STATUS_QUERTING_SUC =3;
    private List<AlarmmonitorQuery.DATABean.AlarmdataBean> alarmdata1;
    private int                                            warnposition;
    private int                                            proj_position;
    /**
     * Last state reported by the scroll view's refresh-able listener.
     */
    boolean refreshAble1=false;
    /**
     * Cleared while a swipe's delayed runnable is pending, so only one page change is queued per
     * gesture.
     */
    boolean isdrag=true;
    Handler handler1 = new Handler();

    /**
     * Second step of the refresh, run on each tick in the querying state. At 30 ticks it stops the
     * loop, shows a timeout, drops the handler and resets count, and the status request below is
     * still sent once more.
     */
    private void requestStatus() {
        if (count >= 30) {
            if (handler != null) {
                handler.removeMessages(0);
            }
            ll_pb_bar.setVisibility(View.INVISIBLE);
            MyToast.show(CydeVo.context, getResources().getString(R.string.The_Device_Connection_Timed_Out));
            handler = null;
            count = 0;
        }

        String url = "http://www.server.example:8801/CydeVo/controlcenter/query/status?key=" + key;
        StringRequest statusRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {


            @Override
            public void onResponse(String s) {
                ControlCenterStatusBean bean = JsonUtil.parseJsonToBean(s, ControlCenterStatusBean.class);
                if (bean != null && bean.getERROR_CODE()==0&&bean.getDATA()!=null&&bean.getDATA().getData()!=null) {
                    String            data1 = bean.getDATA().getData();
                    // The status payload is itself a JSON string. Slashes are stripped before
                    // parsing it into the inner bean that holds the status code.
                    ControlCenterStatusBean1 bean1 = JsonUtil.parseJsonToBean(data1.replace("/", ""), ControlCenterStatusBean1.class);
                    // Status 3 means the update finished: the state becomes done, pending ticks
                    // are removed and all panels are reloaded.
                    if (bean1 != null && bean1.getStatus() == 3) {
                        STATUS_START = STATUS_QUERTING_SUC;
                        if (handler != null) {
                            handler.removeMessages(0);
                        }
                        MyToast.show(CydeVo.context, getResources().getString(R.string.Real_Time_Data_Update_Is_Successful));
                        ll_pb_bar.setVisibility(View.GONE);
                        updateLampDetail();
                    } else if (bean1 != null && bean1.getStatus() == -2) {
                        STATUS_START = STATUS_QUERYING_FRIST;
                        if (firstQuery && handler != null) {
                            handler.sendEmptyMessageDelayed(0, 1000);
                            firstQuery = false;
                        }
                        MyToast.show(CydeVo.context, getResources().getString(R.string.Device_Not_Responsing));
                        if (handler != null) {
                            handler.removeMessages(0);
                        }
                        ll_pb_bar.setVisibility(View.GONE);
                    } else {
                        STATUS_START = STATUS_QUERYING;
                        if (firstQuery && handler != null) {
                            handler.sendEmptyMessageDelayed(0, 1000);
                            firstQuery = false;
                        }
                    }
                } else {
                    MyToast.show(CydeVo.context, getResources().getString(R.string.Device_Error));
                    if (handler != null) {
                        handler.removeMessages(0);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MyToast.show(CydeVo.context, getResources().getString(R.string.NetWork_Error));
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
        HttpLoader.getInstance(CydeVo.context).addRequest(statusRequest, HttpApi.URL_CONTROLCENTER_STATUS_REQUEST);

    }

    /**
     * True until the first status reply has started the handler loop. A refresh click sets it back
     * to true.
     */
    boolean firstQuery = true;

    /**
     * Reloads all three panels after a successful control-center update.
     */
    private void updateLampDetail() {
        requestData();

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        return super.dispatchTouchEvent(ev);
    }

    /**
     * ppW is a single slot shared by the menu and the watch popup, so any open popup is dismissed
     * first. The full-screen popup closes on any touch-down on its background, and the listener
     * returns false so the menu items still receive their clicks.
     */
    private void showPopWindow(View popMenu, View v) {
        if (ppW != null) {
            ppW.dismiss();
            ppW = null;
        }
        ppW = new PopupWindow(popMenu, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && ppW != null) {
                    ppW.dismiss();
                    ppW = null;
                }
                return false;
            }
        });

        LinearLayout tv_control = (LinearLayout) popMenu.findViewById(R.id.tv_control);
        LinearLayout tv_guanzhuyuebiao = (LinearLayout) popMenu.findViewById(R.id.guanzhu);
        LinearLayout tv_edit = (LinearLayout) popMenu.findViewById(R.id.tv_edit);
        LinearLayout ll_ppww = (LinearLayout) popMenu.findViewById(R.id.ll_popwindow);

        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ll_ppww.getLayoutParams();
        // Sets the menu's top margin from the dimension resource. Below Lollipop the status bar
        // height is added on top of it.
        rl.setMargins(0, (int) getResources().getDimension(R.dimen.margin_top), 0, 0);
        if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.LOLLIPOP) {
            rl.setMargins(0, (int) (CommonUtils.getStatusHeight(this) + getResources().getDimension(R.dimen.margin_top)), 0, 0);
        }
        ll_ppww.setLayoutParams(rl);
        // All three menu items route to this activity's onClick.
        tv_control.setOnClickListener(this);
        tv_guanzhuyuebiao.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        ppW.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Project lamps from the intent, stepped through by swipes on the run-data panel.
     */
    List<ProjectDetailActivityBean.DATABean> dataBean1;

    /**
     * Rebuilds the cookie headers from preferences and sends three requests in parallel. Each
     * response hides the shared progress bar on its own, so the bar can disappear before the other
     * panels update. It returns 1 whatever the results.
     */
    private Object requestData() {

        String cookie = PrefUtils.getString(CydeVo.context, "Cookie", "");
        HttpParams params = new HttpParams();
        map = new HashMap<>();
        map.put("Cookie", cookie);
        map.put("X-Requested-With", "XMLHttpRequest");
        params.addHeader(map);

        // lampid and date are read at call time, so swipes and arrow presses take effect on the
        // next call.
        params.put("lampid", lampid).put("date", date);
        AirDataProtocol airDataProtocol = new AirDataProtocol(params, "http://www.server.example:8801/CydeVo/realtimedata/weatherdata");
        HttpLoader       httpLoader     = HttpLoader.getInstance(CydeVo.context);
        airDataProtocol.doRequest(httpLoader, new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestId, IResponse response) {
                AirBean airBean = (AirBean) response;
                if (airBean != null) {
                    // ERROR_CODE 0 binds the data and keeps it in airBeanDATA. Code 2 fetches a
                    // new cookie and then reruns requestData, which re-sends all three requests,
                    // not just this one. Other codes show a network error.
                    if (airBean.getERROR_CODE() == 0) {
                        airBeanDATA = airBean.getDATA();
                        atmosphereHolder.bindData(airBeanDATA);
                        ll_pb_bar.setVisibility(View.GONE);
                    } else if(airBean.getERROR_CODE()==2){
                        GetCookie getCookie = new GetCookie();
                        getCookie.setCookieListener(new GetCookie.GetCookieListener() {
                            @Override
                            public void setCookie(String Cookie) {
                                requestData();
                            }
                        });
                        getCookie.getCookieString(CydeVo.context);
                    }else{
                        MyToast.show(CydeVo.context, getResources().getString(R.string.NetWork_Error));
                        ll_pb_bar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestId, VolleyError volleyError) {
                // On failure the panel is rebound with the last successful data, which is null
                // before the first success.
                atmosphereHolder.bindData(airBeanDATA);
                ll_pb_bar.setVisibility(View.GONE);
                MyToast.show(CydeVo.context, getResources().getString(R.string.NetWork_Error));
            }
        });

        // Lamp info by id. Only a non-null rtdata is bound to the run-data panel, and the bar is
        // hidden either way.
        String url = "http://www.server.example:8801/CydeVo/app/lampinfobyid?id=" + lampid;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {

                ControlFragmentBean bean = JsonUtil.parseJsonToBean(s, ControlFragmentBean.class);
                if (bean != null) {
                    if (bean.getERROR_CODE() == 0) {

                        if (bean.getDATA().getRtdata() != null) {
                            runDataHolder.bindData(bean.getDATA().getRtdata());
                        }

                        ll_pb_bar.setVisibility(View.GONE);
                    } else {
                        MyToast.show(CydeVo.context, getResources().getString(R.string.NetWork_Error));
                        ll_pb_bar.setVisibility(View.GONE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ll_pb_bar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("lampid", LampDetailActivity.this.lampid);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return map;
            }
        };
        HttpLoader.getInstance(CydeVo.context).addRequest(stringRequest);


        // POST for 24-hour run data. Its parameters take lampid and date from the fields when the
        // body is built.
        StringRequest stringRequest1 = new StringRequest(Request.Method.POST, "http://www.server.example:8801/CydeVo/realtimedata/rundata24h", new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {

                RunData24_Bean runData24_bean = JsonUtil.parseJsonToBean(s, RunData24_Bean.class);
                // Both branches pass the list to runData24, which shows a toast when it is empty.
                // Only the empty or error branch hides the bar here.
                if (runData24_bean != null ) {
                    if(runData24_bean.getERROR_CODE() == 0 && runData24_bean.getDATA() != null && runData24_bean.getDATA().size() != 0){
                        runData24(runData24_bean.getDATA());
                    }else{
                        runData24(runData24_bean.getDATA());
                        ll_pb_bar.setVisibility(View.GONE);
                    }
                }

                // Ends the pull-refresh animation and confirms the refresh, but only while the
                // scroll view reports a refreshable state.
                if (refreshAble1) {
                    sr.refreshCompleted();
                    MyToast.show(CydeVo.context,getResources().getString(R.string.The_data_refresh_succeeded));

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the refresh animation is ended whatever the refreshable state.
                sr.refreshCompleted();
                ll_pb_bar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("lampid", lampid);
                map.put("date", date);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return map;
            }
        };
        HttpLoader.getInstance(CydeVo.context).addRequest(stringRequest1, HttpApi.URL_24HOUR_DATA_REQUEST);
        return  1;
    }

    /**
     * Shows a toast when there is no data but still passes the null or empty list to all three
     * holders.
     */
    private void runData24(List<RunData24_Bean.DATABean> data1) {

        if(data1==null||data1.size()==0){
            MyToast.show(CydeVo.context, getResources().getString(R.string.No_24_hour_Operational_data));
        }
        runTime24DianChiHolder.bindData(data1);
        runTime24DianChiHolder1.bindData(data1);
        runTime24DianChiHolder2.bindData(data1);
    }

    /**
     * Dismisses any popup, drops the intent lists and cancels pending requests tagged with the
     * 24-hour tag. Requests under other tags are not cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ppW != null) {
            ppW.dismiss();
            ppW = null;
        }
        alarmdata1 = null;
        dataBean1 = null;
        HttpLoader.getInstance(CydeVo.context).cancelRequest(HttpApi.URL_24HOUR_DATA_REQUEST);
    }

    /**
     * Handles the ids of both popups. tv_control, guanzhu and tv_edit belong to the menu, while
     * iv_add, tv_remove and tv_quxiao belong to the watch popup. guanzhu replaces the menu with
     * the watch popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_control:
                if (ppW != null) {
                    ppW.dismiss();
                    ppW = null;
                }
                sendData();

                break;
            case R.id.guanzhu:
                showWatch();

                break;
            case R.id.tv_edit:
                editData();

                break;
            case R.id.iv_add:
                addData();

                break;
            case R.id.tv_remove:
                removeData();

                break;
            case R.id.tv_quxiao:
                quxiaoData();

                break;

        }
    }

    /**
     * Opens the add-light screen in edit mode for the current lampid.
     */
    private void editData() {
        if (ppW != null) {
            ppW.dismiss();
            ppW = null;
        }

        Intent intent = new Intent(this, AddLightActivity.class);
        intent.putExtra("lampid", "" + lampid);
        intent.putExtra("isEdit", true);
        startActivity(intent);

    }

    /**
     * Opens the main screen with extra "3" set to 3 and "id" set to lampid followed by a space.
     */
    private void sendData() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("3", 3);
        intent.putExtra("id",lampid+" ");
        startActivity(intent);
    }

    /**
     * Only closes the current popup.
     */
    private void quxiaoData() {
        if (ppW != null) {
            ppW.dismiss();
            ppW = null;
        }
    }

    /**
     * POSTs the current lampid to remove the watch. ERROR_CODE is read from the parsed map as a
     * Double and truncated, so 6.0 becomes 6 and selects database_error. Codes outside 0–6 show no
     * toast, and network failures are ignored.
     */
    private void removeData() {
        if (ppW != null) {
            ppW.dismiss();
            ppW = null;
        }
        StringRequest removeWatchRequest = new StringRequest(Request.Method.POST, "http://www.server.example:8801/CydeVo/lamp/removewatch", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map     map        = JsonUtil.parseJsonToMap(s);
                double  errcode    = (Double) map.get("ERROR_CODE");
                int     error_code = (int) errcode;
                String       str        = null;
                switch (error_code) {
                    case 0:
                        str = LampDetailActivity.this.getResources().getString(R.string.Removal_Was_Successful);
                        break;
                    case 1:
                        str = LampDetailActivity.this.getResources().getString(R.string.Added_Successfully);
                        break;
                    case 2:
                        str =LampDetailActivity.this. getResources().getString(R.string.Empty_Parameter);

                        break;
                    case 3:
                        str =LampDetailActivity.this. getResources().getString(R.string.You_Are_Not_Logged);
                        break;
                    case 4:
                        str =LampDetailActivity.this.getResources().getString(R.string.You_Do_Not);

                        break;
                    case 5:
                        str =LampDetailActivity.this. getResources().getString(R.string.Invalid_Parameter);

                        break;
                    case 6:
                        str =LampDetailActivity.this. getResources().getString(R.string.database_error);

                        break;
                }
                if (str != null) {
                    MyToast.show(CydeVo.context, str);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("lampid", LampDetailActivity.this.lampid);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return map;
            }
        };
        HttpLoader.getInstance(CydeVo.context).addRequest(removeWatchRequest, HttpApi.URL_REMOVE_WATCH_REQUEST);


    }

    /**
     * POSTs the current lampid to add the watch. The result is mapped from ERROR_CODE in the same
     * way as removeData, with code 6 using the database-access message. Network failures show
     * nothing.
     */
    private void addData() {
        if (ppW != null) {
            ppW.dismiss();
            ppW = null;
        }
        StringRequest addWatchRequest = new StringRequest(Request.Method.POST, "http://www.server.example:8801/CydeVo/lamp/addwatch", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map     map        = JsonUtil.parseJsonToMap(s);
                double  errcode    = (Double) map.get("ERROR_CODE");
                String  str        = null;
                int     error_code = (int) errcode;
                switch (error_code) {
                    case 0:
                        str = LampDetailActivity.this.getResources().getString(R.string.Added_Successfully);
                        break;
                    case 1:
                        str =LampDetailActivity.this. getResources().getString(R.string.Removal_Was_Successful);

                        break;
                    case 2:
                        str = LampDetailActivity.this.getResources().getString(R.string.Empty_Parameter);


                        break;
                    case 3:
                        str = LampDetailActivity.this.getResources().getString(R.string.You_Are_Not_Logged);

                        break;
                    case 4:
                        str =LampDetailActivity.this. getResources().getString(R.string.You_Do_Not);
                        break;
                    case 5:
                        str = LampDetailActivity.this.getResources().getString(R.string.Invalid_Parameter);

                        break;
                    case 6:
                        str = LampDetailActivity.this.getResources().getString(R.string.Database_Access_Error);
                        break;
                }
                if (str != null) {
                    MyToast.show(CydeVo.context, str);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("lampid", LampDetailActivity.this.lampid);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return map;
            }
        };
        HttpLoader.getInstance(CydeVo.context).addRequest(addWatchRequest, HttpApi.URL_ADD_WATCH_REQUEST);



    }


    /**
     * Builds a new watch view on each call and anchors it to the bottom of the main layout. Its
     * three buttons route to onClick.
     */
    private void showWatch() {
        View inflate1 = View.inflate(this, R.layout.watch_item, null);
        if (ppW != null) {
            ppW.dismiss();
            ppW = null;
        }
        ppW = new PopupWindow(inflate1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ppW.setContentView(inflate1);
        TextView tv_add = (TextView) inflate1.findViewById(R.id.iv_add);
        TextView tv_remove = (TextView) inflate1.findViewById(R.id.tv_remove);
        TextView tv_quxiao = (TextView) inflate1.findViewById(R.id.tv_quxiao);

        tv_add.setOnClickListener(this);
        tv_remove.setOnClickListener(this);
        tv_quxiao.setOnClickListener(this);
        ppW.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Stops the refresh polling when the screen leaves view. Status replies that arrive afterwards
     * find handler null and cannot restart the loop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }

    /**
     * Page-start analytics, paired with the page-end call in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LampDetailActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Ends the analytics page opened in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LampDetailActivity");
        MobclickAgent.onPause(this);
    }
}
