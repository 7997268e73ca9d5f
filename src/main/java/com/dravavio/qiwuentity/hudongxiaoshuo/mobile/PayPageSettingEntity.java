/*
 * Three-level holder for pay page settings. The entity wraps one PayPageSetting, which holds a
 * Work and a string-to-string map named type. The Work carries the displayed title, work name,
 * image url, description and button text. Both nested classes are non-static inner classes.
 */
package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

import java.util.HashMap;

public class PayPageSettingEntity {
    private PayPageSetting payPageSetting;

    public void setPayPageSetting(PayPageSetting payPageSetting) {
        this.payPageSetting = payPageSetting;
    }

    public PayPageSetting getPayPageSetting() {
        return payPageSetting;
    }

    /**
     * Needs an enclosing PayPageSettingEntity, so code builds it as entity.new PayPageSetting().
     */
    public class PayPageSetting {

        private Work work;

        /**
         * Stored and returned by reference, so changes made through the getter reach this object.
         */
        private HashMap<String, String> type;

        public void setWork(Work work) {
            this.work = work;
        }

        public Work getWork() {
            return work;
        }

        public void setType(HashMap<String, String> type) {
            this.type = type;
        }

        public HashMap<String, String> getType() {
            return type;
        }

        /**
         * Also non-static, so a Work is built from an existing setting as setting.new Work().
         */
        public class Work {
            private String title;

            private String workname;

            private String urlImage;

            private String des;


            private String button;

            public void setButton(String button) {
                this.button = button;
            }

            public String getButton() {
                return button;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getDes() {
                return des;
            }

            public String getWorkname() {
                return workname;
            }

            public void setWorkname(String workname) {
                this.workname = workname;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            public void setUrlImage(String urlImage) {
                this.urlImage = urlImage;
            }

            public String getUrlImage() {
                return urlImage;
            }
        }
    }
}
