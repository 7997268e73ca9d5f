package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * The guide pages shown once per version: each page's image, buttons and close button.
 */
public class GuidePageSettingConfig implements Serializable {
    private GuidePageSetting guidePageSetting;

    public GuidePageSetting getGuidePageSetting() {
        return guidePageSetting;
    }

    public static class GuidePageSetting implements Serializable {
        private String id;
        private String type;
        private String version;
        private List<Pageinfo> pageinfo;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public List<Pageinfo> getPageinfo() {
            return pageinfo;
        }

        public static class Pageinfo implements Serializable {
            private Content content;
            private List<Btn> btn;
            private int closeBtn;

            public Content getContent() {
                return content;
            }

            public List<Btn> getBtn() {
                return btn;
            }

            public int getCloseBtn() {
                return closeBtn;
            }
        }

        public static class Content implements Serializable {
            private String img;

            public String getImg() {
                return img;
            }
        }

        public static class Btn implements Serializable {
            private String text;
            private String function;

            public String getText() {
                return text;
            }

            public String getFunction() {
                return function;
            }
        }
    }
}
