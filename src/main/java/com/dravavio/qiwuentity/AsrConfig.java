package com.dravavio.qiwuentity;

import java.io.Serializable;

/**
 * Which speech recognizer a story asks for, and how to reach it.
 */
public class AsrConfig implements Serializable {
    private String asr;
    private SupplierDetail supplierDetail;

    public String getAsr() {
        return asr;
    }

    public void setAsr(String asr) {
        this.asr = asr;
    }

    public SupplierDetail getSupplierDetail() {
        return supplierDetail;
    }

    public void setSupplierDetail(SupplierDetail supplierDetail) {
        this.supplierDetail = supplierDetail;
    }

    public static class SupplierDetail implements Serializable {
        private String url;
        private String model;
        private int waitTime;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(int waitTime) {
            this.waitTime = waitTime;
        }
    }
}
