/*
 * Holds a yearly summary as a tree of Serializable objects. The outer object carries platformType
 * and a DataBean, and the DataBean carries userId, year and six section objects, OneBean through
 * SixBean. Sections one to five each pair one int count with two text fields, copywriting and
 * smallCopywriting, while SixBean has a String name in place of the count. All state is set and
 * read through plain accessors with no computation or validation, and any part left unset reads as
 * null or 0.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

/**
 * Java object serialization walks into every non-null reference field, so each nested class below
 * must also be Serializable, or writing a report that holds it throws NotSerializableException. If
 * BaseBean is not Serializable, its fields are skipped on write and its no-argument constructor
 * runs on read. No serialVersionUID is declared, so Java computes one from the class structure.
 * Adding or removing fields then changes it, and reading previously written reports fails with
 * InvalidClassException.
 */
public class YearReportBean extends BaseBean implements Serializable {

    /**
     * Null until setData runs. Every section is reached through it, so readers must check it
     * before calling getData().getOne() and the like.
     */
    private DataBean data;
    /**
     * platformType is an int code stored without checks; an unset value reads 0.
     */
    private int platformType;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    /**
     * Static nested and Serializable. It needs no outer YearReportBean instance, so a DataBean can
     * be built or serialized on its own.
     */
    public static class DataBean implements Serializable {

        private int userId;
        /**
         * year is text, not a number, so comparing or sorting years needs parsing first. userId is
         * a primitive int and reads 0 if unset.
         */
        private String year;
        /**
         * The six sections are independent references, each null until its setter runs, so a
         * report may have any subset of them present.
         */
        private OneBean one;
        private TwoBean two;
        private ThreeBean three;
        private FourBean four;
        private FiveBean five;
        private SixBean six;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public OneBean getOne() {
            return one;
        }

        public void setOne(OneBean one) {
            this.one = one;
        }

        public TwoBean getTwo() {
            return two;
        }

        public void setTwo(TwoBean two) {
            this.two = two;
        }

        public ThreeBean getThree() {
            return three;
        }

        public void setThree(ThreeBean three) {
            this.three = three;
        }

        public FourBean getFour() {
            return four;
        }

        public void setFour(FourBean four) {
            this.four = four;
        }

        public FiveBean getFive() {
            return five;
        }

        public void setFive(FiveBean five) {
            this.five = five;
        }

        public SixBean getSix() {
            return six;
        }

        public void setSix(SixBean six) {
            this.six = six;
        }

        /**
         * OneBean, TwoBean, ThreeBean, FourBean and FiveBean share the same shape (one int count
         * plus copywriting and smallCopywriting) but have no common supertype beyond Object and
         * Serializable. Code handling them generically must treat each type separately.
         */
        public static class OneBean implements Serializable {

            /**
             * yearStudyCourseCount is a plain int with no range check, and 0 means either unset or
             * a true zero.
             */
            private int yearStudyCourseCount;
            private String copywriting;
            private String smallCopywriting;

            public int getYearStudyCourseCount() {
                return yearStudyCourseCount;
            }

            public void setYearStudyCourseCount(int yearStudyCourseCount) {
                this.yearStudyCourseCount = yearStudyCourseCount;
            }

            public String getCopywriting() {
                return copywriting;
            }

            public void setCopywriting(String copywriting) {
                this.copywriting = copywriting;
            }

            public String getSmallCopywriting() {
                return smallCopywriting;
            }

            public void setSmallCopywriting(String smallCopywriting) {
                this.smallCopywriting = smallCopywriting;
            }
        }

        public static class TwoBean implements Serializable {

            private int yearStudyDays;
            private String copywriting;
            private String smallCopywriting;

            public int getYearStudyDays() {
                return yearStudyDays;
            }

            public void setYearStudyDays(int yearStudyDays) {
                this.yearStudyDays = yearStudyDays;
            }

            public String getCopywriting() {
                return copywriting;
            }

            public void setCopywriting(String copywriting) {
                this.copywriting = copywriting;
            }

            public String getSmallCopywriting() {
                return smallCopywriting;
            }

            public void setSmallCopywriting(String smallCopywriting) {
                this.smallCopywriting = smallCopywriting;
            }
        }

        public static class ThreeBean implements Serializable {

            private int yearChallengeQuestionCount;
            private String copywriting;
            private String smallCopywriting;

            public int getYearChallengeQuestionCount() {
                return yearChallengeQuestionCount;
            }

            public void setYearChallengeQuestionCount(int yearChallengeQuestionCount) {
                this.yearChallengeQuestionCount = yearChallengeQuestionCount;
            }

            public String getCopywriting() {
                return copywriting;
            }

            public void setCopywriting(String copywriting) {
                this.copywriting = copywriting;
            }

            public String getSmallCopywriting() {
                return smallCopywriting;
            }

            public void setSmallCopywriting(String smallCopywriting) {
                this.smallCopywriting = smallCopywriting;
            }
        }

        public static class FourBean implements Serializable {

            /**
             * As with the other section counts, this int is only stored and returned; nothing caps
             * it or relates it to the other sections.
             */
            private int yearStudyMinutes;
            private String copywriting;
            private String smallCopywriting;

            public int getYearStudyMinutes() {
                return yearStudyMinutes;
            }

            public void setYearStudyMinutes(int yearStudyMinutes) {
                this.yearStudyMinutes = yearStudyMinutes;
            }

            public String getCopywriting() {
                return copywriting;
            }

            public void setCopywriting(String copywriting) {
                this.copywriting = copywriting;
            }

            public String getSmallCopywriting() {
                return smallCopywriting;
            }

            public void setSmallCopywriting(String smallCopywriting) {
                this.smallCopywriting = smallCopywriting;
            }
        }

        public static class FiveBean implements Serializable {

            /**
             * continuousStudyDays and yearStudyDays in TwoBean are separate ints, and nothing
             * keeps one at or below the other.
             */
            private int continuousStudyDays;
            private String copywriting;
            private String smallCopywriting;

            public int getContinuousStudyDays() {
                return continuousStudyDays;
            }

            public void setContinuousStudyDays(int continuousStudyDays) {
                this.continuousStudyDays = continuousStudyDays;
            }

            public String getCopywriting() {
                return copywriting;
            }

            public void setCopywriting(String copywriting) {
                this.copywriting = copywriting;
            }

            public String getSmallCopywriting() {
                return smallCopywriting;
            }

            public void setSmallCopywriting(String smallCopywriting) {
                this.smallCopywriting = smallCopywriting;
            }
        }

        /**
         * SixBean replaces the count with a String name, so unlike the other five sections it has
         * no numeric value, and its name is null when unset.
         */
        public static class SixBean implements Serializable {

            private String name;
            private String copywriting;
            private String smallCopywriting;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCopywriting() {
                return copywriting;
            }

            public void setCopywriting(String copywriting) {
                this.copywriting = copywriting;
            }

            public String getSmallCopywriting() {
                return smallCopywriting;
            }

            public void setSmallCopywriting(String smallCopywriting) {
                this.smallCopywriting = smallCopywriting;
            }
        }
    }
}
