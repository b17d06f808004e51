/*
 * Carries a reply with one address record like AddressInfoBean's plus an int defaultFlag. Its
 * nested class is a separate type with the same simple name as AddressInfoBean's, so an instance
 * of one cannot be assigned to the other.
 */
package com.gardario.haofangfa.bean;

public class AddressManageEditBean extends BaseBean {

    private MemberAddressEntityBean memberAddressEntity;

    public MemberAddressEntityBean getMemberAddressEntity() {
        return memberAddressEntity;
    }

    public static class MemberAddressEntityBean {

        private String address;
        private String city;
        private String contact;
        private int defaultFlag;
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

        public int getDefaultFlag() {
            return defaultFlag;
        }

        public String getRecipient() {
            return recipient;
        }
    }
}
