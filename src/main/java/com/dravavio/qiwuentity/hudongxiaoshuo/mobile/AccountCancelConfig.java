package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

import java.io.Serializable;

/**
 * The texts of the account-deletion screen: title, tips, the statement to accept and the notice
 * document.
 */
public class AccountCancelConfig implements Serializable {
    private AccountCancel accountCancel;

    public AccountCancel getAccountCancel() {
        return accountCancel;
    }

    public static class AccountCancel implements Serializable {
        private String title;
        private String tips;
        private String checkTips;
        private Statement statement;
        private Notice notice;

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }

        public String getCheckTips() {
            return checkTips;
        }

        public Statement getStatement() {
            return statement;
        }

        public Notice getNotice() {
            return notice;
        }
    }

    public static class Statement implements Serializable {
        private String title;
        private String des;

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }
    }

    public static class Notice implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
