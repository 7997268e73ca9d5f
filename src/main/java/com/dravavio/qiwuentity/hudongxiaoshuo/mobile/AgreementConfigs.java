package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

import java.io.Serializable;

/**
 * Where the user and privacy agreements are.
 */
public class AgreementConfigs implements Serializable {
    private Agreement agreement;

    public Agreement getAgreement() {
        return agreement;
    }

    public static class Agreement implements Serializable {
        private Document user;
        private Document privacy;

        public Document getUser() {
            return user;
        }

        public Document getPrivacy() {
            return privacy;
        }
    }

    public static class Document implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
