/*
 * Describes a package of courses. It holds top-level flags and counts named as in
 * CourseDetailsBean, a list of CourseInfoBean entries and one VipCardEntityBean for the package
 * itself. It also holds a list of VipteacherListBean entries that reach speaker details through
 * nested levels, a physical book link, and recommended comments typed as
 * CourseDetailsBean.RecommendCommentBean. Each nested class declares Serializable, which the outer
 * class does not declare itself. All fields are read through getters only, and unassigned object
 * or list fields read as null.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;
import java.util.List;

public class CoursePackageDetailsBean extends BaseBean {

    private int access;
    private String android_notice;
    private int chapterCardNum;
    private int collection;
    private int commentTotal;
    private List<CourseInfoBean> courseInfoList;
    private int distributionStatus;
    private String pageColor;
    private PhysicalBookBean physicalBook;
    /**
     * Uses CourseDetailsBean's RecommendCommentBean, which does not declare Serializable, unlike
     * this class's own nested types; a change to that class changes this field too.
     */
    private List<CourseDetailsBean.RecommendCommentBean> recommendComment;
    /**
     * The package's own info sits in one VipCardEntityBean with card-named fields, not in a
     * CourseInfoEntityBean as in CourseDetailsBean.
     */
    private VipCardEntityBean vipCardEntity;
    private List<VipteacherListBean> vipteacherList;

    public int getAccess() {
        return access;
    }

    public String getAndroid_notice() {
        return android_notice;
    }

    public int getChapterCardNum() {
        return chapterCardNum;
    }

    public int getCollection() {
        return collection;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public List<CourseInfoBean> getCourseInfoList() {
        return courseInfoList;
    }

    public int getDistributionStatus() {
        return distributionStatus;
    }

    public String getPageColor() {
        return pageColor;
    }

    public PhysicalBookBean getPhysicalBook() {
        return physicalBook;
    }

    public List<CourseDetailsBean.RecommendCommentBean> getRecommendComment() {
        return recommendComment;
    }

    public VipCardEntityBean getVipCardEntity() {
        return vipCardEntity;
    }

    public List<VipteacherListBean> getVipteacherList() {
        return vipteacherList;
    }

    /**
     * One course inside the package; prices are Strings and chapterCount has a capital C, unlike
     * CourseDetailsBean's chaptercount, so the two types don't share getter names. No nested class
     * here declares a serialVersionUID, so Java derives one from the class shape, and adding or
     * removing a field changes it and stops earlier serialized objects from reading back.
     */
    public static class CourseInfoBean implements Serializable {

        private String activityprice;
        private int chapterCount;
        private String coursedesc;
        private String courseimgurl;
        private String coursename;
        private int coursetype;
        private int id;
        private String orignalprice;
        private String speakerName;

        public String getActivityprice() {
            return activityprice;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public String getCoursedesc() {
            return coursedesc;
        }

        public String getCourseimgurl() {
            return courseimgurl;
        }

        public String getCoursename() {
            return coursename;
        }

        public int getCoursetype() {
            return coursetype;
        }

        public int getId() {
            return id;
        }

        public String getOrignalprice() {
            return orignalprice;
        }

        public String getSpeakerName() {
            return speakerName;
        }
    }

    /**
     * isCardBuyNew and needCardNumberNew are ints distinct from CourseDetailsBean's isCardBuy and
     * needCardNumber; cardprice and cardorignalprice are Strings while cardsalenumber and
     * chapterCount are ints, and no field here has a setter.
     */
    public static class VipCardEntityBean implements Serializable {

        private String carddesc;
        private String carddetail;
        private String cardimg;
        private String cardname;
        private String cardorignalprice;
        private String cardprice;
        private int cardsalenumber;
        private int cardstatus;
        private int chapterCount;
        private int id;
        private int isCardBuyNew;
        private String label;
        private int needCardNumberNew;
        private String purchaseInstructions;
        private String readerName;
        private String teachers;
        private String translatorName;
        private String wxGroupInfo;

        public String getCarddesc() {
            return carddesc;
        }

        public String getCarddetail() {
            return carddetail;
        }

        public String getCardimg() {
            return cardimg;
        }

        public String getCardname() {
            return cardname;
        }

        public String getCardorignalprice() {
            return cardorignalprice;
        }

        public String getCardprice() {
            return cardprice;
        }

        public int getCardsalenumber() {
            return cardsalenumber;
        }

        public int getCardstatus() {
            return cardstatus;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public int getId() {
            return id;
        }

        public int getIsCardBuyNew() {
            return isCardBuyNew;
        }

        public String getLabel() {
            return label;
        }

        public int getNeedCardNumberNew() {
            return needCardNumberNew;
        }

        public String getPurchaseInstructions() {
            return purchaseInstructions;
        }

        public String getReaderName() {
            return readerName;
        }

        public String getTeachers() {
            return teachers;
        }

        public String getTranslatorName() {
            return translatorName;
        }

        public String getWxGroupInfo() {
            return wxGroupInfo;
        }
    }

    /**
     * Speaker details sit several calls down: getCardCourseRelationList(), then
     * getCourseInfoEntity(), then getSpeakerEntity(), then getSpeakername(); each step can return
     * null when never assigned, so each needs a check before the next call.
     */
    public static class VipteacherListBean implements Serializable {

        private List<CardCourseRelationListBean> cardCourseRelationList;

        public List<CardCourseRelationListBean> getCardCourseRelationList() {
            return cardCourseRelationList;
        }

        public static class CardCourseRelationListBean implements Serializable {

            private CourseInfoEntityBean courseInfoEntity;

            public CourseInfoEntityBean getCourseInfoEntity() {
                return courseInfoEntity;
            }

            /**
             * A different class from CourseDetailsBean.CourseInfoEntityBean despite the shared
             * name, holding only speakerEntity; a file using both must refer to at least one by
             * its qualified name.
             */
            public static class CourseInfoEntityBean implements Serializable {

                private SpeakerEntityBean speakerEntity;

                public SpeakerEntityBean getSpeakerEntity() {
                    return speakerEntity;
                }

                public static class SpeakerEntityBean implements Serializable {

                    private String speakerdesc;
                    private String speakername;

                    public String getSpeakerdesc() {
                        return speakerdesc;
                    }

                    public String getSpeakername() {
                        return speakername;
                    }
                }
            }
        }
    }

    /**
     * Same jumpUrl field as CourseDetailsBean.PhysicalBookBean but a separate type that declares
     * Serializable, so one can't be assigned to the other.
     */
    public static class PhysicalBookBean implements Serializable {

        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
