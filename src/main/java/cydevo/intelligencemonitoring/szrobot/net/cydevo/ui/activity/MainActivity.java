/*
 * Runs the three-page home screen: a pager of alarm, project and control pages driven by a custom
 * tab bar, a toolbar whose title and menu items follow the current page, and a locked side drawer
 * showing the user's details. onCreate depends on a fixed order: tab data is built from the
 * titles, paddings are read, a POST for the active alarm code list is queued, the launching
 * intent's extras are read, the toolbar and drawer are set up, and only then is the pager wired to
 * the tabs. The fetched code list is kept in a field and also handed to CodeDataUtils. The scan
 * menu item shows that list as colored tags in a full-screen popup, and each change in tag
 * selection is passed as a list of code strings to a registered CodeOnClikListner.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.api.HttpApi;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter.MainAdapter;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AsBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.LoginBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.TabBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.ControlFragmentHolder2;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.CustomizeTabLayout;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.LWLProgressAnimation;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.MyViewPager;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.CodeDataUtils;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.CommonUtils;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.DensityUtil;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.DrawableUtils1;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.JsonUtil;

import org.mirevo.net.HttpLoader;
import org.mirevo.utils.MyToast;
import org.mirevo.utils.PrefUtils;

/**
 * 首页_activity
 */

public class MainActivity extends BaseActivity {
    /**
     * Tab titles in page order (alarm, project, control). Index i matches the icon arrays and
     * pager position i.
     */
    private String[] mTitles;
    /**
     * Holds one TabBean per title. It is filled in setCustomizeView and handed to the tab layout
     * in initFragmentViewPager.
     */
    private  ArrayList<TabBean> mTabbeans = new ArrayList<>();
    private  CustomizeTabLayout mTabLayout;
    /**
     * Pixel paddings read from dimension resources in onCreate. Each tag TextView gets hPadding on
     * the left and right and vPadding on the top and bottom.
     */
    private int vPadding, hPadding;
    /**
     * Logged-in user from the "loginInfo" extra. When it is null, the drawer header text and the
     * welcome toast are skipped, and UserInfoActivity receives null.
     */
    private LoginBean.DATABean dataBean;
    DrawerLayout drawerLayout;
    /**
     * Built when the field is initialized with this activity. Each time page 2 is selected, a
     * progress listener is registered on it.
     */
    ControlFragmentHolder2 holder2 = new ControlFragmentHolder2(this);
    private TextView tv_toolbar;
    /**
     * Written only in onPageSelected, so it stays 0 until the pager actually changes page.
     */
    private int currentPosition;
    private String editId ;
    private boolean isScanner;
    private LWLProgressAnimation progressAnimation;
    private String id;
    public static final  String TAG = "MainActivity";

    /**
     * Int extra stored under the key "3". A value of 3, which ScannerActivity sends, opens the
     * pager on the control page.
     */
    private int  tiaozhuang;
    private  Toolbar toolbar ;
    /**
     * Code entries from the last successful activestat response. The tag adapter and the selection
     * listener both index into this list by tag position.
     */
    private List<AsBean.DATABean.CodelistBean> list = new ArrayList<>();
    /**
     * Receives the codes of the selected tags each time the selection in the popup changes.
     */
    public CodeOnClikListner listener ;

    public interface CodeOnClikListner{
        void getCode( ArrayList<String> stringlist);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTitles = new String[]{CydeVo.context.getResources().getString(R.string.alarm),
                CydeVo.context.getResources().getString(R.string.project),
                CydeVo.context.getResources().getString(R.string.control)};
        setCustomizeView();
        vPadding = (int) getResources().getDimension(R.dimen.tvPadding);
        hPadding = (int) getResources().getDimension(R.dimen.tvPaddingL);
        setRequestNetWork();
        getData();
        setTitlBar();
       setViewpager();
    }

    /**
     * Created lazily on the first completion callback and then reused, so every later completion
     * posts the same hide action.
     */
    Handler handler;
    Runnable runnable;
    public int getCurrentPosition() {
        return currentPosition;
    }


