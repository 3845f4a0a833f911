/*
 * Binds the four TextViews of a WarnFragmentHolderQuery row by id into its public fields, and
 * unbind clears them to null so the holder no longer references the views.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class WarnFragmentHolderQuery$$ViewBinder<T extends WarnFragmentHolderQuery> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_lampname, "field 'tvLampname'");
        target.tvLampname = finder.castView(view, R.id.tv_lampname, "field 'tvLampname'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
        target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        // textView11 is stored as tv_groupname; if this or any other listed id is absent from the
        // row, findRequiredView fails with the field's description.
        view = finder.findRequiredView(source, R.id.textView11, "field 'tv_groupname'");
        target.tv_groupname = finder.castView(view, R.id.textView11, "field 'tv_groupname'");
    }

    @Override
    public void unbind(T target) {
        // After unbind all four fields are null, so setting text on them then fails.
        target.tvLampname = null;
        target.tvDescription = null;
        target.tvStartTime = null;
        target.tv_groupname = null;
    }
}
