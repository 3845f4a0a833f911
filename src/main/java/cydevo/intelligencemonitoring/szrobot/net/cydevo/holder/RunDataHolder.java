/*
 * Shows one realtime record in the rundata_item layout. initView inflates the layout and binds the
 * eighteen views. bindData blanks every label and then fills them from the record. getTitle
 * supplies a lamp name to show when no record is present, and the title is kept in a field so that
 * each later bindData call can reuse it.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ControlFragmentBean;

/**
 * 运行数据的holder
 */
public class RunDataHolder extends BaseHolder<ControlFragmentBean.DATABean.RtdataBean> {
    @Bind(R.id.telphone)
    TextView telphone;
    @Bind(R.id.solar_panel_current)
    TextView solarPanelCurrent;
    @Bind(R.id.solar_panel_volt)
    TextView solarPanelVolt;
    @Bind(R.id.load_current)
    TextView loadCurrent;
    @Bind(R.id.load_power)
    TextView loadPower;
    @Bind(R.id.battary_volt)
    TextView battaryVolt;
    @Bind(R.id.battary_capacity)
    TextView battaryCapacity;
    @Bind(R.id.battary_current)
    TextView battaryCurrent;
    @Bind(R.id.battar_status)
    TextView battarStatus;
    @Bind(R.id.day_power_consume)
    TextView dayPowerConsume;
    @Bind(R.id.taiyang_status)
    TextView taiyangStatus;
    @Bind(R.id.load_status)
    TextView loadStatus;
    @Bind(R.id.total_work_hours)
    TextView totalWorkHours;
    @Bind(R.id.lamp_name)
    TextView lampName;
    @Bind(R.id.maintenance)
    TextView maintenance;
    @Bind(R.id.charge_status)
    TextView chargeStatus;
    @Bind(R.id.updatetime)
    TextView updatetime;
    @Bind(R.id.iv_refresh)
    ImageView iv_refresh;

    /**
     * Despite its name this is a setter: it stores the title for later bindData calls and shows it
     * at once when it is not null; a null title is stored but leaves the label unchanged.
     */
    public void getTitle(String tilte) {
        this.tilte = tilte;
        Log.e("runData", "getTitle: " + tilte);
        if (tilte != null) {
            lampName.setText(tilte);
        }
    }

    String tilte;

    @Override
    public void bindData(ControlFragmentBean.DATABean.RtdataBean data) {
        // Blank every label first so a null data clears the previous readings instead of leaving
        // them on screen.
        battaryVolt.setText(" ");
        solarPanelVolt.setText(" ");
        solarPanelCurrent.setText(" ");
        battarStatus.setText(" ");
        loadPower.setText(" ");
        battaryCurrent.setText(" ");
        // The stored title is only a fallback; when data is non-null, the lamp name from the
        // record overwrites it below.
        if (tilte != null) {
            lampName.setText("" + tilte);
        } else {
            lampName.setText(" ");
        }
        telphone.setText(" ");
        updatetime.setText(" ");
        maintenance.setText(" ");
        loadStatus.setText(" ");
        loadCurrent.setText(" ");
        taiyangStatus.setText(" ");
        battaryCapacity.setText(" ");
        chargeStatus.setText(" ");
        if (data != null) {
            // An online_status of 0 shows the Offline string, and any other value, such as 1,
            // shows Online.
            chargeStatus.setText(data.getOnline_status() == 0 ?
                    getContext().getResources().getString( R.string.Offline) :
                    getContext().getResources().getString( R.string.Online));
            battaryVolt.setText(data.getBattary_volt() + "V");
            solarPanelVolt.setText(data.getSolar_panel_volt() + "V");
            solarPanelCurrent.setText(data.getSolar_panel_current() + "A");
            // A null or empty battery status is shown as the localized normal string.
            battarStatus.setText(TextUtils.isEmpty(data.getBattary_status())
                    ? getContext().getResources().getString(R.string.normal) : data.getBattary_status());
            // Load power gets no unit suffix, unlike the volt, amp and percent readings; for
            // example, battary_volt 12.6 becomes 12.6V while a load power of 30 stays 30.
            loadPower.setText("" + data.getLoad_power());
            battaryCurrent.setText(data.getBattary_current() + "A");
            lampName.setText(data.getLamp_name());
            telphone.setText(data.getTelphone());
            updatetime.setText(data.getUpdatetime());
            maintenance.setText(data.getMaintenance());
            loadStatus.setText(data.getLoad_status());
            loadCurrent.setText(data.getLoad_current() + "A");
            taiyangStatus.setText(data.getCharge_status());
            battaryCapacity.setText(data.getBattary_capacity() + "%");
        }
    }

    /**
     * Returns the bound refresh icon; it is null until initView has bound the layout.
     */
    public ImageView getRefreshView() {
        return iv_refresh;
    }

    @Override
    protected View initView() {
        View convertView = View.inflate(getContext(), R.layout.rundata_item, null);
        // Binding through RunDataHolder$$ViewBinder fills all the annotated fields, and bindData
        // relies on them being non-null.
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    public RunDataHolder(Context context) {
        super(context);
    }
}
