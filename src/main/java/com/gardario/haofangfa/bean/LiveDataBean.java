/*
 * Models a live-room payload as a tree of plain mutable holders. LiveDataBean wraps one
 * LiveRoomBean, which carries the room id and live flag plus nested objects for stream addresses,
 * anchor profile, member profile and topic names. Each type is a static nested class with a
 * default constructor and getter/setter pairs, so an instance starts empty and is filled, then
 * read, property by property. No setter checks or changes its argument, so nulls, empty strings
 * and any int pass straight through, and reference getters return the very object stored. Nothing
 * here copies values between nested objects, even where two of them share field names.
 */
package com.gardario.haofangfa.bean;

public class LiveDataBean extends BaseBean {
    
    /**
     * Null until setLiveRoom is called; code that walks getLiveRoom().getX() must handle that null
     * itself, as no method here supplies an empty room.
     */
    private LiveRoomBean liveRoom;

    /**
     * Returns the stored reference itself, so changes made through it are visible to every holder
     * of this LiveDataBean.
     */
    public LiveRoomBean getLiveRoom() {
        return liveRoom;
    }

    /**
     * Replaces the whole room in one step; passing null clears it, and the previous LiveRoomBean
     * is dropped rather than merged with the new one.
     */
    public void setLiveRoom(LiveRoomBean liveRoom) {
        this.liveRoom = liveRoom;
    }

    /**
     * Groups the room number and live state with the nested objects. Object fields start as null
     * and the two ints as 0, so a fresh instance reports roomId 0 and isLive 0 until they are set.
     */
    public static class LiveRoomBean {
    
        /**
         * Same shape as anchorInfo but of a separate type, MemberInfoBean, so one cannot be
         * assigned to the other.
         */
        private MemberInfoBean memberInfo;
        /**
         * Holds the stream address strings; null until setPliUrlList runs.
         */
        private PliUrlListBean pliUrlList;
        /**
         * Primitive int, so an unset room reads as 0 and cannot be told apart from a room whose id
         * really is 0.
         */
        private int roomId;
        /**
         * Null until set; its values are independent of memberInfo even where the field names
         * match.
         */
        private AnchorInfoBean anchorInfo;
    
        /**
         * Returns the stored AnchorInfoBean or null; nothing is created on demand.
         */
        public AnchorInfoBean getAnchorInfo() {
            return anchorInfo;
        }
    
        /**
         * Stores the reference as given, without copying, so later changes to the passed object
         * show through this room.
         */
        public void setAnchorInfo(AnchorInfoBean anchorInfo) {
            this.anchorInfo = anchorInfo;
        }
    
        /**
         * A caller reading an address must check for null both here and on the string the inner
         * getter returns, since neither level is filled by default.
         */
        public PliUrlListBean getPliUrlList() {
            return pliUrlList;
        }

        /**
         * Overwrites the whole address set; single addresses are changed through the returned
         * PliUrlListBean instead.
         */
        public void setPliUrlList(PliUrlListBean pliUrlList) {
            this.pliUrlList = pliUrlList;
        }

        /**
         * Reads 0 when setRoomId was never called.
         */
        public int getRoomId() {
            return roomId;
        }

        /**
         * Accepts any int, including negatives; no range is enforced here.
         */
        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
    
        
        /**
         * Returns null when no member profile has been set.
         */
        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }
    
        /**
         * Same reference handling as setAnchorInfo: stored, not copied.
         */
        public void setMemberInfo(MemberInfoBean memberInfo) {
            this.memberInfo = memberInfo;
        }
    
        /**
         * Declared after the accessors above but initialised like the other fields, to 0. It is
         * separate from the isLive fields inside anchorInfo and memberInfo, and nothing here keeps
         * the three in step.
         */
        private int isLive;
    
        /**
         * Returns the raw int; these classes do not fix which values mean live, so callers compare
         * against the values their data uses.
         */
        public int getIsLive() {
            return isLive;
        }
    