    /**
     * Returns the "id" extra, or null when the launching intent had none.
     */
    public String getDataId(){
        return  id ;
    }
    /**
     * Finds the progress view and the pager, sets the adapter, and listens for page changes. It
     * may then jump to page 2 and finally attaches the tab listener. tv_toolbar and tiaozhuang
     * must already be set before this runs.
     */
    private void setViewpager(){
        progressAnimation = (LWLProgressAnimation) findViewById(R.id.progress_animation);
         viewPager = (MyViewPager)findViewById(R.id.viewpager);
        final MainAdapter adapter1 = new MainAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes. invalidateOptionsMenu
                // makes onPrepareOptionsMenu run again so the menu items match the new page.
                mTabLayout.setCurrentTab(position);
                invalidateOptionsMenu();
                if(position==0){
                    tv_toolbar.setText(CydeVo.context.getResources().getString(R.string.alarm));
                }
                if(position==1){
                    tv_toolbar.setText(CydeVo.context.getResources().getString(R.string.project));
                }
                if(position==2){
                    tv_toolbar.setText(CydeVo.context.getResources().getString(R.string.Controller));
                 // A new listener replaces the previous one on every visit to page 2. It drives
                 // the progress view overlaid on the pager.
                 holder2.SetLWLProgressListner(new ControlFragmentHolder2.LWLProgressListner() {
                     @Override
                     public void progressClick(int progress, String descr, int status) {
                         if(progressAnimation!=null){
                             // -1 marks completion: show the full circle, then hide after a delay
                             if(progress==-1){
                                 progressAnimation.setProgress(360);
                                 progressAnimation.setDescrpStr(descr);
                                 progressAnimation.setStatus(status);
                                 if(handler==null){
                                     handler=new Handler();
                                 }
                                 if(runnable==null){
                                     runnable=new Runnable() {
                                         @Override
                                         public void run() {
                                             progressAnimation.setVisibility(View.INVISIBLE);
                                         }
                                     };
                                 }
                                 handler.postDelayed(runnable,2000);
                             }else {
                                 // Any value other than -1 makes the view visible and passes
                                 // progress, description and status straight through.
                                 progressAnimation.setVisibility(View.VISIBLE);
                                 progressAnimation.setProgress(progress);
                                 progressAnimation.setDescrpStr(descr);
                                 progressAnimation.setStatus(status);
                             }
                         }
                     }
                 });


                }
                // Recorded after the title update. getCurrentPosition exposes it to other code.
                currentPosition=position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Value 3 switches to the control page without animation. Because the page changes,
        // onPageSelected runs and registers the progress listener as well.
        if(tiaozhuang==3){
            mTabLayout.setCurrentTab(2);
            viewPager.setCurrentItem(2, false);
        }
        initFragmentViewPager();
    }
    MyViewPager viewPager;
    /**
     * Icons for unselected tabs, in the same order as mTitles.
     */
    private int[] mUnSelectIcon = {
            R.drawable.bell,
            R.drawable.project_n,
            R.drawable.maintan
    };
    /**
     * Icons for selected tabs. Entry i pairs with mUnSelectIcon[i] and mTitles[i].
     */
    private int[] mSelectIcon = {

            R.drawable.bell_sel,
            R.drawable.project_sel,
            R.drawable.maintan_sel
    };
    private int mSelectColor = R.color.icon_select;
    private int mUnSelectColor = R.color.icon_unselect;
    /**
     * Builds one TabBean per title from the matching icons and colors. mTitles must not be longer
     * than the icon arrays, or the loop fails with an index error.
     */
    private void setCustomizeView() {
        mTabLayout = (CustomizeTabLayout) findViewById(R.id.tabLayout);
        for (int i = 0; i < mTitles.length; i++) {
            mTabbeans.add(new TabBean(mSelectIcon[i], mUnSelectIcon[i], mSelectColor, null, mTitles[i], mUnSelectColor, null));
        }
    }

