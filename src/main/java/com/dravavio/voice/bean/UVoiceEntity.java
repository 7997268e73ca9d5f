/*
 * Read-only holder for a list of recognition entries whose fields keep engine mode, result type,
 * text, session id, speech start and end points and a return code as strings.
 */
package com.dravavio.voice.bean;

import java.util.List;

public class UVoiceEntity {

    /**
     * No setter exists, so this list is filled only by same-package code or reflection; it stays
     * null until then.
     */
    List<net_asr> net_asr;

    public List<net_asr> getNet_asr() {
        return net_asr;
    }

    /**
     * Non-static inner class: each instance needs an enclosing UVoiceEntity.
     */
    public class net_asr {

        String engine_mode;
        String result_type;
        String last_result;
        String recognition_result;
        String sessionID;
        String speechStartPoint;
        String speechEndPoint;
        String returnCode;

        public String getEngine_mode() {
            return engine_mode;
        }

        public String getResult_type() {
            return result_type;
        }

        public String getLast_result() {
            return last_result;
        }

        public String getRecognition_result() {
            return recognition_result;
        }

        public String getSessionID() {
            return sessionID;
        }

        public String getSpeechStartPoint() {
            return speechStartPoint;
        }

        public String getSpeechEndPoint() {
            return speechEndPoint;
        }

        public String getReturnCode() {
            return returnCode;
        }
    }
}
