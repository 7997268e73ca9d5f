/*
 * Handles watch Bluetooth frames for a voice question-and-answer feature. analyzeOrder accepts
 * only frames whose value at index 0 is 0xEA and at index 4 is 0x05, then switches on index 5 to
 * answer a usage-count request, to start, stop or reset recording, or to cache that the watch
 * takes streamed replies. A finished recording goes to audioConvert for speech recognition. Its
 * final text is echoed back to the watch and then submitted through sendQuestion. Answer chunks
 * come back to steamReply, which caps the streamed answer at 300 characters using steamFinish and
 * steamReplyRecord; sendQuestion resets both before each question.
 */
package com.tormeria.module.device.work.analyzer;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.chatGpt.AudioUtil;
import com.tormeria.commponent.module.chatGpt.BaiduWebIATWS;
import com.tormeria.commponent.module.chatGpt.ChatGptCache;
import com.tormeria.commponent.module.chatGpt.ChatHelper;
import com.tormeria.commponent.module.chatGpt.GptWebsocket;
import com.tormeria.commponent.module.chatGpt.WebIATWS;
import com.tormeria.commponent.module.chatGpt.WebIATWSImpl;
import com.tormeria.commponent.module.chatGpt.bean.ChatUserMsgBean;
import com.tormeria.commponent.module.device.BleOrderAnalyzer;

import java.util.List;

public class WatchGptAnalyzer implements BleOrderAnalyzer {

    private static final String TAG = "WatchGptAnalyzer";
    /**
     * Set once the streamed answer reached the 300-character cap; from then on, later chunks of
     * the same answer are dropped until sendQuestion clears the flag.
     */
    private boolean steamFinish = false;
    /**
     * Set when the recognizer gives a final result, so a later fail() callback sends no second
     * error frame; cleared at the start of each conversion.
     */
    private boolean isTemp = false;
    /**
     * Holds the streamed answer text sent so far for the current question, to enforce the
     * 300-character cap; an empty end-of-stream chunk sets it back to null.
     */
    private StringBuilder steamReplyRecord;

