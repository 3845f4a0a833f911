/*
 * Shows the user's profile: name, description, language and country from a LoginBean.DATABean
 * passed in the intent, plus a logo loaded through HttpLoader from the "logo" preference string.
 * The back image closes the screen, and resume and pause report the page to the analytics agent.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.LoginBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;

import org.mirevo.net.HttpLoader;
import org.mirevo.utils.PrefUtils;

public class UserInfoActivity extends BaseActivity {
    @Bind(R.id.iv_back1)
    ImageView ivBack;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.description)
    TextView tvDescription;
    @Bind(R.id.tv_lauguage)
    TextView tvLauguage;
    @Bind(R.id.tv_country)
    TextView tvCountry;
    @Bind(R.id.image)
    ImageView iv_Smart;
    /**
     * Profile read from the "userInfo" extra; null when that extra is absent.
     */
    private LoginBean.DATABean dataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_activity);
        // Binding must follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // The logo is requested only when the stored "logo" string is non-empty; a missing or
        // empty value leaves the layout's own image.
        if (!TextUtils.isEmpty(PrefUtils.getString(CydeVo.context, "logo", ""))){
            HttpLoader.getInstance(CydeVo.context).display(iv_Smart,PrefUtils.getString(CydeVo.context, "logo", ""));
        }
        dataBean = (LoginBean.DATABean) getIntent().getSerializableExtra("userInfo");
        // Without the extra, the four text views keep whatever text the layout gives them.
        if (dataBean != null) {
            tvUsername.setText(dataBean.getName());
            tvDescription.setText(dataBean.getDescription());
            tvLauguage.setText(dataBean.getLanguage());
            tvCountry.setText(dataBean.getCountry());
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is repeated as a literal in onPause; both must match for the page's start
        // and end to pair up.
        MobclickAgent.onPageStart("UserInfoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserInfoActivity");
        MobclickAgent.onPause(this);
    }
}