    /**
     * Gives the tab layout its data and moves the pager without animation when a tab is tapped.
     * The toolbar title is also set here, matching what onPageSelected does for swipes.
     */
    private void initFragmentViewPager() {
        mTabLayout.setTabData(mTabbeans);
        mTabLayout.setmListener(new CustomizeTabLayout.OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position,false);
                if(position==0){
                    tv_toolbar.setText(CydeVo.context.getResources().getString(R.string.alarm));

                }
                if(position==1){
                    tv_toolbar.setText(CydeVo.context.getResources().getString(R.string.project));
                }
                if(position==2){
                    tv_toolbar.setText(CydeVo.context.getResources().getString(R.string.Controller));
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Page 0 shows only the scan item. Pages 1 and 2 show only the settings item. Any other
        // page leaves the menu as it is.
        switch (viewPager.getCurrentItem()){
            case 0:
                menu.findItem(R.id.action_settings).setVisible(false);
                menu.findItem(R.id.scan_button).setVisible(true);
                break;
            case 1:
                menu.findItem(R.id.action_settings).setVisible(true);
                menu.findItem(R.id.scan_button).setVisible(false);
                break;
            case 2:
                menu.findItem(R.id.action_settings).setVisible(true);
                menu.findItem(R.id.scan_button).setVisible(false);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void setRequestNetWork() {
        // POSTs to the activestat endpoint. On ERROR_CODE 0 it replaces the list contents and
        // publishes both the list and the alarm stat to the CodeDataUtils singleton. A non-zero
        // code changes nothing, while an unparsable body or a network failure shows a toast.
        StringRequest request1 = new StringRequest(Request.Method.POST, "http://cydevo.example:8801/CydeVo/alarmmonitor/activestat", new Response.Listener<String>() {


            @Override
            public void onResponse(String s) {
                AsBean bean = JsonUtil.parseJsonToBean(s, AsBean.class);
                if (bean != null) {
                    if (bean.getERROR_CODE() == 0) {
                        // Empties the list in place, so the same list object that CodeDataUtils
                        // and the tag adapter use simply gets new contents.
                        list.removeAll(list);
                        for (AsBean.DATABean.CodelistBean bea : bean.getDATA().getCodelist()) {
                            list.add(bea);
                        }
                        CodeDataUtils.getInstans().setList(list);
                        CodeDataUtils.getInstans().setAlarmstat(bean.getDATA().getAlarmstat());
                    }
                } else {
                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.data_resolve), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.NetWork_Error), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                String string1 = PrefUtils.getString(CydeVo.context, "Cookie", "");
                headers.put("Cookie", string1);//添加普通的请求头
                return headers;
            }
        };

        HttpLoader.getInstance(CydeVo.context).addRequest(request1, HttpApi.URL_ALARMONITOR_REQUEST);
    }
    private void setTitlBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The built-in title is blanked because tv_toolbar shows the page name instead.
        toolbar.setTitle("");
         tv_toolbar = (TextView) findViewById(R.id.tv_toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locking the drawer closed stops swipe-open gestures. openDrawer in onOptionsItemSelected
        // can still open it from the navigation icon.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        View head_view = navigationView.getHeaderView(0);
        ImageView iv_smart = (ImageView) head_view.findViewById(R.id.iv_smart);
        TextView tv_name_user = (TextView) head_view.findViewById(R.id.tv_name);
        TextView developer = (TextView) head_view.findViewById(R.id.developer);
        // The header logo is loaded only when a non-empty "logo" URL is stored in preferences.
        if(!TextUtils.isEmpty(PrefUtils.getString(CydeVo.context,"logo",""))){

            HttpLoader.getInstance(CydeVo.context).display(iv_smart,PrefUtils.getString(CydeVo.context,"logo",""));
        }
        if(dataBean!=null){
            tv_name_user.setText(dataBean.getName());
            developer.setText(dataBean.getDescription());
        }
        if (navigationView != null) {
            setupDrawerContent(navigationView);
        }
        // The scan item opens the tag popup, and the settings item starts AddLightActivity. Every
        // item id returns true, so the click is consumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch(item.getItemId()){
                    case R.id.scan_button:
                        setMainMonitorPop();
                        break;
                    case R.id.action_settings:
                        Intent intent = new Intent(MainActivity.this, AddLightActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                return true;
            }

        });
    }

    /**
     * Shows the code tags in a full-screen popup. The inner panel is pushed 50dp down, and on API
     * levels below Lollipop the status bar height is added too. Any ACTION_DOWN on the root view
     * closes the popup.
     */
    private void setMainMonitorPop() {
        View view =  View.inflate(this,R.layout.main_monitor,null);
        LinearLayout ll_popwindow1 = (LinearLayout) view.findViewById(R.id.ll_popwindow1);
        TagFlowLayout mFlowLayout= (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        setFlowLayout(mFlowLayout);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ll_popwindow1.getLayoutParams();
        layoutParams1.setMargins(0, DensityUtil.dip2px(this, 50),0,0);
        // Build.VERSION.SDK is the API level as a string. For example, on API 19 the top margin
        // becomes the status bar height plus dip2px(50).
        if(Integer.parseInt(Build.VERSION.SDK)<Build.VERSION_CODES.LOLLIPOP) {
            layoutParams1.setMargins(0, CommonUtils.getStatusHeight(this) + DensityUtil.dip2px(this, 50), 0, 0);
        }
        ll_popwindow1.setLayoutParams(layoutParams1);
        // A one-element array lets the anonymous touch listener clear the captured reference,
        // which it could not do with a final local. Nulling it makes any later touch do nothing.
        final PopupWindow[] popupWindow = {new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)};
        popupWindow[0].showAtLocation(view, Gravity.NO_GRAVITY,0,0);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                if(popupWindow[0] !=null){
                    popupWindow[0].dismiss();
                    popupWindow[0] =null;
                }
                }
                // Returning false leaves the touch unconsumed, so it still reaches the view.
                return false;
            }
        });
    }
    /**
     * Binds the shared code list to the flow layout. Each tag is a TextView whose text and text
     * color come from the entry's description and level, and each selection change is reported as
     * codes to listener.
     */
    private void setFlowLayout(TagFlowLayout mFlowLayout ) {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        mFlowLayout.setAdapter(new TagAdapter<AsBean.DATABean.CodelistBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, AsBean.DATABean.CodelistBean s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setPadding(hPadding, vPadding, hPadding, vPadding);
                tv.setTextSize(16);
                Drawable drawable = DrawableUtils1.generateDrawable(MainActivity.this.getResources().getColor(R.color.selector),
                        MainActivity.this.getResources().getDimension(R.dimen.tv_hidd), true);
                int rgb;
                // Level "1" uses rgb(255,153,51) and level "2" uses rgb(255,204,51). Every other
                // level, including an unexpected string, falls to rgb(102,204,255).
                switch (s.getLevel()){
                    case "1":
                        rgb = Color.rgb(255, 153, 51);
                        break;
                    case "2":
                        rgb = Color.rgb(255, 204, 51);
                        break;
                    default:
                        rgb = Color.rgb(102, 204, 255);
                        break;
                }
                // The selector combines the fixed selector-colored drawable with a drawable in the
                // level color. The same level color is used for the text.
                Drawable selectorDrawable = DrawableUtils1.generateSelector(drawable,
                        DrawableUtils1.generateDrawable(rgb,
                                MainActivity.this.getResources().getDimension(R.dimen.tv_hidd), false));
                tv.setBackgroundDrawable(selectorDrawable);
                tv.setGravity(Gravity.CENTER);
                tv.setText(s.getDesc());
                tv.setTextColor(rgb);
                return tv;
            }

            @Override
            public boolean setSelected(int position, AsBean.DATABean.CodelistBean s) {
                return super.setSelected(position, s);
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        // One list is reused across callbacks and cleared each time. It holds the codes for the
        // selected positions in the set's iteration order. The cast below holds because the list
        // was created as an ArrayList, and the listener receives that same object on every call.
        final List<String> listName = new ArrayList<>();
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                listName.clear();
                for (int i : selectPosSet){
                    listName.add(list.get(i).getCode());
                }
                if(null!=listener){
                    listener.getCode((ArrayList<String>) listName);
                }

            }
        });

    }
    /**
     * Stores the single selection listener, replacing any earlier one. Passing null stops the
     * reports.
     */
    public void SetCodeOnClikcListner( CodeOnClikListner listener){
        this.listener = listener;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation (home) button opens the drawer from the start edge. Every item, including
        // home, is still passed on to super.
        int id = item.getItemId();
        if (id == android.R.id.home){
            drawerLayout.openDrawer(GravityCompat.START);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives the drawer a gray background. The first item opens UserInfoActivity with dataBean
     * under "userInfo", the second starts LoginActivity through the class-taking startActivity,
     * and other items do nothing. Each tapped item is made non-checkable, and true is always
     * returned.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setBackgroundColor(Color.parseColor("#EBEBEB"));
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        menuItem.setCheckable(false);
                        switch(menuItem.getItemId()) {
                            case R.id.nav_gridview:
                                Intent intent = new Intent(MainActivity.this, UserInfoActivity.class);
                                intent.putExtra("userInfo", dataBean);
                                startActivity(intent);
                                break;
                            case R.id.nav_recyclerview:
                                startActivity(LoginActivity.class);
                                break;
                        }
                        return true;
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }
    public String getEditId(){
        return editId;
    }

    public boolean isScanner() {
        return isScanner;
    }

    /**
     * Reads the launch extras. Missing extras become null, 0 or false, and a welcome toast with
     * the user's name is shown only when loginInfo is present.
     */
    public void getData(){
        Intent intent = getIntent();
        dataBean = (LoginBean.DATABean) intent.getSerializableExtra("loginInfo");
        tiaozhuang = intent.getIntExtra("3",0);
        editId = intent.getStringExtra("editId");
        isScanner = intent.getBooleanExtra("isScanner",false);
        id = intent.getStringExtra("id");
        if(dataBean!=null){
            MyToast.show(this, this.getResources().getString(R.string.Welcome)+dataBean.getName()+this.getResources().getString(R.string.Came_TO_The_Smart_lamp));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(MainActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(MainActivity.this);
    }
}
