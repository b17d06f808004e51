/*
 * Carries a reply whose only payload is one int id inside data; an unset id reads 0.
 */
package com.gardario.haofangfa.bean;

public class AIWriteEsssayResultBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
