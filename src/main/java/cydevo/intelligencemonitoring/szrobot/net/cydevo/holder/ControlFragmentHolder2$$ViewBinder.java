/*
 * Binds the views of ControlFragmentHolder2's layout into its fields and detaches them again. bind
 * looks up each view by id, casts it to the field's type and stores it in the target. It also
 * routes clicks on the off, on and control image buttons to the holder's single onClick method.
 * unbind clears the same six fields.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.ManagerMySeekBar;

public class ControlFragmentHolder2$$ViewBinder<T extends ControlFragmentHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description when the id is not in
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_light_off, "field 'ivLightOff'");
    target.ivLightOff = finder.castView(view, R.id.iv_light_off, "field 'ivLightOff'");
    view = finder.findRequiredView(source, R.id.iv_control_off, "field 'ivControlOff' and method 'onClick'");
    target.ivControlOff = finder.castView(view, R.id.iv_control_off, "field 'ivControlOff'");
    // The debouncing listener drops a click that arrives too soon after the previous one, so quick
    // taps cause one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_control_on, "field 'ivControlOn' and method 'onClick'");
    target.ivControlOn = finder.castView(view, R.id.iv_control_on, "field 'ivControlOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeline'");
    target.timeline = finder.castView(view, R.id.timeline, "field 'timeline'");
    view = finder.findRequiredView(source, R.id.iv_control, "field 'ivControl' and method 'onClick'");
    target.ivControl = finder.castView(view, R.id.iv_control, "field 'ivControl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.load_control_power, "field 'load_control_power'");
    target.load_control_power = finder.castView(view, R.id.load_control_power, "field 'load_control_power'");
  }

  /**
   * Clearing every bound field lets the views be collected once the holder no longer uses them.
   */
  @Override public void unbind(T target) {
    target.ivLightOff = null;
    target.ivControlOff = null;
    target.ivControlOn = null;
    target.timeline = null;
    target.ivControl = null;
    target.load_control_power = null;
  }
}
