/*
 * Gates the launch on the privacy dialog: accepting opens LauncherActivity and closes this screen,
 * declining just closes it.
 */
package com.valsavex.ghgasfsdfa.activity;

import android.content.Intent;

import com.lhyan.hsuxnwue.R;
import com.valsavex.ghgasfsdfa.base.BaseActivity;
import com.valsavex.ghgasfsdfa.view.PrivacyDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initView() {
        boolean isShow = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onYesClick() {
                startActivity(new Intent(context, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNoClick() {
                finish();
            }
        });
        // When showPrivacy reports that no dialog was shown, nothing waits for a choice, so the
        // launcher opens at once.
        if (!isShow) {
            startActivity(new Intent(this, LauncherActivity.class));
            this.finish();
        }
    }
}
