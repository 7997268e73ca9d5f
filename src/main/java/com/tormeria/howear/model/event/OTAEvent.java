package com.tormeria.howear.model.event;

/**
 * Posted as an update is sent to a watch: type is the stage ("开始OTA", "正在OTA", "OTA成功",
 * "OTA失败"), object what is sent (a dial's DialModel, a firmware ...), progress how far it is.
 */
public class OTAEvent {
    private Object object;
    private String type;
    private int progress;

    /**
     * progress stays 0.
     */
    public OTAEvent(Object object, String type) {
        this.object = object;
        this.type = type;
    }

    public OTAEvent(Object object, String type, int progress) {
        this.object = object;
        this.type = type;
        this.progress = progress;
    }

    public Object getObject() {
        return object;
    }

    public String getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }
}
