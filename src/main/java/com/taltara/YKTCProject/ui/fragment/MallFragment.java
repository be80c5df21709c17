/*
 * Shows a web page in a WebView whose address is fetched from the server. onCreateView binds the
 * view and calls getBottomLink; on errcode 0 the address is read from the errmsg field, the
 * WebView settings are applied, the page is loaded and a WebViewClient is attached. That client
 * serves requests marked with "**injection**" from the app's assets as JavaScript, hands links
 * that do not start with "http" to other apps as intents, and loads http and https links in the
 * same WebView. When the request fails or errcode is non-zero, nothing is loaded.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.MapUtils;
import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseFragment;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import retrofit2.Response;

public class MallFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Set from errmsg of the server reply and then used straight away for loading.
     */
    private String url;
    /**
     * No arguments are stored; the empty Bundle only gives the fragment an arguments object.
     */
    public static MallFragment newInstance() {
        MallFragment fragment = new MallFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mall, container, false);
        ButterKnife.bind(this, rootView);
        initContent();
        return rootView;
    }

    private void initContent() {
        getUrl();
    }
    /**
     * Sends an empty parameter map, signed by RequestSigner; the reply carries the link in errmsg
     * rather than in a data field.
     */
    private void getUrl() {
        Map<String, String> map = MapUtils.newHashMap();
        HttpUtil.getBeforService().getBottomLink(RequestSigner.getParamsMap(getContext(), map)).enqueue(new CustomCallBack<BaseCallModel>() {


            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                BaseCallModel basebean = response.body();
                if (basebean.getErrcode() == 0) {
                    url = basebean.getErrmsg();
                    Log.e("商城地址", "商城地址：" + url);
                    webview.getSettings().setJavaScriptEnabled(true);
                    webview.getSettings().setSupportZoom(false);
                    webview.getSettings().setBuiltInZoomControls(true); ///设置内置的缩放控件。
                    webview.getSettings().setDomStorageEnabled(true);
                    webview.requestFocus();
                    webview.getSettings().setUseWideViewPort(true);
                    webview.getSettings().setLoadWithOverviewMode(true);
                    webview.getSettings().setUseWideViewPort(true);
                    webview.getSettings().setJavaScriptEnabled(true);
                    // The last call wins, so zoom support ends up on even though it was set to
                    // false above.
                    webview.getSettings().setSupportZoom(true);
                    webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                    webview.loadUrl(url);
                    webview.setWebViewClient(new WebViewClient() {

                        // 带有 **injection** 标记的请求从 assets 中返回对应脚本
                        @Override
                        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                            Log.e("进到这里了", url);
                            // The base class result is kept unless the URL carries the marker.
                            WebResourceResponse response = super.shouldInterceptRequest(view, url);
                            if (url != null && url.contains("**injection**")) {
                                String filePath = url.substring(url.indexOf(
                                        "**injection**") + 13, url.length());
                                try {
                                    InputStream open = getContext()
                                            .getAssets().open(filePath);
                                    response = new WebResourceResponse(
                                            "application/javascript", "UTF8", open);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            return response;
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            // Leaves the choice to the base class, which cancels the load on an
                            // SSL error.
                            super.onReceivedSslError(view, handler, error);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {

                            try {
                                if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https")) {
                                    try {
                                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        // Component and selector are cleared so the intent
                                        // resolves only through its action, data and browsable
                                        // category, not through a class named inside the link.
                                        intent.setComponent(null);
                                        intent.setSelector(null);
                                        if (intent != null) {
                                            startActivity(intent);
                                        }
                                        return true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.showMessage("尚未安装此应用！");
                                        return true;
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // A URL containing "http" is loaded in this same WebView and reported
                            // as handled; any other URL goes to the default handling.
                            if (!url.contains("http") && !url.contains("https")) {
                                return super.shouldOverrideUrlLoading(view, url);
                            } else {
                                view.loadUrl(url);
                                return true;
                            }
                        }


                    });
                }
            }

            @Override
            public void onFail(String callRetMsg) {
                super.onFail(callRetMsg);
            }

        });

    }


}
