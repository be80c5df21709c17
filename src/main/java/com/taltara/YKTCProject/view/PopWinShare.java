/*
 * Builds a wrap-content popup from popwin_share whose three RelativeLayout rows share one click
 * listener supplied by the caller, who tells the rows apart by the clicked view. It dims the host
 * Activity when constructed and restores full alpha when dismissed.
 */
package com.taltara.YKTCProject.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.taltara.YKTCProject.R;

/**
 * Description: pop编辑
 *
 */
public class PopWinShare extends PopupWindow implements View.OnClickListener{
    private View mainView;
    private Context mContext;
    private RelativeLayout ll1,ll2,ll3;

    public PopWinShare(Activity context,View.OnClickListener listener){
        super(context);
        this.mContext = context;

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        mainView = mInflater.inflate(R.layout.popwin_share, null);
        ll1=mainView.findViewById(R.id.ll1);
        ll2=mainView.findViewById(R.id.ll2);
        ll3=mainView.findViewById(R.id.ll3);
        // With a null listener no click listener is attached to the rows, and the popup only dims
        // the screen and closes.
        if (listener!=null){
            ll1.setOnClickListener(listener);
            ll2.setOnClickListener(listener);
            ll3.setOnClickListener(listener);
        }
        setContentView(mainView);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        //更改窗体透明度
        this.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha((Activity) mContext, 0.5f); //0.0-1.0
        //添加pop窗口关闭事件,关闭时恢复透明度
        this.setOnDismissListener(onDismissListener);
    }

    /**
     * Set by a field initializer, so it exists before the constructor body registers it;
     * dismissing by any route restores alpha 1.
     */
    PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            backgroundAlpha((Activity) mContext, 1f);
        }
    };

    /**
     * 1f sets full alpha and clears FLAG_DIM_BEHIND; any other value, such as 0.5f, sets that
     * alpha and adds the flag.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }



    @Override
    public void onClick(View view) {

    }
}
