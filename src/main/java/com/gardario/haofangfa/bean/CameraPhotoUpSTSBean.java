/*
 * Carries upload settings: a file name prefix and a CredentialsBean. The five credential strings
 * (key id, key secret, security token, bucket, endpoint) sit in one nested object, so they are
 * passed around together. All fields are read-only and null when not filled.
 */
package com.gardario.haofangfa.bean;

public class CameraPhotoUpSTSBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CredentialsBean credentials;
        /**
         * This sits beside credentials rather than inside them, so it can still be read when
         * credentials is null.
         */
        private String fileNamePrefix;

        public CredentialsBean getCredentials() {
            return credentials;
        }

        public String getFileNamePrefix() {
            return fileNamePrefix;
        }

        public static class CredentialsBean {

            private String accessKeyId;
            private String accessKeySecret;
            private String bucket;
            private String endpoint;
            private String securityToken;

            public String getAccessKeyId() {
                return accessKeyId;
            }

            public String getAccessKeySecret() {
                return accessKeySecret;
            }

            public String getBucket() {
                return bucket;
            }

            public String getEndpoint() {
                return endpoint;
            }

            public String getSecurityToken() {
                return securityToken;
            }
        }
    }
}
