/*
 * Holds an app key together with an activity flag, serializable through Java serialization.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

public class SDKActivateEntity implements Serializable {

    private static final long serialVersionUID = -5402963567877816050L;
    private String appKey;
    private boolean activity;

    public SDKActivateEntity() {
    }

    /**
     * Sets both fields at once; the no-argument constructor instead leaves appKey null and
     * activity false until the setters run.
     */
    public SDKActivateEntity(String appKey, boolean activity) {
        this.appKey = appKey;
        this.activity = activity;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }
}
