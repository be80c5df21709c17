package com.taltara.YKTCProject.adapter;

import com.taltara.YKTCProject.bean.GroupAllBean;

import java.util.List;

/**
 * The groups on the group management screen: the same rows as the side drawer.
 */
public class GroupMangeAdapter extends GroupAllAdapter {

    public GroupMangeAdapter(int layoutResId, List<GroupAllBean> data) {
        super(layoutResId, data);
    }
}
