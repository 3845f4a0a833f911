/*
 * Holds the four text views of one warning row in a RecyclerView, found once in the constructor
 * through ButterKnife.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class WarnFragmentHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.tv_lampname)
    public TextView tvLampname;
    @Bind(R.id.tv_description)
    public TextView tvDescription;
    @Bind(R.id.tv_start_time)
    public TextView tvStartTime;
    @Bind(R.id.textView11)
    public TextView tv_groupname;
    /**
     * Hides the inherited itemView field of the same name; the constructor sets both to the passed
     * view.
     */
    public View itemView;
    public WarnFragmentHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this,itemView);
    }

}
