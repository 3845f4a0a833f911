/*
 * Holds a response made of an int error code and a DATA object with three lists: two of per-item
 * records (latest and watched) that share the same eight fields, and one of group summaries with
 * counts and two coordinate pairs. The class and its nested classes have getters only, so nothing
 * here sets a value. Fields stay at Java defaults (0, 0.0 or null) until something outside the
 * class fills them, as a reflective mapper would. Callers read the error code first, then walk
 * from getDATA() into the lists.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import java.util.List;

import org.mirevo.net.resp.IResponse;

/**
 * Implementing IResponse lets this type be passed wherever the org.mirevo net layer expects an
 * IResponse.
 */
public class ProjectFragmentBean implements IResponse{

    private int ERROR_CODE;
    /**
     * Null when nothing filled it, so getDATA() can return null and callers must check it before
     * reaching the lists.
     */
    private DATABean DATA;

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        /**
         * Each list may be null rather than empty if it was never populated, so iterate only after
         * a null check.
         */
        private List<LatestBean> latest;
        private List<WatchedBean> watched;
        private List<GrouplistBean> grouplist;

        public List<GrouplistBean> getGrouplist() {
            return grouplist;
        }

        public List<LatestBean> getLatest() {
            return latest;
        }

        public List<WatchedBean> getWatched() {
            return watched;
        }

        /**
         * LatestBean and WatchedBean carry identical fields but are distinct types, so a
         * List<LatestBean> cannot be assigned to a List<WatchedBean>; code that handles both must
         * be written twice or convert between them.
         */
        public static class LatestBean {

            private String guid;
            private int groupId;
            private String groupName;
            private int id;
            private int status;
            private int warning;
            private int working;
            private String lamp;

            public String getGuid() {
                return guid;
            }

            public int getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public int getWarning() {
                return warning;
            }

            public int getWorking() {
                return working;
            }

            public String getLamp() {
                return lamp;
            }
        }

        public static class WatchedBean {

            private String guid;
            private int groupId;
            private String groupName;
            private int id;
            private int status;
            private int warning;
            private int working;
            private String lamp;

            public String getGuid() {
                return guid;
            }

            public int getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public int getWarning() {
                return warning;
            }

            public int getWorking() {
                return working;
            }

            public String getLamp() {
                return lamp;
            }
        }

        /**
         * Summary for one group; count, online_count, warning_count and working_count are separate
         * ints with no relation enforced here, so online_count is never checked against count.
         */
        public static class GrouplistBean {
            private int count;
            /**
             * Field names keep their underscores and the getters mirror them exactly
             * (getEnd_latitude), so renaming a field also means renaming its getter and any
             * name-based mapping.
             */
            private double end_latitude;
            private double end_longitude;
            private String group;
            private int id;
            private int online_count;
            private double start_latitude;
            private double start_longitude;
            private int warning_count;
            private int working_count;

            public int getCount() {
                return count;
            }

            public double getEnd_latitude() {
                return end_latitude;
            }

            public double getEnd_longitude() {
                return end_longitude;
            }

            public String getGroup() {
                return group;
            }

            public int getId() {
                return id;
            }

            public int getOnline_count() {
                return online_count;
            }

            public double getStart_latitude() {
                return start_latitude;
            }

            public double getStart_longitude() {
                return start_longitude;
            }

            public int getWarning_count() {
                return warning_count;
            }

            public int getWorking_count() {
                return working_count;
            }
        }
    }
}
