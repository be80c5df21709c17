/*
 * Shows a connection-failure screen whose title depends on the "isMyFragment" intent extra. Any
 * non-empty value picks "配网失败"; a missing or empty value picks "入网(连接失败)". The retry button only
 * finishes the activity, which returns to the screen beneath it.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

public class ConnectErrorActivity extends BaseActivity {
    private String isMyFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_error);
        ButterKnife.bind(this);
        if(getIntent()!=null){
            isMyFragment=getIntent().getStringExtra("isMyFragment");
        }

        if(!TextUtils.isEmpty(isMyFragment)){
            setTitle("配网失败");
        }else{
            setTitle("入网(连接失败)");
        }
    }

    @OnClick(R.id.btn_again)
    public void onClick() {
        finish();
    }
}
