/*
 * Shows the device parameters screen and puts the intent's "title" extra into a single text view;
 * there is no other logic.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

public class DeviceSetActivity extends BaseActivity {
    /**
     * This field is bound to the btn_dv_address view and shows the "title" extra.
     */
    @BindView(R.id.btn_dv_address)
    TextView tvGatewayName;

    private String parts_address_address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdevice_set);
        ButterKnife.bind(this);
        setTitle("设备参数");
        // A missing "title" extra makes the text empty, because setText receives null.
        if (getIntent()!=null){
            parts_address_address = getIntent().getStringExtra("title");
            tvGatewayName.setText(parts_address_address);
        }
    }


    /**
     * Only calls the superclass; this screen refreshes nothing when it resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
