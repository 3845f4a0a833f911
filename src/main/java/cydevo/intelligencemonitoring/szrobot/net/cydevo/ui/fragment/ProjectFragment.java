/*
 * Shows projects as an expandable list of lamp groups fetched as JSON over HTTP, with
 * swipe-to-refresh and a circular progress bar that hides once a response or network error
 * arrives. requestData sends a GET carrying the saved cookie, and onResponse parses it and hands
 * the DATA part to userData. userData loads the adapter, sets it on the list and installs the
 * click listeners. Group taps past the first two open the project detail screen, and child taps
 * open the lamp detail screen, both reading the stored dataBean. Error code 2 triggers a cookie
 * refresh and a repeated request, and the pending request is cancelled by its key when the view is
 * destroyed.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter.MyBaseExpandableListAdapter;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.api.HttpApi;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ProjectFragmentBean1;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LampDetailActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.ProjectDetailActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.GetCookie;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.JsonUtil;

import org.mirevo.net.HttpLoader;
import org.mirevo.utils.MyToast;
import org.mirevo.utils.PrefUtils;

/**
 * 工程
 * <p>
 * 工程
 */
public class ProjectFragment extends BaseFragment {

    public static final String TAG = "ProjectFragment";
    /**
     * Root view from getRequestView; getRquestData looks up expandlist inside it, so
     * getRequestView must have run first.
     */
    private View view;

