/*
 * Mirrors one search reply: the outer object holds a single AllProductResultItemVoDTO, which holds
 * up to four lists. suggestList carries only titles. The three index lists share AllIndexVoListDTO
 * rows, so one adapter can show all, video-only and user-only results, with itemType choosing the
 * layout. Callers must null-check both the outer object and each list before use.
 */
package cn.pellara.broadcast.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Search answer. Suggestions and results share this shape; a list the answer does not carry stays
 * null.
 */
public class SearchResult {

    /**
     * The whole payload sits in this one field; the outer class adds nothing else.
     */
    private AllProductResultItemVoDTO allProductResultItemVo;

    public AllProductResultItemVoDTO getAllProductResultItemVo() {
        return allProductResultItemVo;
    }

    public void setAllProductResultItemVo(AllProductResultItemVoDTO allProductResultItemVo) {
        this.allProductResultItemVo = allProductResultItemVo;
    }

    /**
     * Has no logic of its own; each getter returns its list exactly as parsed, so a missing list
     * is null while one that came back with no rows is empty.
     */
    public static class AllProductResultItemVoDTO {
        /**
         * Titles only, with no itemType, so these rows cannot go into the multi-type result list.
         */
        private List<SuggestListDTO> suggestList;
        /**
         * Mixed users and videos, told apart by each row's itemType.
         */
        private List<AllIndexVoListDTO> allIndexVoList;
        private List<AllIndexVoListDTO> videoIndexVoList;
        private List<AllIndexVoListDTO> userIndexVoList;

        public List<SuggestListDTO> getSuggestList() {
            return suggestList;
        }

        public void setSuggestList(List<SuggestListDTO> suggestList) {
            this.suggestList = suggestList;
        }

        public List<AllIndexVoListDTO> getAllIndexVoList() {
            return allIndexVoList;
        }

        public void setAllIndexVoList(List<AllIndexVoListDTO> allIndexVoList) {
            this.allIndexVoList = allIndexVoList;
        }

        public List<AllIndexVoListDTO> getVideoIndexVoList() {
            return videoIndexVoList;
        }

        public void setVideoIndexVoList(List<AllIndexVoListDTO> videoIndexVoList) {
            this.videoIndexVoList = videoIndexVoList;
        }

        public List<AllIndexVoListDTO> getUserIndexVoList() {
            return userIndexVoList;
        }

        public void setUserIndexVoList(List<AllIndexVoListDTO> userIndexVoList) {
            this.userIndexVoList = userIndexVoList;
        }

        /**
         * One search suggestion.
         */
        public static class SuggestListDTO {
            /**
             * The keyword a suggestion offers; SearchHistoryAdapter takes plain Strings, so
             * suggestions shown there must be mapped to their titles first.
             */
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One result row. itemType 0 is a user (url avatar, title name, shortNum short id, fansNum,
         * status follow code), 1 a video (also videoId, videoContent, videoBgUrl, likeNum).
         */
        public static class AllIndexVoListDTO implements MultiItemEntity {
            /**
             * Read from the reply as is; the default 0 makes a row with no itemType a user row.
             */
            private int itemType;
            private String userId;
            private String url;
            private String title;
            private String shortNum;
            private String fansNum;
            /**
             * Compared as text, like the follow codes elsewhere; a null value matches no code.
             */
            private String status;
            private String videoId;
            private String videoContent;
            private String videoBgUrl;
            private String likeNum;

            /**
             * MultiItemEntity lets BaseQuickAdapter's multi-type adapters read the layout key from
             * this getter.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getShortNum() {
                return shortNum;
            }

            public void setShortNum(String shortNum) {
                this.shortNum = shortNum;
            }

            public String getFansNum() {
                return fansNum;
            }

            public void setFansNum(String fansNum) {
                this.fansNum = fansNum;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getVideoContent() {
                return videoContent;
            }

            public void setVideoContent(String videoContent) {
                this.videoContent = videoContent;
            }

            public String getVideoBgUrl() {
                return videoBgUrl;
            }

            public void setVideoBgUrl(String videoBgUrl) {
                this.videoBgUrl = videoBgUrl;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }
        }
    }
}