    @Override
    public void analyzeOrder(String address, byte[] buffer, List<Integer> mList) {
        if (mList.get(0) != 0xEA){
            return;
        }
        // This check makes indexes 4 and 5 safe to read below.
        if (mList.size() < 6){
            return;
        }
        if (mList.get(4) != 0x05){
            return;
        }
        // Index 5 selects the sub-command: 0x01 asks for the remaining uses, 0x02 carries a record
        // action at index 6, and 0x09 carries a streaming-support flag at index 6; any other value
        // is ignored.
        int orderByte = mList.get(5) ;


        if (orderByte == 0x01){
             //设备能用的次数
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSyncRestFreeNumber(0xFF));
        }else if (orderByte == 0x02){
            // The record action at index 6 is required; shorter frames are dropped and nothing is
            // sent back.
            if (mList.size() < 7){
                return;
            }
            //是否录音
            int recordeByte = mList.get(6) ;
            LogUtils.i(TAG,"device recordeSwitch: "+recordeByte);

            resetVoice(recordeByte);


        }else if (orderByte == 0x09){
            if (mList.size() < 7){
                return;
            }
            int supportSteamByte = mList.get(6) ;
            LogUtils.i(TAG,"device supportSteam: "+supportSteamByte);
            // Only 0x01 writes the cached flag; any other value leaves it as it was, so this path
            // never clears it.
            if (supportSteamByte == 0x01){
                ChatGptCache.INSTANCE.saveSupportSteamReply();
            }


        }




    }

    /**
     * Maps the watch's action code: 0 starts recording, 1 stops it, 2 resets the recorder and then
     * starts, and 3 only resets; other codes do nothing.
     */
    private void resetVoice(int recorde_type) {
        switch (recorde_type){
            case 0:
                handlerRecord(true);
                break;
            case 1:
                handlerRecord(false);
                break;
            case 2:
                AudioUtil.INSTANCE.resetRecord();
                handlerRecord(true);
                break;
            case 3:
                AudioUtil.INSTANCE.resetRecord();
                break;
        }
    }

    /**
     * action true starts recording and false stops it. Both paths need RECORD_AUDIO; without it,
     * the frame (0,"0") is sent even for a stop request.
     */
    private void handlerRecord(boolean action) {
        if (action){
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_GUIDE_CHAT_DEVICE, DeviceDao.getCurrentDeviceMac());
        }
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)){
            LogUtils.i(TAG,"handlerRecord not Permission");
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSpeechConversionResult(0,"0"));
            return;
        }

        // If any of the three chat connections is open, the request is refused in the watch's
        // reply format and recording is neither started nor stopped.
        if (GptWebsocket.Companion.getInstance().isConnect() || BaiduWebIATWS.isConnect() || ChatHelper.Companion.getInstance().jalvozoIsConnect()){
            LogUtils.w(TAG,"handlerRecord  running ");
            if (ChatGptCache.INSTANCE.getSupportSteamReply()){
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(255,"",0,0));
            }else {
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSpeechConversionResult(0,"0"));
            }
        }else {


            if (action ){
                try {
                    // Routes audio over Bluetooth SCO in call mode before recording; an exception
                    // here is only logged and recording still starts.
                    AudioManager audioManager = (AudioManager) BaseApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setStreamSolo(AudioManager.STREAM_RING, true);
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    audioManager.startBluetoothSco();
                } catch (Exception e) {
                    LogUtils.e(TAG,"am exception",e);
                }
                AudioUtil.INSTANCE.startRecord(BaseApplication.getContext(), new BaseCallback<Boolean>() {
                    @Override
                    public void callback(int i, Boolean aBoolean) {
                        // Code 0 means recording succeeded and starts recognition; any other code
                        // is only logged and the watch gets no reply.
                        if (i == 0){
                            audioConvert();
                        }else {
                            LogUtils.i(TAG,"handlerRecord record audio fail");

                        }
                    }
                });

                // Returns so that the start path does not fall through to stopRecord.
                return;
            }
            AudioUtil.INSTANCE.stopRecord();



        }
    }

    private void audioConvert() {
        isTemp = false;
        LogUtils.i(TAG,"start audioConvert");
        try {
            // Partial results are ignored; only finalResultMessage and fail send anything to the
            // watch.
            WebIATWS.main(new WebIATWSImpl() {
                @Override
                public void resultMessage(String text) {

                }

                @Override
                public void finalResultMessage(String text) {
                    isTemp = true;
                    LogUtils.i(TAG,"audioConvert result: "+text);
                    // An empty result sends both the stream-end frame and the non-stream failure
                    // frame, because the watch's mode is not checked here; no question is
                    // submitted.
                    if (TextUtils.isEmpty(text)){
                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendChatGptSteamResult(0,"",1,0));
                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendChatGptResult(0,"0"));
                        return;
                    }
                    if (ChatGptCache.INSTANCE.getSupportSteamReply()){
                        // With streaming, questionHandler echoes the recognized text one character
                        // at a time. Otherwise only the first 30 characters go back: a
                        // 45-character text sends characters 0 to 29.
                        new Handler(Looper.getMainLooper()).post(()->questionHandler(0,text));
                    }else{
                        String tempText;
                        if (TextUtils.isEmpty(text)||text.length()<=30){
                            tempText = text;
                        }else {
                            tempText = text.substring(0,30);
                        }

                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSpeechConversionResult(1,tempText));

                    }
                    // The full text is submitted in both modes, so the delayed character echo can
                    // still be running while the answer streams in.
                    new Handler(Looper.getMainLooper()).post(()->sendQuestion(text));




                }

                @Override
                public void fail() {
                    // A failure reported after a final result is ignored.
                    if (isTemp)
                        return;
                    LogUtils.i(TAG,"audioConvert result: 1");
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSpeechConversionResult(0,"0"));
                }
            });
        } catch (Exception e) {
            LogUtils.i(TAG,"handlerRecord record audio fail");
            // Failing to start recognition is reported in the watch's own reply format.
            if (ChatGptCache.INSTANCE.getSupportSteamReply()){
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(0,"",1,0));
            }else{
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSpeechConversionResult(0,"0"));
            }
        }
    }

    /**
     * Clears the streaming state so that the 300-character cap counts per question.
     */
    private void sendQuestion(String text) {
        if (steamReplyRecord!=null){
            steamReplyRecord.delete(0,steamReplyRecord.toString().length());
            steamReplyRecord = null;
        }

        steamFinish = false;
        steamReplyRecord = new StringBuilder();
        LogUtils.i(TAG,"sendQuestion start");
        ChatHelper.Companion.getInstance().submitQuestion(ChatUserMsgBean.Companion.createChatQuestionId(), text, new BaseCallback<String>() {
            @Override
            public void callback(int i, String s) {
                // Codes 2000 (stream chunk) and 10003 (error) go to steamReply, code 200 is a
                // complete answer, and any other code is sent as a failure.
                if(i == 2000 || i==10003){
                    steamReply(i, s);
                }else if(i == 200){
                    LogUtils.i(TAG,"sendQuestion success result: "+s);
                    String tempText = s;
                    // A complete answer is cut to 300 characters and trimmed, then followed by a
                    // stream frame with state 2.
                    if (!TextUtils.isEmpty(s)&&s.length()>300){
                        tempText = s.substring(0,300);
                    }

                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendChatGptResult(1,tempText.trim()));
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendChatGptSteamResult(1,"",2,0));
                }else {
                    LogUtils.i(TAG,"sendQuestion fail: "+s);
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendChatGptResult(0,"0"));

                }
            }
        });


    }

    /**
     * For code 2000, an empty chunk marks the end of the answer: an end frame is sent, then a
     * state-2 frame, and the record is dropped.
     */
    private void steamReply(int state, String str) {
        if (state == 2000) {
            if (TextUtils.isEmpty(str)) {
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendChatGptSteamResult(1, "", 1, 0));
                LogUtils.i(TAG, "success steam: reply finish " + str);
                if (steamReplyRecord!=null){
                    steamReplyRecord.delete(0,steamReplyRecord.toString().length());
                    steamReplyRecord = null;
                }
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendChatGptSteamResult(1, "", 2, 0));
                return;
            }
            if (steamFinish) {
                return;
            }
            // If the record already holds exactly 300 characters, an end frame is sent with max
            // flag 1 and later chunks are dropped.
            if (steamReplyRecord.toString().length() >= 300) {
                steamFinish = true;
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendChatGptSteamResult(1, "", 1, 1));
                LogUtils.w(TAG, "success steam steamReplyRecord length is max");
                return;
            }
            int maxFlag = 0;
            String temp = str;
            if (temp.length()>300){
                temp = temp.substring(0,300);
            }
            // Example: the record holds 280 characters and a 50-character chunk arrives, so diff
            // is 20 and only 20 characters go out with maxFlag 1. The next chunk then hits the cap
            // check above.
            if ((steamReplyRecord.toString().length()+ temp.length()) > 300 ){
                int diff = 300 - steamReplyRecord.toString().length();
                if (diff < temp.length()){
                    temp = temp.substring(0,diff);
                }
                LogUtils.i(TAG, "success steam steamReplyRecord str ",temp," diff ",diff);
                maxFlag = 1;
            }

            steamReplyRecord.append(temp);
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendChatGptSteamResult(1, temp, 0, maxFlag));

        } else if (state == 10003) {
            LogUtils.i(TAG, "BAIDU_ERR_CODE result");
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendChatGptSteamResult(0, "", 1, 0));
        }
    }

    /**
     * 问答
     */
    private void questionHandler(int start,String text){
        // Echoes one character per call, starting at index start. Indexes 0 to 30 are each sent
        // after a 100 ms delay and then the next one is scheduled. Index 31 is sent at once with
        // end flag 1 and max 1, and the echo stops there, so at most 32 characters are sent.
        // Shorter texts end with an empty end frame when start reaches the length.
        if (start<text.length()){
            String current = String.valueOf(text.charAt(start));
            int max = start>30?1:0;
            if (max==1){
                LogUtils.i(TAG,"questionHandler is max");
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(1,current,1,max));
            }else {
                // This runs on the main looper, because audioConvert posts the first call there
                // and each step posts the next one to the same looper.
                new Handler(Looper.myLooper()).postDelayed(()->{
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(1,current,0,max));
                    questionHandler(start+1,text);
                },100);
            }
        }else {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(1,"",1,0));
        }
    }
}
