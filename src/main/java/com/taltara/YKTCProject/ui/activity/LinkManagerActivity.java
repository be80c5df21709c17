/*
 * Shows the sub-devices attached to one relay link of a host device, removes one through a
 * swipe-out delete button, and opens an add screen from the title bar's right text. The host id,
 * link number and serial number arrive as intent extras in onCreate. They are kept in fields that
 * both the list request and the delete request read. bindView connects the swipe menu creator, the
 * click listener and an adapter over mList to the recycler view, and onResume loads the list
 * through getData after a delay. After a successful delete, getData runs again, so the rows are
 * refreshed from the server rather than edited locally.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenix.util.net.BaseCallModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.linkDeviceMangeAdapter;
import com.taltara.YKTCProject.bean.LinkDeviceBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class LinkManagerActivity extends BaseActivity {
    @BindView(R.id.swipe_menu_recycler_view)
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    /**
     * Built over mList itself, so refilling mList in getData is what the adapter displays.
     */
    private linkDeviceMangeAdapter mAdapter;
    private List<LinkDeviceBean> mList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Filled from intent extras in onCreate; if an extra is absent the field stays null and the
     * title reads "链路null管理".
     */
    private String deviceId, linkid, serial_no;
    /**
     * Adapter position of the row whose delete button was tapped, set just before the delete
     * request and used to pick that row's address from mList.
     */
    private int index;

    /**
     * Adds exactly one item per row, on the right side: red background, delete icon, width from
     * the spacing_60 dimension and full row height.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.spacing_60);

            SwipeMenuItem closeItem = new SwipeMenuItem(mCurrentActivity)
                    .setBackground(R.color.red)
                    .setImage(R.mipmap.icon_del)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(closeItem); // 在Item右侧添加一个删除菜单。
        }
    };

    /**
     * The menu is closed before anything else so the row slides back whether or not a request is
     * sent.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            index = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // Only one right-side item is ever created, so right direction with menu position 0 is
            // always the delete button; anything else is ignored.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                Map<String, String> paramData = new HashMap<>();
                paramData.put("device_id", deviceId);//主机id
                paramData.put("relay_link", linkid);//继电器编号
                paramData.put("serial_no", serial_no);//子设备
                // The server identifies the sub-device by its parts_address_address, read from
                // mList at the tapped position, so index must still match a row in mList.
                paramData.put("parts_address_address", mList.get(index).parts_address_address);//子设备
                HttpUtil.getBeforService().delGateRelay(RequestSigner.getParamsMap(mCurrentActivity, paramData))
                        .enqueue(new CustomCallBack<BaseCallModel>() {
                            @Override
                            public void onSuccess(Response<BaseCallModel> response) {
                                BaseCallModel body = response.body();
                                if (body.getErrcode() == 0) {
                                    ToastUtil.showMessage("删除成功");
                                    // Reloads from the server instead of removing the row locally,
                                    // so the list matches what the server kept.
                                    getData();

                                } else {
                                    toastS(body.getErrmsg());
                                }
                            }
                        });
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_activity_manager);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("id");
            linkid = getIntent().getStringExtra("link_number");
            serial_no = getIntent().getStringExtra("serial_no");
        }
        setTitle("链路" + linkid + "管理");
        setRightText("添加");
        bindView();
    }

    /**
     * Creates mList once and hands the same instance to the adapter; getData later only clears and
     * refills it.
     */
    private void bindView() {
        mList = new ArrayList<>();
        mAdapter = new linkDeviceMangeAdapter(R.layout.item_linnumber_manager, mList);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        swipeMenuRecyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off on the list.
        swipeMenuRecyclerView.setNestedScrollingEnabled(false);
        // Draws row dividers in the ashes colour.
        swipeMenuRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.ashes)));
        swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        swipeMenuRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress indicator is shown here and hidden only in getData's success or failure
        // callback.
        showProgress(true);
        // Every resume, including a return from the add screen, schedules another load 3000 ms
        // later; the Handler posts to the looper of the thread that runs onResume.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getData();
            }
        }, 3000);//3秒后执行Runnable中的run方法
    }

    /**
     * Asks the server for the sub-devices of device_id on relay_link, and replaces the list
     * contents only when errcode is 0.
     */
    private void getData() {
        Map<String, String> paramData = new HashMap<>();
        paramData.put("device_id", deviceId);
        paramData.put("relay_link", linkid);
        HttpUtil.getBeforService().linkSubDevice(RequestSigner.getParamsMap(mCurrentActivity, paramData))
                .enqueue(new CustomCallBack<BaseCallModel<LinkDeviceBean>>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel<LinkDeviceBean>> response) {
                        BaseCallModel<LinkDeviceBean> body = response.body();
                        // Hidden before the errcode check, so a server-side error also ends the
                        // progress state, with no message.
                        showProgress(false);
                        if (body.getErrcode() == 0) {
                            // Clears before adding so the list mirrors the response exactly, with
                            // no rows carried over from an earlier load.
                            mList.clear();
                            List<LinkDeviceBean> data = body.getData();
                            mList.addAll(data);
                            mAdapter.setNewData(mList);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        showProgress(false);
                    }
                });
    }

    /**
     * Passes the three values on under the same keys that onCreate reads, so the add screen
     * targets the same host and link.
     */
    @Override
    public void onRightListener() {
        super.onRightListener();
        Bundle bundle = new Bundle();
        bundle.putString("id", deviceId);
        bundle.putString("link_number", linkid);
        bundle.putString("serial_no", serial_no);
        openActivity(AddLinkDeviceActivity.class, bundle);

    }
}
