/*
 * Shows alarm records in a RecyclerView. Each row gets the target name, start time, group name and
 * a description, found by matching the alarm's code against the code list held by the
 * CodeDataUtils singleton. The list comes from the constructor or getListData, and taps and long
 * presses are forwarded with the row position to an optional OnItemClickListener.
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
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.WarnFragmentHolder;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.CodeDataUtils;

public class WarnFragmentAdatper extends RecyclerView.Adapter<WarnFragmentHolder> {
    private List<AlarmmonitorQuery.DATABean.AlarmdataBean> list;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(int pos);

        void onLongClick(int pos);
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter afterwards for the rows
     * to change.
     */
    public void getListData(List<AlarmmonitorQuery.DATABean.AlarmdataBean> list) {
        this.list = list;
    }

    public WarnFragmentAdatper(List<AlarmmonitorQuery.DATABean.AlarmdataBean> list, Context context) {
        this.list = list;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public WarnFragmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WarnFragmentHolder(mLayoutInflater.inflate(R.layout.warn_fragment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WarnFragmentHolder holder, final int position) {
        // While the shared code list is null or has no matching code, the description stays empty.
        holder.tvDescription.setText(null);
        if (CodeDataUtils.getInstans().getList() != null) {
            // Scans the whole code list on every bind with no early exit, so when several entries
            // share a code, the last one's description is shown.
            for (AsBean.DATABean.CodelistBean codelistBean : CodeDataUtils.getInstans().getList()) {
                if (list.get(position).getCode().equals(codelistBean.getCode())) {
                    holder.tvDescription.setText(codelistBean.getDesc());
                    System.out.println("i have get it");
                }
            }

        }
        holder.tvLampname.setText(list.get(position).getTargetName());
        holder.tvStartTime.setText(list.get(position).getStartTime());
        holder.tv_groupname.setText(list.get(position).getGroupName());
        // Listeners attach only if one was set before binding, and each captures this bind's
        // position.
        if (mOnItemClickListener != null) {
            //为RecyclerView的Item提供点击和长按事件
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
                    // Returning true consumes the long press, so no tap follows it.
                    return true;
                }
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before data arrives.
        return list == null ? 0 : list.size();
    }


}
