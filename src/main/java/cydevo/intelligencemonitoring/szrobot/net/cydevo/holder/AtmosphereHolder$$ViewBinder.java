/*
 * Wires AtmosphereHolder to its layout for ButterKnife. bind finds nine required TextViews by ID
 * in source, casts them and assigns each to the matching target field, and unbind sets those
 * fields back to null. No view here gets a click listener, so this binder only supplies references
 * that bindData writes into.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class AtmosphereHolder$$ViewBinder<T extends AtmosphereHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If an ID is missing, findRequiredView fails with the quoted field description, and the
        // fields listed after it stay unassigned.
        view = finder.findRequiredView(source, R.id.tv_ri, "field 'tvRi'");
        target.tvRi = finder.castView(view, R.id.tv_ri, "field 'tvRi'");
        view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
        target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
        view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
        target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
        view = finder.findRequiredView(source, R.id.tv_Weather_Condition, "field 'tvWeatherCondition'");
        target.tvWeatherCondition = finder.castView(view, R.id.tv_Weather_Condition, "field 'tvWeatherCondition'");
        view = finder.findRequiredView(source, R.id.tv_Body_temperature, "field 'tvBodyTemperature'");
        target.tvBodyTemperature = finder.castView(view, R.id.tv_Body_temperature, "field 'tvBodyTemperature'");
        view = finder.findRequiredView(source, R.id.tv_humidity, "field 'tvHumidity'");
        target.tvHumidity = finder.castView(view, R.id.tv_humidity, "field 'tvHumidity'");
        view = finder.findRequiredView(source, R.id.tv_wind_direction, "field 'tvWindDirection'");
        target.tvWindDirection = finder.castView(view, R.id.tv_wind_direction, "field 'tvWindDirection'");
        view = finder.findRequiredView(source, R.id.tv_wind_speed, "field 'tvWindSpeed'");
        target.tvWindSpeed = finder.castView(view, R.id.tv_wind_speed, "field 'tvWindSpeed'");
        view = finder.findRequiredView(source, R.id.tv_air_quality, "field 'tvAirQuality'");
        target.tvAirQuality = finder.castView(view, R.id.tv_air_quality, "field 'tvAirQuality'");
    }

    @Override
    public void unbind(T target) {
        // After these fields are cleared, a further bindData call on the holder would dereference
        // null, so unbind should be the last call made on it.
        target.tvRi = null;
        target.tvPosition = null;
        target.tvYue = null;
        target.tvWeatherCondition = null;
        target.tvBodyTemperature = null;
        target.tvHumidity = null;
        target.tvWindDirection = null;
        target.tvWindSpeed = null;
        target.tvAirQuality = null;
    }
}
