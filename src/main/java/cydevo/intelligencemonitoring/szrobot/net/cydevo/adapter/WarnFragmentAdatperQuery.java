/*
 * Shows alarm query results as RecyclerView rows. Each row inflates warn_fragment_item and fills
 * the target name, start time and group from one alarm record. It also turns the record's code
 * into a description through the shared code list held by CodeDataUtils. getItemCount and
 * onBindViewHolder both read the list given to the constructor or to getListData directly. If a
 * click listener has been set through setOnItemClickListener, it is wired onto each row at bind
 * time.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AlarmmonitorQuery;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AsBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.WarnFragmentHolderQuery;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.CodeDataUtils;

/**
 * 警告 查询 适配器
 */

public class WarnFragmentAdatperQuery extends RecyclerView.Adapter<WarnFragmentHolderQuery> {

    private Context context;
    private List<AlarmmonitorQuery.DATABean.AlarmdataBean> list;
    private LayoutInflater mLayoutInflater;

    public WarnFragmentAdatperQuery(List<AlarmmonitorQuery.DATABean.AlarmdataBean> list, Context context) {
        this.list = list;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps only the list reference that getItemCount and onBindViewHolder read. Nothing here
     * calls a notify method, so visible rows change only when the adapter is next notified or
     * rebinds.
     */
    public void getListData(List<AlarmmonitorQuery.DATABean.AlarmdataBean> listData) {
        list = listData;
    }

    @Override
    public WarnFragmentHolderQuery onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WarnFragmentHolderQuery(mLayoutInflater.inflate(R.layout.warn_fragment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WarnFragmentHolderQuery holder, final int position) {
        // Cleared first because holders are recycled. Without this, a row whose code matches no
        // entry would keep the description of the row the holder showed before.
        holder.tvDescription.setText(null);
        if (CodeDataUtils.getInstans().getList()!=null) {
            // Scans every code entry without stopping at a match. If two entries share a code, the
            // later entry's description is the one left on screen.
            for (AsBean.DATABean.CodelistBean un : CodeDataUtils.getInstans().getList()) {
                if (list.get(position).getCode().equals(un.getCode())) {
                    holder.tvDescription.setText(un.getDesc());
                }
            }
        }
        holder.tvLampname.setText(list.get(position).getTargetName());
        holder.tvStartTime.setText(list.get(position).getStartTime());
        holder.tv_groupname.setText(list.get(position).getGroupName());

        //判断是否设置了监听器   不为null  设置了监听器
        if (mOnItemClickListener != null) {
            // Listeners are attached only if one was registered before this bind. Each listener
            // reports the position value captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire for it.
                    return true;
                }
            });
        }
    }

    //声明点击事件
    public interface OnItemClickListener {
        void onClick(int position);
        void onLongClick(int position);
    }
    //点击事件的本地变量
    private OnItemClickListener mOnItemClickListener;
    //向外暴露方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
