/*
 * Holds the data for one chapter screen while it plays: the chapter's own play record, the course
 * name and page color, a comment-hide status, an audio slice record, and two transcript views, one
 * as timed text segments and one as auto chapters with headline and summary. Every type here is a
 * plain holder whose getters return the stored field and whose setters overwrite it, with no
 * checks or derived values. The nested static classes give the shapes of the sub-objects, and the
 * top-level fields point to them directly, so a caller fills the outer object and then reads each
 * part through its getter.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程正在播放
 */

public class ChapterPlayBean extends BaseBean {

    /**
     * Chapter play record; like every object field in this file it is null until its setter runs,
     * so readers must check it before use.
     */
    private CourseChapterPlayBean courseChapterPlay;
    private String courseName;
    /**
     * Color kept as text; nothing here parses or checks its format, so whatever string is set is
     * handed back as is.
     */
    private String pageColor;
    /**
     * Unset int fields read 0, so a status of 0 and a status that was never set look the same to
     * callers; this holds for every int field in this file.
     */
    private int commentHideStatus;
    private CourseAudioSliceBean courseAudioSlice;
    /**
     * Kept apart from tingwuChapterSegments: nothing in this class ties the button status to
     * whether segment data is present, so each must be checked on its own.
     */
    private int tingwuChapterSegmentsButtonStatus;
    private TingwuChapterSegmentsBean tingwuChapterSegments;
    /**
     * Auto-chapter list; it may be null, or empty when an empty list is set, and this class does
     * not merge the two cases.
     */
    private List<TingwuAutoChaptersBean> tingwuAutoChapters;

    public List<TingwuAutoChaptersBean> getTingwuAutoChapters() {
        // Returns the stored list itself rather than a copy, so changes made through the result
        // show up in this bean.
        return tingwuAutoChapters;
    }

    public void setTingwuAutoChapters(List<TingwuAutoChaptersBean> tingwuAutoChapters) {
        // Keeps the caller's list by reference; later edits to that list change what
        // getTingwuAutoChapters returns.
        this.tingwuAutoChapters = tingwuAutoChapters;
    }

    public TingwuChapterSegmentsBean getTingwuChapterSegments() {
        return tingwuChapterSegments;
    }

    /**
     * No empty default is built, so without a call here the transcript detail stays null.
     */
    public void setTingwuChapterSegments(TingwuChapterSegmentsBean tingwuChapterSegments) {
        this.tingwuChapterSegments = tingwuChapterSegments;
    }

    public int getTingwuChapterSegmentsButtonStatus() {
        return tingwuChapterSegmentsButtonStatus;
    }