        /**
         * Any int is accepted; setIsLive(2), for example, is stored as 2 without being clamped to
         * 0 or 1.
         */
        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }
    
    
        /**
         * Four independent address strings; each may be null or empty on its own, and setting one
         * leaves the others untouched.
         */
        public static class PliUrlListBean {
    
            /**
             * All four start as null.
             */
            private String rtmp;
            private String hdl;
            /**
             * Read and written on its own; nothing derives it from rtmp, hdl or hls.
             */
            private String pushUrl;
            private String hls;

            /**
             * Returns the string as stored, null if never set.
             */
            public String getRtmp() {
                return rtmp;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            /**
             * No fallback to another address when this one is null.
             */
            public String getHdl() {
                return hdl;
            }

            public void setHdl(String hdl) {
                this.hdl = hdl;
            }

            public String getPushUrl() {
                return pushUrl;
            }

            public void setPushUrl(String pushUrl) {
                this.pushUrl = pushUrl;
            }

            public String getHls() {
                return hls;
            }

            public void setHls(String hls) {
                this.hls = hls;
            }
        }
    
        /**
         * Profile record attached as anchorInfo, holding int, String and Object fields plus one
         * nested JSONObjectBeanX. Int fields default to 0 and the rest to null. Object fields
         * accept any value, so a reader must check the runtime type before treating one as a
         * String, number or anything else.
         */
        public static class AnchorInfoBean {
    
            /**
             * Typed Object, so any kind of value can be stored; getAppleId hands it back untyped.
             */
            private Object appleId;
            private int blackflag;
            private int chapterCardNum;
            /**
             * Held as raw text; nothing here parses or validates it, so ordering or comparing
             * times is left to the caller.
             */
            private String createtime;
            private String headimage;
            private String identity;
            private Object invitecode;
            /**
             * Separate from LiveRoomBean's own isLive; setting one does not change the other.
             */
            private int isLive;
            /**
             * Nested record whose six fields repeat names found on this class; the two copies are
             * stored separately and may hold different values.
             */
            private JSONObjectBeanX jSONObject;
            private Object mediaId;
            private int score;
            private int status;
            private int studyDays;
            private int studyTime;
            private Object teacherId;
            private Object teacherTel;
            private String telephone;
            private String thumbimg;
            private Object token;
            private Object twodimensioncode;
            private Object updatetime;
            /**
             * Primitive int, so a missing id reads as 0.
             */
            private int userid;
            private String username;
            private String userpassword;
            private String usersource;
            private Object useruuidsalt;
            private int vipCardNum;
            /**
             * Object-typed, while vipEndTime and vipStartTime are Strings; the three are set
             * separately and none is computed from another.
             */
            private Object vipEndDate;
            private String vipEndTime;
            private String vipStartTime;
            private int vipType;
            private String wxheadimage;
            private String wxnikename;
            private String wxopenid;
        
            /**
             * Untyped accessor; a cast to the wrong type at the call site throws
             * ClassCastException, so check with instanceof first.
             */
            public Object getAppleId() {
                return appleId;
            }
        
            public void setAppleId(Object appleId) {
                this.appleId = appleId;
            }
        
            public int getBlackflag() {
                return blackflag;
            }
        
            public void setBlackflag(int blackflag) {
                this.blackflag = blackflag;
            }
        
            public int getChapterCardNum() {
                return chapterCardNum;
            }
        
            public void setChapterCardNum(int chapterCardNum) {
                this.chapterCardNum = chapterCardNum;
            }
        
            public String getCreatetime() {
                return createtime;
            }
        
            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        
            public String getHeadimage() {
                return headimage;
            }
        
            public void setHeadimage(String headimage) {
                this.headimage = headimage;
            }
        
            public String getIdentity() {
                return identity;
            }
        
            public void setIdentity(String identity) {
                this.identity = identity;
            }
        
            public Object getInvitecode() {
                return invitecode;
            }
        
            public void setInvitecode(Object invitecode) {
                this.invitecode = invitecode;
            }
        
            /**
             * Returns 0 if never set, the same as an explicit 0.
             */
            public int getIsLive() {
                return isLive;
            }
        
            public void setIsLive(int isLive) {
                this.isLive = isLive;
            }
        
            /**
             * Accessor spelled with capital JSON while the field is jSONObject; returns the nested
             * record or null.
             */
            public JSONObjectBeanX getJSONObject() {
                return jSONObject;
            }
        
            /**
             * Stores the nested record by reference, so later edits to that object are seen here.
             */
            public void setJSONObject(JSONObjectBeanX jSONObject) {
                this.jSONObject = jSONObject;
            }
        
            public Object getMediaId() {
                return mediaId;
            }
        
            public void setMediaId(Object mediaId) {
                this.mediaId = mediaId;
            }
        
            public int getScore() {
                return score;
            }
        
            public void setScore(int score) {
                this.score = score;
            }
        
            public int getStatus() {
                return status;
            }
        
            public void setStatus(int status) {
                this.status = status;
            }
        
            /**
             * Starts at 0; no method here adds to or resets it apart from this setter.
             */
            public int getStudyDays() {
                return studyDays;
            }
        
            public void setStudyDays(int studyDays) {
                this.studyDays = studyDays;
            }
        
            public int getStudyTime() {
                return studyTime;
            }
        
            public void setStudyTime(int studyTime) {
                this.studyTime = studyTime;
            }
        
            public Object getTeacherId() {
                return teacherId;
            }
        
            public void setTeacherId(Object teacherId) {
                this.teacherId = teacherId;
            }
        
            public Object getTeacherTel() {
                return teacherTel;
            }
        
            public void setTeacherTel(Object teacherTel) {
                this.teacherTel = teacherTel;
            }
        
            public String getTelephone() {
                return telephone;
            }
        
            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }
        
            public String getThumbimg() {
                return thumbimg;
            }
        
            public void setThumbimg(String thumbimg) {
                this.thumbimg = thumbimg;
            }
        
            public Object getToken() {
                return token;
            }
        
            public void setToken(Object token) {
                this.token = token;
            }
        
            public Object getTwodimensioncode() {
                return twodimensioncode;
            }
        
            public void setTwodimensioncode(Object twodimensioncode) {
                this.twodimensioncode = twodimensioncode;
            }
        
            public Object getUpdatetime() {
                return updatetime;
            }
        
            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }
        
            /**
             * Returns 0 when unset, so 0 cannot mark a real id without ambiguity.
             */
            public int getUserid() {
                return userid;
            }
        
            public void setUserid(int userid) {
                this.userid = userid;
            }
        
            public String getUsername() {
                return username;
            }
        
            public void setUsername(String username) {
                this.username = username;
            }
        
            public String getUserpassword() {
                return userpassword;
            }
        
            public void setUserpassword(String userpassword) {
                this.userpassword = userpassword;
            }
        
            public String getUsersource() {
                return usersource;
            }
        
            public void setUsersource(String usersource) {
                this.usersource = usersource;
            }
        
            public Object getUseruuidsalt() {
                return useruuidsalt;
            }
        
            public void setUseruuidsalt(Object useruuidsalt) {
                this.useruuidsalt = useruuidsalt;
            }
        
            public int getVipCardNum() {
                return vipCardNum;
            }
        
            public void setVipCardNum(int vipCardNum) {
                this.vipCardNum = vipCardNum;
            }
        
            /**
             * Returns whatever object was stored, which may be of any type or null.
             */
            public Object getVipEndDate() {
                return vipEndDate;
            }
        
            public void setVipEndDate(Object vipEndDate) {
                this.vipEndDate = vipEndDate;
            }
        
            public String getVipEndTime() {
                return vipEndTime;
            }
        
            public void setVipEndTime(String vipEndTime) {
                this.vipEndTime = vipEndTime;
            }
        
            public String getVipStartTime() {
                return vipStartTime;
            }
        
            public void setVipStartTime(String vipStartTime) {
                this.vipStartTime = vipStartTime;
            }
        
            /**
             * Any int is stored as given; no set of allowed values is checked.
             */
            public int getVipType() {
                return vipType;
            }
        
            public void setVipType(int vipType) {
                this.vipType = vipType;
            }
        
            public String getWxheadimage() {
                return wxheadimage;
            }
        
            public void setWxheadimage(String wxheadimage) {
                this.wxheadimage = wxheadimage;
            }
        
            public String getWxnikename() {
                return wxnikename;
            }
        
            public void setWxnikename(String wxnikename) {
                this.wxnikename = wxnikename;
            }
        
            public String getWxopenid() {
                return wxopenid;
            }
        
            public void setWxopenid(String wxopenid) {
                this.wxopenid = wxopenid;
            }
        
        
            /**
             * Six-field record matching names on AnchorInfoBean; it has its own storage, so
             * updating the outer headimage, for example, leaves this one unchanged.
             */
            public static class JSONObjectBeanX {
            
                private String headimage;
                private String identity;
                private String thumbimg;
                private String telephone;
                /**
                 * Int, so it defaults to 0 when never set, unlike the String fields beside it,
                 * which default to null.
                 */
                private int userid;
                private String username;
            
                public String getHeadimage() {
                    return headimage;
                }
            
                public void setHeadimage(String headimage) {
                    this.headimage = headimage;
                }
            
                public String getIdentity() {
                    return identity;
                }
            
                public void setIdentity(String identity) {
                    this.identity = identity;
                }
            
                public String getThumbimg() {
                    return thumbimg;
                }
            
                public void setThumbimg(String thumbimg) {
                    this.thumbimg = thumbimg;
                }
            
                public String getTelephone() {
                    return telephone;
                }
            
                public void setTelephone(String telephone) {
                    this.telephone = telephone;
                }
            
                public int getUserid() {
                    return userid;
                }
            
                public void setUserid(int userid) {
                    this.userid = userid;
                }
            
                public String getUsername() {
                    return username;
                }
            
                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }

        /**
         * Same field set and accessors as AnchorInfoBean, but its own class with its own nested
         * JSONObjectBean. Neither type extends the other, so code handling both profiles must be
         * written for each or copy values field by field.
         */
        public static class MemberInfoBean {
        
            private Object appleId;
            private int blackflag;
            private int chapterCardNum;
            private String createtime;
            private String headimage;
            private String identity;
            private Object invitecode;
            /**
             * Independent of LiveRoomBean.isLive and AnchorInfoBean.isLive.
             */
            private int isLive;
            /**
             * Typed JSONObjectBean, not AnchorInfoBean's JSONObjectBeanX, although both carry the
             * same six fields.
             */
            private JSONObjectBean jSONObject;
            private Object mediaId;
            private int score;
            private int status;
            private int studyDays;
            private int studyTime;
            private Object teacherId;
            private Object teacherTel;
            private String telephone;
            private String thumbimg;
            private Object token;
            private Object twodimensioncode;
            private Object updatetime;
            /**
             * Int defaulting to 0; a member with no id and one with id 0 look the same.
             */
            private int userid;
            private String username;
            private String userpassword;
            private String usersource;
            private Object useruuidsalt;
            private int vipCardNum;
            /**
             * Object-typed, unlike the String-typed vipEndTime and vipStartTime below it.
             */
            private Object vipEndDate;
            private String vipEndTime;
            private String vipStartTime;
            private int vipType;
            private String wxheadimage;
            private String wxnikename;
            private String wxopenid;
        
            public Object getAppleId() {
                return appleId;
            }
        
            public void setAppleId(Object appleId) {
                this.appleId = appleId;
            }
        
            public int getBlackflag() {
                return blackflag;
            }
        
            public void setBlackflag(int blackflag) {
                this.blackflag = blackflag;
            }
        
            public int getChapterCardNum() {
                return chapterCardNum;
            }
        
            public void setChapterCardNum(int chapterCardNum) {
                this.chapterCardNum = chapterCardNum;
            }
        
            public String getCreatetime() {
                return createtime;
            }
        
            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        
            public String getHeadimage() {
                return headimage;
            }
        
            public void setHeadimage(String headimage) {
                this.headimage = headimage;
            }
        
            public String getIdentity() {
                return identity;
            }
        
            public void setIdentity(String identity) {
                this.identity = identity;
            }
        
            public Object getInvitecode() {
                return invitecode;
            }
        
            public void setInvitecode(Object invitecode) {
                this.invitecode = invitecode;
            }
        
            public int getIsLive() {
                return isLive;
            }
        
            public void setIsLive(int isLive) {
                this.isLive = isLive;
            }
        
            /**
             * Returns null until setJSONObject is called.
             */
            public JSONObjectBean getJSONObject() {
                return jSONObject;
            }
        
            /**
             * Reference stored as is; the nested record is not copied.
             */
            public void setJSONObject(JSONObjectBean jSONObject) {
                this.jSONObject = jSONObject;
            }
        
            public Object getMediaId() {
                return mediaId;
            }
        
            public void setMediaId(Object mediaId) {
                this.mediaId = mediaId;
            }
        
            public int getScore() {
                return score;
            }
        
            public void setScore(int score) {
                this.score = score;
            }
        
            public int getStatus() {
                return status;
            }
        
            public void setStatus(int status) {
                this.status = status;
            }
        
            public int getStudyDays() {
                return studyDays;
            }
        
            public void setStudyDays(int studyDays) {
                this.studyDays = studyDays;
            }
        
            public int getStudyTime() {
                return studyTime;
            }
        
            public void setStudyTime(int studyTime) {
                this.studyTime = studyTime;
            }
        
            public Object getTeacherId() {
                return teacherId;
            }
        
            public void setTeacherId(Object teacherId) {
                this.teacherId = teacherId;
            }
        
            public Object getTeacherTel() {
                return teacherTel;
            }
        
            public void setTeacherTel(Object teacherTel) {
                this.teacherTel = teacherTel;
            }
        
            public String getTelephone() {
                return telephone;
            }
        
            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }
        
            public String getThumbimg() {
                return thumbimg;
            }
        
            public void setThumbimg(String thumbimg) {
                this.thumbimg = thumbimg;
            }
        
            public Object getToken() {
                return token;
            }
        
            public void setToken(Object token) {
                this.token = token;
            }
        
            public Object getTwodimensioncode() {
                return twodimensioncode;
            }
        
            public void setTwodimensioncode(Object twodimensioncode) {
                this.twodimensioncode = twodimensioncode;
            }
        
            public Object getUpdatetime() {
                return updatetime;
            }
        
            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }
        
            /**
             * Returns the int as stored; no lookup or conversion happens.
             */
            public int getUserid() {
                return userid;
            }
        
            public void setUserid(int userid) {
                this.userid = userid;
            }
        
            public String getUsername() {
                return username;
            }
        
            public void setUsername(String username) {
                this.username = username;
            }
        
            public String getUserpassword() {
                return userpassword;
            }
        
            public void setUserpassword(String userpassword) {
                this.userpassword = userpassword;
            }
        
            public String getUsersource() {
                return usersource;
            }
        
            public void setUsersource(String usersource) {
                this.usersource = usersource;
            }
        
            public Object getUseruuidsalt() {
                return useruuidsalt;
            }
        
            public void setUseruuidsalt(Object useruuidsalt) {
                this.useruuidsalt = useruuidsalt;
            }
        
            public int getVipCardNum() {
                return vipCardNum;
            }
        
            public void setVipCardNum(int vipCardNum) {
                this.vipCardNum = vipCardNum;
            }
        
            public Object getVipEndDate() {
                return vipEndDate;
            }
        
            public void setVipEndDate(Object vipEndDate) {
                this.vipEndDate = vipEndDate;
            }
        
            public String getVipEndTime() {
                return vipEndTime;
            }
        
            public void setVipEndTime(String vipEndTime) {
                this.vipEndTime = vipEndTime;
            }
        
            public String getVipStartTime() {
                return vipStartTime;
            }
        
            public void setVipStartTime(String vipStartTime) {
                this.vipStartTime = vipStartTime;
            }
        
            public int getVipType() {
                return vipType;
            }
        
            public void setVipType(int vipType) {
                this.vipType = vipType;
            }
        
            public String getWxheadimage() {
                return wxheadimage;
            }
        
            public void setWxheadimage(String wxheadimage) {
                this.wxheadimage = wxheadimage;
            }
        
            public String getWxnikename() {
                return wxnikename;
            }
        
            public void setWxnikename(String wxnikename) {
                this.wxnikename = wxnikename;
            }
        
            public String getWxopenid() {
                return wxopenid;
            }
        
            public void setWxopenid(String wxopenid) {
                this.wxopenid = wxopenid;
            }
        
        
            /**
             * Distinct type from JSONObjectBeanX despite identical fields, so a value of one
             * cannot be assigned to a field of the other.
             */
            public static class JSONObjectBean {
            
                private String headimage;
                private String identity;
                private String thumbimg;
                private String telephone;
                /**
                 * Defaults to 0, while the String fields here default to null.
                 */
                private int userid;
                private String username;
            
                public String getHeadimage() {
                    return headimage;
                }
            
                public void setHeadimage(String headimage) {
                    this.headimage = headimage;
                }
            
                public String getIdentity() {
                    return identity;
                }
            
                public void setIdentity(String identity) {
                    this.identity = identity;
                }
            
                public String getThumbimg() {
                    return thumbimg;
                }
            
                public void setThumbimg(String thumbimg) {
                    this.thumbimg = thumbimg;
                }
            
                public String getTelephone() {
                    return telephone;
                }
            
                public void setTelephone(String telephone) {
                    this.telephone = telephone;
                }
            
                public int getUserid() {
                    return userid;
                }
            
                public void setUserid(int userid) {
                    this.userid = userid;
                }
            
                public String getUsername() {
                    return username;
                }
            
                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }
    
    
        /**
         * Declared after the nested classes but an ordinary field of LiveRoomBean; null until
         * setSubscribeList is called.
         */
        private SubscribeListBean subscribeList;
    
        public SubscribeListBean getSubscribeList() {
            return subscribeList;
        }
    
        public void setSubscribeList(SubscribeListBean subscribeList) {
            this.subscribeList = subscribeList;
        }
    
        /**
         * Four topic name strings sharing names with topics in LiveMQTTConfigBean.MqttConfigBean.
         * Nothing in these classes links the two, so a value set on one is not seen on the other.
         */
        public static class SubscribeListBean {
        
            private String onlineTopic;
            private String chatTopic;
            private String closeTopic;
            private String courseTopic;
        
            /**
             * Returns null when never set; no topic is built from other fields.
             */
            public String getOnlineTopic() {
                return onlineTopic;
            }
        
            public void setOnlineTopic(String onlineTopic) {
                this.onlineTopic = onlineTopic;
            }
        
            public String getChatTopic() {
                return chatTopic;
            }
        
            public void setChatTopic(String chatTopic) {
                this.chatTopic = chatTopic;
            }
        
            public String getCloseTopic() {
                return closeTopic;
            }
        
            public void setCloseTopic(String closeTopic) {
                this.closeTopic = closeTopic;
            }
        
            public String getCourseTopic() {
                return courseTopic;
            }
        
            public void setCourseTopic(String courseTopic) {
                this.courseTopic = courseTopic;
            }
        }
    }
    
    
}
