/*
 * Gives list fragments a vertical RecyclerView inside a TwinklingRefreshLayout with
 * pull-to-refresh and load-more. Pull-to-refresh resets pageNum to 1 and calls refresh. Load-more
 * advances pageNum and calls loadMore, unless it already equals maxNumber. Subclasses fill in
 * refresh and loadMore, and call failed to undo the page step and stop both indicators.
 */
package com.taltara.YKTCProject.ui.base;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taltara.YKTCProject.R;

public class BaseListFragment extends BaseFragment {
    protected RecyclerView rvContent;
    protected TwinklingRefreshLayout refreshLayout;
    protected BaseQuickAdapter mAdapter;
    protected int pageNum=1;
    /**
     * -1 means the last page is unknown, so pageNum never matches it; subclasses set the real last
     * page number.
     */
    protected int maxNumber=-1;

    /**
     * 初始化
     * @param view
     */
    protected void initRefresh(View view){
        rvContent=view.findViewById(R.id.refresh_recycler);
        refreshLayout=view.findViewById(R.id.refreshLayout);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        rvContent.setItemAnimator(new DefaultItemAnimator());
        SinaRefreshView sinaHeadView = new SinaRefreshView(getActivity());
        sinaHeadView.setArrowResource(R.drawable.ic_arrow);
        sinaHeadView.setTextColor(Color.parseColor("#999999"));
        refreshLayout.setHeaderView(sinaHeadView);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setHeaderHeight(40);
        rvContent.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With maxNumber 3 and pageNum 3, load-more shows the toast and stops without
                // calling loadMore. Only an exact match stops it.
                if (pageNum == maxNumber) {
                    toastS("没有更多数据了！");
                    refreshLayout.finishLoadmore();
                    return;
                }
                // Incremented before loadMore, so loadMore reads the page it should fetch.
                pageNum++;
                loadMore();
            }
        });
    }

    /**
     * Empty hooks that subclasses override to fetch data.
     */
    protected void loadMore() {
    }

    protected void refresh() {
    }

    /**
     * A refused or failed request finishes both indicators, and a failed later page gives its
     * number back so that the next load-more asks for it again.
     */
    protected void failed() {
        // With pageNum 3 failing, it drops to 2, and the next load-more asks for 3 again.
        if (pageNum > 1) pageNum--;
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }




}
