/*
 * Shows a paged list of alarm records with per-level counts, in two modes that share one fragment.
 * In level mode, tapping one of four rows sets a level filter, and requestData fetches pages of
 * ten records into alarmdata1 for recyclerView. In code mode, a code list that MainActivity
 * delivers to the callback set in requestDataCode fetches filtered pages into alarmdataQuery for
 * recyclerView1, and the Query flag records which mode is active. Both pull-to-refresh layouts
 * call the same onRefresh and onLoadMore, which branch on Query, while pageStart and
 * loadMoreEnable are shared by the two modes.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.xlf.nrl.NsRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter.WarnFragmentAdatper;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter.WarnFragmentAdatperQuery;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AlarmmonitorQuery;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.network.AlarmmonitorQueryProtocol;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.network.WarnningProtocol;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LampDetailActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.MainActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.CodeDataUtils;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.GetCookie;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.HttpParams;
import org.mirevo.net.resp.IResponse;
import org.mirevo.utils.MyToast;
import org.mirevo.utils.PrefUtils;

public class WarnFragment extends BaseFragment  implements
        NsRefreshLayout.NsRefreshLayoutController,
        NsRefreshLayout.NsRefreshLayoutListener {

    @Bind(R.id.recycler_view)
    RecyclerView  recyclerView;
    @Bind(R.id.tv_first_level)
    TextView tvFirstLevel;
    @Bind(R.id.ll_one)
    LinearLayout llOne;
    @Bind(R.id.tv_two_level)
    TextView tvTwoLevel;
    @Bind(R.id.ll_two)
    LinearLayout llTwo;
    @Bind(R.id.tv_three_level)
    TextView tvThreeLevel;
    @Bind(R.id.ll_three)
    LinearLayout llThree;
    @Bind(R.id.tv_four_level)
    TextView tvFourLevel;
    @Bind(R.id.ll_four)
    LinearLayout llFour;
    @Bind(R.id.view_one)
    View viewOne;
    @Bind(R.id.view_two)
    View viewTwo;
    @Bind(R.id.view_three)
    View viewThree;
    @Bind(R.id.view_four)
    View viewFour;
    @Bind(R.id.recycler_view1)
    RecyclerView  recyclerView1;
    @Bind(R.id.framLayOut2)
    FrameLayout framLayOut2;
    @Bind(R.id.framLayOut1)
    FrameLayout framLayOut1;

    private NsRefreshLayout refreshLayout;
    private NsRefreshLayout refreshLayout1;
    private AlarmmonitorQuery bean;
    private WarnFragmentAdatper adatper;
    private WarnFragmentAdatperQuery adatperQuery;

    /**
     * Backs the level-mode adapter and is handed whole to the detail screen; it is emptied only
     * when a request for page one starts.
     */
    List<AlarmmonitorQuery.DATABean.AlarmdataBean> alarmdata1 = new ArrayList<>();
    List<AlarmmonitorQuery.DATABean.AlarmdataBean> alarmdata2 = new ArrayList<>();
    List<AlarmmonitorQuery.DATABean.AlarmdataBean> alarmdata3 = new ArrayList<>();
    List<AlarmmonitorQuery.DATABean.AlarmdataBean> alarmdata4 = new ArrayList<>();
    /**
     * Selected level row; onClick keeps at most one of these true, and onResume recolors the bars
     * from them.
     */
    boolean bOne = false;
    boolean bTwo = false;
    boolean bThree = false;
    boolean bFour = false;

    int l1 = 0;
    int l2 = 0;
    int l3 = 0;
    int l4 = 0;
    /**
     * Backs the code-mode adapter; emptied when a different code list arrives, on a code-mode
     * refresh and when an empty code list arrives.
     */
    private List<AlarmmonitorQuery.DATABean.AlarmdataBean> alarmdataQuery = new ArrayList<>();
    private List<AlarmmonitorQuery.DATABean.AlarmdataBean> alarmdataQuery2 = new ArrayList<>();
    private List<AlarmmonitorQuery.DATABean.AlarmdataBean> alarmdataQuery3 = new ArrayList<>();
    private List<AlarmmonitorQuery.DATABean.AlarmdataBean> alarmdataQuery4 = new ArrayList<>();
    /**
     * True while code-mode results are shown; set by each code delivery and cleared by any level
     * row tap.
     */
    boolean Query = false;
    private MainActivity mainActivity;
    public static final String TAG = "请求失败";
    /**
     * Returned by isPullLoadEnable; the response that arrived last, in either mode, sets it, and
     * it is false after an empty page.
     */
    private boolean loadMoreEnable = true;
    /**
     * Page counter sent as start. It is reset to 1 by refresh, row taps and a changed code list,
     * raised by onLoadMore and stepped back when a request fails.
     */
    int   pageStart = 1;
    /**
     * Level filter of the last selected row, reused by refresh and load-more; -1 means no level
     * parameter is sent.
     */
    int  levelR = -1;

    @Override
    public View getRequestView() {
        View view = View.inflate(CydeVo.context, R.layout.warnfragment, null);
        // Keeps the host cast to MainActivity, which requestDataCode and the code-mode refresh
        // paths need; any other host makes this cast throw.
        mainActivity = (MainActivity) getActivity();
        return view;
    }

    @Override
    public Object getRquestData() {
        // Refetches the current level filter and registers the code callback again; the returned
        // value is the success string resource.
        requestData(levelR);
        requestDataCode();
        return this.getResources().getString(R.string.success);
    }

    /**
     * Fetches one page of ten records for the given level, or for all levels when level is -1,
     * sending the saved cookie. Error code 0 appends the page to alarmdata1 and rebuilds the list.
     * Error code 2 fetches a fresh cookie and repeats the call. Every response or failure stops
     * both indicators of refreshLayout.
     */
    private void requestData(int level) {
        String cookie = PrefUtils.getString(CydeVo.context, "Cookie", "");
        HttpParams params = new HttpParams();
        params.put("start", "" + pageStart);
        params.put("length", "10");
        if (level != -1) {
            params.put("level", "" + level);
        }
        params.put("codefiltercnt", "0");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("X-Requested-With", "XMLHttpRequest");
        headerMap.put("Cookie", cookie);
        params.addHeader(headerMap);
        // Page one replaces the list, so it is emptied here; later pages are appended in the
        // response handler.
        if (pageStart == 1 ) {
            alarmdata1.removeAll(alarmdata1);
        }
        WarnningProtocol protocol = new WarnningProtocol(params, "http://lampserver.example:8801/CydeVo/alarmmonitor/query");
        protocol.doRequest(HttpLoader.getInstance(CydeVo.context), new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int i, IResponse iResponse) {
                // The frame layouts are null once the view is unbound. Showing framLayOut2 and
                // hiding framLayOut1 switches the screen back to level mode.
                if (framLayOut1 != null && framLayOut2 != null) {
                    framLayOut2.setVisibility(View.VISIBLE);
                    framLayOut1.setVisibility(View.GONE);
                }
                bean = (AlarmmonitorQuery) iResponse;

                if (bean != null ) {
                    if ((bean).getERROR_CODE() == 0  ) {
                        alarmdata1.addAll(bean.getDATA().getAlarmdata());
                        // An empty page turns pull-to-load off, so paging stops at the first page
                        // with no records; a later non-empty page turns it back on.
                        if (bean.getDATA().getAlarmdata().size() == 0) {
                            loadMoreEnable = false;
                        } else {
                            loadMoreEnable = true;
                        }
                        filterData(alarmdata1);
                        initData();
                    } else if ((bean).getERROR_CODE() == 2) {
                        GetCookie getCookie = new GetCookie();
                        getCookie.setCookieListener(new GetCookie.GetCookieListener() {
                            @Override
                            public void setCookie(String Cookie) {
                                // The retry uses the captured level rather than levelR, together
                                // with the unchanged pageStart, so the same page is requested
                                // again.
                                requestData(level);
                            }
                        });
                        getCookie.getCookieString(CydeVo.context);
                    }
                } else {
                    MyToast.show(CydeVo.context, WarnFragment.this.getResources().getString(R.string.NetWork_Error));
                }
                refreshLayout.finishPullRefresh();
                refreshLayout.finishPullLoad();
            }

            @Override
            public void onGetResponseError(int i, VolleyError volleyError) {
                MyToast.show(CydeVo.context, CydeVo.context.getResources().getString(R.string.NetWork_Error));
                // Undoes the increment made by onLoadMore so the next pull-to-load asks for the
                // same page; page one is never stepped below 1.
                if (pageStart > 1) {
                    pageStart--;
                }
                refreshLayout.finishPullRefresh();
                refreshLayout.finishPullLoad();
            }
        });
    }


    private void requestDataCode() {
        // Each delivery switches the screen to code mode. A non-empty list runs one filtered page
        // request; an empty list clears the code results without a request.
        mainActivity.SetCodeOnClikcListner(new MainActivity.CodeOnClikListner() {
            @Override
            public void getCode(ArrayList<String> sele_list_new) {
                Query = true;
                framLayOut2.setVisibility(View.GONE);
                framLayOut1.setVisibility(View.VISIBLE);
                // Only a changed selection restarts paging. onLoadMore raises pageStart and
                // resends sele_list, which equals the stored copy, so the next page is appended
                // instead of replacing the list. Storing a copy keeps later changes to the
                // caller's list out of this comparison.
                if (!  sele_list.equals(sele_list_new)) {
                    pageStart = 1;
                    sele_list = new ArrayList<>(sele_list_new);
                    alarmdataQuery.removeAll(alarmdataQuery);
                }
                    if (sele_list_new.size() > 0) {
                        String cookie = PrefUtils.getString(CydeVo.context, "Cookie", "");
                        HttpParams params = new HttpParams();
                        // Each code becomes an indexed parameter and codefiltercnt carries the
                        // count: for codes X and Y this sends codefilter[0]=X, codefilter[1]=Y and
                        // codefiltercnt=2.
                        for (int i = 0; i < sele_list_new.size(); i++) {
                            params.put("codefilter[" + i + "]", sele_list_new.get(i));
                        }
                        params.put("start", "" + pageStart );
                        params.put("length", "10");
                        params.put("codefiltercnt", "" + sele_list_new.size());
                        Map<String, String> headerMap = new HashMap<>();
                        headerMap.put("X-Requested-With", "XMLHttpRequest");
                        headerMap.put("Cookie", cookie);
                        params.addHeader(headerMap);
                        AlarmmonitorQueryProtocol protocol = new AlarmmonitorQueryProtocol(params, "http://lampserver.example:8801/CydeVo/alarmmonitor/query");
                        protocol.doRequest(HttpLoader.getInstance(CydeVo.context), new HttpLoader.HttpListener() {
                            @Override
                            public void onGetResponseSuccess(int i, IResponse iResponse) {
                                AlarmmonitorQuery alarmmonitorQuery = (AlarmmonitorQuery) iResponse;
                                if (alarmmonitorQuery != null ) {
                                    if( alarmmonitorQuery.getERROR_CODE() == 0 ) {
                                        alarmdataQuery.addAll(alarmmonitorQuery.getDATA().getAlarmdata());
                                        if (alarmmonitorQuery.getDATA().getAlarmdata().size() == 0) {
                                            loadMoreEnable = false;
                                        } else {
                                            loadMoreEnable = true;
                                        }
                                        filterData1(alarmdataQuery);
                                        initData1();
                                    } else if (alarmmonitorQuery.getERROR_CODE() == 2) {
                                        GetCookie getCookie = new GetCookie();
                                        getCookie.setCookieListener(new GetCookie.GetCookieListener() {
                                            @Override
                                            public void setCookie(String Cookie) {
                                                // After a new cookie arrives, the stored selection
                                                // is sent again through the activity's listener with
                                                // pageStart unchanged, so the same page is
                                                // requested.
                                                mainActivity.listener.getCode(sele_list);
                                            }
                                        });
                                        getCookie.getCookieString(CydeVo.context);
                                    }
                                } else {
                                    MyToast.show(CydeVo.context, WarnFragment.this.getResources().getString(R.string.NetWork_Error));
                                }
                                refreshLayout1.finishPullRefresh();
                                refreshLayout1.finishPullLoad();
                            }

                            @Override
                            public void onGetResponseError(int i, VolleyError volleyError) {
                                MyToast.show(CydeVo.context, CydeVo.context.getResources().getString(R.string.NetWork_Error));
                                if (pageStart > 1) {
                                    pageStart--;
                                }
                                refreshLayout1.finishPullRefresh();
                                refreshLayout1.finishPullLoad();
                            }
                        });
                    } else {
                        // Runs only if the code-mode adapter was created before. It empties the
                        // list that adapter shows and restores the header counts.
                        if (adatperQuery != null) {
                            alarmdataQuery.clear();
                            adatperQuery.getListData(alarmdataQuery);
                            adatperQuery.notifyDataSetChanged();
                            l1 = 0;
                            l2 = 0;
                            l3 = 0;
                            l4 = 0;
                            if (CodeDataUtils.getInstans().getAlarmstat() != null) {
                                // The first header shows the sum of all level counts, and the
                                // other three show entries 0, 1 and 2. For counts 3, 5 and 2 the
                                // headers read 10, 3, 5 and 2, and the list must hold at least
                                // three entries.
                                List<Integer> integers = CodeDataUtils.getInstans().getAlarmstat().getLevel();
                                int s = 0;
                                for (Integer sa : integers) {
                                    s = s + sa;
                                }
                                tvFirstLevel.setText(s + "");
                                 tvTwoLevel.setText(integers.get(0) + "");
                                tvThreeLevel.setText(integers.get(1) + "");
                                tvFourLevel.setText(integers.get(2) + "");
                            }
                        }
                    }
                };
        });
    }



    /**
     * Resets the per-level counters and side lists, then redraws the headers in the same layout as
     * the empty-selection branch of requestDataCode; the counts come from the statistics held by
     * CodeDataUtils.
     */
    private void filterData(List<AlarmmonitorQuery.DATABean.AlarmdataBean> adata) {
        l1 = 0;
        l2 = 0;
        l3 = 0;
        l4 = 0;
        alarmdata2.clear();
        alarmdata3.clear();
        alarmdata4.clear();
            // 视图已解绑（切到其他页）时只保留数据
            if (CodeDataUtils.getInstans().getAlarmstat()!= null && tvFirstLevel != null) {
                List<Integer> integers = CodeDataUtils.getInstans().getAlarmstat().getLevel();
                int s = 0;
                for (Integer sa : integers) {
                    s = s + sa;
                }
                tvFirstLevel.setText(  s + "");
                tvTwoLevel.setText( integers.get(0) + "");
                tvThreeLevel.setText( integers.get(1) + "");
                tvFourLevel.setText( integers.get(2) + "");
            }

    }
    /**
     * Acts only in code mode while the view is bound. It redraws the header counts and greys all
     * four level bars, since no level row counts as selected while code results are shown.
     */
    private void filterData1(List<AlarmmonitorQuery.DATABean.AlarmdataBean> adata) {
            if( Query && tvFirstLevel != null) {
                l1 = 0;
                l2 = 0;
                l3 = 0;
                l4 = 0;
          if (CodeDataUtils.getInstans().getAlarmstat()!= null) {
            List<Integer> integers = CodeDataUtils.getInstans().getAlarmstat().getLevel();
            int s = 0;
            for (Integer sa : integers) {
                s = s + sa;
            }
            tvFirstLevel.setText( s + "");
            tvTwoLevel.setText( integers.get(0) + "");
            tvThreeLevel.setText( integers.get(1) + "");
            tvFourLevel.setText( integers.get(2) + "");
        }
                viewOne.setBackgroundColor(Color.rgb(204, 204, 204));
                viewTwo.setBackgroundColor(Color.rgb(204, 204, 204));
                viewThree.setBackgroundColor(Color.rgb(204, 204, 204));
                viewFour.setBackgroundColor(Color.rgb(204, 204, 204));
          }
    }
    private void initData1() {
        // A new WarnFragmentAdatperQuery is attached over alarmdataQuery after each page, so it
        // covers the whole accumulated list; nothing happens while recyclerView1 is unbound.
        if (recyclerView1 != null) {
            recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return super.canScrollVertically();
                }
            });
            adatperQuery = new WarnFragmentAdatperQuery(alarmdataQuery, this.getContext());
            recyclerView1.setItemAnimator(new DefaultItemAnimator());
            recyclerView1.setAdapter(adatperQuery);
            // From the second full page on, this scrolls to the last record of the previous page:
            // with 20 records that is position 9, with 30 it is 19.
            if (adatperQuery.getItemCount() >= 20) {
                recyclerView1.smoothScrollToPosition(adatperQuery.getItemCount() - 11);
            }
            adatperQuery.setOnItemClickListener(new WarnFragmentAdatperQuery.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent(CydeVo.context, LampDetailActivity.class);
                    // The launch goes through CydeVo.context, and this flag lets startActivity
                    // work even when that context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("lamp_id", alarmdataQuery.get(position).getTargetId()  + "" );
                    intent.putExtra("date", alarmdataQuery.get(position).getStartTime());
                    // The whole list and the tapped index go to the detail screen; the
                    // Serializable cast holds because the field always refers to the ArrayList it
                    // was created with.
                    intent.putExtra("warnList", (Serializable) alarmdataQuery);
                    intent.putExtra("warnPositon", position);
                    CydeVo.context.startActivity(intent);

                }

                @Override
                public void onLongClick(int position) {

                }
            });

        }
    }


    private void initData() {
        // Same steps as initData1, applied to alarmdata1 and recyclerView, with the same scroll
        // rule.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return super.canScrollVertically();
                }
            });
            adatper = new WarnFragmentAdatper(alarmdata1, this.getContext());
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adatper);
            if (adatper.getItemCount() >= 20) {
                recyclerView.smoothScrollToPosition(adatper.getItemCount() - 11);
            }
            adatper.notifyDataSetChanged();
            adatper.setOnItemClickListener(new WarnFragmentAdatper.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent(CydeVo.context, LampDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("lamp_id", alarmdata1.get(position).getTargetId() + "");
                    intent.putExtra("date", alarmdata1.get(position).getStartTime());
                    intent.putExtra("warnList", (Serializable) alarmdata1);
                    intent.putExtra("warnPositon", position);
                    CydeVo.context.startActivity(intent);
                }

                @Override
                public void onLongClick(int position) {
                }
            });

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the @Bind fields before onViewCreated and onResume color the level
        // bars.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. Responses that arrive afterwards find them null, which is why
        // the handlers check recyclerView, tvFirstLevel and the frame layouts.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name for Umeng page tracking.
        MobclickAgent.onPageEnd("MainActivity");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Level one starts highlighted. refreshLayout is stopped by level-mode responses and
        // refreshLayout1 by code-mode ones, but both report to this fragment's single onRefresh
        // and onLoadMore.
        viewOne.setBackgroundColor(Color.rgb(255, 51, 51));
        refreshLayout = (NsRefreshLayout) view.findViewById(R.id.nrl_test);
        refreshLayout.setRefreshLayoutController(this);
        refreshLayout.setRefreshLayoutListener(this);
        refreshLayout1 = (NsRefreshLayout) view.findViewById(R.id.nrl);
        refreshLayout1.setRefreshLayoutController(this);
        refreshLayout1.setRefreshLayoutListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Bars two to four are greyed and the selected one is recolored. Bar one is left as it is,
        // so with no flag set it keeps its earlier color.
        viewTwo.setBackgroundColor(Color.rgb(204, 204, 204));
        viewThree.setBackgroundColor(Color.rgb(204, 204, 204));
        viewFour.setBackgroundColor(Color.rgb(204, 204, 204));
        if (bOne) {
            viewOne.setBackgroundColor(Color.rgb(255, 51, 51));
        } else if (bTwo) {
            viewTwo.setBackgroundColor(Color.rgb(255, 153, 51));
        } else if (bThree) {
            viewThree.setBackgroundColor(Color.rgb(255, 204, 51));
        } else if (bFour) {
            viewFour.setBackgroundColor(Color.rgb(102, 204, 255));
        }
        MobclickAgent.onPageStart("MainActivity");
    }


    String Level = "one";

    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four})
    public void onClick(View view) {
        pageStart = 1;
        Query = false;
        switch (view.getId()) {
            case R.id.ll_one:
                Level = "one";
                if (!bOne) {
                    bOne = true;
                    viewOne.setBackgroundColor(Color.rgb(255, 51, 51));
                    viewTwo.setBackgroundColor(Color.rgb(204, 204, 204));
                    viewThree.setBackgroundColor(Color.rgb(204, 204, 204));
                    viewFour.setBackgroundColor(Color.rgb(204, 204, 204));
                    bTwo = false;
                    bThree = false;
                    bFour = false;
                    requestData(-1);
                    // requestData already received the level as its argument, so setting levelR
                    // afterwards only affects later refresh and load-more calls.
                    levelR = -1;
                } else {
                    bOne = false;
                }
                break;

            case R.id.ll_two:
                Level = "two";
                if (!bTwo) {
                    bOne = false;
                    bTwo = true;
                    viewOne.setBackgroundColor(Color.rgb(204, 204, 204));
                    viewTwo.setBackgroundColor(Color.rgb(255, 153, 51));
                    viewThree.setBackgroundColor(Color.rgb(204, 204, 204));
                    viewFour.setBackgroundColor(Color.rgb(204, 204, 204));
                    bThree = false;
                    bFour = false;
                    requestData(1);
                    levelR = 1;
                } else {
                    bTwo = false;
                }
                break;

            case R.id.ll_three:
                Level = "three";
                if (!bThree) {
                    bOne = false;
                    bTwo = false;
                    bThree = true;
                    bFour = false;
                    viewOne.setBackgroundColor(Color.rgb(204, 204, 204));
                    viewTwo.setBackgroundColor(Color.rgb(204, 204, 204));
                    viewThree.setBackgroundColor(Color.rgb(255, 204, 51));
                    viewFour.setBackgroundColor(Color.rgb(204, 204, 204));
                    requestData(2);
                    levelR = 2;
                } else {
                    bThree = false;
                }
                break;

            case R.id.ll_four:
                Level = "four";
                if (!bFour) {
                    bOne = false;
                    bTwo = false;
                    bThree = false;
                    bFour = true;
                    viewOne.setBackgroundColor(Color.rgb(204, 204, 204));
                    viewTwo.setBackgroundColor(Color.rgb(204, 204, 204));
                    viewThree.setBackgroundColor(Color.rgb(204, 204, 204));
                    viewFour.setBackgroundColor(Color.rgb(102, 204, 255));
                    requestData(3);
                    levelR = 3;
                } else {
                    bFour = false;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public boolean isPullLoadEnable() {
        return loadMoreEnable;
    }

    @Override
    public void onRefresh() {
        // In code mode, the list is emptied and the stored selection resent. In level mode,
        // sele_list is emptied first, so the next code list delivered counts as a change and
        // restarts its paging, and then getRquestData refetches levelR.
        pageStart = 1;
        if(  Query) {
            alarmdataQuery.removeAll(alarmdataQuery);
            mainActivity.listener.getCode(sele_list);
        } else {
            sele_list.removeAll(sele_list);
            getRquestData();
        }
    }

    private ArrayList<String> sele_list = new ArrayList<>();

    @Override
    public void onLoadMore() {
        // Requests the next page with the same filter as the current mode; a failed request steps
        // pageStart back.
        pageStart= pageStart+1;
        if( Query )
        {
            mainActivity.listener.getCode(sele_list);
        } else {
            requestData(levelR);
        }

    }


}
