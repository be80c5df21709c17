/*
 * Shows a consent screen whose text ends in two tappable document names, then records the user's
 * choice. initView builds one styled string: a black lead sentence, each name from protocols
 * coloured and clickable, and a black "和" joiner between consecutive names. Tapping a name opens
 * AgreementActivity with a title and page address picked by that name's index. Confirming stores
 * false under "isFirst" and moves on to LoginActivity with an "isPermission" flag, while the other
 * button only finishes this screen.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.net.UrlConstants;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.taltara.YKTCProject.util.StatusBarUtil;

public class PermitActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Link labels in display order; each entry's index is what decides which title and address its
     * click sends.
     */
    private String[] protocols;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permit);
        ButterKnife.bind(this);
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
        StatusBarUtil.liuStatusbar(this);
        actionBar.hide();
        initView();
    }

    private void initView() {
        String string = getResources().getString(R.string.permission_eight);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps this black span from growing over text appended at the
        // end, so it covers only the lead sentence and each appended piece relies on its own
        // spans.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocols = new String[]{
                getResources().getString(R.string.permission_agreement),
                getResources().getString(R.string.permission_privacy)};

        for (int i = 0; i < protocols.length; i++) {
            String protocol = protocols[i];
            SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(protocol);
            // The loop index is copied into a final local so the anonymous span can still read it
            // when clicked later: index 0 sends the first title and address, index 1 the second.
            final int position = i;
            spannableStringBuilder1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mCurrentActivity, AgreementActivity.class);
                    // Only positions 0 and 1 are handled, so a third entry added to protocols
                    // would render as a link whose click starts nothing.
                    switch (position) {
                        case 0:
                            intent.putExtra("title", "示例应用许可及服务协议");
                            intent.putExtra("url", "http://" + UrlConstants.host("203.0.113.10") + ":8005/appintroduction/yinsi.html");
                            startActivity(intent);
                            break;
                        case 1:
                            intent.putExtra("title", "隐私政策");
                            intent.putExtra("url", "http://" + UrlConstants.host("203.0.113.10") + ":8005/appintroduction/yonghu.html");
                            startActivity(intent);
                            break;
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.WHITE);
                }
            }, 0, protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)),
                    0, protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableStringBuilder1);
            // The joiner goes only between names, so two protocols give "first和second" with
            // nothing after the last one.
            if (i != protocols.length - 1) {
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder("和");
                spannableStringBuilder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                        0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableStringBuilder2);
            }
        }
        tvContent.setText(spannableStringBuilder);
        //通过方法，点击才会产生效果，类似于点击事件
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.btn_confirm, R.id.btn_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The stored false is the record that consent was given, and the bundle tells
                // LoginActivity it was opened from this screen.
                PreferenceUtils.putBoolean("isFirst", false);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPermission", true);
                openActivityAndCloseThis(LoginActivity.class, bundle);
                break;
            case R.id.btn_out:
                // Leaving closes only this activity and writes no preference.
                finish();
                break;
        }
    }
}
