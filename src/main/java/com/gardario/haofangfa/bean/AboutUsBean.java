/*
 * Wraps a DataBean of three Strings: privacy policy, service agreement and license information
 * image, in addition to whatever BaseBean provides.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

public class AboutUsBean extends BaseBean implements Serializable{

    /**
     * Null until setData is called, so getData().getX() fails on a bean that was never filled.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each value is kept as a plain String with no parsing, and a missing one reads as null.
     */
    public static class DataBean implements Serializable{

        private String aboutUsPrivacyPolicy;
        private String aboutUsServiceAgreement;
        private String aboutUsLicenseInformationImg;

        public String getAboutUsPrivacyPolicy() {
            return aboutUsPrivacyPolicy;
        }

        public void setAboutUsPrivacyPolicy(String aboutUsPrivacyPolicy) {
            this.aboutUsPrivacyPolicy = aboutUsPrivacyPolicy;
        }

        public String getAboutUsServiceAgreement() {
            return aboutUsServiceAgreement;
        }

        public void setAboutUsServiceAgreement(String aboutUsServiceAgreement) {
            this.aboutUsServiceAgreement = aboutUsServiceAgreement;
        }

        public String getAboutUsLicenseInformationImg() {
            return aboutUsLicenseInformationImg;
        }

        public void setAboutUsLicenseInformationImg(String aboutUsLicenseInformationImg) {
            this.aboutUsLicenseInformationImg = aboutUsLicenseInformationImg;
        }
    }
}
