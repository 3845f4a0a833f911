/*
 * Backs the form for adding or editing a light device. bindData supplies the device-type list and
 * getProjectData the project list; the user picks from each in a single-choice dialog. In add
 * mode, picking a project prefills the name and code fields from its prefixes, or from the last
 * saved values. getAddLightInfo builds an AddLightInfoBean from the fields and the two chosen
 * indices. getIsEdit must be called before getProjectData, and both lists must be loaded before
 * getEditData, since each of those methods reads the state the earlier calls set.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AddLightActivityBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AddLightActivityListTypeBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AddLightActvityEditBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AddLightInfoBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.AddLightActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.ScannerActivity;

import org.mirevo.utils.PrefUtils;

public class AddLightActivityHolder extends BaseHolder<List<AddLightActivityListTypeBean.DATABean>> {
    @Bind(R.id.iv_sweep)
    ImageView ivSweep;
    @Bind(R.id.ll_saomao1)
    LinearLayout llSaomao1;
    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.tv_control)
    TextView tvControl;
    @Bind(R.id.et_lampName)  //光源名称
            EditText etLampName;
    @Bind(R.id.et_lampCode)  //光源编号
            EditText etLampCode;
    @Bind(R.id.et_ID1)
    EditText etID1;
    @Bind(R.id.rl_setting0)
    RelativeLayout rlSetting0;
    @Bind(R.id.rl_setting01)
    RelativeLayout rlSetting01;
    /**
     * Parallel to projectList and typeList: index i of a names array is entry i of its list, so
     * dialog positions double as list indices.
     */
    private String[] projectNames;
    private String[] typeNames;
    private List<AddLightActivityListTypeBean.DATABean> typeList;
    List<AddLightActivityBean.DATABean> projectList;
    /**
     * projectItem indexes projectList and typeItem indexes typeList. Both start at the first
     * entry.
     */
    private int projectItem = 0;
    private int typeItem = 0;
    /**
     * editTypeItem and editProjectItem hold the indices matched by getEditData. In edit mode the
     * dialogs open on them.
     */
    private int editTypeItem = 0;
    /**
     * False means add mode: choosing a project overwrites the name and code fields with that
     * project's prefixes. True leaves typed or loaded values alone.
     */
    private boolean isEdit = false;
    private int editProjectItem = 0;

    /**
     * A null guid, such as an empty scan result, leaves the current ID text unchanged.
     */
    public void getEditId(String guid) {
        if (guid != null) etID1.setText(guid);
    }

    public String catchEditId() {
        return etID1.getText().toString().trim();
    }

    @Override
    public void bindData(List<AddLightActivityListTypeBean.DATABean> bean) {
        // A null list keeps the previous typeList and typeNames, and the type dialog stays
        // disabled until a list arrives.
        if (bean != null) {
            typeList = bean;
            typeNames = new String[typeList.size()];
            for (int i = 0; i < typeList.size(); i++) {
                typeNames[i] = typeList.get(i).getType();
            }
            // The list must be longer than typeItem, so it needs at least one entry while
            // typeItem is 0.
            tvControl.setText(typeNames[typeItem]);
        }
    }

    public AddLightActivityHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.add_light_holder, null);
        // This runs inside the BaseHolder constructor, so the bound fields exist before the
        // subclass's own field initializers run.
        ButterKnife.bind(this, view);
        return view;
    }

    private void showTypeDialog() {
        // Until bindData has supplied names, the click does nothing.
        if (typeNames != null) {
            if (isEdit) {
                typeItem = editTypeItem;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("设备类型");
            // The dialog opens with typeItem checked. In edit mode that is the type matched by
            // getEditData, or the last pick.
            builder.setSingleChoiceItems(typeNames, typeItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    typeItem = which;
                    // Storing the pick in editTypeItem as well keeps edit mode from jumping back to
                    // the loaded type when the dialog is reopened.
                    editTypeItem = which;
                    tvControl.setText(typeNames[typeItem]);
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Returns null until both getProjectData and bindData have supplied non-null lists. The group
     * and type IDs come from the entries at projectItem and typeItem.
     */
    public AddLightInfoBean getAddLightInfo() {
        if (projectList != null && typeList != null) {
            AddLightInfoBean bean = new AddLightInfoBean();
            bean.setGuid(etID1.getText().toString().trim());//设备guid
            bean.setGroup_id(projectList.get(projectItem).getGroupId());//工程组id
            bean.setControlType(typeList.get(typeItem).getId());//设备类型
            // The trimmed text gets a leading space, so a name typed as "A1" is sent as " A1". The
            // code field is handled the same way on the next line.
            bean.setLampName(" " + etLampName.getText().toString().trim()); //光源名称
            bean.setLampCode(" " + etLampCode.getText().toString().trim());//光源编号
            // Only the trimmed text is saved. showProjectDialog uses it as the fallback when a
            // project has no prefix.
            PrefUtils.putString(CydeVo.context, "etLampName", etLampName.getText().toString().trim());
            PrefUtils.putString(CydeVo.context, "etLampCode", etLampCode.getText().toString().trim());
            return bean;
        }
        return null;
    }

    private void showProjectDialog() {

        // Until getProjectData has received a list, the click does nothing.
        if (projectNames != null) {
            if (isEdit) {
                projectItem = editProjectItem;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getContext().getResources().getString(R.string.Project_name));
            builder.setSingleChoiceItems(projectNames, projectItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    projectItem = which;
                    // Same reason as editTypeItem: the choice survives reopening in edit mode.
                    editProjectItem = which;
                    // Example in add mode: a project with a null lamp name prefix sets the field
                    // to "". That is empty, so the name last saved by getAddLightInfo, say "Hall",
                    // is filled in instead. The code field follows the same steps.
                    if (!isEdit) {
                        etLampName.setText(projectList.get(projectItem).getLampNamePrefix() == null ? "" : projectList.get(projectItem).getLampNamePrefix());
                        etLampCode.setText(projectList.get(projectItem).getLampCodePrefix() == null ? "" : projectList.get(projectItem).getLampCodePrefix());
                        if (TextUtils.isEmpty(etLampName.getText().toString().trim())) {
                            String etLampName1 = PrefUtils.getString(CydeVo.context, "etLampName", "");
                            etLampName.setText(etLampName1);
                        }
                        if (TextUtils.isEmpty(etLampCode.getText().toString().trim())) {
                            String etLampCode1 = PrefUtils.getString(CydeVo.context, "etLampCode", "");
                            etLampCode.setText(etLampCode1);
                        }
                    }
                    // The selected group name is shown in both modes, even though only add mode
                    // rewrites name and code.
                    tvProjectName.setText(projectList.get(projectItem).getGroupName());
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Only stores the flag. getProjectData, the two dialogs and the project pick all read it
     * later, so it has to be set before they run.
     */
    public void getIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * In add mode the project at projectItem is shown at once, so the list must be non-empty. A
     * null list leaves projectNames as it was, and getAddLightInfo then returns null.
     */
    public void getProjectData(List<AddLightActivityBean.DATABean> bean) {
        // Even a null list is stored, which makes getAddLightInfo return null until a later call
        // supplies one.
        projectList = bean;
        if (projectList != null) {
            projectNames = new String[projectList.size()];
            for (int i = 0; i < projectList.size(); i++) {
                projectNames[i] = projectList.get(i).getGroupName();
            }
            // In add mode the first project (projectItem starts at 0) is shown and its prefixes
            // fill the fields. A null prefix becomes an empty string.
            if (!isEdit) {
                tvProjectName.setText(projectList.get(projectItem).getGroupName());
                etLampName.setText(projectList.get(projectItem).getLampNamePrefix() == null ? "" : projectList.get(projectItem).getLampNamePrefix());
                etLampCode.setText(projectList.get(projectItem).getLampCodePrefix() == null ? "" : projectList.get(projectItem).getLampCodePrefix());
            }

        }
    }

    /**
     * editBean must be non-null, since every field is read from it without a check.
     */
    public void getEditData(AddLightActvityEditBean.DATABean editBean) {
        etLampName.setText(editBean.getLampName() == null ? "" : editBean.getLampName());
        if (projectList != null) {
            // An empty stored code is replaced by the prefix of the project at projectItem. That
            // prefix is read before the group match below.
            etLampCode.setText(TextUtils.isEmpty(editBean.getLampCode()) ? projectList.get(projectItem).getLampCodePrefix() : editBean.getLampCode());
        } else {
            etLampCode.setText(editBean.getLampCode() == null ? "" : editBean.getLampCode());
        }

        // The matching group index becomes editProjectItem. If no group ID matches,
        // editProjectItem keeps its earlier value: 0 at first, or the last dialog pick.
        if (projectList != null) {
            for (int i = 0; i < projectList.size(); i++) {
                if (editBean.getGroupid() == projectList.get(i).getGroupId()) {
                    editProjectItem = i;
                    break;
                }
            }
            // Copying the match into projectItem makes getAddLightInfo and the project dialog use
            // the loaded project rather than the first one.
            projectItem = editProjectItem;
            tvProjectName.setText(projectList.get(editProjectItem).getGroupName());
        }
        // Types are matched the same way by device type ID. A miss keeps the earlier editTypeItem.
        if (typeList != null) {
            for (int i = 0; i < typeList.size(); i++) {
                if (editBean.getDevicetype() == typeList.get(i).getId()) {
                    editTypeItem = i;
                    break;
                }
            }
            typeItem = editTypeItem;
            tvControl.setText(typeList.get(editTypeItem).getType());
        }
        // The stored lamp guid replaces any scanned ID, so scanning should happen after this call
        // if the scan is meant to win.
        etID1.setText(editBean.getLampGuid());
    }

    @OnClick({R.id.iv_sweep, R.id.ll_saomao1, R.id.rl_setting01, R.id.rl_setting0})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both scan views start ScannerActivity with request code 0 through the hosting
            // activity. The cast requires the holder's context to be an AddLightActivity, and the
            // scan result goes to that activity.
            case R.id.iv_sweep:
                Intent intent = new Intent(getContext(), ScannerActivity.class);
                intent.putExtra("AddLightActivity","add");
                ((AddLightActivity) getContext()).startActivityForResult(intent, 0);
                break;
            case R.id.ll_saomao1:
                Intent intent1 = new Intent(getContext(), ScannerActivity.class);
                intent1.putExtra("AddLightActivity","add");
                ((AddLightActivity) getContext()).startActivityForResult(intent1, 0);
                break;
            // rl_setting0 opens the device-type dialog and rl_setting01 opens the project dialog.
            case R.id.rl_setting0:
                showTypeDialog();
                break;
            case R.id.rl_setting01:
                showProjectDialog();
                break;

        }
    }
}
