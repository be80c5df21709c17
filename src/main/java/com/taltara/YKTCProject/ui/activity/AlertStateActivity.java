/*
 * Lets the user pick a two-digit value on a PickerView and returns it to the caller. The launching
 * intent supplies the starting value, a type and an index that set how many entries the picker
 * holds, and a result code that chooses the title and is sent back unchanged. The select listener
 * keeps the picked text in data, and the right-hand save button returns it.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class AlertStateActivity extends BaseActivity {

    @BindView(R.id.pv_data)
    PickerView pvData;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

  private String value;
  private String type;
  /**
   * Starts as 00, the same entry selected when no value is passed, so saving without touching the
   * picker returns 00.
   */
  private String data = "00";
  private int index;
  private int result;
  private List<String> sList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_state);
        ButterKnife.bind(this);
        value = getIntent().getStringExtra("value");
        type = getIntent().getStringExtra("type");
        index = getIntent().getIntExtra("index", -1);
        // Defaults to 100 when absent, and the same number is used as the result code on save.
        result = getIntent().getIntExtra("result", 100);
        setRightText("保存");
        initData();

    }


    private void initData() {
        switch (result) {
            case 100:
                setTitle("高于指定值");
                break;
            case 200:
                setTitle("等于指定值");
                break;
            case 300:
                setTitle("低于指定值");
                break;
        }
        // Type 13 with index 0 gives 00 to 69, and with index 1 gives 00 to 99. Any other index
        // under type 13 leaves the list empty. Every other type gives 00 to 59.
        if(type.equals("13")){
            if(index==0){
                for (int i = 0; i < 70; i++) {
                    // Pads single digits, so 7 becomes 07, which keeps entries in the same form as
                    // the default 00.
                    sList.add(i < 10 ? ("0" + i) : ("" + i));
                }
            }else if (index==1){
                for (int i = 0; i < 100; i++) {
                    sList.add(i < 10 ? ("0" + i) : ("" + i));
                }
            }
        }else {
            for (int i = 0; i < 60; i++) {
                sList.add(i < 10 ? ("0" + i) : ("" + i));
            }
        }
        pvData.setData(sList);
        pvData.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                data = text;
            }
        });
        if (TextUtils.isEmpty(value)) {
            pvData.setSelected("00");
        } else {
            pvData.setSelected(value);
            // Seeds data with the passed value so that saving without moving the picker returns it
            // unchanged.
            data = value;
        }
    }

    @Override
    public void onRightListener() {
        super.onRightListener();
        Intent intent = new Intent();
        intent.putExtra("data", data);
        // Returns the code the screen was started with (100, 200 or 300), so the caller can tell
        // which comparison the value belongs to.
        setResult(result, intent);
        finish();
    }

}
