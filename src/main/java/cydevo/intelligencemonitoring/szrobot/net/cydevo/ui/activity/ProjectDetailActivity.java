/*
 * Shows one project's name, sun times and weather taken from the Intent extras that opened it,
 * then asks the server for that project's lamps and lists them. requestData posts the project id
 * along with the stored cookie. On success showLamps fills the RecyclerView. On error code 2 a
 * fresh cookie is fetched and the request is repeated. Tapping a lamp opens LampDetailActivity
 * with that lamp, the whole list and its position. onDestroy cancels pending requests by their
 * request code.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter.ProjectDetailActivityAdatper;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.api.HttpApi;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ProjectDetailActivityBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.GetCookie;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.HttpParams;
import org.mirevo.net.resp.IResponse;
import org.mirevo.utils.MyToast;
import org.mirevo.utils.PrefUtils;

/**
 * 一个工程的详情：工程名和天气，以及工程下的灯杆列表
 */
public class ProjectDetailActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Read from the "groupId" extra in onCreate and sent as the id parameter on every requestData
     * call; null if the extra is absent.
     */
    private String groupId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_detail_activity);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        ((TextView) findViewById(R.id.tv_project_name)).setText(intent.getStringExtra("group_name"));
        ((TextView) findViewById(R.id.sunrise_text)).setText(intent.getStringExtra("sunrise_text"));
        ((TextView) findViewById(R.id.sundown_text)).setText(intent.getStringExtra("sundown_text"));
        ((TextView) findViewById(R.id.city_temp)).setText(intent.getIntExtra("weather_tem", 0) + "℃");
        // Builds a drawable name from "w" plus the weather_code extra, so code 3 looks up w3.
        // getIdentifier returns 0 when no such drawable exists. A missing weather_tem extra shows
        // as 0℃.
        int weather = getResources().getIdentifier("w" + intent.getIntExtra("weather_code", 0), "drawable", getPackageName());
        ((ImageView) findViewById(R.id.weather_img)).setImageResource(weather);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A RecyclerView lays out no rows without a layout manager, so it is set here, before
        // showLamps attaches the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        requestData();
    }

    private void requestData() {
        HttpParams params = new HttpParams();
        params.put("id", groupId);
        Map<String, String> headers = new HashMap<>();
        // Read again on every call, so a retry after GetCookie picks up whatever is now stored
        // under "Cookie"; an empty string is sent if nothing is stored.
        headers.put("Cookie", PrefUtils.getString(CydeVo.context, "Cookie", ""));
        headers.put("X-Requested-With", "XMLHttpRequest");
        params.addHeader(headers);
        // The request code is the tag that onDestroy cancels by. Volley calls the listener on the
        // main thread, so the callbacks may touch views.
        HttpLoader.getInstance(CydeVo.context).post(HttpApi.URL_ProjectDetailActivity_URL, params, ProjectDetailActivityBean.class,
                HttpApi.URL_ProjectDetailActivity_REQUEST, new HttpLoader.HttpListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, IResponse response) {
                        // HttpLoader passes null when the body does not parse as
                        // ProjectDetailActivityBean, which the first branch reports with a toast.
                        ProjectDetailActivityBean bean = (ProjectDetailActivityBean) response;
                        if (bean == null) {
                            MyToast.show(CydeVo.context, getResources().getString(R.string.data_resolve));
                        } else if (bean.getERROR_CODE() == 0) {
                            showLamps(bean.getDATA());
                        } else if (bean.getERROR_CODE() == 2) {
                            // On code 2, GetCookie is asked for a cookie and its callback runs
                            // requestData again. Any other nonzero code leaves the list empty and
                            // shows no message.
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

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        MyToast.show(CydeVo.context, getResources().getString(R.string.NetWork_Error));
                    }
                });
    }

    /**
     * lamps is final because the click listener reads it to find the tapped lamp by position.
     */
    private void showLamps(final List<ProjectDetailActivityBean.DATABean> lamps) {
        ProjectDetailActivityAdatper adapter = new ProjectDetailActivityAdatper(lamps, this);
        adapter.setOnItemClickListener(new ProjectDetailActivityAdatper.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(ProjectDetailActivity.this, LampDetailActivity.class);
                // lamp_id becomes a String through + "", so the receiver has to read it with
                // getStringExtra.
                intent.putExtra("lamp_id", lamps.get(pos).getLamp_id() + "");
                intent.putExtra("lampguid", lamps.get(pos).getLampguid());
                intent.putExtra("date", lamps.get(pos).getUpdatetime());
                intent.putExtra("lampDetailTitle", lamps.get(pos).getLamp_name());
                // The cast compiles because List is an interface. At runtime the list class must
                // be Serializable, which holds for the ArrayList that Gson builds for List fields.
                intent.putExtra("proj_data", (Serializable) lamps);
                intent.putExtra("proj_postion", pos);
                startActivity(intent);
            }

            @Override
            public void onLongClick(int pos) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // HttpLoader is a shared singleton, so this cancels every queued request tagged with this
        // code, including any started by another screen with the same code.
        HttpLoader.getInstance(CydeVo.context).cancelRequest(HttpApi.URL_ProjectDetailActivity_REQUEST);
    }
}
