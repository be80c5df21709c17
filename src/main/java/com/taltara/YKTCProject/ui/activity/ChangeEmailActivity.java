/*
 * Edits the account email, using the nickname layout with an email hint. btn_del clears the field.
 * btn_ok requires non-empty text that passes Utils.checkEmail, then setEditedInfo sends the
 * trimmed value as "email" through the edit request. The screen closes only when the response has
 * errcode 0.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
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
import com.taltara.YKTCProject.util.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ChangeEmailActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        setTitle("修改邮箱");
        etName.setHint("请输入您的邮箱");
    }


    @OnClick({R.id.btn_del, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                etName.setText("");
                break;
            case R.id.btn_ok:
                // Both checks run on the untrimmed text, while the value sent is trimmed. A
                // leading or trailing space therefore reaches checkEmail.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toastS("邮箱不能为空");
                    return;
                }
                if (!Utils.checkEmail(etName.getText().toString())) {
                    toastS("请输入正确的邮箱");
                    return;
                }
                setEditedInfo();
                break;
        }
    }

    private void setEditedInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("email", etName.getText().toString().trim());
        showProgress(true);
        HttpUtil.getBeforService().edit(RequestSigner.getParamsMap(mCurrentActivity, params)).enqueue(new CustomCallBack<EditBean>() {
            @Override
            public void onSuccess(Response<EditBean> response) {
                showProgress(false);
                EditBean body = response.body();
                // The server message is shown in both cases. On a nonzero errcode the screen stays
                // open so the user can correct the address.
                toastS(body.getErrmsg());
                if (body.getErrcode() == 0) {
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Hiding the spinner on failure is needed, because it was shown before the request
                // and onSuccess is not called.
                showProgress(false);
            }
        });
    }

}
