/*
 * Holds one MqttConfigBean of connection values and topic names as plain strings, filled and read
 * through getter/setter pairs with no checks or parsing. The wrapper's mqttConfig is null until
 * set, and every string inside starts as null.
 */
package com.gardario.haofangfa.bean;

public class LiveMQTTConfigBean extends BaseBean {
    
    /**
     * Null until setMqttConfig runs, so callers must check it before reading any connection value.
     */
    private MqttConfigBean mqttConfig;

    public MqttConfigBean getMqttConfig() {
        return mqttConfig;
    }

    public void setMqttConfig(MqttConfigBean mqttConfig) {
        this.mqttConfig = mqttConfig;
    }

    /**
     * Ten independent String properties; setting one never changes another, so a partly filled
     * config is possible and must be checked field by field.
     */
    public static class MqttConfigBean {
    
        /**
         * Key strings are stored and returned as given, with no encoding or masking in the
         * getters.
         */
        private String secretKey;
        private String accessKey;
        private String host;
        private String groupId;
        /**
         * Stored whole; nothing here joins rootTopic with the other topic strings.
         */
        private String rootTopic;
        private String chatTopic;
        private String closeTopic;
        private String instanceId;
        /**
         * Same names as fields of LiveDataBean.LiveRoomBean.SubscribeListBean, but held separately
         * and not linked by these classes.
         */
        private String onlineTopic;
        private String courseTopic;
    
        public String getCloseTopic() {
            return closeTopic;
        }
    
        public void setCloseTopic(String closeTopic) {
            this.closeTopic = closeTopic;
        }
    
        public String getOnlineTopic() {
            return onlineTopic;
        }
    
        public void setOnlineTopic(String onlineTopic) {
            this.onlineTopic = onlineTopic;
        }
    
        public String getInstanceId() {
            return instanceId;
        }
    
        public void setInstanceId(String instanceId) {
            this.instanceId = instanceId;
        }
    
        public String getSecretKey() {
            return secretKey;
        }
    
        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }
    
        public String getChatTopic() {
            return chatTopic;
        }
    
        public void setChatTopic(String chatTopic) {
            this.chatTopic = chatTopic;
        }
    
        public String getAccessKey() {
            return accessKey;
        }
    
        public void setAccessKey(String accessKey) {
            this.accessKey = accessKey;
        }
    
        public String getGroupId() {
            return groupId;
        }
    
        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    
        public String getHost() {
            return host;
        }
    
        public void setHost(String host) {
            this.host = host;
        }
    
        public String getRootTopic() {
            return rootTopic;
        }
    
        public void setRootTopic(String rootTopic) {
            this.rootTopic = rootTopic;
        }
    
        public String getCourseTopic() {
            return courseTopic;
        }
    
        public void setCourseTopic(String courseTopic) {
            this.courseTopic = courseTopic;
        }
    }
}
