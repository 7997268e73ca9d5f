/*
 * Mutable message for a voice request, carrying routing fields, a Semantic result and status
 * codes. obtain() is the usual starting point: it sets the fixed defaults for message type,
 * version, operating app and needResponse. Callers then chain the fluent setters to add focus,
 * request code, category, operation and semantic. statusCode and protocolId have void setters, so
 * they cannot be set inside a chain and need separate statements. toString prints every field for
 * logging.
 */
package com.dravavio.qiwu.thirdsystem.hase;

/**
 * 返回对象
 */

public class HsaeMessage {
    //消息类型，如 REQUEST
    private String messageType;

    //区分是不是同一轮语音请求
    private String focus;

    //对应服务器needResponse字段
    private String needResponse;

    //语音请求 获得传递过去的 requestCode
    private int requestCode;
    //语音解析 的 结果类
    private Semantic semantic;
    //版本
    private String version ;

    //操作方应用，默认 speech
    private String operationApp;
    // 区分ins
    private String category ;
    //区分 ins_type
    private String operation;
    //语音播报结果的显示位置
    private String speechDirection;

    /**
     * Both this and protocolId start at 0, and obtain() leaves them there.
     */
    private int statusCode = 0;

    private int protocolId = 0;

    /**
     * Each call builds a new instance, so defaults never leak between messages; fields it doesn't
     * set stay null, or 0 for requestCode.
     */
    public static HsaeMessage obtain(){
        HsaeMessage response = new HsaeMessage();
        response.setMessageType("REQUEST");
        response.setVersion("v1.0");
        response.setOperationApp("speech");
        response.setNeedResponse("YES");
        return response;
    }


    public String getSpeechDirection() {
        return speechDirection;
    }

    /**
     * Returning this allows chains such as
     * HsaeMessage.obtain().setCategory(c).setOperation(o).setSemantic(s).
     */
    public HsaeMessage setSpeechDirection(String speechDirection) {
        this.speechDirection = speechDirection;
        return this;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Returns void, so it must be called as its own statement, outside a setter chain.
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(int protocolId) {
        this.protocolId = protocolId;
    }

    public String getCategory() {
        return category;
    }

    public HsaeMessage setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getOperation() {
        return operation;
    }

    public HsaeMessage setOperation(String operation) {
        this.operation = operation;
        return this;
    }

    public String getMessageType() {
        return messageType;
    }

    public HsaeMessage setMessageType(String messageType) {
        this.messageType = messageType;
        return this;
    }

    public String getFocus() {
        return focus;
    }

    public HsaeMessage setFocus(String focus) {
        this.focus = focus;
        return this;
    }

    public String getNeedResponse() {
        return needResponse;
    }

    public HsaeMessage setNeedResponse(String needResponse) {
        this.needResponse = needResponse;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public HsaeMessage setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Semantic getSemantic() {
        return semantic;
    }

    /**
     * Stores the reference as given, so later changes to that Semantic show up in this message.
     */
    public HsaeMessage setSemantic(Semantic semantic) {
        this.semantic = semantic;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public HsaeMessage setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getOperationApp() {
        return operationApp;
    }

    public HsaeMessage setOperationApp(String operationApp) {
        this.operationApp = operationApp;
        return this;
    }

    @Override
    public String toString() {
        // Semantic does not override toString, so the semantic part prints as its class name and
        // hash, not its slots.
        return "HsaeMessage{" +
                "messageType='" + messageType + '\'' +
                ", focus='" + focus + '\'' +
                ", needResponse='" + needResponse + '\'' +
                ", requestCode=" + requestCode +
                ", semantic=" + semantic +
                ", version='" + version + '\'' +
                ", operationApp='" + operationApp + '\'' +
                ", category='" + category + '\'' +
                ", operation='" + operation + '\'' +
                ", statusCode=" + statusCode +
                ", protocolId=" + protocolId +
                ", speechDirection='" + speechDirection + '\'' +
                '}';
    }
}
