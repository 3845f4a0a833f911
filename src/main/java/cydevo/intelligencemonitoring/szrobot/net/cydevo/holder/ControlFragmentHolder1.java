/*
 * Shows a device's base info (guid, lamp name, lamp code) and exposes the ID field's text, and the
 * EditText itself, to callers. getEditId writes a scanned guid into it. Both scan views start
 * ScannerActivity from the application-wide context.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ControlFragmentBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.ScannerActivity;

public class ControlFragmentHolder1 extends BaseHolder<ControlFragmentBean.DATABean.BaseinfoBean> {
    @Bind(R.id.et_ID)
    EditText etID;
    @Bind(R.id.sweep)
    ImageView sweep;
    @Bind(R.id.ll_saomao)
    LinearLayout ll_saomao;
    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.tv_code)
    TextView tvCode;
    public boolean isScanner = false;
    private String trim;

    public String getEditext() {
        return etID.getText().toString().trim();
    }

    @Override
    public void bindData(ControlFragmentBean.DATABean.BaseinfoBean bean) {
        // A null bean leaves the views as they were. A null guid is shown as an empty ID.
        if (bean != null) {
            etID.setText(bean.getGuid() == null ? "" : bean.getGuid());
            tvProjectName.setText(bean.getLamp_name());
            tvCode.setText(bean.getLamp_code());
        }
    }


    public ControlFragmentHolder1(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        // Inflated with CydeVo.context instead of getContext(), so the layout takes that
        // context's theme.
        View view = View.inflate(CydeVo.context, R.layout.controlfragment_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void getEditId(String guid) {
        if (guid != null) etID.setText(guid);
    }

    /**
     * Returns the live EditText, so callers can read or watch the ID directly instead of taking a
     * trimmed snapshot through getEditext.
     */
    public EditText editIdObject() {
        return etID;
    }

    public boolean getIsScanner() {
        return isScanner;
    }

    @OnClick({R.id.sweep, R.id.ll_saomao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sweep:
            case R.id.ll_saomao:
                Intent intent = new Intent(CydeVo.context, ScannerActivity.class);
                // The new-task flag lets startActivity run from CydeVo.context even when that
                // context is not an Activity. No result comes back to this holder, unlike the
                // add-light form's startActivityForResult.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CydeVo.context.startActivity(intent);
                break;
        }
    }
}
