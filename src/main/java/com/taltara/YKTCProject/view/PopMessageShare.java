/*
 * Shows a list of GatewayListBean entries in a wrap-content popup and reports the id of the tapped
 * entry. The constructor inflates pop_message_share, and bindView fills the RecyclerView through
 * GatewayListAdapter. The host Activity's window is dimmed to half alpha as soon as the popup is
 * built, not when it is shown. Tapping a row passes that row's id to the DiaNameCallk and
 * dismisses the popup, and the dismiss listener puts the alpha back to 1.
 */
package com.taltara.YKTCProject.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.GatewayListAdapter;
import com.taltara.YKTCProject.bean.GatewayListBean;
import com.taltara.YKTCProject.callbacks.DiaNameCallk;

import java.util.List;

/**
 * Description: 消息共享
 *
 */
public class PopMessageShare extends PopupWindow implements View.OnClickListener{
    private View mainView;
    private Context mContext;
    private RecyclerView rv_share;
    private LinearLayoutManager linearLayoutManager;
    private GatewayListAdapter mAdapter;
    private List<GatewayListBean> data;
    private  DiaNameCallk callback;
    /**
     * context must be an Activity because backgroundAlpha casts it; any other Context throws
     * ClassCastException here.
     */
    public PopMessageShare(Context context, DiaNameCallk callback, List<GatewayListBean> data){
        super(context);
        this.mContext = context;
        this.data=data;
        this.callback=callback;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        mainView = mInflater.inflate(R.layout.pop_message_share, null);
        setContentView(mainView);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        bindView();
        //更改窗体透明度
        this.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha((Activity) mContext, 0.5f); //0.0-1.0
        //添加pop窗口关闭事件,关闭时恢复透明度
        this.setOnDismissListener(onDismissListener);
    }

    /**
     * As an instance field initializer it runs after super(context) and before the constructor
     * body, so it is already set when bindView and the constructor register it.
     */
    PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            backgroundAlpha((Activity) mContext, 1f);
        }
    };
    private void bindView() {
        rv_share = mainView.findViewById(R.id.rv_share);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_share.setLayoutManager(linearLayoutManager);
        rv_share.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(mContext, R.color.ashes)));
        mAdapter = new GatewayListAdapter(R.layout.item_tv,data);
        rv_share.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list that was handed to the adapter, so tapping row 2
                // sends the id of data.get(2); dismiss then runs onDismissListener, which restores
                // the alpha.
                callback.getDtata(data.get(position).getId());
                dismiss();
            }
        });
        this.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha((Activity) mContext, 0.5f); //0.0-1.0
        //添加pop窗口关闭事件,关闭时恢复透明度
        this.setOnDismissListener(onDismissListener);
    }

    /**
     * lp holds the Activity window's attributes, which are changed and written back with
     * setAttributes. With 0.5f the window gets half alpha plus FLAG_DIM_BEHIND; only exactly 1
     * clears the flag, so 0.99f would still add it.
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
