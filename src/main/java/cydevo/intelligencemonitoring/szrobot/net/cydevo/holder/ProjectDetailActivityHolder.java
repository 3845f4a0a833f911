/*
 * A RecyclerView row holder that exposes eight public views for a caller to fill; the constructor
 * binds them from the row view, so they are ready as soon as the holder exists.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

/**
 * 创建工程界面的holder
 */

public class ProjectDetailActivityHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_position)
    public TextView tvPosition;
    @Bind(R.id.tvlamp)
    public TextView tvlamp;
    @Bind(R.id.lamp_green)
    public ImageView lampGreen;
    @Bind(R.id.imageView2)
    public ImageView imageView2;
    @Bind(R.id.iv_bulb)
    public ImageView ivBulb;
    @Bind(R.id.tv_battary)
    public TextView tvBattary;
    @Bind(R.id.tv_updatetime)
    public TextView tvUpdatetime;
    @Bind(R.id.iv_battary)
    public ImageView ivBattary;
    public View itemView;

    public ProjectDetailActivityHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Must run after super; ButterKnife.bind fills the annotated fields from itemView through
        // the matching ProjectDetailActivityHolder$$ViewBinder.
        ButterKnife.bind(this, itemView);
    }

}
