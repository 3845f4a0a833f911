/*
 * Binds a flat list of lamp beans to RecyclerView rows, using the same child row layout and the
 * same status, battery and voltage rules as the expandable project list. Rows are created by
 * onCreateViewHolder and filled by onBindViewHolder from the list by position. Taps and long
 * presses are forwarded with that position to an optional OnItemClickListener.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ProjectDetailActivityBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.ProjectDetailActivityHolder;

public class ProjectDetailActivityAdatper extends RecyclerView.Adapter<ProjectDetailActivityHolder> {
    private OnItemClickListener mOnItemClickListener;
    List<ProjectDetailActivityBean.DATABean> list;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Battery icons are indexed 0 to 4 by ceil(capacity / 25), with index 5 for an unknown
     * capacity; the charging set below has only the five indexed entries.
     */
    private int[] battary = new int[]{R.drawable.battery_empty, R.drawable.battery_quarter, R.drawable.battary_half, R.drawable.battary_treequarter, R.drawable.battary_full, R.drawable.battary_unknow};
    private int[] battary_charging = new int[]{R.drawable.battery_empty, R.drawable.battery_quarter_charging, R.drawable.battery_half_charging, R.drawable.battary_threequarter_charging, R.drawable.battery_quarter_charging_8};


    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh.
     */
    public void setList(List<ProjectDetailActivityBean.DATABean> list) {
        this.list = list;
    }

    public ProjectDetailActivityAdatper(List<ProjectDetailActivityBean.DATABean> list, Context context) {
        this.list = list;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ProjectDetailActivityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's row parameters
        // while leaving the RecyclerView to add the view itself.
        return new ProjectDetailActivityHolder(mLayoutInflater.inflate(R.layout.childitem1, parent, false));
    }

    @Override
    public void onBindViewHolder(ProjectDetailActivityHolder holder, final int position) {
        holder.tvPosition.setText(position + 1 + "");
        holder.tvlamp.setText(list.get(position).getLamp_name());
        holder.tvUpdatetime.setText(list.get(position).getUpdatetime());
        // A null voltage shows empty text; otherwise "V" is appended with no space, so 12 shows
        // "12V".
        holder.tvBattary.setText(list.get(position).getBattaryVolt() == null ? "" : list.get(position).getBattaryVolt() + "V");
        //设置亮灯灭灯的显示状态
        if (list.get(position).getWorking() == 1) {
            holder.ivBulb.setImageResource(R.drawable.bulb1);
        } else {
            holder.ivBulb.setImageResource(R.drawable.bulb);
        }
        //设置警告状态
        if (list.get(position).getWarning() == 1) {
            holder.imageView2.setImageResource(R.drawable.lamp_warning);
        } else {
            holder.imageView2.setImageResource(R.drawable.duidui);
        }
        //设置通信状态
        if (list.get(position).getStatus() == 1) {
            holder.lampGreen.setImageResource(R.drawable.lamp_green);
        } else {
            holder.lampGreen.setImageResource(R.drawable.lamp_red);
        }
        //设置 电量状态
        String battaryCapacity = list.get(position).getBattaryCapacity();
        int charging = list.get(position).getCharging();
        if (TextUtils.isEmpty(battaryCapacity) || "undefined".equals(battaryCapacity)) {
            holder.ivBattary.setImageResource(battary[5]);
        } else {
            // A capacity of "80" gives ceil(3.2) = 4, the topmost icon in either set; a
            // non-numeric string makes parseDouble throw.
            int batteryLevel = (int) Math.ceil(Double.parseDouble(battaryCapacity) / 25.0);
            if (charging == 1) {
                holder.ivBattary.setImageResource(battary_charging[batteryLevel]);
            } else if (charging == 0) {
                holder.ivBattary.setImageResource(battary[batteryLevel]);
            }
        }
        // Listeners are attached only when a listener was set before binding. Each one captures
        // the bind position, which stays fixed until the row is bound again.
        if (mOnItemClickListener != null) {
            //对RecyclerView的子Item进行点击事件和长按事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning true consumes the long press, so it is not also delivered as a
                    // tap.
                    return true;
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onClick(int pos);

        void onLongClick(int pos);
    }
}
