/*
 * Settings screen whose only logic fills the version label with a resource prefix, the installed
 * versionName and a closing parenthesis.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

public class SetActivity extends BaseActivity {
    @BindView(R.id.tv_edition_number)
    TextView tvEditionNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        setTitle(R.string.activity_set);
        // If the package lookup throws, the stack trace is printed and the label keeps its layout
        // text.
        try {
            String versionName = getVersionName();
            tvEditionNumber.setText(getResources().getString(R.string.tv_edition_number)+versionName+")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Queries this app's own package with no flags and returns the versionName from that package
     * info.
     */
    private String getVersionName() throws Exception {
        PackageManager pm = getPackageManager();
        PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }

}
