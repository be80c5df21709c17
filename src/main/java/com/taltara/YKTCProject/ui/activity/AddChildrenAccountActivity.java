/*
 * Lists the user's sub-accounts, shown as family members, in a swipe-menu RecyclerView. The list
 * is fetched again on every onResume, so coming back from the add or edit screens shows the
 * changes. Swiping a row reveals edit and delete buttons: edit opens EditAccountActivity with the
 * row's fields, and delete calls delSubAccount and refetches on success. The title bar's add icon
 * opens AddAdminAccountActivity.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenix.util.net.BaseCallModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.HomePeopleAdapter;
import com.taltara.YKTCProject.bean.HomePeopleBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class AddChildrenAccountActivity extends BaseActivity {


    @BindView(R.id.swipe_menu_recycler_view)
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    /**
     * Row data for the list; the same instance is held by the adapter, so swipe positions index
     * straight into it.
     */
    private List<HomePeopleBean.DataBean> homePeopleBeanList;
    private HomePeopleAdapter homePeopleAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Bundle bundle;
    /**
     * Row position of the most recent menu click, overwritten on each click before it is read.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swipe_menu_recycler_layout);
        ButterKnife.bind(this);
        setTitle("家庭成员");
        setRightDrawable(R.mipmap.nav_icon_add_nor);
        bindView();
    }

    private void bindView() {
        homePeopleBeanList = new ArrayList<>();
        // The adapter gets the same list instance that getData() refills.
        homePeopleAdapter = new HomePeopleAdapter(R.layout.item_account, homePeopleBeanList);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeMenuRecyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off for the list.
        swipeMenuRecyclerView.setNestedScrollingEnabled(false);
        swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator); // 菜单创建器。
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener); // Item的Menu点击。
        swipeMenuRecyclerView.setAdapter(homePeopleAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again each time the screen returns to the foreground, for
        // example after saving in the add or edit screen.
        getData();
    }

    private void getData() {
        // No fields of its own; only what RequestSigner.getParamsMap adds is sent.
        Map<String, String> map = new HashMap<>();
        HttpUtil.getBeforService().getAccountList(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<HomePeopleBean>() {
            @Override
            public void onSuccess(Response<HomePeopleBean> response) {
                HomePeopleBean homePeopleBean = response.body();

                // A nonzero errcode leaves the previously shown rows unchanged.
                if (homePeopleBean.getErrcode() == 0) {
                    // Clearing before addAll keeps repeated reloads from duplicating rows.
                    homePeopleBeanList.clear();
                    List<HomePeopleBean.DataBean> data = homePeopleBean.getData();

                    homePeopleBeanList.addAll(data);
                    // Hands the refilled list to the adapter so it shows the new rows.
                    homePeopleAdapter.setNewData(homePeopleBeanList);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
            }
        });
    }

    /**
     * 自定义菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Both menu buttons get the spacing_60 width and full row height.
            int dimension = getResources().getDimensionPixelSize(R.dimen.spacing_60);
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            // height 根据具体情况来定
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            SwipeMenuItem editItem = new SwipeMenuItem(mCurrentActivity).setText("编辑").setTextColor(getResources().getColor(R.color.main_color))
                    .setWidth(dimension).setBackgroundColor(getResources().getColor(R.color.zero_gray)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mCurrentActivity).setText("删除").setTextColor(getResources().getColor(R.color.red))
                    .setWidth(dimension).setBackgroundColor(getResources().getColor(R.color.hint_color)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // The order of addition fixes the menu positions: edit is 0 and delete is 1, which the
            // click listener relies on.
            swipeRightMenu.addMenuItem(editItem);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first so the row snaps back whichever button was pressed.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            index = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position；

            // Items are only added to the right menu, so this branch is the only one that acts.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {

                if (menuPosition == 0) {

                    // Passes sex, nickname, username and uid as string extras; the list reloads in
                    // onResume when the edit screen returns.
                    bundle = new Bundle();
                    bundle.putString("sex", homePeopleBeanList.get(index).getSex());
                    bundle.putString("nick", homePeopleBeanList.get(index).getNickname());
                    bundle.putString("account", homePeopleBeanList.get(index).getUsername());
                    bundle.putString("uid", homePeopleBeanList.get(index).getUid());

                    openActivity(EditAccountActivity.class, bundle);

                } else if (menuPosition == 1) {
                    // Deletes right away with no confirmation, keyed by the row's uid as
                    // "sub_uid".
                    Map<String, String> map = new HashMap<>();
                    map.put("sub_uid", homePeopleBeanList.get(index).getUid());
                    HttpUtil.getBeforService().delSubAccount(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel>() {
                        @Override
                        public void onSuccess(Response<BaseCallModel> response) {
                            BaseCallModel baseCallModel = response.body();
                            toastS(baseCallModel.getErrmsg());
                            if (baseCallModel.getErrcode() == 0) {
                                // On success the whole list is fetched again instead of removing
                                // the row locally; on any other errcode only the message toast
                                // appears.
                                getData();
                            }
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            super.onFail(errorMessage);
                        }
                    });

                }
            }

        }
    };


    @Override
    public void onRightListener() {
        super.onRightListener();
        // The new account shows up through the onResume reload when this screen returns.
        openActivity(AddAdminAccountActivity.class);
    }
}
