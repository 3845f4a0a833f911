/*
 * Wires AddLightActivityHolder to its layout for ButterKnife. bind looks up nine required views by
 * ID in source, casts each to its field's type and stores it on the target. It also gives four of
 * them (ivSweep, llSaomao1, rlSetting01, rlSetting0) click listeners that forward to
 * target.onClick. unbind sets the same nine fields back to null. Fields are assigned in the order
 * shown, so when one view is absent, binding stops there and the fields after it stay unassigned.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class AddLightActivityHolder$$ViewBinder<T extends AddLightActivityHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when source has no view with that ID.
        // castView fails with the same description when the view's class does not fit the field.
        view = finder.findRequiredView(source, R.id.et_ID1, "field 'etID1'");
        target.etID1 = finder.castView(view, R.id.et_ID1, "field 'etID1'");
        view = finder.findRequiredView(source, R.id.iv_sweep, "field 'ivSweep' and method 'onClick'");
        target.ivSweep = finder.castView(view, R.id.iv_sweep, "field 'ivSweep'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on a scan or setting view reaches onClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_saomao1, "field 'llSaomao1' and method 'onClick'");
        target.llSaomao1 = finder.castView(view, R.id.ll_saomao1, "field 'llSaomao1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
        target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
        view = finder.findRequiredView(source, R.id.rl_setting01, "field 'rlSetting01' and method 'onClick'");
        target.rlSetting01 = finder.castView(view, R.id.rl_setting01, "field 'rlSetting01'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_control, "field 'tvControl'");
        target.tvControl = finder.castView(view, R.id.tv_control, "field 'tvControl'");
        view = finder.findRequiredView(source, R.id.rl_setting0, "field 'rlSetting0' and method 'onClick'");
        target.rlSetting0 = finder.castView(view, R.id.rl_setting0, "field 'rlSetting0'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_lampName, "field 'etLampName'");
        target.etLampName = finder.castView(view, R.id.et_lampName, "field 'etLampName'");
        view = finder.findRequiredView(source, R.id.et_lampCode, "field 'etLampCode'");
        target.etLampCode = finder.castView(view, R.id.et_lampCode, "field 'etLampCode'");
    }

    @Override
    public void unbind(T target) {
        // Once these references are cleared, any holder method that touches a view, such as
        // bindData or getAddLightInfo, would dereference null, so unbind must come last.
        target.etID1 = null;
        target.ivSweep = null;
        target.llSaomao1 = null;
        target.tvProjectName = null;
        target.rlSetting01 = null;
        target.tvControl = null;
        target.rlSetting0 = null;
        target.etLampName = null;
        target.etLampCode = null;
    }
}
