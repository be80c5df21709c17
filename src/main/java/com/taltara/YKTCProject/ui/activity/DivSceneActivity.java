/*
 * Edits one scene, made of a name and an ordered list of actions, and saves it to the server.
 * Device rows (type "1") come back from SceneDeviceActivity or DeviceSwitchActivity through
 * onActivityResult. Delay rows (type "2") are built from an hour/minute picker. mList is the one
 * list shared by the adapter, the swipe-delete menu, the result handler and the save step, so each
 * change to it is followed by notifyDataSetChanged. The right title text turns mList into a JSON
 * array and sends it with the scene name; on success it posts an event and closes the screen.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbenix.util.net.BaseCallModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.DivSceneAdapter;
import com.taltara.YKTCProject.bean.SceneListBean;
import com.taltara.YKTCProject.bean.eventbus.EveBusMessage;
import com.taltara.YKTCProject.interf.DiaCallback;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.EveBusUtil;
import com.taltara.YKTCProject.util.SpacesItemDecoration;
import com.taltara.YKTCProject.util.TimeHelp;
import com.taltara.YKTCProject.util.ToastUtil;
import com.taltara.YKTCProject.view.PublicCallPoliceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class DivSceneActivity extends BaseActivity {
    @BindView(R.id.et_scene)
    EditText etScene;
    @BindView(R.id.rv_content)
    SwipeMenuRecyclerView rvContent;
    private DivSceneAdapter adapter;
    /**
     * Backing list of the adapter; it starts with the actions of the scene passed in, if any, and
     * every add, edit and delete goes through it.
     */
    private List<SceneListBean.DataBean.ActionBean> mList = new ArrayList<>();
    private List<String> hours = new ArrayList<>();
    private List<String> minute = new ArrayList<>();
    private int type;
    private SceneListBean.DataBean bean;
    /**
     * Type given to the next device action built in onActivityResult; both device paths set it to
     * "1" before any result can arrive.
     */
    private String select;
    private String state;
    /**
     * Row whose state is replaced when DeviceSwitchActivity returns without a bean.
     */
    private int item_index;
    /**
     * Row chosen for deletion, kept in a field because the confirm dialog reads it later.
     */
    private int index;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_div_scene);
        ButterKnife.bind(this);
        setTitle("添加场景");
        setRightText("保存");
        initView();
    }

    private void initView() {
        // Without the "type" extra this is -1; without a "data" extra bean stays null and the
        // screen starts with an empty name and no actions.
        type = getIntent().getIntExtra("type", -1);
        bean = (SceneListBean.DataBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            etScene.setText(bean.getScene_name());
        }
        // With type 2 the scene name cannot be changed, though actions still can.
        if (type == 2) {
            etScene.setEnabled(false);
        }
        // Labels are zero-padded, so 7 becomes "07" and 12 stays "12"; list index equals picker
        // position, so the picker indexes map straight back to these strings.
        for (int i = 0; i < 60; i++) {
            hours.add(i < 10 ? "0" + i : i + "");
        }
        for (int i = 0; i < 60; i++) {
            minute.add(i < 10 ? "0" + i : i + "");
        }
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new SpacesItemDecoration(30, false));
        // 设置监听器。
        rvContent.setSwipeMenuCreator(swipeMenuCreator);
        rvContent.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // The bean's actions are copied into mList, so the adapter owns its own list, but the
        // ActionBean objects are shared with the bean.
        if (bean != null) {
            if(bean.getAction()!=null){
                if(bean.getAction().size()>0){
                    mList.addAll(bean.getAction());
                }
            }
        }
        adapter = new DivSceneAdapter(R.layout.item_div_scene, mList);
        rvContent.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_mode:
                        // Only device rows open the switch screen; delay rows ignore the button.
                        // item_index marks the row that a result with no bean will update.
                        if("1".equals(mList.get(position).getType())){
                            item_index = position;
                            select = "1";
                            startActivityForResult(new Intent(DivSceneActivity.this, DeviceSwitchActivity.class).putExtra("bean", mList.get(position)), 0);
                        }
                        break;

                }
            }
        });
    }

    @Override
    public void onRightListener() {
        super.onRightListener();
        // An empty name stops the save before any JSON is built.
        if (TextUtils.isEmpty(etScene.getText().toString())) {
            ToastUtil.showMessage("请输入场景名称");
            return;
        }
        JSONArray array = new JSONArray();
        try {
            // Each row becomes one object, e.g. a device row gives type, sub_device_id,
            // device_name, device_type and state, and a delay row gives only type and delay.
            for (int i = 0; i < mList.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("type", mList.get(i).getType());
                if (mList.get(i).getType().equals("1")) {
                    json.put("sub_device_id", mList.get(i).getSub_device_id());
                    json.put("device_name", mList.get(i).getDevice_name());
                    json.put("device_type", mList.get(i).getDevice_type());
                    json.put("state", mList.get(i).getState());
                } else {
                    // Any type other than "1" sends its state under the "delay" key.
                    json.put("delay", mList.get(i).getState());
                }
                array.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // The id is sent only when an existing scene was passed in.
        if (bean != null) {
            map.put("id", bean.getId());
        }
        map.put("scene_name", etScene.getText().toString());
        map.put("action", array.toString());
        HttpUtil.getBeforService().saveOneScene(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                BaseCallModel callModel = response.body();
                toastS(callModel.getErrmsg());
                // The server message is shown either way; only errcode 0 broadcasts AddChuangjing
                // and closes the screen, otherwise the user can edit and save again.
                if (callModel.getErrcode() == 0) {
                    EventBus.getDefault().post(new EveBusMessage(EveBusUtil.AddChuangjing, ""));
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.btn_scene_device, R.id.btn_scene_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scene_device:
                startActivityForResult(new Intent(DivSceneActivity.this, SceneDeviceActivity.class), 0);
                select = "1";
                break;
            case R.id.btn_scene_time:
                // A delay row: hours and minutes are picked and kept in seconds, as the linkage delay is.
                OptionsPickerView pvTime = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    SceneListBean.DataBean.ActionBean action = new SceneListBean.DataBean.ActionBean();
                    action.setType("2");
                    // options1 and options2 are the chosen positions in hours and minute.
                    action.setState(TimeHelp.getSeconds(hours.get(options1), minute.get(options2)));
                    mList.add(action);
                    adapter.notifyDataSetChanged();
                }).setLabels("时", "分", null).build();
                pvTime.setNPicker(hours, minute, null);
                pvTime.show();
                break;
        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Each delete button is as wide as the title_height dimension and fills the row's
            // height.
            int width = getResources().getDimensionPixelSize(R.dimen.title_height);

            SwipeMenuItem deleteItem = new SwipeMenuItem(DivSceneActivity.this).setBackground(R.color.red).setImage(R.mipmap.icon_del)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单。
            menuBridge.closeMenu();
            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // The dialog runs later, so this field is read in getOk; a second swipe click before
            // confirming changes which row is removed.
            index = menuBridge.getAdapterPosition();
            // 菜单在Item中的Position：
            int menuPosition = menuBridge.getPosition();

            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // The right menu holds a single delete item, so position 0 is that item.
                if (menuPosition == 0) {
                    new PublicCallPoliceDialog(mCurrentActivity, new DiaCallback() {
                        @Override
                        public void getOk(String str) {
                            mList.remove(index);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void getCancel(String str) {

                        }
                    }, R.string.dialog_div_scene_title, R.string.dialog_div_scene_content).show();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 100 changes the list; 200 and every other code leave it as it is.
        if (resultCode != 200) {
            if (resultCode == 100) {
                state = data.getStringExtra("state");
                SceneListBean.DataBean.ActionBean bean = (SceneListBean.DataBean.ActionBean) data.getSerializableExtra("bean");
                // Re-picking the state of an existing action (btn_mode) returns no bean: that row takes the state.
                if (bean == null) {
                    mList.get(item_index).setState(state);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // A new row copies the picked device's name, type, sub-device id and group name,
                // takes its type from select and its state from the returned extra.
                SceneListBean.DataBean.ActionBean action = new SceneListBean.DataBean.ActionBean();
                action.setDevice_name(bean.getDevice_name());
                action.setDevice_type(bean.getDevice_type());
                action.setSub_device_id(bean.getSub_device_id());
                action.setGroup_name(bean.getGroup_name());
                action.setType(select);
                action.setState(state);
                mList.add(action);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