    public void setTingwuChapterSegmentsButtonStatus(int tingwuChapterSegmentsButtonStatus) {
        this.tingwuChapterSegmentsButtonStatus = tingwuChapterSegmentsButtonStatus;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getPageColor() {
        return pageColor;
    }

    public void setPageColor(String pageColor) {
        this.pageColor = pageColor;
    }

    /**
     * Returns the raw int; turning it into a show or hide decision is left to the caller.
     */
    public int getCommentHideStatus() {
        return commentHideStatus;
    }

    public void setCommentHideStatus(int commentHideStatus) {
        this.commentHideStatus = commentHideStatus;
    }

    public CourseChapterPlayBean getCourseChapterPlay() {
        return courseChapterPlay;
    }

    /**
     * Returns null until setCourseAudioSlice has run.
     */
    public CourseAudioSliceBean getCourseAudioSlice() {
        return courseAudioSlice;
    }

    public void setCourseAudioSlice(CourseAudioSliceBean courseAudioSlice) {
        this.courseAudioSlice = courseAudioSlice;
    }

    /**
     * Replaces the reference only; an earlier CourseChapterPlayBean held elsewhere keeps its own
     * values.
     */
    public void setCourseChapterPlay(CourseChapterPlayBean courseChapterPlay) {
        this.courseChapterPlay = courseChapterPlay;
    }


    /*
    * 音频转文字(数据详情)
    * */
    public static class TingwuChapterSegmentsBean implements Serializable {

        /**
         * Transcript detail for one video: a URL string, a video id and two timed segment lists,
         * one per language; as a Serializable type it can travel through Java serialization,
         * provided the lists and entries it holds can too.
         */
        private String ossUrl;
        private String videoId;
        /**
         * Chinese and English segments live in separate lists; nothing here pairs them by index or
         * by time, so entry i of one list need not line up with entry i of the other.
         */
        private List<ChineseChineseSegmentListBean> chineseSegmentList;
        private List<EnglishChineseSegmentListBean> englishSegmentList;

        public String getOssUrl() {
            return ossUrl;
        }

        public void setOssUrl(String ossUrl) {
            this.ossUrl = ossUrl;
        }

        /**
         * Stored separately from the videoId in CourseChapterPlayBean and CourseAudioSliceBean;
         * nothing in this file checks that they match.
         */
        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        /**
         * Returns the live list, not a copy, and may be null when nothing was set.
         */
        public List<ChineseChineseSegmentListBean> getChineseSegmentList() {
            return chineseSegmentList;
        }

        public void setChineseSegmentList(List<ChineseChineseSegmentListBean> chineseSegmentList) {
            this.chineseSegmentList = chineseSegmentList;
        }

        public List<EnglishChineseSegmentListBean> getEnglishSegmentList() {
            return englishSegmentList;
        }

        public void setEnglishSegmentList(List<EnglishChineseSegmentListBean> englishSegmentList) {
            this.englishSegmentList = englishSegmentList;
        }

        /**
         * One Chinese text segment with its start and end; the times are plain ints whose unit is
         * not fixed here, and no check keeps startTime at or below endTime.
         */
        public static class ChineseChineseSegmentListBean implements Serializable {
            private String segment;
            private int startTime;
            private int endTime;

            public String getSegment() {
                return segment;
            }

            public void setSegment(String segment) {
                this.segment = segment;
            }

            /**
             * Times are read back exactly as set; any sorting of segments by time is up to the
             * reader.
             */
            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }
        }

        /**
         * Same three fields as the Chinese entry but a separate type, so a list of one cannot be
         * assigned where the other is expected.
         */
        public static class EnglishChineseSegmentListBean implements Serializable {
            private String segment;
            private int startTime;
            private int endTime;

            public String getSegment() {
                return segment;
            }

            public void setSegment(String segment) {
                this.segment = segment;
            }

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }
        }
    }

    /*
    * 音频转文字
    * */
    public static class TingwuAutoChaptersBean implements Serializable {

        /**
         * One auto chapter with an id, a start and end position, a headline and a summary; start
         * and end are stored as given, with no ordering check between them.
         */
        private int id;
        private int start;
        private int end;
        /**
         * Headline and summary are free text; either is null when unset.
         */
        private String headline;
        private String summary;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public String getHeadline() {
            return headline;
        }

        public void setHeadline(String headline) {
            this.headline = headline;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }

    /*
    * 课程-音频解析
    * */
    public static class CourseAudioSliceBean implements Serializable {

        /**
         * Audio-slice record for the course; the three play-type ints are separate fields, so each
         * platform reads its own value, and changing one leaves the others as they are.
         */
        private int id;
        private String title;
        private String videoId;
        private int iosPlayType;
        private int androidPlayType;
        private int h5PlayType;
        private String videoPath;
        /**
         * Unlike videoId, which is text, jobId is an int, so it reads 0 when unset.
         */
        private int jobId;
        /**
         * Creation time stays a String; nothing here parses it into a date, so format handling
         * falls to the reader.
         */
        private String createTime;

        public int getJobId() {
            return jobId;
        }

        public void setJobId(int jobId) {
            this.jobId = jobId;
        }

        /**
         * Kept as text and not validated as a path or URL.
         */
        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public int getIosPlayType() {
            return iosPlayType;
        }

        public void setIosPlayType(int iosPlayType) {
            this.iosPlayType = iosPlayType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getAndroidPlayType() {
            return androidPlayType;
        }

        public void setAndroidPlayType(int androidPlayType) {
            this.androidPlayType = androidPlayType;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getH5PlayType() {
            return h5PlayType;
        }

        public void setH5PlayType(int h5PlayType) {
            this.h5PlayType = h5PlayType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /*
    * 课程正在播放
    * */
    public static class CourseChapterPlayBean {
        /**
         * Play record of the current chapter: ids, speaker details, display texts and images,
         * counters and several int flags, all stored and returned unchanged.
         */
        private int chapterId;
        /**
         * Play type is kept three ways, androidPlayType, h5PlayType and plain playType, each read
         * and written on its own with no rule linking them.
         */
        private int androidPlayType;
        private String speakername;
        private int courseFlag;
        /**
         * A plain int with no unit fixed in this class.
         */
        private int videoTime;
        /**
         * collection, vipFlag, courseFlag and onlineFlag have no allowed range here; any int value
         * is stored as given.
         */
        private int collection;
        private String chapterName;
        private String speakerimage;
        private int vipFlag;
        private String imgpath;
        /**
         * Counters held as int; the setters overwrite rather than add, and accept any value,
         * negatives included.
         */
        private int playTotal;
        private String chaptersubtitle;
        /**
         * Both a videoId and a videopath are kept, with nothing here keeping the two consistent.
         */
        private String videoId;
        private int commentTotal;
        /**
         * courseId and chapterId are set separately; this class holds no link between them.
         */
        private int courseId;
        /**
         * imgs and imgpath are two separate strings; no code here splits imgs or builds one from
         * the other.
         */
        private String imgs;
        private int h5PlayType;
        private int playType;
        private String videopath;
        private int onlineFlag;

        public int getOnlineFlag() {
            return onlineFlag;
        }

        public void setOnlineFlag(int onlineFlag) {
            this.onlineFlag = onlineFlag;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public String getChaptersubtitle() {
            return chaptersubtitle;
        }

        public void setChaptersubtitle(String chaptersubtitle) {
            this.chaptersubtitle = chaptersubtitle;
        }

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public int getCourseFlag() {
            return courseFlag;
        }

        public void setCourseFlag(int courseFlag) {
            this.courseFlag = courseFlag;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(int vipFlag) {
            this.vipFlag = vipFlag;
        }

        public int getAndroidPlayType() {
            return androidPlayType;
        }

        public void setAndroidPlayType(int androidPlayType) {
            this.androidPlayType = androidPlayType;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public int getCollection() {
            return collection;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public void setCommentTotal(int commentTotal) {
            this.commentTotal = commentTotal;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getH5PlayType() {
            return h5PlayType;
        }

        public void setH5PlayType(int h5PlayType) {
            this.h5PlayType = h5PlayType;
        }

        public int getPlayTotal() {
            return playTotal;
        }

        public void setPlayTotal(int playTotal) {
            this.playTotal = playTotal;
        }

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public String getSpeakerimage() {
            return speakerimage;
        }

        public void setSpeakerimage(String speakerimage) {
            this.speakerimage = speakerimage;
        }

        public String getSpeakername() {
            return speakername;
        }

        public void setSpeakername(String speakername) {
            this.speakername = speakername;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(int videoTime) {
            this.videoTime = videoTime;
        }

        public String getVideopath() {
            return videopath;
        }

        public void setVideopath(String videopath) {
            this.videopath = videopath;
        }
    }

}
