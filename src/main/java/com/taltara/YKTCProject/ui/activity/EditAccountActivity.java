/*
 * Edits an existing sub-account. It reuses the add-account layout with the password row and a
 * spacer view hidden, and pre-fills the account, nickname and sex from intent extras. Sex is
 * chosen from a two-item wheel picker. Tapping the right title text validates the fields, builds a
 * parameter map, passes it through RequestSigner.getParamsMap and sends it with editSubAccount,
 * closing the screen when errcode is 0. mList feeds both the picker and its selection callback,
 * and the label in btnSelectSex is read back at save time to pick the sex code.
 */
package com.taltara.YKTCProject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class EditAccountActivity extends BaseActivity {

    @BindView(R.id.et_add_account)
    EditText etAddAccount;
    @BindView(R.id.et_add_password)
    EditText etAddPassword;
    @BindView(R.id.ll_add_password)
    LinearLayout llAddPassword;
    @BindView(R.id.et_add_nick)
    EditText etAddNick;
    @BindView(R.id.btn_select_sex)
    TextView btnSelectSex;
    @BindView(R.id.view)
    View view;
    /**
     * Picker labels in fixed order: index 0 is 男 and index 1 is 女. onOptionsSelect maps the wheel
     * index straight into this list, so the order must match the picker data.
     */
    private List<String> mList;
    private OptionsPickerView pvOptions;
    /**
     * Sub-account id from the "uid" extra. It is sent unchanged as sub_uid and is null if the
     * extra is absent.
     */
    private String uid;
    private String nick;
    private String account;
    /**
     * Sex code from the "sex" extra. Only the exact string "1" is treated as 男 when the label is
     * filled in.
     */
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_admin_account);
        // Binding must follow setContentView so the @BindView fields and the btn_select_sex click
        // exist before bindView writes to them.
        ButterKnife.bind(this);
        setTitle("子账号信息编辑");
        setRightText("保存");
        bindView();
    }

    private void bindView() {
        // The password row and the separator view belong to the shared layout but play no part in
        // editing, so both are removed from the layout entirely.
        llAddPassword.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        if (getIntent() != null){
            uid = getIntent().getStringExtra("uid");
            nick = getIntent().getStringExtra("nick");
            account = getIntent().getStringExtra("account");
            sex = getIntent().getStringExtra("sex");
            etAddAccount.setText(account);
            etAddNick.setText(nick);
            // Only "1" shows 男. null, "2" or any other value falls to 女, so a missing extra
            // displays 女.
            if ("1".equals(sex)){
                btnSelectSex.setText("男");
            }else {
                btnSelectSex.setText("女");
            }
        }
        // The list is filled before initOptionPicker because setPicker at the end of that method
        // reads it.
        mList = new ArrayList<>();
        mList.add("男");
        mList.add("女");
        initOptionPicker();
    }

    private void initOptionPicker() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the first-wheel index. With one-level data it is the only index that
                // matters, e.g. 1 gives "女", which becomes the button text.
                String name = mList.get(options1);
                btnSelectSex.setText(name);
            }
        })
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(2)
                .setTextColorOut(getResources().getColor(R.color.main_color))
                .setDividerColor(getResources().getColor(R.color.main_color))
                .setTextColorCenter(getResources().getColor(R.color.main_color)) //设置选中项文字颜色
                .setSubmitColor(getResources().getColor(R.color.main_color))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setContentTextSize(20)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    // Selection changes while scrolling are ignored. Only a confirmed choice
                    // updates the label.
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
//        把list集合赋值给了pickerView
        pvOptions.setPicker(mList);
    }

    @OnClick(R.id.btn_select_sex)
    public void onClick() {
        // pvOptions is null only before initOptionPicker has run.
        if (pvOptions != null)
            pvOptions.show();
    }

    @Override
    public void onRightListener() {
        // Three checks run in order on trimmed text. The first one that fails shows a toast and
        // returns before any request. The account must be non-empty and pass
        // RegexUtils.isMobileSimple, and the nickname must be non-empty.
        super.onRightListener();
        if (TextUtils.isEmpty(etAddAccount.getText().toString().trim())) {
            toastS("请输入子账号名称");
            return;
        }
        if (!RegexUtils.isMobileSimple(etAddAccount.getText().toString().trim())) {
            toastS("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etAddNick.getText().toString().trim())) {
            toastS("请输入子账号昵称");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Values are sent trimmed, so " abc " is stored as "abc".
        map.put("username", etAddAccount.getText().toString().trim());
        map.put("nickname", etAddNick.getText().toString().trim());
        map.put("sub_uid", uid);
        // The sex code comes from the visible label: 男 sends "1" and 女 sends "2". Any other text
        // leaves the "sex" key out of the map.
        if ("男".equals(btnSelectSex.getText().toString().trim())) {
            map.put("sex", "1");
        } else if ("女".equals(btnSelectSex.getText().toString().trim())) {
            map.put("sex", "2");
        }
        HttpUtil.getBeforService().editSubAccount(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                BaseCallModel baseCallModel = response.body();
                // errmsg is toasted whatever the result. Only errcode 0 closes the screen, so on
                // an error the user stays with their edits intact.
                toastS(baseCallModel.getErrmsg());
                if (baseCallModel.getErrcode() == 0) finish();
            }

            @Override
            public void onFail(String message) {
                // Failure handling is left to CustomCallBack's default onFail.
                super.onFail(message);
            }
        });
    }
}
