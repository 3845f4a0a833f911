/*
 * Screen for adding or editing a light device: a form holder and a map panel are stacked inside a
 * scroll view, and the map picks the install position. onCreate reads editId, isEdit and lampid
 * from the intent, builds the views and starts a request chain: controller type list, then default
 * config, then in edit mode the stored device config, which fills the form and drops a marker.
 * Location permission gates initLocation, which starts device positioning, reverse geocoding of
 * the map centre and a keyword search driven by the address field. Each finished pan stores the
 * centre in latitude1/longitude1, which the add button trims and posts along with the holder's
 * form data.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.api.HttpApi;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AddLightActivityBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AddLightActivityListTypeBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AddLightActvityEditBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AddLightInfoBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AddLightSaveInfoBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AddlightEditIdBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.AddLightActivityHolder;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.JsonUtil;

import org.mirevo.net.HttpLoader;
import org.mirevo.utils.MyToast;
import org.mirevo.utils.PrefUtils;

public class AddLightActivity extends BaseActivity implements BDLocationListener, BaiduMap.OnMapStatusChangeListener {

    public static final String TAG = "AddLightActivity";

    /**
     * Container that receives the holder's root view first and the inflated map panel below it.
     */
    @Bind(R.id.ll_Detail)
    LinearLayout llDetail;
    private AddLightActivityHolder addLightActivityHolder;

    /**
     * Checked one by one on API 23 and above in addPermissions; all missing ones are requested
     * together under request code 100.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    private BitmapDescriptor mIconMaker;

    /**
     * Permissions still ungranted, rebuilt from scratch on every addPermissions call.
     */
    List<String> list;

    private BMapManager bMapManager;

    private LocationClient locationClient;

    private MapView mMapView;

    /**
     * Latest device fix written by showLoaction; the locate button recentres on these, so both are
     * 0.0 until the first fix arrives.
     */
    private double latitudeLocation;
    private double longitudeLocation;

    private ImageView iv_location;
    private ImageView iv_shousuo;
    /**
     * Map centre at the end of the last pan, written only by onMapStatusChangeFinish.
     */
    private double latitude;
    private double longitude;
    /**
     * Id handed to the holder and, after onActivityResult, to getEditID; normalised to an empty
     * string when the intent lacks it, and the add button refuses to post while the holder reports
     * it empty.
     */
    private String editId;
    /**
     * Device id for the edit query; taken from the intent only in edit mode, or replaced by the
     * getEditID response.
     */
    private String lampid;
    /**
     * Chosen point as text, set either by a finished pan or by the first POI of a search; while
     * either is null the add request posts empty longitude and latitude.
     */
    private String latitude1;
    private String longitude1;
    private boolean isEdit = false;
    private BaiduMap mBaiduMap;
    /**
     * Reverse geocoder whose result writes the address field; created in initLocation, so it is
     * null until location starts.
     */
    private GeoCoder search;
    private PoiSearch poiSearch;
    @Bind(R.id.sr)
    ScrollView sr;
    @Bind(R.id.tv_add_title)
    TextView tv_add_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_light_activity);
        ButterKnife.bind(this);
        // ll_pb_bar is only assigned by the bind call above, so this has to come after it.
        ll_pb_bar.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Shared marker icon for every overlay on the map; released in onDestroy.
        mIconMaker = BitmapDescriptorFactory
                .fromResource(R.drawable.marker);
        Intent intent = getIntent();
        editId = intent.getStringExtra("editId");
        if (editId == null) {
            editId = "";
        }
        // Defaults to add mode when the extra is absent.
        isEdit = intent.getBooleanExtra("isEdit", false);
        if (isEdit) {
            lampid = intent.getStringExtra("lampid");
        }
        if (isEdit) {
            tv_add_title.setText(getResources().getString(R.string.Edit_Light));
        } else {
            tv_add_title.setText(getResources().getString(R.string.Add_Light));
        }
        // Order matters: initHolder creates mMapView and iv_location, which initMapView uses, and
        // requestNetWork goes last because its callbacks write into the holder.
        initHolder();
        initMapView();
        requestNetWork();
    }

    /**
     * Runs only in edit mode and is triggered by the default-config success path. It GETs the
     * device by lampid; on ERROR_CODE 0 with data it fills the form, puts the stored address in
     * the field and marks the stored position. A non-zero code shows a toast, while a response
     * that fails to parse is ignored.
     */
    private void initEditNetWork() {
        if (isEdit) {
            StringRequest editStringRequest = new StringRequest(Request.Method.GET, "http://server.example:8801/CydeVo/deviceconfig/device/get?lampid=" + lampid, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.e(TAG, "onResponse: " + response);
                    AddLightActvityEditBean addLightActvityEditBean = JsonUtil.parseJsonToBean(response, AddLightActvityEditBean.class);
                    if (addLightActvityEditBean != null) {
                        if (addLightActvityEditBean.getERROR_CODE() == 0) {
                            if (addLightActvityEditBean.getDATA() != null) {
                                addLightActivityHolder.getEditData(addLightActvityEditBean.getDATA());
                                if (addLightActvityEditBean.getDATA().getInstallLoc() != null) {
                                    tv_showLocation.setText(addLightActvityEditBean.getDATA().getInstallLoc());
                                }
                                // Both coordinates must be non-empty before parsing, since
                                // parseDouble would throw on an empty string.
                                if (!TextUtils.isEmpty(addLightActvityEditBean.getDATA().getLatitude()) && !TextUtils.isEmpty(addLightActvityEditBean.getDATA().getLongitude())) {
                                    addInfosOverlay(Double.parseDouble(addLightActvityEditBean.getDATA().getLatitude()), Double.parseDouble(addLightActvityEditBean.getDATA().getLongitude()));
                                }
                            }
                        } else {
                            MyToast.show(CydeVo.context, getResources().getString(R.string.request_faile));
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    MyToast.show(CydeVo.context, getResources().getString(R.string.net_error));
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("Cookie", PrefUtils.getString(CydeVo.context, "Cookie", ""));
                    return map;
                }
            };
            // The tag lets onDestroy cancel this request.
            HttpLoader.getInstance(CydeVo.context).addRequest(editStringRequest, HttpApi.URL_GET_DEVICE_CONFIG_REQUEST);
        }
    }

    /**
     * Sends the type-list request first and queues the default-config request from both of its
     * callbacks, so defaults are fetched whether or not the list loaded. Defaults with ERROR_CODE
     * 0 go to the holder and then start the edit fetch; getEditID calls this again to reload
     * everything for a new lampid.
     */
    private void requestNetWork() {
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://server.example:8801/CydeVo/deviceconfig/usergroup/querydefaultcfg", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AddLightActivityBean addLightActivityBean = JsonUtil.parseJsonToBean(response, AddLightActivityBean.class);
                if (addLightActivityBean != null) {
                    // A non-zero code ends the chain silently: no toast and no edit fetch.
                    if (addLightActivityBean.getERROR_CODE() != 0) {
                        return;
                    } else {
                        addLightActivityHolder.getProjectData(addLightActivityBean.getDATA());
                        initEditNetWork();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyToast.show(CydeVo.context, getResources().getString(R.string.net_error));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Cookie", PrefUtils.getString(CydeVo.context, "Cookie", ""));
                return map;
            }
        };

        StringRequest listTypeResuqest = new StringRequest(Request.Method.POST, "http://server.example:8801/CydeVo/deviceconfig/controller/listtype", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AddLightActivityListTypeBean addLightActivityListTypeBean = JsonUtil.parseJsonToBean(response, AddLightActivityListTypeBean.class);
                if (addLightActivityListTypeBean != null) {
                    if (addLightActivityListTypeBean.getERROR_CODE() == 0) {
                        addLightActivityHolder.bindData(addLightActivityListTypeBean.getDATA());
                    } else {
                        MyToast.show(CydeVo.context, getResources().getString(R.string.server_request_faile));
                    }
                }
                // Queued after the list is handled on every success path, including a response
                // that failed to parse.
                HttpLoader.getInstance(CydeVo.context).addRequest(stringRequest, HttpApi.URL_DEFAULT_VALUE_REQUEST);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyToast.show(CydeVo.context, getResources().getString(R.string.net_error));
                HttpLoader.getInstance(CydeVo.context).addRequest(stringRequest, HttpApi.URL_DEFAULT_VALUE_REQUEST);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Cookie", PrefUtils.getString(CydeVo.context, "Cookie", ""));
                return map;
            }
        };
        HttpLoader.getInstance(CydeVo.context).addRequest(listTypeResuqest, HttpApi.URL_CONTROL_SEL_LIST_REQUEST);
    }

    /**
     * Builds the form holder, inflates the map panel and pulls out its controls, then hands the
     * edit id and mode to the holder.
     */
    private void initHolder() {
        addLightActivityHolder = new AddLightActivityHolder(this);
        addLightActivityHolder.getEditId(editId);
        llDetail.addView(addLightActivityHolder.rootView);
        View mapView = View.inflate(this, R.layout.baidu_map, null);
        mMapView = (MapView) mapView.findViewById(R.id.mapView);
        LinearLayout ll_Detail1 = (LinearLayout) mapView.findViewById(R.id.ll_Detail1);
        iv_location = (ImageView) mapView.findViewById(R.id.iv_location);
        tv_showLocation = (EditText) mapView.findViewById(R.id.tv_showLocation);
        iv_shousuo = (ImageView) mapView.findViewById(R.id.shousuo);
        llDetail.addView(mapView);
        // 地图触摸时阻止外层ScrollView拦截事件
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if(ev.getAction()== MotionEvent.ACTION_UP){
                    sr.requestDisallowInterceptTouchEvent(false);
                }else{
                    sr.requestDisallowInterceptTouchEvent(true);
                    editFlag=true;
                }
                return false;

            }
        });
        addLightActivityHolder.getIsEdit(isEdit);
    }

    /**
     * Sets a normal map with the traffic layer, then starts the permission check that leads to
     * initLocation, and wires the locate button.
     */
    private void initMapView() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setTrafficEnabled(true);
        addPermissions();
        iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recentres on the last fix; before any fix this is the point 0.0, 0.0.
                location(latitudeLocation, longitudeLocation);
                flag_ivlocation = true;
            }
        });
    }

    /**
     * On API 23 and above, collects the ungranted permissions and requests them, or starts
     * location if none are missing; below 23 it starts location at once.
     */
    private void addPermissions() {
        list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < needPermissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, needPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    list.add(needPermissions[i]);
                }
            }
            if (list.size() > 0) {
                // The request code must match case 100 in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, list.toArray(new String[list.size()]), 100);
            } else {
                //权限已允许
                initLocation();
            }
        } else {
            initLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 100:
                // Only the first entry of grantResults is checked, so location starts when the
                // first requested permission is granted; otherwise a toast asks the user to
                // authorise again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    initLocation();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.authori_again_please), Toast.LENGTH_LONG).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Zooms to level 18, starts the location client with high accuracy in bd09ll coordinates, and
     * feeds onReceiveLocation. It then sets up the pan listener, geocoder, POI search and the
     * address-field listeners that switch between the locate and search buttons. Reached once from
     * either the direct path or the permission callback.
     */
    private void initLocation() {

        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build());
        mBaiduMap.setMapStatus(msu);
        locationClient = new LocationClient(CydeVo.context);
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setOpenGps(true);//设置使用gps
        option.setLocationNotify(true);//设置当GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//设置需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位服务进程
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        locationClient.setLocOption(option);
        locationClient.start();
        // From here every finished pan reverse-geocodes through search, which is assigned in the
        // very next lines before any callback can run.
        mBaiduMap.setOnMapStatusChangeListener(this);
        search = GeoCoder.newInstance();
        search.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A found address replaces the field only while editFlag is true, so text the user
                // is typing is not overwritten; a missing or failed result always shows a toast.
                if (null != result && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (editFlag) {
                        tv_showLocation.setText(result.getAddress());
                    }
                } else {

                    Toast.makeText(AddLightActivity.this, getResources().getString(R.string.not_find_result), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }
        });
        poiSearch = PoiSearch.newInstance();
        // Counts touch events on the field; every second one, such as the DOWN and UP of a single
        // tap, clears fristEdit and editFlag. After a tap, the next text change shows the search
        // button and geocode results stop overwriting the field.
        tv_showLocation.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch_flag++;

                if (touch_flag == 2) {
                    touch_flag = 0;
                    fristEdit = false;
                    editFlag = false;
                }
                return false;
            }
        });
        tv_showLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // point always holds the trimmed current text; the button swap happens only on the
                // first change after fristEdit was cleared by a tap.
                point = s.toString().trim();
                if (!fristEdit) {
                    iv_location.setVisibility(View.GONE);
                    iv_shousuo.setVisibility(View.VISIBLE);
                }
                fristEdit = true;
            }
        });
        iv_shousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // point is null until the field has changed at least once.
                if (point != null) {
                    poiSearch(point);
                } else {
                    MyToast.show(CydeVo.context, getResources().getString(R.string.not_data));
                }
            }
        });
        // Clears all overlays, then takes only the first POI: it reverse-geocodes it into the
        // address field, marks it, stores its coordinates as the chosen point and centres on it.
        // Whether or not anything was found, the locate button returns and editFlag is set again.
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                mBaiduMap.clear();
                if (result != null && result.getAllPoi() != null && result.getAllPoi().size() > 0) {
                    search.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(result.getAllPoi().get(0).location));
                    OverlayOptions option = new MarkerOptions()
                            .position(result.getAllPoi().get(0).location)
                            .icon(mIconMaker);
                    latitude1 = String.valueOf(result.getAllPoi().get(0).location.latitude);
                    longitude1 = String.valueOf(result.getAllPoi().get(0).location.longitude);
                    mBaiduMap.addOverlay(option);
                    MapStatusUpdate msu2 = MapStatusUpdateFactory.newLatLng(result.getAllPoi().get(0).location);
                    mBaiduMap.setMapStatus(msu2);
                } else {
                    MyToast.show(CydeVo.context, getResources().getString(R.string.location_is_faile));
                }
                iv_location.setVisibility(View.VISIBLE);
                iv_shousuo.setVisibility(View.GONE);
                editFlag = true;
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                }
            }
        });
    }

    /**
     * The same text serves as both the city and the keyword of the search.
     */
    public void poiSearch(String city) {

        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(city));
    }

    /**
     * Clearing first leaves this marker as the only overlay; the map animates to it without
     * changing zoom.
     */
    public void addInfosOverlay(double latitude, double longitude) {
        mBaiduMap.clear();
        LatLng latLng2 = new LatLng(latitude, longitude);
        OverlayOptions options2 = new MarkerOptions()
                .position(latLng2)
                .icon(mIconMaker)
                .zIndex(5);
        mBaiduMap.addOverlay(options2);
        MapStatusUpdate msu2 = MapStatusUpdateFactory.newLatLng(latLng2);
        mBaiduMap.animateMapStatus(msu2);
    }

    private boolean flag_ivlocation = false;

    /**
     * Any result carrying data replaces editId, whatever the request and result codes, and in edit
     * mode resolves it to a lampid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            editId = data.getStringExtra("editId");
            addLightActivityHolder.getEditId(editId);
            if (isEdit) {
                getEditID(editId);
            }
        }
    }

    /**
     * Posts the guid and, on code 0, stores the returned lampid, forces edit mode and reruns
     * requestNetWork so the form reloads for that device. Codes 1 to 6 each show their own toast;
     * any other code shows nothing.
     */
    private void getEditID(final String guid) {
        StringRequest assistantStringRequest = new StringRequest(Request.Method.POST, "http://server.example:8801/CydeVo/comm/getlampid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AddlightEditIdBean addlightEditIdBean = JsonUtil.parseJsonToBean(response, AddlightEditIdBean.class);
                if (addlightEditIdBean != null) {

                    switch (addlightEditIdBean.getERROR_CODE()) {
                        case 0:
                            MyToast.show(CydeVo.context, getResources().getString(R.string.query_success));
                            lampid = addlightEditIdBean.getDATA() + "";
                            isEdit = true;
                            requestNetWork();
                            break;
                        case 1:
                            MyToast.show(CydeVo.context, getResources().getString(R.string.Empty_Parameter));
                            break;
                        case 2:
                            MyToast.show(CydeVo.context, getResources().getString(R.string.user_name_or_pass_error));
                            break;
                        case 3:
                            MyToast.show(CydeVo.context, getResources().getString(R.string.You_Are_Not_Logged));
                            break;
                        case 4:
                            MyToast.show(CydeVo.context, getResources().getString(R.string.You_Do_Not));
                            break;
                        case 5:
                            MyToast.show(CydeVo.context, getResources().getString(R.string.Invalid_Parameter));
                            break;
                        case 6:
                            MyToast.show(CydeVo.context, getResources().getString(R.string.database_error));
                            break;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyToast.show(CydeVo.context, getResources().getString(R.string.net_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("guid", guid);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Cookie", PrefUtils.getString(CydeVo.context, "Cookie", ""));
                return map;
            }
        };
        HttpLoader.getInstance(CydeVo.context).addRequest(assistantStringRequest, HttpApi.URL_GUIF_TO_LAMPID_REQUEST);
    }

    /**
     * Stops location, destroys the map view and both searches, releases the marker icon and
     * cancels every request tag this screen uses.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBaiduMap.setMyLocationEnabled(false);
        if (locationClient != null) {
            locationClient.stop();
        }
        mMapView.onDestroy();
        // Markers can no longer use the icon after it is recycled.
        mIconMaker.recycle();
        if (search != null) {
            search.destroy();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        mMapView = null;
        HttpLoader.getInstance(CydeVo.context).cancelRequest(HttpApi.URL_SAVE_LIGHT_REQUEST);
        HttpLoader.getInstance(CydeVo.context).cancelRequest(HttpApi.URL_DEFAULT_VALUE_REQUEST);
        HttpLoader.getInstance(CydeVo.context).cancelRequest(HttpApi.URL_CONTROL_SEL_LIST_REQUEST);
        HttpLoader.getInstance(CydeVo.context).cancelRequest(HttpApi.URL_GET_DEVICE_CONFIG_REQUEST);
        HttpLoader.getInstance(CydeVo.context).cancelRequest(HttpApi.URL_GUIF_TO_LAMPID_REQUEST);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is kept in step with the activity lifecycle; the analytics page start here
        // pairs with the page end in onPause.
        mMapView.onResume();
        MobclickAgent.onPageStart("AddLightActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPageEnd("AddLightActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * True until the first fix has been handled by showLoaction.
     */
    private boolean fristDingWei = true;

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        showLoaction(bdLocation);
    }

    /**
     * Shows the blue location dot with the fix radius as accuracy and a fixed direction of 100,
     * and stores the fix for the locate button. Only the first fix in add mode recentres the map,
     * so later fixes never pull it away from a pan, and edit mode leaves it on the stored device
     * marker.
     */
    private void showLoaction(BDLocation bdLocation) {
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build();

        mBaiduMap.setMyLocationData(locationData);
        latitudeLocation = bdLocation.getLatitude();

        longitudeLocation = bdLocation.getLongitude();

        // 首次定位且非编辑模式时移动到当前位置
        if (fristDingWei && !isEdit) {
            location(latitudeLocation, longitudeLocation);
            fristDingWei = false;
        }
    }

    // 定位到某个位置
    private void location(double latitudeLocation, double longitudeLocation) {
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(latitudeLocation, longitudeLocation));
        mBaiduMap.animateMapStatus(msu);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    private int downX;
    private int downY;

    /**
     * True lets reverse-geocode results write the address field; a tap on the field clears it, and
     * a map touch or POI result sets it again.
     */
    boolean editFlag = true;

    /**
     * Each finished pan clears all overlays, stores the centre both as doubles and as the strings
     * the add request uses, reverse-geocodes it and marks it. The saved point is therefore always
     * the last map centre or POI location.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        mBaiduMap.clear();
        latitude = mapStatus.target.latitude;
        longitude = mapStatus.target.longitude;
        longitude1 = String.valueOf(longitude);
        latitude1 = String.valueOf(latitude);
        LatLng pt = new LatLng(latitude, longitude);
        search.reverseGeoCode(new ReverseGeoCodeOption().location(pt));
        OverlayOptions options = new MarkerOptions()
                .position(pt)
                .icon(mIconMaker);
        mBaiduMap.addOverlay(options);

    }

    /**
     * Add requires a non-empty edit id from the holder, then shows the progress bar and posts;
     * back simply finishes.
     */
    @OnClick({R.id.iv_addto, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_addto:
                if (TextUtils.isEmpty(addLightActivityHolder.catchEditId())) {
                    MyToast.show(CydeVo.context, getResources().getString(R.string.selectID_cannot_null));
                    return;
                }
                ll_pb_bar.setVisibility(View.VISIBLE);
                requestNeWorkLightInfo();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private EditText tv_showLocation;
    private String point;


    /**
     * Cuts each coordinate to at most six decimals by slicing text, without rounding. For
     * "113.12345678", the dot is at index 3, the integer part is "113" and substring(4, min(12,
     * 10)) gives "123456", so the result is "113.123456"; "22.5" stays "22.5". If either string is
     * null, both buffers stay empty.
     */
    private void requestNeWorkLightInfo() {
        // 经纬度最多保留小数点后6位
        final StringBuffer sb1 = new StringBuffer();
        final StringBuffer sb2 = new StringBuffer();
        if (longitude1 != null && latitude1 != null) {
            sb1.append(longitude1.substring(0, longitude1.indexOf(".")));
            sb1.append(".");
            sb1.append(longitude1.substring(longitude1.indexOf(".") + 1, Math.min(longitude1.length(), longitude1.indexOf(".") + 7)));
            sb2.append(latitude1.substring(0, latitude1.indexOf(".")));
            sb2.append(".");
            sb2.append(latitude1.substring(latitude1.indexOf(".") + 1, Math.min(latitude1.length(), latitude1.indexOf(".") + 7)));
        }
        // When the holder returns null, no request is made and the progress bar is hidden again.
        final AddLightInfoBean addLightInfo = addLightActivityHolder.getAddLightInfo();
        if (addLightInfo != null) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://server.example:8801/CydeVo/deviceconfig/device/add", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ll_pb_bar.setVisibility(View.GONE);
                    AddLightSaveInfoBean addLightSaveInfoBean = JsonUtil.parseJsonToBean(response, AddLightSaveInfoBean.class);
                    if (addLightSaveInfoBean != null) {
                        // Codes 0 and 1 both show the success toast; an unlisted code or a
                        // response that fails to parse shows nothing beyond hiding the progress
                        // bar.
                        switch (addLightSaveInfoBean.getERROR_CODE()) {
                            case 0:
                                MyToast.show(CydeVo.context, getResources().getString(R.string.Added_Successfully));
                                break;
                            case 1:
                                MyToast.show(CydeVo.context, getResources().getString(R.string.Added_Successfully));
                                break;
                            case 2:
                                MyToast.show(CydeVo.context, getResources().getString(R.string.Empty_Parameter));
                                break;
                            case 3:
                                MyToast.show(CydeVo.context, getResources().getString(R.string.You_Are_Not_Logged));
                                break;
                            case 4:
                                MyToast.show(CydeVo.context, getResources().getString(R.string.You_Do_Not));
                                break;
                            case 5:
                                MyToast.show(CydeVo.context, getResources().getString(R.string.Invalid_Parameter));
                                break;
                            case 6:
                                MyToast.show(CydeVo.context, getResources().getString(R.string.database_error));
                                break;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ll_pb_bar.setVisibility(View.GONE);
                    MyToast.show(CydeVo.context, getResources().getString(R.string.net_error));
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put("guid", addLightInfo.getGuid());
                    map.put("groupid", addLightInfo.getGroup_id() + "");
                    // All spaces are removed from the name and code, not just at the ends.
                    map.put("lampname", addLightInfo.getLampName().replace(" ", ""));
                    map.put("lampcode", addLightInfo.getLampCode().replace(" ", ""));
                    map.put("devicetype", addLightInfo.getControlType() + "");
                    map.put("longitude", sb1.toString());
                    map.put("latitude", sb2.toString());
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> map = new HashMap();
                    map.put("Cookie", PrefUtils.getString(CydeVo.context, "Cookie", ""));
                    return map;
                }
            };
            HttpLoader.getInstance(CydeVo.context).addRequest(stringRequest, HttpApi.URL_SAVE_LIGHT_REQUEST);
        } else {
            ll_pb_bar.setVisibility(View.GONE);
        }
    }

    /**
     * True until the user taps the address field; false makes the next text change swap the locate
     * button for the search button.
     */
    boolean fristEdit = true;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_addto)
    TextView ivAddto;
    /**
     * Progress indicator shown while the add request runs and hidden by every outcome of it.
     */
    @Bind(R.id.ll_pb_bar)
    CircleProgressBar ll_pb_bar;
}
