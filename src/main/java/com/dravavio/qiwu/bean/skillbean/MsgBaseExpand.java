/*
 * Wraps a MsgEntity and forwards reads and writes to it. It adds helpers that set the message type
 * and the play type in one call.
 */
package com.dravavio.qiwu.bean.skillbean;

public class MsgBaseExpand {
    private MsgEntity mMsgEntity;

    /**
     * The wrapper keeps the given instance, not a copy, so every setter changes the same MsgEntity
     * that other holders see. A null argument is accepted here but makes getData and each
     * forwarding setter throw NullPointerException later.
     */
    public MsgBaseExpand(MsgEntity msgEntity) {
        this.mMsgEntity = msgEntity;
    }

    public MsgEntity getMsgEntity() {
        return mMsgEntity;
    }

    public void setMsgEntity(MsgEntity msgEntity) {
        this.mMsgEntity = msgEntity;
    }

    public MsgEntity.Data getData() {
        return mMsgEntity.getData();
    }

    public void setMsg(String msg) {
        mMsgEntity.setMsg(msg);
    }

    public void setPlayType(int playType) {
        mMsgEntity.setPlayType(playType);
    }

    public void setMsgType(int msgType) {
        mMsgEntity.setMsgType(msgType);
    }

    /**
     * 设置默认的消息类型
     *
     * @param playType
     */
    public void setDefaultType(int playType) {
        // Uses MsgType.TEXT_DEFAULT, value 0, as the message type; the play type is set second.
        setMsgType(MsgType.TEXT_DEFAULT);
        setPlayType(playType);
    }

    /**
     * 设置消息类型
     *
     * @param msgType
     * @param playType
     */
    public void setMsgype(int msgType, int playType) {
        setMsgType(msgType);
        setPlayType(playType);
    }
}
