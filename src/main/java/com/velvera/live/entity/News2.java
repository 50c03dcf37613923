/*
 * Holds one page of a paged article list: paging counters plus a list of ListBean records, each
 * with an optional nested UserBean author. All state is mutable fields with plain accessors and no
 * logic between them. totalPage, totalCount, pageNum and pageSize are stored exactly as set and
 * are never checked against each other or against the list size. The list starts as an empty
 * ArrayList and its setter rejects null; assigning the field reflectively bypasses that check.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@Keep
public final class News2 {
    /**
     * Starts empty rather than null, so a fresh instance can be iterated without a null check.
     */
    private ArrayList<ListBean> list = new ArrayList<>();
    /**
     * Paging counters default to 0, so an unset value cannot be told apart from a real 0.
     */
    private int pageNum;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    /**
     * One article record. String fields default to null, int fields to 0 and isIsLike to false.
     * Fields typed Object accept any value and need a runtime type check before use.
     */
    public static final class ListBean {
        /**
         * Object-typed fields like this one carry no structure here; casting them without an
         * instanceof check risks a ClassCastException.
         */
        private Object appShowType;
        private String categoryId;
        /**
         * This commentCount is an int, while UserBean's commentCount is an Object; they are
         * separate fields on different records.
         */
        private int commentCount;
        private int commentStatus;
        private String content;
        private String coverPicture;
        private String coverPictureHd;
        private String createdDate;
        private String id;
        private String imgUrl;
        private int isEditor;
        /**
         * The accessor pair is isIsLike() and setIsLike(boolean), not isLike().
         */
        private boolean isIsLike;
        private String keywords;
        private Object labelArticleDTOS;
        private Object labelArticleVOS;
        private Object labelList;
        private Object labels;
        private int likeCount;
        private String listImgUrl;
        private int mediaType;
        private Object newsImgs;
        /**
         * The article's nickName (Object) is a different field from UserBean's nickname (String):
         * the case and the type both differ.
         */
        private Object nickName;
        private int pageViews;
        private String playUrl;
        private String preview;
        private int reviewStatus;
        private int showType;
        private int status;
        private String title;
        /**
         * Null until set, so callers reaching author details through getUser() must check for null
         * first.
         */
        private UserBean user;
        private String userId;
        private String webShareUrl;

        /**
         * Author details attached to a ListBean. Only area, createTime, headImgUrl, id, mobile,
         * nickname and personalDesc are Strings and sex is an int; every other field is Object, so
         * its numeric or boolean form is not fixed by this class.
         */
        public static final class UserBean {
            private String area;
            private Object articleCount;
            private Object attentionStatus;
            private Object commentCount;
            private String createTime;
            private Object dynamicCount;
            private Object favoriteCount;
            private Object focusCount;
            private Object followerCount;
            private Object footprintCount;
            private String headImgUrl;
            private String id;
            private Object isAnchor;
            private Object isEditor;
            private String mobile;
            private String nickname;
            private String personalDesc;
            /**
             * sex is the only primitive field here, so it reads 0 when absent rather than null.
             */
            private int sex;
            private Object videoCount;

            public final String getArea() {
                return this.area;
            }

            /**
             * Returns whatever was stored, or null. For Object counts, check instanceof Number and
             * use intValue() rather than casting to a specific wrapper type.
             */
            public final Object getArticleCount() {
                return this.articleCount;
            }

            public final Object getAttentionStatus() {
                return this.attentionStatus;
            }

            public final Object getCommentCount() {
                return this.commentCount;
            }

            public final String getCreateTime() {
                return this.createTime;
            }

            public final Object getDynamicCount() {
                return this.dynamicCount;
            }

            public final Object getFavoriteCount() {
                return this.favoriteCount;
            }

            public final Object getFocusCount() {
                return this.focusCount;
            }

            public final Object getFollowerCount() {
                return this.followerCount;
            }

            public final Object getFootprintCount() {
                return this.footprintCount;
            }

            public final String getHeadImgUrl() {
                return this.headImgUrl;
            }

            public final String getId() {
                return this.id;
            }

            public final String getMobile() {
                return this.mobile;
            }

            public final String getNickname() {
                return this.nickname;
            }

            public final String getPersonalDesc() {
                return this.personalDesc;
            }

            public final int getSex() {
                return this.sex;
            }

            public final Object getVideoCount() {
                return this.videoCount;
            }

            /**
             * Despite the is prefix, this returns the stored Object, not a boolean; its setter is
             * setAnchor(Object).
             */
            public final Object isAnchor() {
                return this.isAnchor;
            }

            /**
             * Returns an Object, unlike ListBean.isEditor() which returns an int; the matching
             * setter is setEditor(Object).
             */
            public final Object isEditor() {
                return this.isEditor;
            }

            public final void setAnchor(Object isAnchor) {
                this.isAnchor = isAnchor;
            }

            public final void setArea(String area) {
                this.area = area;
            }

            public final void setArticleCount(Object articleCount) {
                this.articleCount = articleCount;
            }

            public final void setAttentionStatus(Object attentionStatus) {
                this.attentionStatus = attentionStatus;
            }

            public final void setCommentCount(Object commentCount) {
                this.commentCount = commentCount;
            }

            public final void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public final void setDynamicCount(Object dynamicCount) {
                this.dynamicCount = dynamicCount;
            }

            public final void setEditor(Object isEditor) {
                this.isEditor = isEditor;
            }

            public final void setFavoriteCount(Object favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public final void setFocusCount(Object focusCount) {
                this.focusCount = focusCount;
            }

            public final void setFollowerCount(Object followerCount) {
                this.followerCount = followerCount;
            }

            public final void setFootprintCount(Object footprintCount) {
                this.footprintCount = footprintCount;
            }

            public final void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public final void setId(String id) {
                this.id = id;
            }

            public final void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public final void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public final void setPersonalDesc(String personalDesc) {
                this.personalDesc = personalDesc;
            }

            public final void setSex(int sex) {
                this.sex = sex;
            }

            public final void setVideoCount(Object videoCount) {
                this.videoCount = videoCount;
            }
        }

        public final Object getAppShowType() {
            return this.appShowType;
        }

        public final String getCategoryId() {
            return this.categoryId;
        }

        public final int getCommentCount() {
            return this.commentCount;
        }

        public final int getCommentStatus() {
            return this.commentStatus;
        }

        public final String getContent() {
            return this.content;
        }

        public final String getCoverPicture() {
            return this.coverPicture;
        }

        public final String getCoverPictureHd() {
            return this.coverPictureHd;
        }

        public final String getCreatedDate() {
            return this.createdDate;
        }

        public final String getId() {
            return this.id;
        }

        public final String getImgUrl() {
            return this.imgUrl;
        }

        public final String getKeywords() {
            return this.keywords;
        }

        /**
         * labelArticleDTOS, labelArticleVOS, labelList and labels are four independent Object
         * fields; no method relates or merges them.
         */
        public final Object getLabelArticleDTOS() {
            return this.labelArticleDTOS;
        }

        public final Object getLabelArticleVOS() {
            return this.labelArticleVOS;
        }

        public final Object getLabelList() {
            return this.labelList;
        }

        public final Object getLabels() {
            return this.labels;
        }

        public final int getLikeCount() {
            return this.likeCount;
        }

        public final String getListImgUrl() {
            return this.listImgUrl;
        }

        public final int getMediaType() {
            return this.mediaType;
        }

        /**
         * Returned as stored, with no parsing; null when never set.
         */
        public final Object getNewsImgs() {
            return this.newsImgs;
        }

        public final Object getNickName() {
            return this.nickName;
        }

        public final int getPageViews() {
            return this.pageViews;
        }

        public final String getPlayUrl() {
            return this.playUrl;
        }

        public final String getPreview() {
            return this.preview;
        }

        public final int getReviewStatus() {
            return this.reviewStatus;
        }

        public final int getShowType() {
            return this.showType;
        }

        public final int getStatus() {
            return this.status;
        }

        public final String getTitle() {
            return this.title;
        }

        /**
         * Returns the nested UserBean itself rather than a copy, so edits through it change this
         * record.
         */
        public final UserBean getUser() {
            return this.user;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final String getWebShareUrl() {
            return this.webShareUrl;
        }

        /**
         * Named like a boolean test, but it returns the int field, 0 when unset; the setter is
         * setEditor(int) and there is no setIsEditor.
         */
        public final int isEditor() {
            return this.isEditor;
        }

        public final boolean isIsLike() {
            return this.isIsLike;
        }

        public final void setAppShowType(Object appShowType) {
            this.appShowType = appShowType;
        }

        public final void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public final void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public final void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public final void setCoverPictureHd(String coverPictureHd) {
            this.coverPictureHd = coverPictureHd;
        }

        public final void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public final void setEditor(int isEditor) {
            this.isEditor = isEditor;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * The only way through a setter to change isIsLike; the field default is false.
         */
        public final void setIsLike(boolean isIsLike) {
            this.isIsLike = isIsLike;
        }

        public final void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public final void setLabelArticleDTOS(Object labelArticleDTOS) {
            this.labelArticleDTOS = labelArticleDTOS;
        }

        public final void setLabelArticleVOS(Object labelArticleVOS) {
            this.labelArticleVOS = labelArticleVOS;
        }

        public final void setLabelList(Object labelList) {
            this.labelList = labelList;
        }

        public final void setLabels(Object labels) {
            this.labels = labels;
        }

        public final void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public final void setListImgUrl(String listImgUrl) {
            this.listImgUrl = listImgUrl;
        }

        public final void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public final void setNewsImgs(Object newsImgs) {
            this.newsImgs = newsImgs;
        }

        public final void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public final void setPageViews(int pageViews) {
            this.pageViews = pageViews;
        }

        public final void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public final void setPreview(String preview) {
            this.preview = preview;
        }

        public final void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public final void setShowType(int showType) {
            this.showType = showType;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setUser(UserBean user) {
            this.user = user;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        public final void setWebShareUrl(String webShareUrl) {
            this.webShareUrl = webShareUrl;
        }
    }

    /**
     * Returns the list field itself, so adding or removing items through it changes this page's
     * contents.
     */
    public final ArrayList<ListBean> getList() {
        return this.list;
    }

    public final int getPageNum() {
        return this.pageNum;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }

    public final void setList(ArrayList<ListBean> list) {
        // Throws when list is null, so the non-null guarantee holds after any setter call; pass an
        // empty list to clear it.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.list = list;
    }

    public final void setPageNum(int pageNum) {
        // The value is kept exactly as given; this class does not fix whether numbering starts at
        // 0 or 1.
        this.pageNum = pageNum;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(int totalPage) {
        // Stored as given and never recomputed: with totalCount 45 and pageSize 20, totalPage
        // stays whatever was set rather than becoming 3.
        this.totalPage = totalPage;
    }
}
