/*
 * Dialog with a title, a body text that may carry links, a privacy text loaded from assets, and
 * two buttons. Builder-style setters store the listener and button labels, and initView applies
 * them in onCreate after ButterKnife binds the fields, so they must be set before the dialog is
 * first shown.
 */
package com.taltara.YKTCProject.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.util.Utils;

public class PrivacyDialog extends Dialog {

    private Context context;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    private SpannableStringBuilder str;
    private String strContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String btnYes;
    private String btnNo;
    @BindView(R.id.btn_out)
    TextView btnOut;
    private View.OnClickListener mClickListener;//获得用户点击的按钮
    private String title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    /**
     * style is the fallback body, used only when strcontent is null or empty.
     */
    public PrivacyDialog(Context context, SpannableStringBuilder style, String strcontent, String title) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.str = style;
        this.strContent = strcontent;
        this.title = title;
    }

    public PrivacyDialog setOnClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
        return this;
    }

    public PrivacyDialog setBtName(String btYn, String btNo) {
        this.btnYes = btYn;
        this.btnNo = btNo;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_show);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (!TextUtils.isEmpty(btnYes))
            btnConfirm.setText(btnYes);
        if (!TextUtils.isEmpty(btnNo))
            btnOut.setText(btnNo);
        // Outside taps do not close the dialog, but the back key still cancels it, and cancelling
        // calls no button listener.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // Both buttons dismiss first and then pass their own view to the single listener, which
        // tells them apart by view or id.
        btnConfirm.setOnClickListener((v) -> {
            dismiss();
            if (mClickListener != null) {
                mClickListener.onClick(btnConfirm);
            }
        });
        btnOut.setOnClickListener((v) -> {
            dismiss();
            if (mClickListener != null) {
                mClickListener.onClick(btnOut);
            }
        });
        if (TextUtils.isEmpty(strContent)) {
            this.tvContent.setText(str);
        } else {
            this.tvContent.setText(strContent);
        }
        // Lets ClickableSpans in the spannable body respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvTitle.setText(title);
        // The text is loaded through Utils.readAssetsTextReturnStr under the asset name
        // dialog_privacy.
        tvPrivacy.setText(Utils.readAssetsTextReturnStr(context,"dialog_privacy"));
    }


}
