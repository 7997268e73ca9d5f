// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired and not served): the FFmpeg engine is not
// rebuilt, so every FFmpeg command fails; probing a media file is handed on to Android's MediaExtractor.
// Written from the app's calls.
package com.arthenica.ffmpegkit;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FFprobeKit {
    /** Free-form probe commands need the engine: they fail with no output. */
    public static FFprobeSession execute(String command) {
        return new FFprobeSession(new ReturnCode(1), "", "FFprobe is not available: " + command);
    }

    /** The streams of the file at path, read with MediaExtractor and named as FFprobe names them. */
    public static MediaInformationSession getMediaInformation(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            List<StreamInformation> streams = new ArrayList<>();
            JSONArray array = new JSONArray();
            double duration = 0;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                JSONObject s = new JSONObject();
                s.put("index", i);
                s.put("codec_type", mime == null ? "unknown" : mime.substring(0, Math.max(0, mime.indexOf('/'))));
                s.put("codec_name", mime);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    double seconds = format.getLong(MediaFormat.KEY_DURATION) / 1_000_000.0;
                    duration = Math.max(duration, seconds);
                    s.put("duration", String.valueOf(seconds));
                }
                if (format.containsKey(MediaFormat.KEY_WIDTH)) {
                    s.put("width", format.getInteger(MediaFormat.KEY_WIDTH));
                    s.put("height", format.getInteger(MediaFormat.KEY_HEIGHT));
                }
                if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    String rate = format.getInteger(MediaFormat.KEY_FRAME_RATE) + "/1";
                    s.put("r_frame_rate", rate);
                    s.put("avg_frame_rate", rate);
                }
                streams.add(new StreamInformation(s));
                array.put(s);
            }
            JSONObject all = new JSONObject();
            all.put("streams", array);
            all.put("format", new JSONObject().put("filename", path).put("duration", String.valueOf(duration)));
            return new MediaInformationSession(new ReturnCode(ReturnCode.SUCCESS), all.toString(), new MediaInformation(all, streams));
        } catch (IOException | RuntimeException | JSONException e) {
            return new MediaInformationSession(new ReturnCode(1), String.valueOf(e.getMessage()), null);
        } finally {
            extractor.release();
        }
    }
}
