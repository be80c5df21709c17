/*
 * Shows one instruction fetched by id. onCreate binds the WebView of the shared agreement layout,
 * sets a fixed title and calls getDetail. Its callback either replaces the title with the fetched
 * one and renders the fetched HTML, or shows the server's errmsg as a toast.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.InstructionsInfoBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 使用说明详情: loads the instruction whose id came in the "id" extra and shows its text.
 */
public class InstructionsInfoActivity extends BaseActivity {

    @BindView(R.id.web_content)
    WebView webContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the agreement layout, which supplies web_content.
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        setTitle("使用说明");
        // The fixed title stays if the request fails or returns an error.
        getDetail(getIntent().getStringExtra("id"));
    }

    private void getDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtil.getBeforService().getDetail(RequestSigner.getParamsMap(this, map))
                .enqueue(new CustomCallBack<InstructionsInfoBean>() {
                    @Override
                    public void onSuccess(Response<InstructionsInfoBean> response) {
                        InstructionsInfoBean bean = response.body();
                        if (bean.getErrcode() == 0 && bean.getData() != null) {
                            setTitle(bean.getData().getTitle());
                            // A null base URL with text/html and utf-8 renders the content string
                            // directly instead of loading a page.
                            webContent.loadDataWithBaseURL(null, bean.getData().getContent(), "text/html", "utf-8", null);
                        } else {
                            toastS(bean.getErrmsg());
                        }
                    }
                });
    }
}
