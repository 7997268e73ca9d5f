/*
 * Collects the fields used to classify one dialog result into a scene: numeric ids and type codes,
 * the text to speak, the raw result content and two flags. All fields are public and also have
 * accessors, so code may read or write them either way with the same effect. toString prints every
 * field on one line.
 */
package com.dravavio.qiwu.bean.scene;

/**
 * 类说明：统一的场景实体类，用于智能分类的判断依据
 */

public class Scene {

  public int connect_id;             //云知声返回的 connectId
  public int nlu_type;               //类型来自AssistantResponse.type
  /**
   * Holds a SceneType constant, for example SCENE_OTHER (-1) when unknown or SCENE_DEFAULT (1) for
   * chat. An unset object reads 0, which matches none of those constants.
   */
  public int scene_type;             //场景类型，如果是-1，表示场景类型未知，1表示即使聊天对话
  public int intent_type;            //std:skill，分析出来独特的 writeOrderController 值
  public int action_type;            //std:action，分析出来独特的 actionType 值
  public String intentContent;       //std:domain，分析出来独特的 category 值  eg Music/HardwareControl
  public String speakContent;        //对应String speakContent;
  public String nluContent;          //对应 skillResultJson
  public boolean isFinishSession;    //标记聊天是否是最后一句
  /**
   * Read and written through isTureWord and setTureWord, and printed by toString under the label
   * isTureWord, so the accessor name differs from the field name.
   */
  public boolean isFalseWord;        //标记聊天中出现{string: ***} 的情况

  public int getConnect_id() {
    return connect_id;
  }

  public void setConnect_id(int connect_id) {
    this.connect_id = connect_id;
  }

  public int getNlu_type() {
    return nlu_type;
  }

  public void setNlu_type(int nlu_type) {
    this.nlu_type = nlu_type;
  }

  public int getScene_type() {
    return scene_type;
  }

  public void setScene_type(int scene_type) {
    this.scene_type = scene_type;
  }

  public int getIntent_type() {
    return intent_type;
  }

  public void setIntent_type(int intent_type) {
    this.intent_type = intent_type;
  }

  public int getAction_type() {
    return action_type;
  }

  public void setAction_type(int action_type) {
    this.action_type = action_type;
  }

  public String getIntentContent() {
    return intentContent;
  }

  public void setIntentContent(String intentContent) {
    this.intentContent = intentContent;
  }

  public String getSpeakContent() {
    return speakContent;
  }

  public void setSpeakContent(String speakContent) {
    this.speakContent = speakContent;
  }

  public String getNluContent() {
    return nluContent;
  }

  public void setNluContent(String nluContent) {
    this.nluContent = nluContent;
  }

  public boolean isFinishSession() {
    return isFinishSession;
  }

  /**
   * Assigning to the field without "this." works because the parameter is named finishSession, not
   * isFinishSession.
   */
  public void setFinishSession(boolean finishSession) {
    isFinishSession = finishSession;
  }

  public boolean isTureWord() {
    return isFalseWord;
  }

  public void setTureWord(boolean tureWord) {
    isFalseWord = tureWord;
  }

  @Override
  public String toString() {
    return "Scene{" +
            "connect_id=" + connect_id +
            ", nlu_type=" + nlu_type +
            ", scene_type=" + scene_type +
            ", intent_type=" + intent_type +
            ", action_type=" + action_type +
            ", intentContent='" + intentContent + '\'' +
            ", speakContent='" + speakContent + '\'' +
            ", isFinishSession=" + isFinishSession +
            ", isTureWord=" + isFalseWord +
            ", nluContent='" + nluContent + '\'' +
            '}';
  }
}
