/*
 * Shows the device-linkage list in a swipe-menu RecyclerView and reloads it from getLinkageList on
 * every onResume. Users can swipe one row to delete it, delete all rows with a button, tap a row
 * to edit it, or use the title's right icon to add a new one. Each delete first asks for
 * confirmation in a PublicCallPoliceDialog, and on errcode 0 calls getData again so the list
 * refreshes from the server. mList is shared by the adapter and all handlers, and index carries
 * the swiped row's position from the menu click into the dialog callback.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbenix.util.net.BaseCallModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.LinkageListAdapter;
import com.taltara.YKTCProject.bean.LinkageListBean;
import com.taltara.YKTCProject.interf.DiaCallback;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.SpacesItemDecoration;
import com.taltara.YKTCProject.view.PublicCallPoliceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class EquipmentLinkageActivity extends BaseActivity {

    @BindView(R.id.rv_equipment)
    SwipeMenuRecyclerView rvEquipment;
    @BindView(R.id.btn_delete_all)
    TextView btnDeleteAll;
    private LinearLayoutManager linearLayoutManager;
    private List<LinkageListBean> mList;
    private LinkageListAdapter linkageListAdapter;
    /**
     * Set on each swipe-menu click and read later in the confirm callback, so it always holds the
     * most recently swiped row.
     */
    private int index;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so mList and the adapter exist by now. Reloading here also
        // picks up changes made in AddEquipmentLinkageActivity after returning.
        getData();
    }

    private void getData() {
        // The map starts empty, so the request carries only what getParamsMap adds.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        HttpUtil.getBeforService().getLinkageList(RequestSigner.getParamsMap(this, stringStringHashMap)).enqueue(new CustomCallBack<BaseCallModel<LinkageListBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<LinkageListBean>> response) {
                BaseCallModel<LinkageListBean> baseCallModel = response.body();
                // A nonzero errcode leaves the list and the delete-all button as they were.
                if (baseCallModel.getErrcode() == 0) {
                    // Clearing first stops repeated onResume calls from stacking duplicate rows.
                    mList.clear();
                    List<LinkageListBean> data = baseCallModel.getData();
                    // With data, the delete-all button is shown and the refilled list goes to
                    // setNewData. With null or empty data, the button is hidden and
                    // notifyDataSetChanged redraws the now-cleared list as empty.
                    if (data != null && data.size() > 0) {
                        btnDeleteAll.setVisibility(View.VISIBLE);
                        mList.addAll(data);
                        linkageListAdapter.setNewData(mList);
                    } else {
                        btnDeleteAll.setVisibility(View.GONE);
                        linkageListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Every row gets a single right-side item, 60dp-dimension wide and as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.spacing_60);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mCurrentActivity)
                    .setText("删除")
                    .setTextColor(getResources().getColor(R.color.red))
                    .setWidth(width)
                    .setBackgroundColor(getResources().getColor(R.color.hint_color))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu closes before the dialog opens, so the row slides back regardless of the
            // user's answer.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。

            index = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // The creator adds only one right-side item, so right direction with position 0 means
            // delete. Any other combination does nothing.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                new PublicCallPoliceDialog(mCurrentActivity, new DiaCallback() {
                    @Override
                    public void getOk(String str) {
                        Map<String, String> stringMap = new HashMap<>();
                        // The id is looked up when the user confirms, using the index saved at
                        // swipe time.
                        stringMap.put("id", mList.get(index).getId());
                        HttpUtil.getBeforService().delOneLinkage(RequestSigner.getParamsMap(mCurrentActivity, stringMap)).enqueue(new CustomCallBack<BaseCallModel>() {
                            @Override
                            public void onSuccess(Response<BaseCallModel> response) {
                                BaseCallModel baseCallModel = response.body();
                                // The server's message is always toasted. The list reloads only
                                // when errcode is 0.
                                toastS(baseCallModel.getErrmsg());
                                if (baseCallModel.getErrcode() == 0){
                                    getData();
                                }
                            }
                        });
                    }

                    @Override
                    public void getCancel(String str) {

                    }
                }, R.string.dialog_equipment_linkage_title, R.string.dialog_equipment_linkage_context).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_linkage);
        ButterKnife.bind(this);
        setTitle("设备联动");
        initView();
    }

    private void initView() {
        // The right icon is handled by onRightListener, which opens the add screen.
        setRightDrawable(R.mipmap.nav_icon_add_nor);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEquipment.addItemDecoration(new SpacesItemDecoration(30, false));
        rvEquipment.setLayoutManager(linearLayoutManager);
        mList = new ArrayList<>();
        // The adapter holds mList itself, so getData refills the adapter by clearing and refilling
        // that list.
        linkageListAdapter = new LinkageListAdapter(this, R.layout.item_equipment, mList);
        rvEquipment.setSwipeMenuCreator(swipeMenuCreator);
        rvEquipment.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rvEquipment.setAdapter(linkageListAdapter);
        linkageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                // Row taps pass the entry id so the same screen opens in edit mode. The right icon
                // opens it without an id.
                bundle.putString("id", mList.get(i).getId());
                openActivity(AddEquipmentLinkageActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.btn_delete_all)
    public void onClick() {
        new PublicCallPoliceDialog(mCurrentActivity, new DiaCallback() {
            @Override
            public void getOk(String str) {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                // The progress indicator is shown before the request and hidden in both onSuccess
                // and onFail, so it never stays up after the call ends.
                showProgress(true);
                HttpUtil.getBeforService().delAllLinkage(RequestSigner.getParamsMap(mCurrentActivity, stringStringHashMap)).enqueue(new CustomCallBack<BaseCallModel>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel> response) {
                        showProgress(false);
                        BaseCallModel baseCallModel = response.body();
                        // A reload happens only on errcode 0, and the message is toasted in either
                        // case.
                        if (baseCallModel.getErrcode() == 0) {
                            getData();
                        }
                        toastS(baseCallModel.getErrmsg());
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        showProgress(false);
                    }
                });
            }

            @Override
            public void getCancel(String str) {

            }
        }, R.string.dialog_equipment_linkage_all_title, R.string.dialog_equipment_linkage_context).show();
    }

    @Override
    public void onRightListener() {
        super.onRightListener();
        // No bundle is passed, so AddEquipmentLinkageActivity receives no "id" extra.
        openActivity(AddEquipmentLinkageActivity.class);
    }
}
