/*
 * Lets the user pick on or off for up to three switch channels of a scene action's device and
 * returns the chosen codes to the caller. initView reads the action bean from the "bean" extra,
 * titles the screen with its device name and shows the second and third channel rows based on the
 * device type. Each tap highlights one icon of a pair and stores a code in that channel's state
 * field. Saving joins the codes that are set with commas, refuses an empty result, and returns the
 * string in the "state" extra before finishing.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.SceneListBean;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.ToastUtil;

public class DeviceSwitchActivity extends BaseActivity {
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_open_two)
    ImageView ivOpenTwo;
    @BindView(R.id.iv_close_two)
    ImageView ivCloseTwo;
    @BindView(R.id.iv_open_three)
    ImageView ivOpenThree;
    @BindView(R.id.iv_close_three)
    ImageView ivCloseThree;
    @BindView(R.id.ll_open_two)
    LinearLayout llOpenTwo;
    @BindView(R.id.ll_open_three)
    LinearLayout llOpenThree;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_close)
    TextView tvClose;
    /**
     * The scene action being edited; it is read before anything else and decides how many channel
     * rows are shown.
     */
    private SceneListBean.DataBean.ActionBean bean;
    private String state;
    /**
     * Code chosen for each channel, or null until its row is tapped; channel one uses "1"/"2",
     * channel two "3"/"4" and channel three "5"/"6".
     */
    private String oneState;
    private String twoState;
    private String threeState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_switch);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The extra must be present, because the next lines call methods on bean straight away.
        bean = (SceneListBean.DataBean.ActionBean) getIntent().getSerializableExtra("bean");
        setTitle(bean.getDevice_name());
        // Type "18" has three switch channels, type "21" has two
        if(bean.getDevice_type().equals("18")) {
            llOpenTwo.setVisibility(View.VISIBLE);
            llOpenThree.setVisibility(View.VISIBLE);
            tvOpen.setText("一位开");
            tvClose.setText("一位关");
        }else if(bean.getDevice_type().equals("21")){
            llOpenTwo.setVisibility(View.VISIBLE);
            tvOpen.setText("一位开");
            tvClose.setText("一位关");
        }
        setRightText("保存");
    }

    @Override
    public void onRightListener() {
        super.onRightListener();
        // Worked example: one "1", two unset, three "6" gives "1,6"; only channel two set to "4"
        // gives "4". Unset channels are skipped, so no empty slots or stray commas appear.
        state = oneState;
        if(!TextUtils.isEmpty(twoState)){
            if(TextUtils.isEmpty(state)){
                state = twoState;
            }else{
                state = state + "," + twoState;
            }
        }
        if(!TextUtils.isEmpty(threeState)){
            if(TextUtils.isEmpty(state)){
                state = threeState;
            }else{
                state = state + "," + threeState;
            }
        }
        // If no channel was chosen, a toast is shown and the screen stays open without setting a
        // result.
        if(TextUtils.isEmpty(state)){
            ToastUtil.showMessage("请先选择状态");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("state", state);
        // The result code is 200 when bean is null and 100 otherwise; the caller receives the same
        // "state" extra either way.
        if(bean == null){
            setResult(200,intent);
        }else {
            setResult(100, intent);
        }
        finish();
    }

    /**
     * Each pair writes one state field and later taps overwrite it, so only the last choice per
     * channel counts. The codes differ across channels, so a string like "1,4" identifies its
     * channels without relying on position.
     */
    @OnClick({R.id.btn_open, R.id.btn_close ,R.id.btn_open_two, R.id. btn_close_two,R.id.btn_open_three, R.id.btn_close_three})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                // The chosen icon gets the selected background and its partner is reset, so at
                // most one icon per pair looks selected.
                ivOpen.setBackgroundResource(R.mipmap.list_icon_choice_1);
                ivClose.setBackgroundResource(R.mipmap.list_icon_choice_nor);
                oneState = "1";
                break;
            case R.id.btn_close:
                ivClose.setBackgroundResource(R.mipmap.list_icon_choice_1);
                ivOpen.setBackgroundResource(R.mipmap.list_icon_choice_nor);
                oneState = "2";
                break;
            case R.id.btn_open_two:
                ivOpenTwo.setBackgroundResource(R.mipmap.list_icon_choice_1);
                ivCloseTwo.setBackgroundResource(R.mipmap.list_icon_choice_nor);
                twoState = "3";
                break;
            case R.id.btn_close_two:
                ivCloseTwo.setBackgroundResource(R.mipmap.list_icon_choice_1);
                ivOpenTwo.setBackgroundResource(R.mipmap.list_icon_choice_nor);
                twoState = "4";
                break;
            case R.id.btn_open_three:
                ivOpenThree.setBackgroundResource(R.mipmap.list_icon_choice_1);
                ivCloseThree.setBackgroundResource(R.mipmap.list_icon_choice_nor);
                threeState = "5";
                break;
            case R.id.btn_close_three:
                ivCloseThree.setBackgroundResource(R.mipmap.list_icon_choice_1);
                ivOpenThree.setBackgroundResource(R.mipmap.list_icon_choice_nor);
                threeState = "6";
                break;
        }
    }
}
