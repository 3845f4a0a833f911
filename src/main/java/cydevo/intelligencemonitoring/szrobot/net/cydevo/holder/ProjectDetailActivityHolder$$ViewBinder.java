/*
 * Connects the eight view fields of a ProjectDetailActivityHolder to views found by resource id,
 * and releases them again. bind reuses one local view variable: for each id it first asks the
 * finder for the required view, then casts it to the field's declared type and stores it on the
 * target. The quoted text names the field, so a missing or mistyped view fails with a message
 * pointing at that field. unbind sets the same eight fields back to null so the holder no longer
 * keeps the views.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class ProjectDetailActivityHolder$$ViewBinder<T extends ProjectDetailActivityHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails rather than returning null when the id is absent
        // from source, so every field is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
        target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
        view = finder.findRequiredView(source, R.id.tvlamp, "field 'tvlamp'");
        target.tvlamp = finder.castView(view, R.id.tvlamp, "field 'tvlamp'");
        view = finder.findRequiredView(source, R.id.lamp_green, "field 'lampGreen'");
        target.lampGreen = finder.castView(view, R.id.lamp_green, "field 'lampGreen'");
        view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
        target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
        view = finder.findRequiredView(source, R.id.iv_bulb, "field 'ivBulb'");
        target.ivBulb = finder.castView(view, R.id.iv_bulb, "field 'ivBulb'");
        view = finder.findRequiredView(source, R.id.tv_battary, "field 'tvBattary'");
        target.tvBattary = finder.castView(view, R.id.tv_battary, "field 'tvBattary'");
        view = finder.findRequiredView(source, R.id.tv_updatetime, "field 'tvUpdatetime'");
        target.tvUpdatetime = finder.castView(view, R.id.tv_updatetime, "field 'tvUpdatetime'");
        view = finder.findRequiredView(source, R.id.iv_battary, "field 'ivBattary'");
        target.ivBattary = finder.castView(view, R.id.iv_battary, "field 'ivBattary'");
    }

    @Override
    public void unbind(T target) {
        target.tvPosition = null;
        target.tvlamp = null;
        target.lampGreen = null;
        target.imageView2 = null;
        target.ivBulb = null;
        target.tvBattary = null;
        target.tvUpdatetime = null;
        target.ivBattary = null;
    }
}
