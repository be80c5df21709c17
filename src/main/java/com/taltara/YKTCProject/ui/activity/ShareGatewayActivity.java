/*
 * Lists the accounts a device is shared with and adds more. onCreate reads the device id, binds an
 * ArrayAdapter over the accounts list and fetches the current shares. The title-bar text opens a
 * phone dialog, and the number entered there is looked up. The device is then shared with the uid
 * of the account found, and a successful share fetches the list again. Every request goes through
 * RequestSigner, with device_id or username added.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.ShareDeviceAccountBean;
import com.taltara.YKTCProject.bean.ShareUserBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.view.PhoneDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Shares one device (the "id" extra) with another account, found by its phone number, and lists
 * the accounts it is shared with.
 */
public class ShareGatewayActivity extends BaseActivity {

    private String deviceId;
    /**
     * The adapter wraps this same list, so callbacks edit it in place and then notify the adapter;
     * replacing the reference would detach the view from it.
     */
    private final List<String> accounts = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private PhoneDialog phoneDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_gateway);
        setTitle("设备分享");
        setRightText("分享");
        deviceId = getIntent().getStringExtra("id");
        ListView listView = findViewById(R.id.list_view);
        // tv_empty shows while accounts is empty, including before the first reply arrives.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accounts);
        listView.setAdapter(adapter);
        getSharedUser();
    }

    private void getSharedUser() {
        Map<String, String> map = new HashMap<>();
        map.put("device_id", deviceId);
        HttpUtil.getBeforService().getSharedUser(RequestSigner.getParamsMap(this, map))
                .enqueue(new CustomCallBack<BaseCallModel<ShareDeviceAccountBean>>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel<ShareDeviceAccountBean>> response) {
                        BaseCallModel<ShareDeviceAccountBean> model = response.body();
                        // Any other errcode keeps the list that is already shown.
                        if (model.getErrcode() == 0 && model.getData() != null) {
                            // Cleared first, so a refetch after sharing does not list names twice.
                            accounts.clear();
                            for (ShareDeviceAccountBean account : model.getData()) {
                                accounts.add(account.getUsername());
                            }
                            // Without this call the ListView keeps drawing the old rows.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onRightListener() {
        // Kept in a field so the search callback can dismiss the dialog once an account is found.
        phoneDialog = new PhoneDialog(this, content -> {
            // Empty input is ignored, and the dialog stays open.
            if (TextUtils.isEmpty(content)) return;
            Map<String, String> map = new HashMap<>();
            map.put("username", content);
            HttpUtil.getBeforService().findUserForUsername(RequestSigner.getParamsMap(this, map))
                    .enqueue(new CustomCallBack<ShareUserBean>() {
                        @Override
                        public void onSuccess(Response<ShareUserBean> response) {
                            ShareUserBean bean = response.body();
                            toastS(bean.errmsg);
                            // On failure the message is toasted and the dialog stays open for
                            // another number.
                            if (bean.errcode == 0) {
                                phoneDialog.dismiss();
                                // The share uses the uid from the lookup, not the number that was
                                // typed.
                                share(bean.data.uid);
                            }
                        }
                    });
        }, "请输入分享人手机号", "搜索账号");
    }

    private void share(String shareUid) {
        Map<String, String> map = new HashMap<>();
        map.put("device_id", deviceId);
        map.put("share_uid", shareUid);
        HttpUtil.getBeforService().share(RequestSigner.getParamsMap(this, map))
                .enqueue(new CustomCallBack<BaseCallModel>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel> response) {
                        BaseCallModel model = response.body();
                        toastS(model.getErrmsg());
                        if (model.getErrcode() == 0) {
                            // Only a successful share refreshes the list.
                            getSharedUser();
                        }
                    }
                });
    }
}