    @Bind(R.id.expandlist)
    ExpandableListView expandlist;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_pb_bar)
    CircleProgressBar ll_pb_bar;

    /**
     * Created once in getRquestData and refilled through getListData on each successful response.
     */
    private MyBaseExpandableListAdapter myBaseExpandableListAdapter;

    /**
     * In userData, you_click is compared with status_open; when they match, refresh is set and the
     * group at preposition is reopened.
     */
    int you_click = 1;
    int status_open = 0;
    int status_close = 1;
    int status_click_other = 2;
    /**
     * Index of the group userData expands when refresh is set; starts at 0.
     */
    int preposition;
    /**
     * DATA part of the latest successful response, stored by userData.
     */
    private ProjectFragmentBean1.DATABean dataBean;
    @Override
    public View getRequestView() {
        view = View.inflate(getContext(), R.layout.project_fragment, null);
        return view;
    }

    @Override
    public Object getRquestData() {
        // expandlist is found directly in view here rather than taken from the ButterKnife
        // binding.
        expandlist = (ExpandableListView) view.findViewById(R.id.expandlist);
        myBaseExpandableListAdapter = new MyBaseExpandableListAdapter(CydeVo.context);
        // Starts the first load; the progress bar stays visible until onResponse or
        // onErrorResponse hides it.
        requestData();
        // swipeRefreshLayout and ll_pb_bar are used here without a null check, so both must
        // already be bound; the null check below does not cover these lines.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        ll_pb_bar.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        //设置下拉刷新监听器
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The reload runs 1000 ms later on the shared handler; requestData
                            // only queues the request, so the adapter is redrawn and the spinner
                            // stopped at once with the current data, and the new data appears when
                            // onResponse later calls userData.
                            CydeVo.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //获取最新数据
                                    requestData();
                                    //通知界面显示
                                    if (myBaseExpandableListAdapter != null) {
                                        myBaseExpandableListAdapter.notifyDataSetChanged();
                                    }
                                    //通知listview 刷新数据完毕；
                                    if (swipeRefreshLayout != null)
                                        swipeRefreshLayout.setRefreshing(false);
                                }
                            }, 1000);

                        }
                    });
        }
        // Returns a fixed 1 whatever the outcome of the request; the data itself arrives later
        // through onResponse.
        return 1;
    }

    /**
     * A parsed response or a network error hides the progress bar; a response that cannot be
     * parsed into the bean leaves it unchanged and shows nothing.
     */
    private void requestData() {
        /**
         * 获取数据数据
         *
         * */
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://www.lamp-service.example:8801/CydeVo/comm/lampnav/withweather",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ProjectFragmentBean1 bean = JsonUtil.parseJsonToBean(response, ProjectFragmentBean1.class);

                        if (bean != null) {
                            // Success needs both error code 0 and a non-null DATA; any other code,
                            // including 2, shows the network error toast.
                            if (bean.getERROR_CODE() == 0 && bean.getDATA() != null) {
                                userData(bean.getDATA());
                                ll_pb_bar.setVisibility(View.INVISIBLE);
                            } else {
                                MyToast.show(CydeVo.context,getResources().getString(R.string.NetWork_Error));
                                ll_pb_bar.setVisibility(View.INVISIBLE);

                            }
                            // Example: ERROR_CODE 2 first goes through the else branch above
                            // (toast, bar hidden), then GetCookie is asked for a cookie and its
                            // callback calls requestData again, whose getHeaders reads the Cookie
                            // preference afresh.
                            if (bean.getERROR_CODE() == 2) {
                                GetCookie getCookie = new GetCookie();
                                getCookie.setCookieListener(new GetCookie.GetCookieListener() {
                                    @Override
                                    public void setCookie(String Cookie) {
                                        requestData();
                                    }
                                });
                                getCookie.getCookieString(CydeVo.context);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Null check because this callback can arrive after unbind has cleared the field.
                if (ll_pb_bar != null)
                    ll_pb_bar.setVisibility(View.INVISIBLE);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds no form parameters; for this GET only the URL and headers are sent.
                return super.getParams();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Falls back to an empty string when no cookie has been saved, so the Cookie
                // header is then sent empty.
                String cookies = PrefUtils.getString(CydeVo.context, "Cookie", "");
                Map<String, String> map = new HashMap<>();
                map.put("X-Requested-With", "XMLHttpRequest");
                map.put("Cookie", cookies);
                return map;
            }
        };
        // Queued under HttpApi.URL_FRAGMENTPROJECT_REQUEST1, the same key onDestroyView passes to
        // cancelRequest.
        HttpLoader.getInstance(CydeVo.context).addRequest(stringRequest, HttpApi.URL_FRAGMENTPROJECT_REQUEST1);
    }

    /**
     * Runs on every successful response, refreshes included: it refills the adapter, sets it on
     * the list again and replaces the listeners, so the handlers installed here read the newest
     * dataBean.
     */
    private void userData(final ProjectFragmentBean1.DATABean dataBean) {
        this.dataBean=dataBean;
        myBaseExpandableListAdapter.getListData(dataBean);
        if (expandlist != null) {
            // 不显示组之间的指示图标
            expandlist.setGroupIndicator(null);
            expandlist.setAdapter(myBaseExpandableListAdapter);
        }

        //点击在组上
        myBaseExpandableListAdapter.setOnItemClickListener(new MyBaseExpandableListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Positions 0 and 1 are ignored, matching the group click listener below, which
                // leaves those two groups to expand or collapse.
                if (position == 0 || position == 1) {
                    return;
                }
                Intent intent = new Intent(CydeVo.context, ProjectDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // position indexes dataBean.getGroup() directly, so the adapter's group positions
                // must line up with that list.
                intent.putExtra("groupId", dataBean.getGroup().get(position).getId());
                intent.putExtra("group_name", dataBean.getGroup().get(position).getGroupTitle());
                intent.putExtra("sunrise_text", dataBean.getGroup().get(position).getAstro_sr());
                intent.putExtra("sundown_text", dataBean.getGroup().get(position).getAstro_ss());
                intent.putExtra("weather_tem", dataBean.getGroup().get(position).getTmp());
                intent.putExtra("weather_code", dataBean.getGroup().get(position).getCond_code());
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {
            }
        });

        if (you_click == status_open) {
            refresh = true;
        }
        // One-shot: the group is expanded without animation and the flag is cleared, so it happens
        // only once per setting.
        if (refresh) {
            expandlist.expandGroup(preposition, false);
            refresh = false;
        }

        //点击在组上
        expandlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // Returning false lets the list expand or collapse groups 0 and 1 itself;
                // returning true consumes the tap for the rest. Example: tapping group 3 starts
                // ProjectDetailActivity with group 3's id, title, sunrise, sunset, temperature and
                // condition code instead of expanding it.
                if (groupPosition == 0 || groupPosition == 1) {
                    return false;
                } else {
                    Intent intent = new Intent(CydeVo.context, ProjectDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("groupId", dataBean.getGroup().get(groupPosition).getId());
                    intent.putExtra("group_name", dataBean.getGroup().get(groupPosition).getGroupTitle());
                    intent.putExtra("sunrise_text", dataBean.getGroup().get(groupPosition).getAstro_sr());
                    intent.putExtra("sundown_text", dataBean.getGroup().get(groupPosition).getAstro_ss());
                    intent.putExtra("weather_tem", dataBean.getGroup().get(groupPosition).getTmp());
                    intent.putExtra("weather_code", dataBean.getGroup().get(groupPosition).getCond_code());
                    startActivity(intent);
                    return true;
                }

            }
        });


        expandlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                final int lampId = dataBean.getGroup().get(groupPosition).getList().get(childPosition).getId();
                // Both lampId and this time are sent as strings built with "" +, so a null
                // updateTime arrives as the text "null".
                String dataString = dataBean.getGroup().get(groupPosition).getList().get(childPosition).getUpdateTime();

                Intent intent = new Intent(CydeVo.context, LampDetailActivity.class);


                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("lamp_id", ("" + lampId));
                intent.putExtra("lampDetailTitle", dataBean.getGroup().get(groupPosition).getList().get(childPosition).getLamp());
                intent.putExtra("lampguid", dataBean.getGroup().get(groupPosition).getList().get(childPosition).getGuid());

                intent.putExtra("date", ("" + dataString));


                intent.putExtra("childPosition",childPosition);
                intent.putExtra("groupPosition",groupPosition);
                // The whole group list is sent along with both positions, which index into it.
                intent.putExtra("dataBean", (Serializable)dataBean.getGroup());
                startActivity(intent);
                return true;
            }
        });
        // Lets a long press on the list raise a context menu.
        registerForContextMenu(expandlist);

    }

    /**
     * Set when you_click equals status_open and cleared in userData right after the group at
     * preposition is expanded.
     */
    private boolean refresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by super; the matching unbind is in
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // After the views are released, the pending request is cancelled by the key it was queued
        // under in requestData.
        HttpLoader.getInstance(CydeVo.context).cancelRequest(HttpApi.URL_FRAGMENTPROJECT_REQUEST1);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with onPageStart in onResume under the same page name, so the fragment's visible
        // time is logged as the MainActivity page.
        MobclickAgent.onPageEnd("MainActivity"); // 统计页面
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainActivity"); // 统计页面
    }
}
