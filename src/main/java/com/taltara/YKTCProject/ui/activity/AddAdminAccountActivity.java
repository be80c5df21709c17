/*
 * Creates a sub-account from a form with account (phone number), password, nickname and a sex
 * chosen on a wheel picker. onCreate binds the views, fills the two sex labels into mList and
 * builds the picker. Tapping the sex view shows the picker, whose selection writes the chosen
 * label into btnSelectSex. The title bar's right action validates the fields, turns that label
 * back into a numeric code and posts everything to createSubAccount, closing the screen when the
 * server reports success.
 */
package com.taltara.YKTCProject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.contrarywind.view.WheelView;
import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class AddAdminAccountActivity extends BaseActivity {

    @BindView(R.id.et_add_account)
    EditText etAddAccount;
    @BindView(R.id.et_add_password)
    EditText etAddPassword;
    @BindView(R.id.et_add_nick)
    EditText etAddNick;
    @BindView(R.id.btn_select_sex)
    TextView btnSelectSex;


    /**
     * Holds the two sex labels; the picker's selected index points into it, and onRightListener
     * compares the shown text against the same two literals.
     */
    private List<String> mList;
    private OptionsPickerView pvOptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_admin_account);
        // Must follow setContentView so the bound views exist; bindView and the picker callback
        // rely on btnSelectSex being set.
        ButterKnife.bind(this);
        setTitle("新增账号");
        setRightText("保存");
        bindView();
    }

    private void bindView() {
        mList = new ArrayList<>();
        mList.add("男");
        mList.add("女");


        initOptionPicker();
    }


    /**
     * 性别选择器
     */
    private void initOptionPicker() {

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 is the row index in mList, so 0 gives "男" and 1 gives "女"; the other
                // two indices are unused because only one column is set.
                String s = mList.get(options1);
                btnSelectSex.setText(s);
            }
        })
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(2)
                .setTextColorOut(getResources().getColor(R.color.main_color))
                .setDividerColor(getResources().getColor(R.color.main_color))
                .setTextColorCenter(getResources().getColor(R.color.main_color))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(Color.BLACK)
                .setContentTextSize(20)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x00000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {

                    }
                })
                .build();
        // A single list gives a one-column picker.
        pvOptions.setPicker(mList);//添加数据
    }

    @OnClick(R.id.btn_select_sex)
    public void onClick() {
        // The picker is built in onCreate, so the check only matters if a click arrives before
        // that has run.
        if (pvOptions != null) {
            pvOptions.show();
        }

    }

    @Override
    public void onRightListener() {
        super.onRightListener();

        // Checks run in order and the first failing one shows its toast and returns, so nothing is
        // sent until all four pass.
        if(TextUtils.isEmpty(etAddAccount.getText().toString().trim())){
            toastS("请输入子账号名称");
            return;
        }
        // The account doubles as a phone number: it must match RegexUtils.isMobileSimple, for
        // example eleven digits starting with 1.
        if(!RegexUtils.isMobileSimple(etAddAccount.getText().toString().trim())){
            toastS("请输入正确的手机号");
            return;
        }
        if(TextUtils.isEmpty(etAddPassword.getText().toString().trim())){
            toastS("请输入子账号密码");
            return;
        }
        if(TextUtils.isEmpty(etAddNick.getText().toString().trim())){
            toastS("请输入子账号昵称");
            return;
        }

        Map<String,String> map = new HashMap<>();
        map.put("username",etAddAccount.getText().toString().trim());
        // The password is trimmed like the other fields, so leading or trailing spaces are never
        // sent.
        map.put("password",etAddPassword.getText().toString().trim());
        map.put("nickname",etAddNick.getText().toString().trim());
        // "男" maps to "1" and "女" to "2"; if no sex was picked the text matches neither and the
        // "sex" key is left out of the request entirely.
        if("男".equals(btnSelectSex.getText().toString().trim())){
            map.put("sex","1");
        }else if("女".equals(btnSelectSex.getText().toString().trim())){
            map.put("sex","2");
        }
        // The field map goes through RequestSigner.getParamsMap before being enqueued, and the
        // reply arrives asynchronously on the callback.
        HttpUtil.getBeforService().createSubAccount(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                BaseCallModel baseCallModel = response.body();
                // The server message is shown in every case, but only errcode 0 closes the screen;
                // any other code keeps the form filled for another try.
                toastS(baseCallModel.getErrmsg());
                if (baseCallModel.getErrcode() == 0) {
                    finish();
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // Failures fall back to CustomCallBack's own handling, and the screen stays open.
                super.onFail(errorMessage);
            }
        });

    }
}
