/*
 * Connects the eighteen view fields of a RunDataHolder to views in a source by resource id, and
 * clears them on unbind. Seventeen fields are TextViews and iv_refresh is an ImageView; castView
 * casts to whichever type the target field declares, so the view in the layout has to match the
 * field's type. The class sits in the holder package, which lets it assign RunDataHolder's
 * package-private fields directly. Each pair of lines looks a view up, then casts and stores it;
 * the order between pairs carries no meaning.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

/**
 * The bound T is RunDataHolder or a subclass, so every field written here exists on the target.
 */
public class RunDataHolder$$ViewBinder<T extends RunDataHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text is used only in error messages and names the field, which differs from
        // the id in case and underscores; for example, id charge_status feeds chargeStatus.
        view = finder.findRequiredView(source, R.id.updatetime, "field 'updatetime'");
        target.updatetime = finder.castView(view, R.id.updatetime, "field 'updatetime'");
        view = finder.findRequiredView(source, R.id.charge_status, "field 'chargeStatus'");
        target.chargeStatus = finder.castView(view, R.id.charge_status, "field 'chargeStatus'");
        view = finder.findRequiredView(source, R.id.lamp_name, "field 'lampName'");
        target.lampName = finder.castView(view, R.id.lamp_name, "field 'lampName'");
        view = finder.findRequiredView(source, R.id.maintenance, "field 'maintenance'");
        target.maintenance = finder.castView(view, R.id.maintenance, "field 'maintenance'");
        view = finder.findRequiredView(source, R.id.telphone, "field 'telphone'");
        target.telphone = finder.castView(view, R.id.telphone, "field 'telphone'");
        view = finder.findRequiredView(source, R.id.solar_panel_current, "field 'solarPanelCurrent'");
        target.solarPanelCurrent = finder.castView(view, R.id.solar_panel_current, "field 'solarPanelCurrent'");
        view = finder.findRequiredView(source, R.id.solar_panel_volt, "field 'solarPanelVolt'");
        target.solarPanelVolt = finder.castView(view, R.id.solar_panel_volt, "field 'solarPanelVolt'");
        view = finder.findRequiredView(source, R.id.load_current, "field 'loadCurrent'");
        target.loadCurrent = finder.castView(view, R.id.load_current, "field 'loadCurrent'");
        view = finder.findRequiredView(source, R.id.load_power, "field 'loadPower'");
        target.loadPower = finder.castView(view, R.id.load_power, "field 'loadPower'");
        view = finder.findRequiredView(source, R.id.battary_volt, "field 'battaryVolt'");
        target.battaryVolt = finder.castView(view, R.id.battary_volt, "field 'battaryVolt'");
        view = finder.findRequiredView(source, R.id.battary_capacity, "field 'battaryCapacity'");
        target.battaryCapacity = finder.castView(view, R.id.battary_capacity, "field 'battaryCapacity'");
        view = finder.findRequiredView(source, R.id.battary_current, "field 'battaryCurrent'");
        target.battaryCurrent = finder.castView(view, R.id.battary_current, "field 'battaryCurrent'");
        view = finder.findRequiredView(source, R.id.battar_status, "field 'battarStatus'");
        target.battarStatus = finder.castView(view, R.id.battar_status, "field 'battarStatus'");
        view = finder.findRequiredView(source, R.id.day_power_consume, "field 'dayPowerConsume'");
        target.dayPowerConsume = finder.castView(view, R.id.day_power_consume, "field 'dayPowerConsume'");
        view = finder.findRequiredView(source, R.id.taiyang_status, "field 'taiyangStatus'");
        target.taiyangStatus = finder.castView(view, R.id.taiyang_status, "field 'taiyangStatus'");
        view = finder.findRequiredView(source, R.id.load_status, "field 'loadStatus'");
        target.loadStatus = finder.castView(view, R.id.load_status, "field 'loadStatus'");
        view = finder.findRequiredView(source, R.id.total_work_hours, "field 'totalWorkHours'");
        target.totalWorkHours = finder.castView(view, R.id.total_work_hours, "field 'totalWorkHours'");
        // iv_refresh keeps the same underscore name as its id; it is the one non-text view, and
        // RunDataHolder.getRefreshView later returns it.
        view = finder.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh'");
        target.iv_refresh = finder.castView(view, R.id.iv_refresh, "field 'iv_refresh'");
    }

    /**
     * Nulls exactly the fields that bind set, in the same order, so after unbind the holder holds
     * no view references and reading any of these fields gives null.
     */
    @Override
    public void unbind(T target) {
        target.updatetime = null;
        target.chargeStatus = null;
        target.lampName = null;
        target.maintenance = null;
        target.telphone = null;
        target.solarPanelCurrent = null;
        target.solarPanelVolt = null;
        target.loadCurrent = null;
        target.loadPower = null;
        target.battaryVolt = null;
        target.battaryCapacity = null;
        target.battaryCurrent = null;
        target.battarStatus = null;
        target.dayPowerConsume = null;
        target.taiyangStatus = null;
        target.loadStatus = null;
        target.totalWorkHours = null;
        target.iv_refresh = null;
    }
}
