/*
 * Edits the account nickname. The field gets a MyLengthFilter, btn_del clears it, and btn_ok
 * requires non-empty text before setEditedInfo sends the trimmed value as "nickname" through the
 * edit request. The screen closes on errcode 0, and the server message is shown either way.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.EditBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.MyLengthFilter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ChangeNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        setTitle("修改昵称");
        // setFilters replaces any filters the layout declared, so MyLengthFilter built with 10
        // becomes the field's only input filter.
        etName.setFilters(new InputFilter[]{new MyLengthFilter(10, mCurrentActivity)});
    }


    @OnClick({R.id.btn_del, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                etName.setText("");
                break;
            case R.id.btn_ok:
                // The check runs on the untrimmed text, while the value sent below is trimmed.
                // Text made only of spaces passes here and is sent as an empty nickname.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toastS("昵称不能为空");
                    return;
                }
                setEditedInfo();
                break;
        }
    }

    private void setEditedInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", etName.getText().toString().trim());
        showProgress(true);
        HttpUtil.getBeforService().edit(RequestSigner.getParamsMap(mCurrentActivity, params)).enqueue(new CustomCallBack<EditBean>() {
            @Override
            public void onSuccess(Response<EditBean> response) {
                showProgress(false);
                EditBean body = response.body();
                // The message is shown whatever the errcode. Only 0 finishes, so a rejected name
                // leaves the user on the screen to retry.
                toastS(body.getErrmsg());
                if (body.getErrcode() == 0) {
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // The spinner shown before the request is hidden here, because onSuccess does not
                // run on failure.
                showProgress(false);
            }
        });
    }

}
