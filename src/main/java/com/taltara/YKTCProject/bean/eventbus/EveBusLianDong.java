/*
 * Event payload carrying a type string and either a trigger or an action from a linkage detail.
 * Each constructor sets the type and only one of the two beans, leaving the other null. A receiver
 * must therefore check which getter returns non-null, or go by type, before using it. The setters
 * can later fill both beans or clear either one.
 */
package com.taltara.YKTCProject.bean.eventbus;

import com.taltara.YKTCProject.bean.LinkageDetailBean;

public class EveBusLianDong {
    String type;
    LinkageDetailBean.DataBean.TriggerBean triggerBean;
    LinkageDetailBean.DataBean.ActionBean actionBean;

    public EveBusLianDong(String type,LinkageDetailBean.DataBean.TriggerBean bean){
        this.type=type;
        this.triggerBean=bean;
    }
    public EveBusLianDong(String type,LinkageDetailBean.DataBean.ActionBean bean){
        this.type=type;
        this.actionBean=bean;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LinkageDetailBean.DataBean.TriggerBean getTriggerBean() {
        return triggerBean;
    }

    public void setTriggerBean(LinkageDetailBean.DataBean.TriggerBean triggerBean) {
        this.triggerBean = triggerBean;
    }

    public LinkageDetailBean.DataBean.ActionBean getActionBean() {
        return actionBean;
    }

    public void setActionBean(LinkageDetailBean.DataBean.ActionBean actionBean) {
        this.actionBean = actionBean;
    }
}
