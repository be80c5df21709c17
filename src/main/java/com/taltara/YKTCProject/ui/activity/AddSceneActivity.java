/*
 * Shows the scenes in two lists: those whose is_default is "1" in a plain list, and all others in
 * a swipe list where each row's right menu holds one delete item. getData fetches every scene,
 * refills both lists and notifies both adapters. It runs on create, after a confirmed delete
 * returns errcode 0, and when an AddChuangjing EventBus message arrives. Rows and the btn_scene
 * button open DivSceneActivity: default rows pass their scene with type 2, other rows pass their
 * scene with type 1, and the button passes type 1 with no scene. Deleting hands the row position
 * from the swipe listener to del through index.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbenix.util.net.BaseCallModel;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.AddSceneAdapter;
import com.taltara.YKTCProject.bean.SceneListBean;
import com.taltara.YKTCProject.bean.eventbus.EveBusMessage;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.EveBusUtil;
import com.taltara.YKTCProject.util.SpacesItemDecoration;
import com.taltara.YKTCProject.util.ToastUtil;
import com.taltara.YKTCProject.view.PopupUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class AddSceneActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.sm_recyclerview)
    SwipeMenuRecyclerView smRecyclerview;
    /**
     * Default scenes for recyclerview; aList holds the rest for smRecyclerview. Each list is its
     * adapter's backing list, so getData clears and refills it rather than assigning a new list.
     */
    List<SceneListBean.DataBean> mList;
    List<SceneListBean.DataBean> aList;
    private AddSceneAdapter mAdapter, aAdapter;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scene);
        ButterKnife.bind(this);
        setTitle("添加场景");
        initView();
    }

    private void initView() {
        mList = new ArrayList<>();
        mAdapter = new AddSceneAdapter(R.layout.item_add_scene, mList, 1);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new SpacesItemDecoration(30, false));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Default rows are opened for a result with request code 1 and type 2. Swipe rows
                // instead use openActivity with type 1.
                startActivityForResult(new Intent(mCurrentActivity, DivSceneActivity.class).putExtra("type", 2).putExtra("data", mList.get(position)), 1);
            }
        });
        aList = new ArrayList<>();
        aAdapter = new AddSceneAdapter(R.layout.item_add_scene, aList, 2);
        smRecyclerview.setNestedScrollingEnabled(false);
        smRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        smRecyclerview.addItemDecoration(new SpacesItemDecoration(30, true));
        smRecyclerview.setSwipeMenuCreator(swipeMenuCreator);
        smRecyclerview.setSwipeMenuItemClickListener(mMenuItemClickListener);
        smRecyclerview.setSwipeItemClickListener(mItemClickListener);
        smRecyclerview.setAdapter(aAdapter);
        getData();
    }

    /**
     * Every row, whatever its viewType, gets the same right-side menu with a single delete item,
     * so menu position 0 is always delete. Its width comes from spacing_60 and its height fills
     * the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            int width = getResources().getDimensionPixelSize(R.dimen.spacing_60);
            SwipeMenuItem deletItem = new SwipeMenuItem(mCurrentActivity).setBackground(R.color.red)
                    .setImage(R.mipmap.icon_del).setWidth(width).setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(deletItem);
        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // Saved in a field because del runs later, from the popup's Success callback, and must
            // know which aList row to delete.
            index = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            // Only the right menu's item 0, the delete item added by swipeMenuCreator, asks for
            // confirmation. Fail does nothing, so a cancel leaves the list unchanged.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                if (position == 0) {
                    PopupUtil.getInstance().showPopWindow(mCurrentActivity, smRecyclerview, R.string.dialog_title,
                            R.string.dialog_content, 0, 0, new IClick() {
                                @Override
                                public void Success() {
                                    del();
                                }

                                @Override
                                public void Fail() {
                                }
                            });
                }
            }
        }
    };


    /**
     * Deletes the aList scene at index and toasts the server's errmsg whatever the result. On
     * errcode 0 it reloads through getData, which rebuilds both lists from the server rather than
     * removing the row locally.
     */
    private void del() {
        Map<String, String> map = new HashMap<>();
        map.put("scene_id", aList.get(index).getId());
        HttpUtil.getBeforService().delOneScene(RequestSigner.getParamsMap(this, map)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                BaseCallModel bean = response.body();
                toastS(bean.getErrmsg());
                if (bean.getErrcode() == 0) {
                    getData();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        showProgress(true);
        HttpUtil.getBeforService().sceneList(RequestSigner.getParamsMap(mCurrentActivity, params)).enqueue(new CustomCallBack<SceneListBean>() {
            @Override
            public void onSuccess(Response<SceneListBean> response) {
                showProgress(false);
                SceneListBean bean = response.body();
                if (bean.getErrcode() == 0) {
                    // Both lists are cleared before refilling, so repeated loads do not duplicate
                    // rows. For data with is_default "1", "0", "1", mList gets items 0 and 2 and
                    // aList gets item 1. A nonzero errcode leaves both lists as they were.
                    mList.clear();
                    aList.clear();
                    List<SceneListBean.DataBean> data = bean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // "1".equals sends a scene with a null or any other is_default into aList,
                        // the deletable list.
                        if ("1".equals(bean.getData().get(i).getIs_default())) {//1-默认场景-勿删
                            mList.add(data.get(i));
                        } else {
                            aList.add(data.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    aAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showMessage(bean.getErrmsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showProgress(false);
            }
        });
    }

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {

        @Override
        public void onItemClick(View itemView, int position) {
            bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putSerializable("data", aList.get(position));
            openActivity(DivSceneActivity.class, bundle);
        }
    };

    /**
     * Adapter position of the swipe row whose delete item was tapped. mMenuItemClickListener
     * writes it and del reads it.
     */
    private int index;

    /**
     * Delivered on the main thread, so getData and its progress display start from the UI thread,
     * as with the other callers. Other message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EveBusMessage eveBusMessage) {
        if (eveBusMessage.getType().equals(EveBusUtil.AddChuangjing)) {
            getData();
        }
    }

    @OnClick({R.id.btn_scene})
    public void onClick() {
        // Opens DivSceneActivity with type 1 and no data extra, unlike the row taps, which pass a
        // scene.
        startActivity(new Intent(mCurrentActivity, DivSceneActivity.class).putExtra("type", 1));
    }
}
