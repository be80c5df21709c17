/*
 * Builds or edits one device linkage: a list of trigger conditions, a list of actions, and a rule
 * in type that says whether any trigger or all triggers must hold. When the intent carries an id,
 * getData loads that linkage into conditionList and actionList; otherwise both lists start empty.
 * Items reach the lists as EveBusLianDong events on the main thread, leave them through a swipe
 * delete menu, and open for editing on tap. Saving turns both lists into JSON, adds the rule and
 * the id if there is one, signs the map and posts it, and closes the screen only when errcode is
 * 0.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.ActionAdapter;
import com.taltara.YKTCProject.adapter.ConditionAdapter;
import com.taltara.YKTCProject.bean.LinkageDetailBean;
import com.taltara.YKTCProject.bean.eventbus.EveBusLianDong;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.ActionUtils;
import com.taltara.YKTCProject.util.EveBusUtil;
import com.taltara.YKTCProject.util.SpacesItemDecoration;
import com.taltara.YKTCProject.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class AddEquipmentLinkageActivity extends BaseActivity {

    @BindView(R.id.rv_all_condition)
    SwipeMenuRecyclerView rvAllCondition;
    @BindView(R.id.rv_all_action)
    SwipeMenuRecyclerView rvAllAction;
    @BindView(R.id.btn_all_condition)
    TextView btnAllCondition;
    @BindView(R.id.btn_any_condition)
    TextView btnAnyCondition;

    private String id;
    private String type = "2";//1为任一。2为全部
    List<LinkageDetailBean.DataBean.TriggerBean> conditionList;//触发条件
    List<LinkageDetailBean.DataBean.ActionBean> actionList;//执行设备
    private Bundle bundle;
    private ConditionAdapter conditionAdapter;
    private ActionAdapter actionAdapter;
    private boolean isAdd;                    //用来判断添加联动设备是否重复
    private boolean isAddAction;                    //用来判断添加执行设置是否重复

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_quipmentlinkage);
        ButterKnife.bind(this);
        setTitle("新建联动");
        setRightText("保存");
        initView();

    }

    private void initView() {
        // Resets the length held by the ActionUtils singleton before this screen builds its lists,
        // so a value left by an earlier screen is not carried in.
        ActionUtils.getInstance().setLength(0);
        conditionList = new ArrayList<>();
        actionList = new ArrayList<>();
        // A null or empty id means a new linkage. It decides both whether getData loads anything
        // and whether the save request carries an id.
        id = getIntent().getStringExtra("id");
        // The default highlight is on the "all" button, to match the initial type of "2". The two
        // buttons always show opposite colours, with select marking the active rule.
        btnAllCondition.setBackgroundColor(getResources().getColor(R.color.select));
        btnAnyCondition.setBackgroundColor(getResources().getColor(R.color.main_color));


        rvAllCondition.addItemDecoration(new SpacesItemDecoration(20, false));
        rvAllCondition.setLayoutManager(new LinearLayoutManager(this));
        rvAllCondition.setNestedScrollingEnabled(false);
        // The adapter is given conditionList itself and never a new list. Every later change edits
        // conditionList in place and then calls setLength(0) and notifyDataSetChanged.
        conditionAdapter = new ConditionAdapter(R.layout.item_recycler_liandong, conditionList);
        // Both lists share one menu creator, so each row of either list gets the same single
        // delete item. Separate click listeners send the delete to the matching list.
        rvAllCondition.setSwipeMenuCreator(swipeMenuCreator);
        rvAllCondition.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rvAllCondition.setSwipeItemClickListener(mItemClickListener);
        rvAllCondition.setAdapter(conditionAdapter);

        rvAllAction.addItemDecoration(new SpacesItemDecoration(20, false));
        rvAllAction.setLayoutManager(new LinearLayoutManager(this));
        rvAllAction.setNestedScrollingEnabled(false);
        actionAdapter = new ActionAdapter(R.layout.item_recycler_liandong, actionList);
        rvAllAction.setSwipeMenuCreator(swipeMenuCreator);
        rvAllAction.setSwipeMenuItemClickListener(mActionMenuItemClickListener);
        rvAllAction.setSwipeItemClickListener(mActionItemClickListener);
        rvAllAction.setAdapter(actionAdapter);

        // Runs after both adapters exist, because the load callback fills the lists and notifies
        // those adapters.
        getData();
    }


    /**
     * 获取编辑联动信息
     */
    private void getData() {
        // Edit mode only. With no id, nothing is requested and the title stays "新建联动".
        if (!TextUtils.isEmpty(id)) {
            setTitle("编辑联动");
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            showProgress(true);
            HttpUtil.getBeforService().getLinkageDetail(RequestSigner.getParamsMap(this, map)).enqueue(new CustomCallBack<LinkageDetailBean>() {
                @Override
                public void onSuccess(Response<LinkageDetailBean> response) {
                    showProgress(false);
                    LinkageDetailBean bean = response.body();
                    // errcode is compared as the string "0" here, while the save response compares
                    // it as the int 0. With any other errcode the lists and highlights stay as
                    // they were, and only the progress is hidden.
                    if (bean.getErrcode().equals("0")) {
                        LinkageDetailBean.DataBean dataBean = bean.getData();
                        //       条件 1为任一。2为全部
                        if (dataBean.getCondition().equals("1")) {
                            type = "1";
                            btnAnyCondition.setBackgroundColor(getResources().getColor(R.color.select));
                            btnAllCondition.setBackgroundColor(getResources().getColor(R.color.main_color));
                        } else if (dataBean.getCondition().equals("2")) {
                            type = "2";
                            btnAllCondition.setBackgroundColor(getResources().getColor(R.color.select));
                            btnAnyCondition.setBackgroundColor(getResources().getColor(R.color.main_color));
                        }
                        // A condition other than "1" or "2" leaves type and the highlight
                        // unchanged. The loaded triggers and actions are appended after anything
                        // already in the lists.
                        for (int i = 0; i < dataBean.getTrigger().size(); i++) {
                            conditionList.add(dataBean.getTrigger().get(i));
                        }
                        for (int j = 0; j < dataBean.getAction().size(); j++) {
                            actionList.add(dataBean.getAction().get(j));
                        }
                        // Every list change in this class pairs setLength(0) with
                        // notifyDataSetChanged on the matching adapter. Keep that pairing when
                        // adding new edits.
                        conditionAdapter.setLength(0);
                        conditionAdapter.notifyDataSetChanged();

                        actionAdapter.setLength(0);
                        actionAdapter.notifyDataSetChanged();

                    }
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    // On failure the lists stay empty and the screen keeps the new-linkage rule
                    // and highlight.
                    showProgress(false);
                }
            });
        }
    }


    /**
     * The two rule buttons only set type ("2" for all, "1" for any) and swap their colours. The
     * value is read when saving. The other two buttons open the picker screens.
     */
    @OnClick({R.id.btn_condition, R.id.btn_action, R.id.btn_all_condition, R.id.btn_any_condition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_condition:
                // Nothing here reads a result from the opened screen. The lists change only when
                // onDataSynEvent handles an event.
                openActivity(StartConditionActivity.class);
                break;
            case R.id.btn_action:
                openActivity(ExecutionTasksActivity.class);
                break;
            case R.id.btn_all_condition:
                type = "2";
                btnAllCondition.setBackgroundColor(getResources().getColor(R.color.select));
                btnAnyCondition.setBackgroundColor(getResources().getColor(R.color.main_color));

                break;
            case R.id.btn_any_condition:
                type = "1";
                btnAnyCondition.setBackgroundColor(getResources().getColor(R.color.select));
                btnAllCondition.setBackgroundColor(getResources().getColor(R.color.main_color));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightListener() {
        super.onRightListener();
        // Saving needs at least one trigger and at least one action. Otherwise it toasts and sends
        // nothing.
        if (actionList.size() == 0 || conditionList.size() == 0) {
            toastS("必选选择触发条件和联动设备");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("condition", type);
        // The id is added only in edit mode, so a request without an id is the new-linkage case.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        // Both lists are sent whole as JSON strings, including any states and delays updated
        // through events.
        map.put("trigger", Utils.listToJsonString(conditionList));         //触发条件
        map.put("action", Utils.listToJsonString(actionList));         //联动设备
        Log.e("新增或编辑一条联动信息", map.toString());
        showProgress(true);
        HttpUtil.getBeforService().saveLinkage(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                showProgress(false);
                BaseCallModel bean = response.body();
                // On errcode 0 the screen finishes. The server's errmsg is toasted in every case,
                // so on a failure the user sees the message and the screen stays open for another
                // try.
                if (bean.getErrcode() == 0) {
                    finish();
                }
                toastS(bean.getErrmsg());
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                showProgress(false);

            }
        });
    }

    /**
     * Tapping a trigger row opens DeviceConditionActivity with that row's bean under the key
     * "data". The edited bean comes back through onDataSynEvent.
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            bundle = new Bundle();
            bundle.putSerializable("data", conditionList.get(position));
            openActivity(DeviceConditionActivity.class, bundle);
        }
    };
    private SwipeItemClickListener mActionItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {


            // Only these device types open an editor. For example, "5" opens DeviceTasksActivity
            // and "18" opens SwitchMoreActivity. Any other device_type matches no case, so tapping
            // that row does nothing.
            switch (actionList.get(position).getDevice_type()) {
                case "5":
                case "17":
                case "25":
                case "27":
                case "20":
                case "61":
                    bundle = new Bundle();
                    bundle.putSerializable("data", actionList.get(position));
                    openActivity(DeviceTasksActivity.class, bundle);
                    break;
                case "18":
                case "21":
                    bundle = new Bundle();
                    bundle.putSerializable("data", actionList.get(position));
                    openActivity(SwitchMoreActivity.class, bundle);
                    break;
            }


        }
    };
    // 创建菜单：
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each delete item is as wide as dimen spacing_60 and as tall as its row, on a red
            // background with the delete icon.
            int width = getResources().getDimensionPixelSize(R.dimen.spacing_60);
            // 各种文字和图标属性设置。
            SwipeMenuItem deleteItem = new SwipeMenuItem(mCurrentActivity).setBackground(R.color.red).
                    setImage(R.mipmap.icon_del).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };
    /**
     * Handles the delete menu on the trigger list only. The action list has its own handler below.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) { // 先关闭菜单
            // The menu is closed before the row is removed, so the swiped-open state is not left
            // on a row that moves into this position.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // The right menu at position 0 is the single delete item from swipeMenuCreator,
            // the only item it creates.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                // adapterPosition is used directly as the index into conditionList, so the row
                // shown and the list entry line up one to one.
                conditionList.remove(adapterPosition);
                conditionAdapter.setLength(0);
                conditionAdapter.notifyDataSetChanged();
            }


        }
    };
    /**
     * Same as the trigger handler, but it removes from actionList and refreshes actionAdapter.
     */
    private SwipeMenuItemClickListener mActionMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) { // 先关闭菜单
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // The right menu at position 0 is the only item swipeMenuCreator makes, the delete
            // item.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                actionList.remove(adapterPosition);
                actionAdapter.setLength(0);
                actionAdapter.notifyDataSetChanged();
            }

        }
    };

    //------接受修改界面回传------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EveBusLianDong event) {


        // A ChuMo event carries a trigger and a DongZuo event carries an action. Any other type is
        // ignored. Items are matched by sub_device_id: a repeat updates the stored item in place
        // instead of adding a copy. For example, with triggers A and B stored, an event for B sets
        // isAdd to false at A, then to true at B, and breaks, so nothing is appended. An event for
        // C finds no match at A or B, so isAdd ends false and C is appended.
        if (event.getType().equals(EveBusUtil.ChuMo)) {
            if (conditionList.size() != 0) {
                for (int i = 0; i < conditionList.size(); i++) {
                    //若重复添加，则更新数据
                    if (event.getTriggerBean().getSub_device_id().equals(conditionList.get(i).getSub_device_id())) {
                        conditionList.get(i).setState(event.getTriggerBean().getState());
                        conditionAdapter.setLength(0);
                        conditionAdapter.notifyDataSetChanged();
                        isAdd = true;
                        break;
                    } else {
                        isAdd = false;
                    }
                }

            } else {
                // An empty list has nothing to match against, so the item is added here. isAdd is
                // set to true so that the check below does not add it a second time.
                conditionList.add(event.getTriggerBean());
                conditionAdapter.setLength(0);
                conditionAdapter.notifyDataSetChanged();
                isAdd = true;
            }
            // Reached with isAdd false only when the list was non-empty and no stored trigger had
            // the event's sub_device_id.
            if (!isAdd) {
                conditionList.add(event.getTriggerBean());
                conditionAdapter.setLength(0);
                conditionAdapter.notifyDataSetChanged();
                isAdd = false;
            }
        } else if (event.getType().equals(EveBusUtil.DongZuo)) {
            if (actionList.size() != 0) {
                for (int i = 0; i < actionList.size(); i++) {
                    //若重复添加，则更新数据
                    if (event.getActionBean().getSub_device_id().equals(actionList.get(i).getSub_device_id())) {
                        // For an action repeat, only state and delay are copied into the stored
                        // item. Its other fields keep their earlier values.
                        actionList.get(i).setState(event.getActionBean().getState());
                        actionList.get(i).setDelay(event.getActionBean().getDelay());
                        actionAdapter.setLength(0);
                        actionAdapter.notifyDataSetChanged();
                        isAddAction = true;
                        break;
                    } else {
                        isAddAction = false;
                    }
                }

            } else {
                actionList.add(event.getActionBean());
                actionAdapter.setLength(0);
                actionAdapter.notifyDataSetChanged();
                isAddAction = true;
            }
            // Mirrors the trigger branch. It appends only when the list was non-empty and the loop
            // found no matching sub_device_id.
            if (!isAddAction) {
                actionList.add(event.getActionBean());
                actionAdapter.setLength(0);
                actionAdapter.notifyDataSetChanged();
                isAddAction = false;
            }
        }
    }

}
