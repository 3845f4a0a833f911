/*
 * Holds a serializable response: an int error code and a DATA object listing groups, where each
 * group carries counts, a few extra descriptive fields and its own list of item records. Every
 * class in the tree implements Serializable, so a whole response can be written with Java
 * serialization. Most fields are read-only; only five GroupBean fields have setters, so those are
 * the only values callers can change after the object is filled.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or changing
 * fields makes previously serialized copies unreadable.
 */
public class ProjectFragmentBean1 implements Serializable {

    private int ERROR_CODE;
    private DATABean DATA;

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean implements Serializable{
        /**
         * Serialization succeeds only if the List implementation held here is itself serializable,
         * since the List interface does not require it; the field is null if never set.
         */
        private List<GroupBean> group;

        public List<GroupBean> getGroup() {
            return group;
        }

        public static class GroupBean  implements Serializable{
            private String groupName;
            private int groupId;
            private String groupTitle;
            /**
             * id is a String here while ListBean.id is an int, so a group id and an item id cannot
             * be compared directly.
             */
            private String id;
            private int online;
            private int total;
            private List<ListBean> list;
            private int tmp;
            private String astro_ss;
            private int cond_code;
            private String astro_sr;
            private String city;

            /**
             * The setters from here down to setCond_code let callers overwrite these five values
             * on an existing group without touching its item list or counts.
             */
            public String getAstro_sr() {
                return astro_sr;
            }

            public void setAstro_sr(String astro_sr) {
                this.astro_sr = astro_sr;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getTmp() {
                return tmp;
            }

            public void setTmp(int tmp) {
                this.tmp = tmp;
            }

            public String getAstro_ss() {
                return astro_ss;
            }

            public void setAstro_ss(String astro_ss) {
                this.astro_ss = astro_ss;
            }

            public int getCond_code() {
                return cond_code;
            }

            public void setCond_code(int cond_code) {
                this.cond_code = cond_code;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getGroupId() {
                return groupId;
            }

            public String getGroupTitle() {
                return groupTitle;
            }

            public String getId() {
                return id;
            }

            public List<ListBean> getList() {
                return list;
            }

            public int getOnline() {
                return online;
            }

            /**
             * online and total are independent ints; nothing here keeps online at or below total
             * or ties total to the size of list.
             */
            public int getTotal() {
                return total;
            }

            public static class ListBean implements Serializable{
                private String guid;
                private int groupId;
                private String groupName;
                private int id;
                private int status;
                private int warning;
                private int working;
                private int charging;
                private String lamp;
                /**
                 * updateTime, battaryCapacity and battaryVolt are kept as text, so any numeric or
                 * date use needs parsing by the caller, which fails on null or non-numeric text.
                 */
                private String updateTime;
                private String battaryCapacity;
                private String battaryVolt;

                public int getCharging() {
                    return charging;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getBattaryCapacity() {
                    return battaryCapacity;
                }

                public String getBattaryVolt() {
                    return battaryVolt;
                }

                public int getGroupId() {
                    return groupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGuid() {
                    return guid;
                }

                public int getId() {
                    return id;
                }

                public String getLamp() {
                    return lamp;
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
            }
        }
    }
}
