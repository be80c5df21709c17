/*
 * Shows a vertical, divided list of instruction entries loaded from the server, and opens
 * InstructionsInfoActivity with the tapped entry's id. bindView wires the RecyclerView to an
 * adapter that shares the empty mList, then requests the entries with signed parameters. When the
 * response has errcode 0, the entries are appended and the adapter is refreshed. The click handler
 * indexes the same mList, so each position matches the row shown.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.InstructionsAdapter;
import com.taltara.YKTCProject.bean.InstructionsBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * 使用说明
 */
public class InstructionsActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Shared with mAdapter, so the list the adapter shows and the one used for click lookups stay
     * the same.
     */
    private List<InstructionsBean> mList;
    private InstructionsAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_layout);
        ButterKnife.bind(this);
        setTitle("使用说明");
        bindView();
    }

    private void bindView() {
        mList = new ArrayList<>();
        // The adapter starts with the empty mList and shows rows only after the response fills it.
        mAdapter = new InstructionsAdapter(R.layout.item_instructions, mList);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        HashMap<String, String> map = new HashMap<>();
        HttpUtil.getBeforService().getList(RequestSigner.getParamsMap(this, map))
                .enqueue(new CustomCallBack<BaseCallModel<InstructionsBean>>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel<InstructionsBean>> response) {
                        BaseCallModel<InstructionsBean> bean = response.body();
                        // Only errcode 0 fills the list; any other code leaves it empty with no
                        // message.
                        if (bean.getErrcode() == 0) {
                            List<InstructionsBean> data = bean.getData();
                            mList.addAll(data);
                            // Passes the same mList back, so the adapter redraws with the appended
                            // entries.
                            mAdapter.setNewData(mList);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                    }
                });
        // Set right after the request is queued; before the response arrives the list is empty, so
        // there is nothing to tap.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the entry's id under the key "id".
                bundle.putString("id", mList.get(position).getId());
                openActivity(InstructionsInfoActivity.class, bundle);
            }
        });
    }

}
