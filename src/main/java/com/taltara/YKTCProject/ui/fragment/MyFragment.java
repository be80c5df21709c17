/*
 * The 我的 tab. Four buttons start an activity with no extras, while the gateway button passes
 * string extras to InputNetHintActivity. Feedback text comes from an InputDialog and is sent in a
 * signed request, and the version check sends a signed request built from an empty map. Both
 * replies are handled the same way: the server's errmsg is toasted and nothing else in the body is
 * read.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.GetAppVersionBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.activity.AddChildrenAccountActivity;
import com.taltara.YKTCProject.ui.activity.InputNetHintActivity;
import com.taltara.YKTCProject.ui.activity.InstructionsActivity;
import com.taltara.YKTCProject.ui.activity.NewShareGatewayActivity;
import com.taltara.YKTCProject.ui.activity.PeopleSearchActivity;
import com.taltara.YKTCProject.ui.base.BaseFragment;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.view.InputDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 我的: family accounts, sharing, gateway Wi-Fi re-provisioning, help, feedback and the update
 * check.
 */
public class MyFragment extends BaseFragment {

    public static MyFragment newInstance() {
        // The arguments bundle is empty; it is set so that getArguments returns a bundle rather
        // than null.
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the view to the container.
        View rootView = inflater.inflate(R.layout.fragment_my, container, false);
        rootView.findViewById(R.id.btn_children_account).setOnClickListener(v -> open(AddChildrenAccountActivity.class));
        rootView.findViewById(R.id.btn_share).setOnClickListener(v -> open(NewShareGatewayActivity.class));
        rootView.findViewById(R.id.btn_cancel_share).setOnClickListener(v -> open(PeopleSearchActivity.class));
        rootView.findViewById(R.id.btn_gateway_net).setOnClickListener(v -> {
            // A non-empty isMyFragment makes the gateway flow re-provision an added gateway.
            Intent intent = new Intent(getActivity(), InputNetHintActivity.class);
            // Both values are strings, so the receiving screen has to read them with
            // getStringExtra.
            intent.putExtra("type", "2");
            intent.putExtra("isMyFragment", "1");
            startActivity(intent);
        });
        rootView.findViewById(R.id.btn_instructions).setOnClickListener(v -> open(InstructionsActivity.class));
        // The dialog passes the typed text to feedback.
        rootView.findViewById(R.id.btn_feedback).setOnClickListener(v ->
                new InputDialog(getActivity(), this::feedback, "请输入您的意见", "意见反馈"));
        rootView.findViewById(R.id.btn_version).setOnClickListener(v -> checkVersion());
        return rootView;
    }

    /**
     * Starts cls with no extras, using the host activity as the starting point.
     */
    private void open(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    private void feedback(String content) {
        // Empty or null content sends nothing and shows no message.
        if (TextUtils.isEmpty(content)) return;
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        // The content is the only field added before signing.
        HttpUtil.getBeforService().feedback(RequestSigner.getParamsMap(getContext(), map))
                .enqueue(new CustomCallBack<BaseCallModel>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel> response) {
                        // The toast is shown whether or not the server accepted the feedback.
                        toastS(response.body().getErrmsg());
                    }
                });
    }

    /**
     * The app version goes up with every request, so the reply says whether it is current.
     */
    private void checkVersion() {
        HttpUtil.getBeforService().getAppVersion(RequestSigner.getParamsMap(getContext(), new HashMap<>()))
                .enqueue(new CustomCallBack<GetAppVersionBean>() {
                    @Override
                    public void onSuccess(Response<GetAppVersionBean> response) {
                        // Only errmsg is read; the other fields of GetAppVersionBean are not used
                        // here.
                        toastS(response.body().getErrmsg());
                    }
                });
    }
}
