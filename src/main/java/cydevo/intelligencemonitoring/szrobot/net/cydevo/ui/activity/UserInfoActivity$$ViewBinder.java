/*
 * Fills UserInfoActivity's six annotated view fields from a view source and clears them again.
 * bind looks up each id, casts the view to the field's type and assigns it to target; unbind sets
 * the same fields back to null so the activity no longer holds the views.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class UserInfoActivity$$ViewBinder<T extends cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair locates a required view and then casts it; the quoted description names the field
    // in the error raised when the id is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = (TextView) finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.description, "field 'tvDescription'");
    target.tvDescription = (TextView) finder.castView(view, R.id.description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_lauguage, "field 'tvLauguage'");
    target.tvLauguage = (TextView) finder.castView(view, R.id.tv_lauguage, "field 'tvLauguage'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tvCountry'");
    target.tvCountry = (TextView) finder.castView(view, R.id.tv_country, "field 'tvCountry'");
    // Ids and field names differ here: iv_back1 feeds ivBack, and below, image feeds iv_Smart.
    view = finder.findRequiredView(source, R.id.iv_back1, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back1, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.image, "field 'iv_Smart'");
    target.iv_Smart = (ImageView) finder.castView(view, R.id.image, "field 'iv_Smart'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, leaving target with no view references.
    target.tvUsername = null;
    target.tvDescription = null;
    target.tvLauguage = null;
    target.tvCountry = null;
    target.ivBack = null;
    target.iv_Smart = null;
  }
}
