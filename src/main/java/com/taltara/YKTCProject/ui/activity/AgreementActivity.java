package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

/**
 * Shows the user agreement or the privacy policy: the "title" extra names the screen and the "url"
 * extra is the page loaded.
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.web_content)
    WebView webContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("title"));
        webContent.loadUrl(getIntent().getStringExtra("url"));
    }
}
