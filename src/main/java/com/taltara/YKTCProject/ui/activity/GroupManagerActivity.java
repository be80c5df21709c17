/*
 * Shows all groups in a swipe-menu list and is the entry point to adding, editing and deleting
 * them. Each onResume refetches every group, so changes made on the add or settings screens appear
 * on return. Tapping a row opens GroupSettingActivity with that group's id. Swiping reveals a
 * single red delete item on the right; tapping it asks for confirmation in a dialog, then sends a
 * delete request and reloads on success. mList is shared by the adapter, the row click handler and
 * the delete handler, which all index it by adapter position.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.MapUtils;
import com.norbenix.util.net.BaseCallModel;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.GroupMangeAdapter;
import com.taltara.YKTCProject.bean.GroupAllBean;
import com.taltara.YKTCProject.interf.DiaCallback;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.ToastUtil;
import com.taltara.YKTCProject.view.PublicCallPoliceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @ClassName GroupManagerActivity
 * @Description 分组管理
 */
public class GroupManagerActivity extends BaseActivity {
    @BindView(R.id.swipe_menu_recycler_view)
    SwipeMenuRecyclerView swipeMenuRecyclerView;

    private LinearLayoutManager linearLayoutManager;
    private List<GroupAllBean> mList;
    private GroupMangeAdapter mAdapter;
    /**
     * Holds the adapter position of the row whose delete item was tapped last. It is set when the
     * menu item is tapped and read later, when the dialog confirms. A second menu tap before
     * confirming overwrites it.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.swipe_menu_recycler_layout);
        ButterKnife.bind(this);

        setTitle("分组管理");
        setRightText("添加分组");
        bindView();
    }

    private void bindView() {
        mList = new ArrayList<>();
        mAdapter = new GroupMangeAdapter(R.layout.item_group_manager,mList);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        swipeMenuRecyclerView.setLayoutManager(linearLayoutManager);
        swipeMenuRecyclerView.setNestedScrollingEnabled(false);
        swipeMenuRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.ashes)));
        swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        swipeMenuRecyclerView.setSwipeItemClickListener(mItemClickListener);
        swipeMenuRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The data loads here rather than in onCreate, so the first load happens right after
        // creation and every later return to this screen refreshes the list.
        getData();
    }

    private void getData() {
        Map<String, String> map = MapUtils.newHashMap();
        Call<BaseCallModel<GroupAllBean>> call = HttpUtil.getBeforService()
                .all(RequestSigner.getParamsMap(mCurrentActivity,map));
        call.enqueue(new CustomCallBack<BaseCallModel<GroupAllBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<GroupAllBean>> response) {
                final BaseCallModel<GroupAllBean> baseCallModel = response.body();
                // Only errcode 0 replaces the list; other codes keep the old rows and show
                // nothing.
                if (baseCallModel.getErrcode()==0){
                    mList.clear();
                    List<GroupAllBean> dataBeans = baseCallModel.getData();
                    mList.addAll(dataBeans);
                    mAdapter.setNewData(mList);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });

    }


    /**
     * Builds the same menu for every row whatever its viewType: no left items and exactly one
     * right-side delete item, sized to the spacing_60 dimension in width and as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            int width = getResources().getDimensionPixelSize(R.dimen.spacing_60);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mCurrentActivity)
                    .setBackground(R.color.red)
                    .setImage(R.mipmap.icon_del)
                    .setWidth(width) // 宽度。
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高度。
            rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
        }
    };


    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) { // 点击那个分组的Item进入
            Bundle bundle=new Bundle();
            // The row position is used directly as an index into mList, which is the list the
            // adapter shows. The group id is passed under the "id" key that GroupSettingActivity
            // reads.
            bundle.putString("id",mList.get(position).getId());
            openActivity(GroupSettingActivity.class,bundle);
        }
    };

    /**
     * 菜单点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            index = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // Only the first right-side item, the only one created, opens the confirmation dialog;
            // any other direction or position does nothing.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                PublicCallPoliceDialog dialog = new PublicCallPoliceDialog(mCurrentActivity, new DiaCallback() {
                    @Override
                    public void getOk(String result) {

                        Map<String, String> map = new HashMap<>();
                        // The id is looked up when the user confirms, using the stored index
                        // against mList as it is at that moment.
                        map.put("id", mList.get(index).getId());
                        Call<BaseCallModel> call = HttpUtil.getBeforService()
                                .groupDel(RequestSigner.getParamsMap(mCurrentActivity, map));
                        call.enqueue(new CustomCallBack<BaseCallModel>() {
                            @Override
                            public void onSuccess(Response<BaseCallModel> response) {
                                final BaseCallModel baseCallModel = response.body();
                                // A successful delete reloads the whole list from the server
                                // rather than removing the row locally. A non-zero errcode shows
                                // the server's message. No onFail override is given, so failures
                                // get CustomCallBack's own handling.
                                if (baseCallModel.getErrcode() == 0) {
                                    ToastUtil.showMessage("删除成功");
                                    getData();
                                } else {
                                    toastS(baseCallModel.getErrmsg());
                                }
                            }

                        });
                    }

                    @Override
                    public void getCancel(String message) {

                    }
                }, R.string.dialog_group_manager_title, R.string.dialog_equipment_linkage_context);
                dialog.show();
            }
        }
    };

    @Override
    public void onRightListener() {
        super.onRightListener();

        // The new group shows up on return, because onResume reloads the list.
        openActivity(GroupAddActivity.class);
    }
}
