/*
 * Looks up the fragment's three views by id in source through the ButterKnife finder and casts
 * them into its expandlist, swipeRefreshLayout and ll_pb_bar fields. unbind nulls the same three
 * fields, so the fragment keeps no view references once it is unbound.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class ProjectFragment$$ViewBinder<T extends ProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.expandlist, "field 'expandlist'");
    target.expandlist = finder.castView(view, R.id.expandlist, "field 'expandlist'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_pb_bar, "field 'll_pb_bar'");
    target.ll_pb_bar = finder.castView(view, R.id.ll_pb_bar, "field 'll_pb_bar'");
  }

  @Override public void unbind(T target) {
    target.expandlist = null;
    target.swipeRefreshLayout = null;
    target.ll_pb_bar = null;
  }
}
