package com.belrovio.entity;

import java.util.List;

/**
 * Points tasks: each with its title, reward, state (1 = done) and the extra data of its kind.
 */
public class TaskEntity extends BaseEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String title;
        /**
         * Kept as the string that was sent.
         */
        private String progress;
        private int score;
        private String task_tips;
        /**
         * 1 means done. The setter lets a task be marked done locally without a new request.
         */
        private int task_status;
        private int all_task;
        private String btn_text;
        private TaskExtBean task_ext;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getProgress() {
            return progress;
        }

        public int getScore() {
            return score;
        }

        public String getTask_tips() {
            return task_tips;
        }

        public int getTask_status() {
            return task_status;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
        }

        public int getAll_task() {
            return all_task;
        }

        public String getBtn_text() {
            return btn_text;
        }

        public TaskExtBean getTask_ext() {
            return task_ext;
        }

        /**
         * Only the fields that fit the task's kind are filled. The others stay null or 0.
         */
        public static class TaskExtBean {

            private String content;
            private String page;
            private int look_time;
            private String share_title;
            private String share_text;
            private String share_url;
            private String image;

            public String getContent() {
                return content;
            }

            public String getPage() {
                return page;
            }

            public int getLook_time() {
                return look_time;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_text() {
                return share_text;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
