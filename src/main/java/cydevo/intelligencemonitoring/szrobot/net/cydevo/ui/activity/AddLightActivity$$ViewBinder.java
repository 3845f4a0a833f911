/*
 * Looks up each required view in the source by its id, casts it and stores it in the matching
 * field of the AddLightActivity target. The back and add views also get debounced click listeners
 * that forward to target.onClick. unbind nulls the same six fields.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class AddLightActivity$$ViewBinder<T extends AddLightActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, using the description string in its message, when an id is absent from
   * the source, so every listed id must exist in the content view before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_Detail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.ll_Detail, "field 'llDetail'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops repeat clicks in quick succession, so a fast double tap on
    // back or add reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addto, "field 'ivAddto' and method 'onClick'");
    target.ivAddto = finder.castView(view, R.id.iv_addto, "field 'ivAddto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_title, "field 'tv_add_title'");
    target.tv_add_title = finder.castView(view, R.id.tv_add_title, "field 'tv_add_title'");
    view = finder.findRequiredView(source, R.id.ll_pb_bar, "field 'll_pb_bar'");
    target.ll_pb_bar = finder.castView(view, R.id.ll_pb_bar, "field 'll_pb_bar'");
  }

  /**
   * Clears exactly the fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.llDetail = null;
    target.sr = null;
    target.ivBack = null;
    target.ivAddto = null;
    target.tv_add_title = null;
    target.ll_pb_bar = null;
  }
}
