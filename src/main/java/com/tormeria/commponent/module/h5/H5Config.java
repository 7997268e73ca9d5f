/*
 * Holds the settings for a web page screen: what to load (a URL or inline content), the title bar
 * drawables and visibility, HTTP auth credentials, background color, loading and zoom flags,
 * back-key handling, and the JsApi objects to expose. Instances come only from the nested Builder,
 * because the constructor is private. build copies every builder field into a new config. After
 * that, getters only read values, and titleCallback is the one value that can still be replaced.
 */
package com.tormeria.commponent.module.h5;

import androidx.annotation.DrawableRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class H5Config implements Serializable {

    private String title;
    private String url;
    private String content;
    /**
     * Drawable resource ids; both stay 0 when the matching builder setter is never called.
     */
    private @DrawableRes int titleImg;
    private @DrawableRes int expandImage;
    /**
     * This is the only field with a setter on the config itself, so it can be swapped after build.
     */
    private TitleCallback titleCallback;

    /**
     * These three are set together by one Builder.setHttpAuth call.
     */
    private String httpAuthHost;
    private String httpAuthUsername;
    private String httpAuthPassword;
    /**
     * This stays 0 unless the builder sets a color.
     */
    private int webBackgroundColor;
    /** 页面加载时是否显示Loading。 **/
    private boolean showPageLoading;

    /** 是否需要将h5返回交给h5处理，如果h5有后退放回true。 **/
    private boolean useJsHandleNativeBack;

    /**
     * It is never null for configs from build, because the builder creates its list up front. It
     * is that same list, not a copy.
     */
    private List<JsApi> apiList;

    /**
     * The builder supplies the defaults: the title is shown, and the other three flags start
     * false.
     */
    private boolean isShowTitle;
    private boolean isGoneStatusView;
    private boolean isFinish;
    private boolean isSupportZoom;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public List<JsApi> getApiList() {
        return apiList;
    }

    public boolean isSupportZoom() {
        return isSupportZoom;
    }

    public int getTitleImg() {
        return titleImg;
    }

    public int getExpandImage() {
        return expandImage;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public boolean isGoneStatusView() {
        return isGoneStatusView;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public boolean isUseJsHandleNativeBack() {
        return useJsHandleNativeBack;
    }

    public TitleCallback getTitleCallback() {
        return titleCallback;
    }

    public String getHttpAuthHost() {
        return httpAuthHost;
    }

    public String getHttpAuthUsername() {
        return httpAuthUsername;
    }

    public String getHttpAuthPassword() {
        return httpAuthPassword;
    }

    public int getWebBackgroundColor() {
        return webBackgroundColor;
    }

    public boolean isShowPageLoading() {
        return showPageLoading;
    }

    public void setTitleCallback(TitleCallback titleCallback) {
        this.titleCallback = titleCallback;
    }

    /**
     * Private, so every instance goes through Builder.build.
     */
    private H5Config() {
    }

    /**
     * Collects settings through chained setters that each return this. Nothing is checked, so a
     * config with neither url nor content still builds.
     */
    public static class Builder {
        private String title;
        private String url;
        private String content;
        private int titleImg;
        private int expandImage;
        private TitleCallback titleCallback;
        private String httpAuthHost;
        private String httpAuthUsername;
        private String httpAuthPassword;
        private int webBackgroundColor;
        private boolean isSupportZoom;
        private boolean showPageLoading;
        /**
         * Final, so it is created once per builder and handed to every config that builder builds.
         */
        private final List<JsApi> apiList = new ArrayList<>();

        /**
         * Of these defaults, only isShowTitle differs from the plain field default, since it
         * starts true.
         */
        private boolean isShowTitle = true;
        private boolean isGoneStatusView = false;
        private boolean isFinish = false;
        private boolean useJsHandleNativeBack = false;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitleImg(@DrawableRes int titleImg) {
            this.titleImg = titleImg;
            return this;
        }
        public Builder isSupportZoom(boolean isSupportZoom) {
            this.isSupportZoom = isSupportZoom;
            return this;
        }

        public Builder setExpandImage(@DrawableRes int expandImage) {
            this.expandImage = expandImage;
            return this;
        }

        /**
         * Skips null and any api already present by equals, so adding the same api again still
         * exposes it only once.
         */
        public Builder addApi(JsApi api) {
            if (api != null && !apiList.contains(api)) {
                apiList.add(api);
            }
            return this;
        }

        public Builder setShowTitle(boolean isShowTitle) {
            this.isShowTitle = isShowTitle;
            return this;
        }

        public Builder setGoneStatusView(boolean isGoneStatusView) {
            this.isGoneStatusView = isGoneStatusView;
            return this;
        }

        public Builder isFinish(boolean isFinish) {
            this.isFinish = isFinish;
            return this;
        }

        public Builder setUseJsHandleNativeBack(boolean useJsHandleNativeBack) {
            this.useJsHandleNativeBack = useJsHandleNativeBack;
            return this;
        }

        public Builder setTitleCallback(TitleCallback titleCallback) {
            this.titleCallback = titleCallback;
            return this;
        }

        public Builder setHttpAuth(String httpAuthHost, String httpAuthUsername, String httpAuthPassword) {
            this.httpAuthHost = httpAuthHost;
            this.httpAuthUsername = httpAuthUsername;
            this.httpAuthPassword = httpAuthPassword;
            return this;
        }

        public Builder setWebBackgroundColor(int color) {
            this.webBackgroundColor = color;
            return this;
        }

        public Builder setShowPageLoading(boolean showPageLoading) {
            this.showPageLoading = showPageLoading;
            return this;
        }

        /**
         * Assigns directly to the config's private fields, which the nested class can reach.
         * apiList goes over by reference, so an api added to this builder after build also appears
         * in every config it built earlier.
         */
        public H5Config build() {
            H5Config config = new H5Config();
            config.title = title;
            config.url = url;
            config.content = content;
            config.apiList = apiList;
            config.titleImg = titleImg;
            config.expandImage = expandImage;
            config.isShowTitle = isShowTitle;
            config.isGoneStatusView = isGoneStatusView;
            config.isFinish = isFinish;
            config.isSupportZoom = isSupportZoom;

            config.httpAuthHost = httpAuthHost;
            config.httpAuthUsername = httpAuthUsername;
            config.httpAuthPassword = httpAuthPassword;
            config.webBackgroundColor = webBackgroundColor;
            config.showPageLoading = showPageLoading;
            config.useJsHandleNativeBack = useJsHandleNativeBack;
            config.titleCallback = titleCallback;
            return config;
        }
    }
}
