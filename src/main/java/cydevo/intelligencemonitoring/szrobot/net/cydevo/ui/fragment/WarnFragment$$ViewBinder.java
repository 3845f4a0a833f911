/*
 * Connects WarnFragment's annotated view fields to the views of an inflated layout and later
 * detaches them. bind looks up each id in source through the ButterKnife Finder, casts the view to
 * the field's type and stores it on the target. It also wires the four level rows so that their
 * clicks reach the fragment's onClick. unbind clears the same fields, so fragment code that runs
 * after its view is gone finds null there and must check for it.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class WarnFragment$$ViewBinder<T extends WarnFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Sets all sixteen bound fields to null so the fragment stops holding views of a destroyed
   * layout; any later use of these fields needs a null check.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tvFirstLevel = null;
    target.llOne = null;
    target.tvTwoLevel = null;
    target.llTwo = null;
    target.tvThreeLevel = null;
    target.llThree = null;
    target.tvFourLevel = null;
    target.llFour = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.viewThree = null;
    target.viewFour = null;
    target.recyclerView1 = null;
    target.framLayOut2 = null;
    target.framLayOut1 = null;
  }

  /**
   * findRequiredView fails with an error carrying the description text when an id is missing from
   * source, so every view listed here must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_first_level, "field 'tvFirstLevel'");
    target.tvFirstLevel = finder.castView(view, R.id.tv_first_level, "field 'tvFirstLevel'");
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onClick'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    // DebouncingOnClickListener ignores a click that follows another too closely. All four rows
    // share the fragment's onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {   
          target.onClick(v);   
        }   
      });
    view = finder.findRequiredView(source, R.id.tv_two_level, "field 'tvTwoLevel'");
    target.tvTwoLevel = finder.castView(view, R.id.tv_two_level, "field 'tvTwoLevel'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onClick'");
    target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {   
          target.onClick(v);   
        }   
      });
    view = finder.findRequiredView(source, R.id.tv_three_level, "field 'tvThreeLevel'");
    target.tvThreeLevel = finder.castView(view, R.id.tv_three_level, "field 'tvThreeLevel'");
    view = finder.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onClick'");
    target.llThree = finder.castView(view, R.id.ll_three, "field 'llThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {   
          target.onClick(v);   
        }   
      });
    view = finder.findRequiredView(source, R.id.tv_four_level, "field 'tvFourLevel'");
    target.tvFourLevel = finder.castView(view, R.id.tv_four_level, "field 'tvFourLevel'");
    view = finder.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onClick'");
    target.llFour = finder.castView(view, R.id.ll_four, "field 'llFour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {   
          target.onClick(v);   
        }   
      });
    // These four fields are plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewOne = view;
    view = finder.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewTwo = view;
    view = finder.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.viewThree = view;
    view = finder.findRequiredView(source, R.id.view_four, "field 'viewFour'");
    target.viewFour = view;
    view = finder.findRequiredView(source, R.id.recycler_view1, "field 'recyclerView1'");
    target.recyclerView1 = finder.castView(view, R.id.recycler_view1, "field 'recyclerView1'");
    view = finder.findRequiredView(source, R.id.framLayOut2, "field 'framLayOut2'");
    target.framLayOut2 = finder.castView(view, R.id.framLayOut2, "field 'framLayOut2'");
    view = finder.findRequiredView(source, R.id.framLayOut1, "field 'framLayOut1'");
    target.framLayOut1 = finder.castView(view, R.id.framLayOut1, "field 'framLayOut1'");
  }
}
