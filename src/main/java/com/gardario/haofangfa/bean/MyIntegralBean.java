/*
 * Read-only page data with a days count, a score, a signIn flag and three lists: daily tasks,
 * fixed tasks and ScoreRemindH5Bean entries. EverydayTaskBean and FixTaskBean share the same eight
 * fields, but only EverydayTaskBean has setters, so daily tasks can be changed in place while
 * fixed tasks cannot. All getters return stored references, so edits made through a returned list
 * change this bean.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MyIntegralBean extends BaseBean {

    private int days;
    private List<EverydayTaskBean> everydayTask;
    private List<FixTaskBean> fixTask;
    private int score;
    private List<ScoreRemindH5Bean> scoreRemindH5;
    /**
     * signIn is a primitive boolean, so it reads false when never set rather than null.
     */
    private boolean signIn;

    public int getDays() {
        return days;
    }

    public List<EverydayTaskBean> getEverydayTask() {
        return everydayTask;
    }

    public List<FixTaskBean> getFixTask() {
        return fixTask;
    }

    public int getScore() {
        return score;
    }

    public List<ScoreRemindH5Bean> getScoreRemindH5() {
        return scoreRemindH5;
    }

    public boolean isSignIn() {
        return signIn;
    }

    /**
     * Its setters let a caller rewrite a task after the object is filled. For example, calling
     * setStatus on an item from getEverydayTask updates that shared object for every holder.
     */
    public static class EverydayTaskBean {

        private int id;
        private String info;
        private String name;
        private int num;
        private int status;
        private int toDo;
        private String image;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status is an int with no checks, so any value is accepted and stored as given.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getToDo() {
            return toDo;
        }

        public void setToDo(int toDo) {
            this.toDo = toDo;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Has the same fields as EverydayTaskBean but is read-only and a separate type, so a task
     * cannot move between the two lists without copying.
     */
    public static class FixTaskBean {

        private int id;
        private String image;
        private String info;
        private String name;
        private int num;
        private int status;
        private int toDo;
        private int type;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getInfo() {
            return info;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }

        public int getToDo() {
            return toDo;
        }

        public int getType() {
            return type;
        }
    }

    public static class ScoreRemindH5Bean {

        /**
         * h5Html is stored as plain String content; this class neither parses nor escapes it.
         */
        private String h5Html;
        private String title;
        /**
         * showPopup defaults to false when never set.
         */
        private boolean showPopup;

        public String getH5Html() {
            return h5Html;
        }

        public String getTitle() {
            return title;
        }

        public boolean isShowPopup() {
            return showPopup;
        }
    }
}
