package com.tormeria.module.record;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.tormeria.module.device.R;

import java.io.File;

/**
 * A screen recorder: the screen capture the user granted (a MediaProjection) mirrors the screen on
 * a VirtualDisplay whose surface is a MediaRecorder's input, written as an MP4 into the output
 * folder. The capture runs while {@link RecordService} holds the app in the foreground, as
 * Android 10 and later require.
 */
public class HBRecorder {
    /** The recorder could not be prepared or started (reason: the exception's message). */
    public static final int SETTINGS_ERROR = 38;
    /** The recording could not be finished (too short, or the recorder failed). */
    public static final int GENERAL_ERROR = 100;

    private static HBRecorder starting;

    private final Context context;
    private final HBRecorderListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String videoEncoder = "DEFAULT";
    private int audioBitrate = 128000;
    private int audioSamplingRate = 44100;
    private boolean hdVideo = true;
    private boolean audioEnabled = true;
    private boolean customSettings;
    private int videoFrameRate = 30;
    private int videoBitrate;
    private String outputPath;
    private String filePath;

    private int resultCode;
    private Intent resultData;
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;
    private MediaRecorder recorder;

    public HBRecorder(Context context, HBRecorderListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** H264, HEVC, H263, MPEG_4_SP or VP8; anything else is the device's default encoder. */
    public void setVideoEncoder(String encoder) {
        videoEncoder = encoder;
    }

    public void setAudioBitrate(int bitrate) {
        audioBitrate = bitrate;
    }

    public void setAudioSamplingRate(int samplingRate) {
        audioSamplingRate = samplingRate;
    }

    /** HD records at the screen's full size; otherwise at half of it. */
    public void recordHDVideo(boolean hd) {
        hdVideo = hd;
    }

    /** Whether the microphone is recorded with the screen. */
    public void isAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    /** The frame rate and bit rate set after this are used instead of the quality's own. */
    public void enableCustomSettings() {
        customSettings = true;
    }

    public void setVideoFrameRate(int frameRate) {
        videoFrameRate = frameRate;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    /** The folder the recording is written into (the app's movies folder if none is set). */
    public void setOutputPath(String path) {
        outputPath = path;
    }

    /** The file of the last recording started. */
    public String getFilePath() {
        return filePath;
    }

    /** Starts recording with the capture the user granted (the screen capture intent's result). */
    public void startScreenRecording(Intent data, int resultCode) {
        this.resultData = data;
        this.resultCode = resultCode;
        String folder = outputPath;
        if (folder == null) {
            File movies = context.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES);
            folder = (movies != null ? movies : context.getFilesDir()).getPath();
        }
        new File(folder).mkdirs();
        filePath = new File(folder, "Recording_" + System.currentTimeMillis() + ".mp4").getPath();
        starting = this;
        ContextCompat.startForegroundService(context, new Intent(context, RecordService.class));
    }

    public void pauseScreenRecording() {
        if (recorder != null) {
            recorder.pause();
        }
    }

    public void resumeScreenRecording() {
        if (recorder != null) {
            recorder.resume();
        }
    }

    public boolean isBusyRecording() { return recorder != null; }

    /** Stops recording: the file is complete when the listener hears HBRecorderOnComplete. */
    public void stopScreenRecording() {
        if (recorder == null) {
            return;
        }
        boolean written = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            written = false;
        }
        release();
        if (written) {
            listener.HBRecorderOnComplete();
        } else {
            listener.HBRecorderOnError(GENERAL_ERROR, "the recording could not be finished");
        }
    }

    /** Called by the service once the app is in the foreground. */
    void record() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int scale = hdVideo ? 1 : 2;
        int width = metrics.widthPixels / scale / 2 * 2;
        int height = metrics.heightPixels / scale / 2 * 2;
        int frameRate = customSettings ? videoFrameRate : 30;
        int bitrate = customSettings && videoBitrate > 0 ? videoBitrate : width * height * (hdVideo ? 5 : 3);
        try {
            MediaProjectionManager manager =
                    (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            projection = manager.getMediaProjection(resultCode, resultData);
            if (projection == null) {
                fail(SETTINGS_ERROR, "the screen capture was not granted");
                return;
            }
            projection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    stopScreenRecording();
                }
            }, handler);
            recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(context) : new MediaRecorder();
            if (audioEnabled) {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(filePath);
            recorder.setVideoSize(width, height);
            recorder.setVideoEncoder(encoder());
            recorder.setVideoEncodingBitRate(bitrate);
            recorder.setVideoFrameRate(frameRate);
            if (audioEnabled) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setAudioEncodingBitRate(audioBitrate);
                recorder.setAudioSamplingRate(audioSamplingRate);
            }
            recorder.prepare();
            virtualDisplay = projection.createVirtualDisplay("HBRecorder", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
            recorder.start();
        } catch (Exception e) {
            fail(SETTINGS_ERROR, e.getMessage());
            return;
        }
        listener.HBRecorderOnStart();
    }

    private int encoder() {
        switch (videoEncoder == null ? "" : videoEncoder) {
            case "H264":
                return MediaRecorder.VideoEncoder.H264;
            case "HEVC":
                return MediaRecorder.VideoEncoder.HEVC;
            case "H263":
                return MediaRecorder.VideoEncoder.H263;
            case "MPEG_4_SP":
                return MediaRecorder.VideoEncoder.MPEG_4_SP;
            case "VP8":
                return MediaRecorder.VideoEncoder.VP8;
            default:
                return MediaRecorder.VideoEncoder.DEFAULT;
        }
    }

    private void fail(int code, String reason) {
        release();
        listener.HBRecorderOnError(code, reason);
    }

    private void release() {
        MediaRecorder r = recorder;
        recorder = null;
        if (r != null) {
            r.release();
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        MediaProjection p = projection;
        projection = null;
        if (p != null) {
            p.stop();
        }
        context.stopService(new Intent(context, RecordService.class));
    }

    /** Holds the app in the foreground (type mediaProjection) while a recording runs. */
    public static class RecordService extends Service {
        private static final String CHANNEL = "screen_record";

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL,
                        getString(R.string.screen_record_notification), NotificationManager.IMPORTANCE_LOW));
            }
            android.app.Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                    .setSmallIcon(android.R.drawable.presence_video_online)
                    .setContentTitle(getString(R.string.screen_record_notification))
                    .setOngoing(true)
                    .build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(1001, notification);
            }
            HBRecorder recorder = starting;
            starting = null;
            if (recorder != null) {
                recorder.record();
            }
            return START_NOT_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
