/*
 * Holds one homework's details: the task's text, images, audio and video, the answer's content and
 * media, and the teacher's score and comment. Audio and video entries share MediaBean, used alone
 * for audio and in lists for video.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ChildWorkDetailsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public WorkDetail data;

        public static class WorkDetail {
            public MediaBean answer_audio;
            public String answer_content;
            public List<String> answer_imgs;
            public List<MediaBean> answer_video;
            public MediaBean audio;
            public String avatar;
            public String comment;
            public MediaBean comment_audio;
            public String content;
            public String created;
            public String deadline;
            public List<String> imgs;
            public String lesson;
            public String score;
            public String teacher_name;
            public List<MediaBean> video;

            /**
             * A duration and a url, both strings, with no unit fixed by this class.
             */
            public static class MediaBean {
                public String duration;
                public String url;
            }
        }
    }
}
