/*
 * Sends one of six operation commands to a household electrical fire detector through ConnManager
 * and reports the outcome as toasts. A button tap picks a two-digit hex code. operation builds a
 * hex frame from fixed segments, that code and the current time in hex, adds a checksum and a
 * trailer, and sends the bytes. Results come back as broadcasts with twelve actions, a success and
 * a failure for each operation. The receiver registered in initData maps each action to a toast,
 * so sending and reporting are linked only through the device's broadcasts.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.receiver.PushReceiver;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.ConnManager;
import com.taltara.YKTCProject.util.Utils;

public class OperationActivity extends BaseActivity {

    private PushReceiver mPushReceiver;
    private ConnManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation);
        ButterKnife.bind(this);

        setTitle(getResources().getString(R.string.activity_operation));
        initData();
    }

    private void initData() {
        // initData runs from onCreate, so manager is set before any button can call operation.
        manager = ConnManager.getInstance();

        // Each incoming action is checked against the list in turn; an action not in the list
        // shows no toast.
        mPushReceiver = new PushReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if ("com.get.data.ruwangchenggong".equals(intent.getAction())) {
                    //入网成功
                    toastS(R.string.toast_network_access_success);
                } else if ("com.get.data.ruwangshibai".equals(intent.getAction())) {
                    //入网失败
                    toastS(R.string.toast_network_access_fail);
                } else if ("com.get.data.tuiwangchenggong".equals(intent.getAction())) {
                    toastS(R.string.toast_network_exit_success);//退网成功
                } else if ("com.get.data.tuiwangshibai".equals(intent.getAction())) {
                    toastS(R.string.toast_network_exit_fail);//退网失败
                } else if ("com.get.data.zaixianchenggong".equals(intent.getAction())) {
                    toastS(R.string.toast_online_success);//在线成功
                } else if ("com.get.data.zaixianshibai".equals(intent.getAction())) {
                    toastS(R.string.toast_online_fail);//在线失败
                } else if ("com.get.data.zijianchenggong".equals(intent.getAction())) {
                    toastS(R.string.toast_self_test_success);//自检成功
                } else if ("com.get.data.zijianshibai".equals(intent.getAction())) {
                    toastS(R.string.toast_self_test_fail);//自检失败
                } else if ("com.get.data.huifuchenggong".equals(intent.getAction())) {
                    toastS(R.string.toast_restore_factory_success);//恢复出厂设置成功
                } else if ("com.get.data.huifushibai".equals(intent.getAction())) {
                    toastS(R.string.toast_restore_factory_fail);//恢复出厂设置失败
                } else if ("com.get.data.fuweichenggong".equals(intent.getAction())) {
                    toastS(R.string.toast_reset_success);//复位成功
                } else if ("com.get.data.fuweishibai".equals(intent.getAction())) {
                    toastS(R.string.toast_reset_fail);//复位失败
                }
            }
        };

        // The filter must list the same twelve actions the receiver checks, or a reply is either
        // never delivered or delivered and ignored.
        IntentFilter filter = new IntentFilter("com.get.data.ruwangchenggong");
        filter.addAction("com.get.data.ruwangshibai");
        filter.addAction("com.get.data.tuiwangchenggong");
        filter.addAction("com.get.data.tuiwangshibai");
        filter.addAction("com.get.data.zaixianchenggong");
        filter.addAction("com.get.data.zaixianshibai");
        filter.addAction("com.get.data.zijianchenggong");
        filter.addAction("com.get.data.zijianshibai");
        filter.addAction("com.get.data.huifuchenggong");
        filter.addAction("com.get.data.huifushibai");
        filter.addAction("com.get.data.fuweichenggong");
        filter.addAction("com.get.data.fuweishibai");
        registerAppReceiver(mPushReceiver, filter);
    }

    @OnClick({R.id.btn_network_access, R.id.btn_network_exit, R.id.btn_online, R.id.btn_reset, R.id.btn_restore_factory, R.id.btn_self_test})
    public void onClick(View view) {
        // The codes run 06 to 0B in the order access, exit, online, self test, factory restore,
        // reset, and each becomes one byte of the frame.
        switch (view.getId()) {
            case R.id.btn_network_access:
                //入网
               operation("06");
                break;
            case R.id.btn_network_exit:
                //退网
               operation("07");
                break;
            case R.id.btn_online:
                //在线
                operation("08");
                break;
            case R.id.btn_self_test:
                //自检
                operation("09");
                break;
            case R.id.btn_restore_factory:
                //恢复出厂设置
                operation("0A");
                break;
            case R.id.btn_reset:
                //复位
                operation("0B");
                break;
        }
    }

    /**
     * code is concatenated as text between fixed hex segments. Anything other than exactly two hex
     * characters shifts every later field.
     */
    private void operation(String code) {
        //时间
        String timetodate = Utils.timetodate(Utils.getTime());
        // The time is read on every call, so each command carries the moment of its tap; strTo16
        // then turns the time text into hex so it can be joined to the frame.
        Log.e("更新获取家用电气火灾探测器操作指令时间", timetodate);
        //时间转为16进制
        String s = Utils.strTo16(timetodate);
        Log.e("更新获取家用电气火灾探测器操作指令时间HEX", s);
        // For example, the network-access button puts "06" between "...0E00" and "01f4...", and
        // the time hex goes at the end.
        String frame = "354141350A0101140206001A0106000E00" + code + "01f40320010900b403b60050" + s;
        Log.e("更新获取家用电气火灾探测器操作指令时间补位", frame);
        //计算校验码并拼接
        String command = frame + Utils.makeChecksum(frame) + "234141464623";
        // The checksum covers only the frame, so it must be computed before the fixed trailer is
        // appended.
        Log.e("更新获取家用电气火灾探测器操作指令", command);
        //发送指令
        manager.sendMessage(Utils.hexStringToBytes(command));
    }
}
