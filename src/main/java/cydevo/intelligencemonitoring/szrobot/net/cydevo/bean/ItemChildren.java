/*
 * Splits a project-list DATABean into its three lists (group list, latest, watched) so a screen
 * can read each one directly.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import java.util.List;

/**
 * 返回给Activity的Bean对象
 *
 */

public class ItemChildren {
    private final List<ProjectFragmentBean.DATABean.GrouplistBean> grouplist;
    private final List<ProjectFragmentBean.DATABean.LatestBean> latest;
    private final List<ProjectFragmentBean.DATABean.WatchedBean> watched;
    private ProjectFragmentBean.DATABean dataBean;

    /**
     * Reads all three lists once, here, and the getters return the references taken at this
     * moment. A null dataBean throws a NullPointerException.
     */
    public ItemChildren(ProjectFragmentBean.DATABean dataBean) {
        this.dataBean = dataBean;
        grouplist = dataBean.getGrouplist();
        latest = dataBean.getLatest();
        watched = dataBean.getWatched();
    }

    public List<ProjectFragmentBean.DATABean.GrouplistBean> getGrouplist() {
        return grouplist;
    }

    public List<ProjectFragmentBean.DATABean.LatestBean> getLatest() {
        return latest;
    }

    public List<ProjectFragmentBean.DATABean.WatchedBean> getWatched() {
        return watched;
    }

}
