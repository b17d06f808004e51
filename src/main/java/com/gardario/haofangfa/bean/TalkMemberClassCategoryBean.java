/*
 * Reply bean listing categories, each with an id, a name and a keyNumbers count; the list field
 * stays null unless it is filled.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class TalkMemberClassCategoryBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int keyNumbers;
        private String name;

        public int getId() {
            return id;
        }

        public int getKeyNumbers() {
            return keyNumbers;
        }

        public String getName() {
            return name;
        }
    }
}
