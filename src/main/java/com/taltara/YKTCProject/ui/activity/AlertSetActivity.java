/*
 * Lets the user choose how an alert threshold compares: above, equal to or below. The "type" and
 * "index" extras give the device and the measured quantity. The choice and the current value go to
 * AlertStateActivity. Whatever "data" that screen returns is passed back to this screen's caller,
 * and the screen then closes.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

//预警设置
public class AlertSetActivity extends BaseActivity {
    @BindView(R.id.tv_large)
    TextView tvLarge;
    @BindView(R.id.tv_equal)
    TextView tvEqual;
    @BindView(R.id.tv_small)
    TextView tvSmall;
    /**
     * Holds 100 for above, 200 for equal and 300 for below, and is 0 until a button is clicked.
     */
    private int result;
    private String type;
    private String value;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_set);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        value = getIntent().getStringExtra("value");
        // index is -1 when the extra is absent. For types "7", "12" and "13", an index of 0 or 1
        // picks the labels, and any other index keeps the layout's default labels.
        index = getIntent().getIntExtra("index", -1);

        // The "type" extra must be present, since switching on a null String throws
        // NullPointerException. Types not listed leave the title and labels unchanged.
        switch (type) {
            case "2"://烟雾报警器
                setTitle("烟雾报警器");
                tvLarge.setText("高于指定浓度值");
                tvEqual.setText("等于指定浓度值");
                tvSmall.setText("低于指定浓度值");
                break;
            case "3"://温度报警器
                setTitle("温度报警器");
                tvLarge.setText("高于指定温度值");
                tvEqual.setText("等于指定温度值");
                tvSmall.setText("低于指定温度值");
                break;
            case "4"://可燃气体探测器
                setTitle("可燃气体探测器");
                tvLarge.setText("高于指定浓度值");
                tvEqual.setText("等于指定浓度值");
                tvSmall.setText("低于指定浓度值");
                break;
            case "7"://电器火灾探测器
                setTitle("电器火灾探测器");
                if (index == 0) {
                    tvLarge.setText("高于指定电流值");
                    tvEqual.setText("等于指定电流值");
                    tvSmall.setText("低于指定电流值");
                } else if (index == 1) {
                    tvLarge.setText("高于指定温度值");
                    tvEqual.setText("等于指定温度值");
                    tvSmall.setText("低于指定温度值");
                }
                break;
            // Type "12" gets the same title and labels as "7": index 0 is current and index 1 is
            // temperature.
            case "12":
                setTitle("电器火灾探测器");
                if (index == 0) {
                    tvLarge.setText("高于指定电流值");
                    tvEqual.setText("等于指定电流值");
                    tvSmall.setText("低于指定电流值");
                } else if (index == 1) {
                    tvLarge.setText("高于指定温度值");
                    tvEqual.setText("等于指定温度值");
                    tvSmall.setText("低于指定温度值");
                }
                break;
            // For this type, index 0 is temperature and index 1 is humidity.
            case "13"://温湿度探测器
                setTitle("温湿度探测器");
                if (index == 0) {
                    tvLarge.setText("高于指定温度值");
                    tvEqual.setText("等于指定温度值");
                    tvSmall.setText("低于指定温度值");
                } else if (index == 1) {
                    tvLarge.setText("高于指定湿度值");
                    tvEqual.setText("等于指定湿度值");
                    tvSmall.setText("低于指定湿度值");
                }
                break;
        }
    }

    @OnClick({R.id.btn_large, R.id.btn_equal, R.id.btn_small})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_large://大于
                result = 100;
                break;
            case R.id.btn_equal://等于
                result = 200;
                break;
            case R.id.btn_small://小于
                result = 300;
                break;
        }
        // Request code 1 is not checked on return, so any result from the second screen closes
        // this one.
        startActivityForResult(new Intent(this, AlertStateActivity.class)
                .putExtra("value", value)
                .putExtra("type", type)
                .putExtra("index", index)
                .putExtra("result", result), 1);
    }

    //开启第二个界面返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the second screen returns an intent, its resultCode is forwarded with "data" copied
        // in. Backing out with no intent sets no result here, so the caller gets Android's default
        // RESULT_CANCELED. In both cases this screen finishes.
        if (data != null) {
            value = data.getStringExtra("data");
            Intent intent = new Intent();
            intent.putExtra("data", value);
            setResult(resultCode, intent);
        }
        finish();
    }
}
