/*
 * ButterKnife view binder for LoginActivity. bind looks up five views by id in the source and
 * casts them into the activity's @Bind fields. It also hooks the commit button to onClick. unbind
 * clears the same five fields. findRequiredView makes a missing id fail during bind, with the
 * description string naming the field, rather than leaving a null for later.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.XCRoundRectImageView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_smart, "field 'ivSmart'");
    target.ivSmart = finder.castView(view, R.id.iv_smart, "field 'ivSmart'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    // This description names both the field and the onClick method, because the same view fills
    // btCommit and carries the click handler.
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    // The debouncing listener drops repeat clicks until the main thread has handled the current
    // one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pb_bar, "field 'loadAnimation'");
    target.loadAnimation = finder.castView(view, R.id.ll_pb_bar, "field 'loadAnimation'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields lets the views be released with the activity; it does not remove the
    // click listener set on the button in bind.
    target.ivSmart = null;
    target.username = null;
    target.password = null;
    target.btCommit = null;
    target.loadAnimation = null;
  }
}
