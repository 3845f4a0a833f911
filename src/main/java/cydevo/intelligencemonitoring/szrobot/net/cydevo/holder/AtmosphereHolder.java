/*
 * Shows one weather record. bindData first blanks every field, then, when the record is non-null,
 * copies its values in, adding unit suffixes to the numeric readings.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AirBean;

public class AtmosphereHolder extends BaseHolder<AirBean.DATABean> {
    @Bind(R.id.tv_ri)
    TextView tvRi;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.tv_yue)
    TextView tvYue;
    @Bind(R.id.tv_Weather_Condition)
    TextView tvWeatherCondition;
    @Bind(R.id.tv_Body_temperature)
    TextView tvBodyTemperature;
    @Bind(R.id.tv_humidity)
    TextView tvHumidity;
    @Bind(R.id.tv_wind_direction)
    TextView tvWindDirection;
    @Bind(R.id.tv_wind_speed)
    TextView tvWindSpeed;
    @Bind(R.id.tv_air_quality)
    TextView tvAirQuality;

    @Override
    public void bindData(AirBean.DATABean bean) {
        // Blanking every view first means a null bean clears the previous record rather than
        // leaving stale values on screen.
        tvRi.setText(" ");
        tvPosition.setText(" ");
        tvYue.setText(" ");
        tvWeatherCondition.setText(" ");
        tvBodyTemperature.setText(" ");
        tvHumidity.setText(" ");
        tvWindDirection.setText(" ");
        tvWindSpeed.setText(" ");
        tvAirQuality.setText(" ");
        if (bean != null) {
            tvRi.setText(bean.getAstro_sr());
            // A null city is shown as empty. The other text values are passed through as the
            // record returns them.
            tvPosition.setText(bean.getCity() == null ? "" : bean.getCity());
            tvYue.setText(bean.getAstro_ss());
            tvWeatherCondition.setText(bean.getCond_txt());
            // The reading is joined to a unit suffix: a temperature of 25 shows as "25度" and a
            // humidity of 60 as "60%".
            tvBodyTemperature.setText(bean.getTmp() + "度");
            tvHumidity.setText(bean.getHum() + "%");
            tvWindDirection.setText(bean.getWind_dir());
            // A wind speed of 12 shows as "12kmp".
            tvWindSpeed.setText(bean.getWind_speed() + "kmp");
            tvAirQuality.setText(bean.getPm25());
        }
    }

    public AtmosphereHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.atmospher_item, null);
        ButterKnife.bind(this, view);
        return view;
    }
}
