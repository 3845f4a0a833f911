package cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ProjectFragmentBean1;

public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Set only by getListData. It holds the groups, each with its own lamp list, and is read on
     * every count and every bind.
     */
    private ProjectFragmentBean1.DATABean data;
    public static final String TAG = "MyBaseExpandableL";
    private OnItemClickListener mOnItemClickListener;
    /**
     * Battery icons indexed by ceil(capacity / 25), from 0 (empty) up to 4 (full); index 5 is used
     * only when the capacity is empty or "undefined".
     */
    private int[] battary = new int[]{R.drawable.battery_empty, R.drawable.battery_quarter, R.drawable.battary_half, R.drawable.battary_treequarter, R.drawable.battary_full, R.drawable.battary_unknow};
    /**
     * Charging icons share the same 0 to 4 index as battary but have no unknown entry, so they are
     * only used once a capacity has been parsed.
     */
    private int[] battary_charging = new int[]{R.drawable.battery_empty, R.drawable.battery_quarter_charging, R.drawable.battery_half_charging, R.drawable.battary_threequarter_charging, R.drawable.battery_quarter_charging_8};

    public MyBaseExpandableListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the data reference only and does not ask the list to redraw, so the caller
     * refreshes the list after calling this.
     */
    public void getListData(ProjectFragmentBean1.DATABean data) {
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.getGroup().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.getGroup().get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group item is its title string, and the child item below is the lamp name rather
        // than the whole bean.
        return data.getGroup().get(groupPosition).getGroupTitle();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.getGroup().get(groupPosition).getList().get(childPosition).getLamp();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just their positions, so child ids repeat from one group to the
        // next.
        return groupPosition;

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        //判断转新的View是否为空，为空采用新建View，不为空采用回收
        if (convertView == null) {
            //当转新View为空则采用新建View，不会采用回收
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item, null);
            //创建GroupHolder容器,提高效率
            groupHolder = new GroupHolder();
            // 找到控件
            groupHolder.tv_group_title = (TextView) convertView.findViewById(R.id.tv_group_title);
            groupHolder.tv_sum = (TextView) convertView.findViewById(R.id.tv_sum);
            groupHolder.tv_total = (TextView) convertView.findViewById(R.id.tv_total);
            groupHolder.iv_group = (ImageView) convertView.findViewById(R.id.iv_group);
            groupHolder.tv_temp = (TextView) convertView.findViewById(R.id.city_temp);
            groupHolder.tv_sundown = (TextView) convertView.findViewById(R.id.sundown_text);
            groupHolder.tv_sunrise = (TextView) convertView.findViewById(R.id.sunrise_text);
            groupHolder.iv_sundown = (TextView) convertView.findViewById(R.id.sundown_img);
            groupHolder.iv_sunrise = (TextView) convertView.findViewById(R.id.sunrise_img);
            groupHolder.iv_temp = (ImageView) convertView.findViewById(R.id.weather_img);
            //携带数据到目标View,采用ViewHolder这个容器进行携带
            convertView.setTag(groupHolder);
        } else {
            //当转新view取出的数据存在不为空，则采用回收
            groupHolder = (GroupHolder) convertView.getTag();
        }
        //判断View的状态
        if (isExpanded) {//展开状态
            // The indicator image is set again on every bind, because a recycled row may still
            // show the other state.
            groupHolder.iv_group.setImageResource(R.drawable.shape6);
        } else {//折叠状态
            groupHolder.iv_group.setImageResource( R.drawable.shape11);
        }
        // The first two groups are plain headers that show only a title. The else branch blanks
        // the count and weather texts and hides their icons, so a row recycled from a later group
        // does not keep that group's values.
        if (groupPosition != 0&&groupPosition != 1) {
            //设置TextView的值
            groupHolder.tv_sum.setText("(" + data.getGroup().get(groupPosition).getOnline() + "/");
            // The count is split over tv_sum and tv_total; for example, online 3 and total 10
            // render as "(3/" and "10)".
            groupHolder.tv_total.setText(data.getGroup().get(groupPosition).getTotal() + ")");
            // This listener is replaced below whenever an item listener is set, because a view
            // keeps only one click listener.
            groupHolder.iv_group.setOnClickListener(this);
            groupHolder.tv_group_title.setText(data.getGroup().get(groupPosition).getGroupTitle());
            groupHolder.tv_temp.setText(data.getGroup().get(groupPosition).getTmp() + "℃");
            groupHolder.tv_sundown.setText(data.getGroup().get(groupPosition).getAstro_ss());
            groupHolder.tv_sunrise.setText(data.getGroup().get(groupPosition).getAstro_sr());
            groupHolder.iv_sundown.setVisibility(View.VISIBLE );
            groupHolder.iv_sunrise.setVisibility(View.VISIBLE );
            groupHolder.iv_temp.setVisibility(View.VISIBLE);
            // The weather icon is looked up by name among this package's drawables, so a cond_code
            // of 101 asks for resource "w101". getIdentifier returns 0 when no such drawable
            // exists.
            int id = context.getResources().getIdentifier("w"+data.getGroup().get(groupPosition).getCond_code(), "drawable", "cydevo.intelligencemonitoring.szrobot.net.cydevo");
             groupHolder.iv_temp.setImageResource(id);
        }else
        {
            groupHolder.tv_sum.setText("");
            groupHolder.tv_total.setText("");
            groupHolder.tv_group_title.setText(data.getGroup().get(groupPosition).getGroupTitle());
            groupHolder.tv_temp.setText("");
            groupHolder.tv_sunrise.setText("");
            groupHolder.tv_sundown.setText("");
            groupHolder.iv_sunrise.setVisibility(View.INVISIBLE);
            groupHolder.iv_sundown.setVisibility(View.INVISIBLE);
            groupHolder.iv_temp.setVisibility(View.INVISIBLE);
        }
        // Attached for every group, including the first two. It captures the position passed to
        // this bind, so a recycled view reports the group it was last bound to.
        if (mOnItemClickListener != null) {
            groupHolder.iv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(groupPosition);
                }
            });
        }
        return convertView;
    }


    /**
     * Set this before rows are bound. Rows already on screen keep the listener they were bound
     * with until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        //判断转新的View是否为空，为空采用新建View，不为空采用回收
        if (null == convertView) {
            //当转新View为空则采用新建View，不会采用回收
            convertView = LayoutInflater.from(context).inflate(R.layout.childitem1, null);
            //创建ChildHolder容器，提高效率
            childHolder = new ChildHolder();
            // 找到控件
            childHolder.tv_postion = (TextView) convertView.findViewById(R.id.tv_position);
            childHolder.tvlamp = (TextView) convertView.findViewById(R.id.tvlamp);
            childHolder.iv_bulb = (ImageView) convertView.findViewById(R.id.iv_bulb);
            childHolder.tvupdatetime = (TextView) convertView.findViewById(R.id.tv_updatetime);
            childHolder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
            childHolder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
            childHolder.tv_battary = (TextView) convertView.findViewById(R.id.tv_battary);
            childHolder.iv_lampgreen = (ImageView) convertView.findViewById(R.id.lamp_green);
            childHolder.iv_battary = (ImageView) convertView.findViewById(R.id.iv_battary);
            //携带数据到目标View,采用ViewHolder这个容器进行携带
            convertView.setTag(childHolder);
        } else {
            //采用回收
            childHolder = (ChildHolder) convertView.getTag();
        }
        //设置TexView的值
        childHolder.tv_postion.setText((childPosition+1)+"");
        childHolder.tvlamp.setText(data.getGroup().get(groupPosition).getList().get(childPosition).getLamp());
        // A missing voltage shows a single space; otherwise the value gets a " V" suffix, so 12.5
        // becomes "12.5 V".
        childHolder.tv_battary.setText(data.getGroup().get(groupPosition).getList().get(childPosition).getBattaryVolt() == null ? " " : data.getGroup().get(groupPosition).getList().get(childPosition).getBattaryVolt() + " V");
        String updateTime = data.getGroup().get(groupPosition).getList().get(childPosition).getUpdateTime();
        String battaryCapacity = data.getGroup().get(groupPosition).getList().get(childPosition).getBattaryCapacity();
        int charging = data.getGroup().get(groupPosition).getList().get(childPosition).getCharging();
        //设置电池的显示状态
        if (TextUtils.isEmpty(battaryCapacity) || "undefined".equals(battaryCapacity)) {
            childHolder.iv_battary.setImageResource(battary[5]);
        } else {
            // Capacity is rounded up to a quarter index: 60 gives ceil(2.4) = 3 (three quarters),
            // 1 gives 1, 0 gives 0 and 100 gives 4. The string must parse as a number, or
            // parseDouble throws.
            int batteryLevel = (int) Math.ceil(Double.parseDouble(battaryCapacity) / 25.0);
            if (charging == 1) {
                childHolder.iv_battary.setImageResource(battary_charging[batteryLevel]);
            } else if (charging == 0) {
                childHolder.iv_battary.setImageResource(battary[batteryLevel]);
            }
        }
        //当通信状态为1的时候，设置为绿灯，否则设置为红灯
        if (data.getGroup().get(groupPosition).getList().get(childPosition).getStatus() == 1) {
            childHolder.iv_lampgreen.setImageResource(R.drawable.lamp_green);
        } else {
            childHolder.iv_lampgreen.setImageResource(R.drawable.lamp_red);
        }
        //当工作状态为1的时候，设置为亮灯，否则设置为灭灯
        if (data.getGroup().get(groupPosition).getList().get(childPosition).getWorking() == 1) {
            childHolder.iv_bulb.setImageResource(R.drawable.bulb1);
        } else {
            childHolder.iv_bulb.setImageResource(R.drawable.bulb);
        }
        //当警告状态为1的时候，设置为警告，否则设置为正常
        if (data.getGroup().get(groupPosition).getList().get(childPosition).getWarning() == 1) {
            childHolder.imageView2.setImageResource(R.drawable.lamp_warning);
        } else {
            childHolder.imageView2.setImageResource(R.drawable.duidui);
        }
        //设置更新时间显示
        if (TextUtils.isEmpty(updateTime)) {
            childHolder.tvupdatetime.setText(null);
        } else {
            childHolder.tvupdatetime.setText(updateTime);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on lamp rows reach the list's child click handling.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Receives clicks from the group indicator only while no item listener is set. No id is
        // handled, so those clicks do nothing.
        switch (v.getId()) {

        }
    }

    /**
     * Caches a child row's views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    private class ChildHolder {
        RelativeLayout rl;
        TextView tv_postion;
        TextView tvlamp;
        ImageView iv_bulb;
        TextView tvupdatetime;
        ImageView imageView2;
        TextView tv_battary;
        ImageView iv_lampgreen;
        ImageView iv_battary;
    }

    /**
     * Does the same caching for group rows; iv_sundown and iv_sunrise are TextViews whose
     * visibility alone is changed here.
     */
    private class GroupHolder {
        TextView tv_group_title;
        TextView tv_total;
        TextView tv_sum;
        ImageView iv_group;
        TextView tv_temp;
        TextView tv_sundown;
        TextView tv_sunrise;
        TextView iv_sundown;
        TextView iv_sunrise;
        ImageView iv_temp;
    }

    /**
     * Callback for group indicator taps. This adapter calls onClick with the group position and
     * never calls onLongClick.
     */
    public interface OnItemClickListener {
        void onClick(int pos);

        void onLongClick(int pos);
    }
}
