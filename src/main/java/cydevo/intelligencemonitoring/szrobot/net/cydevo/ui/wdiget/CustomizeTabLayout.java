/*
 * A horizontal tab bar: a FrameLayout holding one LinearLayout, into which setTabData inflates one
 * equal-width view per TabBean, tagged with its index. A tap on a different tab calls
 * setCurrentTab, which records the previous index and then restyles every tab's title color and
 * icon before onTabSelect fires. A tap on the current tab only fires onTabReselect. Local icon
 * resources are applied only when either network URL of a bean is empty.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.TabBean;

public class CustomizeTabLayout extends FrameLayout {

    /**
     * Its children are the tab views in data order, so child index i always matches mTabBeans
     * index i.
     */
    private LinearLayout mTabLinearLayout;//TabLayout
    /**
     * Starts at 0 and survives setTabData, so rebuilding the tabs keeps the same index selected.
     */
    private int mCurrentTab;//记录当前tab
    private int mTabCount;//tab数量
    private Context mContext;
    /**
     * setTabData clears and refills this list, so later adds or removes on the caller's list are
     * not seen here.
     */
    private ArrayList<TabBean> mTabBeans = new ArrayList<TabBean>();
    private OnTabSelectListener mListener;
    private int mLastTab = 0;//上一个tab

    /**
     * Fired from the tab click handler; onTabSelect comes after the selection styling has been
     * updated.
     */
    public interface OnTabSelectListener {

        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    public void setmListener(OnTabSelectListener mListener) {
        this.mListener = mListener;

    }

    public CustomizeTabLayout(Context context) {
        this(context, null);
    }
    public CustomizeTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CustomizeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext=context;
        mTabLinearLayout=new LinearLayout(context);
        addView(mTabLinearLayout);
    }

    /**
     * Null or empty input throws IllegalStateException, so mTabCount is at least 1 after a
     * successful call.
     */
    public void setTabData(ArrayList<TabBean> tabBeans){
        if (tabBeans == null || tabBeans.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabBeans.clear();
        mTabBeans.addAll(tabBeans);
        notifyDataSetChanged();
    }
    private void notifyDataSetChanged() {
        // Old tabs are removed first so repeated setTabData calls replace the tabs instead of
        // adding to them.
        mTabLinearLayout.removeAllViews();
        mTabCount=mTabBeans.size();
        View tabView;
        for (int i = 0; i < mTabCount; i++) {
            tabView=View.inflate(mContext,R.layout.layout_coutomizetab_top,null);
            // The click handler reads this tag back to learn which tab was tapped.
            tabView.setTag(i);
            addTab(i, tabView);
        }
        // Restyles the new tabs; if the kept index is past the new count, every tab gets the
        // unselected style.
        setCurrentTab(mCurrentTab);
    }

    private void addTab(int position, View tabview) {
        TextView tv_tab_title=tabview.findViewById(R.id.tv_tab_title);
        tv_tab_title.setText(mTabBeans.get(position).getTitle());
        ImageView iv_tab_icon = tabview.findViewById(R.id.iv_tab_icon);
        int iv_tab_nativeicon=mTabBeans.get(position).getNativeSelUrl();
        String unsel_url=mTabBeans.get(position).getUnselNetWorkUrl();
        String sel_url=mTabBeans.get(position).getSelNetWorkUrl();
     //如果任一网络路径为空则使用本地
        if (TextUtils.isEmpty(unsel_url)||TextUtils.isEmpty(sel_url)){
            iv_tab_icon.setImageResource(iv_tab_nativeicon);
        }
        tabview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position=(int) v.getTag();
                // Example with current tab 1: tapping 2 selects it and fires onTabSelect(2);
                // tapping 1 only fires onTabReselect(1).
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            }
        });
        // Width 0 with weight 1 shares the row equally; with four tabs each gets a quarter.
        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Inserting at the index keeps child order equal to data order, which updateTabSelection
        // relies on.
        mTabLinearLayout.addView(tabview,position,lp_tab);

    }
    /**
     * Public, and it does not notify the listener; only clicks do.
     */
    public void setCurrentTab(int currentTab) {
        this.mLastTab= mCurrentTab;
        mCurrentTab=currentTab;
        updateTabSelection(currentTab);

    }
    private void updateTabSelection(int currentTab) {
        View tabView;
        TextView tv_tab_title;
        ImageView iv_tab_icon;
        // Every tab is restyled, not only the old and new ones, so at most one tab shows the
        // selected colors.
        for (int i = 0; i < mTabCount; i++) {
            tabView=mTabLinearLayout.getChildAt(i);
            boolean isSelect = i == currentTab;
            TabBean tabBean=mTabBeans.get(i);
            tv_tab_title=tabView.findViewById(R.id.tv_tab_title);
            if (isSelect){
                // The bean supplies a color resource id, which is resolved through getResources().
                tv_tab_title.setTextColor(getResources().getColor(tabBean.getSelColorFont()));
            }else {
                tv_tab_title.setTextColor(getResources().getColor(tabBean.getUnselColorFont()));
            }
            iv_tab_icon = tabView.findViewById(R.id.iv_tab_icon);
            String sel_url=tabBean.getSelNetWorkUrl();
            String unsel_url=tabBean.getUnselNetWorkUrl();
            //检查网络图片路径是否为空，如果任一为空则设置成native的
            if (TextUtils.isEmpty(sel_url) || TextUtils.isEmpty(unsel_url)){
                int iconResource =isSelect?tabBean.getNativeSelUrl():tabBean.getNativeUnselUrl();
                iv_tab_icon.setImageResource(iconResource);
            }
        }
    }
}
