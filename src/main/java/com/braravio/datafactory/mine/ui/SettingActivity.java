/*
 * Settings screen whose rows open the phone update page, two web agreement pages and the version
 * page, plus a logout that erases the stored session before sending the user to login. onCreate
 * inflates the layout first and only then wires every listener in initView.
 */
package com.braravio.datafactory.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.braravio.datafactory.R;
import com.braravio.datafactory.binding.ActivityStackManager;
import com.braravio.datafactory.binding.BaseActivity;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.home.ui.WebActivity;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.util.GlobalState;

public class SettingActivity extends BaseActivity {

    private TextView tvToolbar;

    private RelativeLayout rlUpdatePhone;

    private RelativeLayout rlUserAgreement;

    private RelativeLayout rlPrivacy;

    private Button btnLogout;

    /**
     * Must run after setContentView, since each findViewById here would otherwise return null and
     * the following setOnClickListener call would throw.
     */
    private void initView() {
        tvToolbar = findViewById(R.id.tv_setting_back);
        rlUpdatePhone = findViewById(R.id.rl_update_phone);
        rlUserAgreement = findViewById(R.id.rl_user_agreement);
        rlPrivacy = findViewById(R.id.rl_yins_agreement);
        btnLogout = findViewById(R.id.btn_logout);

        tvToolbar.setOnClickListener(v -> finish());
        rlUpdatePhone.setOnClickListener(v -> UpdatePhoneActivity.start(this));
        // Both agreement rows go through WebActivity with a localized title string and a fixed
        // page address; only the title and the page differ between them.
        rlUserAgreement.setOnClickListener(v -> WebActivity.start(this,getString(R.string.user_agreement),"https://portal.example/site/privacy.html"));
        rlPrivacy.setOnClickListener(v -> WebActivity.start(this,getString(R.string.new_setting_pro),"https://portal.example/site/priProtocol.html"));
        // The version row is looked up and wired inline, as no field keeps it.
        findViewById(R.id.rl_version).setOnClickListener(v -> startActivity(new Intent(this,VersionActivity.class)));
        btnLogout.setOnClickListener(v -> {
            // Stored login, user and collector info, the task database and the shared state are
            // all wiped before the stack is cleared. This way the login screen opens with no
            // session left behind.
            DataManager.getInstance().setLoginInfo(null);
            DataManager.getInstance().setUserInfo(null);
            DataManager.getInstance().saveCollectorsInfo(null);
            TaskDatabase.clear();
            // GlobalState fields are reset by hand because static values live as long as the
            // process, so any field left unset would carry over to the next login.
            GlobalState.activities.clear();
            GlobalState.teamName = null;
            GlobalState.teamId = null;
            GlobalState.tempUri = null;
            ActivityStackManager.clearActivityAndToLogin();
        });
    }


    /**
     * Starts the screen from the caller's context; no new-task flag is added, so callers pass an
     * activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }
}
