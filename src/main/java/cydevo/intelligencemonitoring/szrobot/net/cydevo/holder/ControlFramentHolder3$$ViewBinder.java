/*
 * Connects a ControlFramentHolder3 to its inflated layout. bind looks up each annotated view by
 * resource id, casts it to the field's type and stores it on the target. It also wires the refresh
 * image and the jump button so that their clicks reach target.onClick. unbind clears the same
 * fields again. bind must run on the layout passed as source before any of the fields are used.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class ControlFramentHolder3$$ViewBinder<T extends cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.ControlFramentHolder3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // bt_tiaozhuang is stored as onclik and also gets a listener. castView runs before
    // setOnClickListener, so if the id resolves to a view of another type, the bind fails before
    // any listener is attached.
    view = finder.findRequiredView(source, R.id.bt_tiaozhuang, "field 'onclik' and method 'onClick'");
    target.onclik = finder.castView(view, R.id.bt_tiaozhuang, "field 'onclik'");
    // DebouncingOnClickListener ignores a click that arrives before an earlier click has finished
    // being dispatched, so a quick double tap calls onClick once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.textView6, "field 'textView6'");
    target.textView6 = finder.castView(view, R.id.textView6, "field 'textView6'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    // The refresh image shares target.onClick with the button, and onClick tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onClick'");
    target.iv_refresh = finder.castView(view, R.id.iv_refresh, "field 'iv_refresh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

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
    target.onclik = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView = null;
    target.textView6 = null;
    target.textView5 = null;
    target.iv_refresh = null;
  }
}
