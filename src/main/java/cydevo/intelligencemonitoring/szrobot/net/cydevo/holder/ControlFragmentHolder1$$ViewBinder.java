/*
 * Wires ControlFragmentHolder1 to its layout for ButterKnife. bind looks up five required views by
 * ID, casts them into the target's fields, and gives sweep and ll_saomao debounced listeners that
 * forward clicks to target.onClick. unbind sets all five fields back to null.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class ControlFragmentHolder1$$ViewBinder<T extends ControlFragmentHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_ID, "field 'etID'");
    target.etID = finder.castView(view, R.id.et_ID, "field 'etID'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // A quick double tap on either scan view is reduced to one onClick call, so only one scanner
    // screen is started.
    view = finder.findRequiredView(source, R.id.sweep, "field 'sweep' and method 'onClick'");
    target.sweep = finder.castView(view, R.id.sweep, "field 'sweep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_saomao, "field 'll_saomao' and method 'onClick'");
    target.ll_saomao = finder.castView(view, R.id.ll_saomao, "field 'll_saomao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, getEditext and bindData would dereference null fields, so the holder must not be
    // used again.
    target.etID = null;
    target.tvProjectName = null;
    target.tvCode = null;
    target.sweep = null;
    target.ll_saomao = null;
  }
}
