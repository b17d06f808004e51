/*
 * Carries a reply with a list of address entries in a field named list, each with address, city,
 * contact, recipient and an int id. The id is the only numeric field and reads 0 if unset.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class AddressManageBean extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String address;
        private String city;
        private String contact;
        private int id;
        private String recipient;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getContact() {
            return contact;
        }

        public int getId() {
            return id;
        }

        public String getRecipient() {
            return recipient;
        }
    }
}
