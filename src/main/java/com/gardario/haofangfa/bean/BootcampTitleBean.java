/*
 * Holds two lists of options for bootcamps. Address entries carry an id and a name, and status
 * entries carry an int status and a name. Each entry also stores its own empty flag.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class BootcampTitleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AddressListBean> addressList;
        private List<StatusVOListBean> statusVOList;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public List<StatusVOListBean> getStatusVOList() {
            return statusVOList;
        }

        public static class AddressListBean {

            private int id;
            private String name;
            /**
             * isEmpty returns this stored flag as loaded. It is not computed from name or id, so
             * an entry with a blank name can still report false.
             */
            private boolean empty;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isEmpty() {
                return empty;
            }
        }

        public static class StatusVOListBean {

            private String name;
            private int status;
            /**
             * This is the same kind of stored flag as in AddressListBean; it is read back without
             * any check of name or status.
             */
            private boolean empty;

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public boolean isEmpty() {
                return empty;
            }
        }
    }
}
