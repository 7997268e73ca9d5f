/*
 * Plays and converts SILK audio through a native library, one frame at a time. playSilk checks a
 * ten-byte header, then reads each frame as a little-endian 16-bit length followed by that many
 * bytes, decodes it natively into 16-bit PCM and streams it to an AudioTrack at 44100 Hz mono. The
 * single static AudioTrack is shared with stopPlay and isPlaying, and writes and teardown hold the
 * class lock so another thread can stop playback mid-stream. Each routine initialises the native
 * decoder before its frame loop and destroys it afterwards.
 */
package com.hj.silkdecode;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SilkCodec {

    /**
     * Values for onPlayState. playSilk passes 0, 1 and -1 as literals, and PLAY_COMPLETE_STATE
     * when the file ends without a terminating length.
     */
    public static final int PLAY_START_STATE = 0;
    public static final int PLAY_ING_STATE = 1;
    public static final int PLAY_COMPLETE_STATE = 2;
    public static final int PLAY_ERROR_STATE = -1;

    // Bytes expected at the start of a silk file
    public static final byte[] HEADER = {0x02, 0x23, 0x21, 0x53, 0x49, 0x4C, 0x4B, 0x5F, 0x56, 0x33};

    public native static int initEncoder(int rate, int quality);

    public native static int initDecoder(int rate);

    public native static byte[] encode(short samples[]);

    public native static short[] decode(byte[] bytes);

    public native static void destroyEncoder();

    public native static void destroyDecoder();

    /**
     * playSilk uses the returned value as the number of shorts in decodeBuff to write to the
     * track.
     */
    public native static int decode2(byte[] bytes, short bytesLen, short[] decodeBuff);


    static {
        // Runs when the class is first used; the native methods above depend on this library.
        System.loadLibrary("silkDecode");
    }

    /**
     * Minimum stream buffer for 44100 Hz mono 16-bit output, computed once at class load and
     * reused for every track.
     */
    private static int mBufferSizeInBytes = AudioTrack.getMinBufferSize(
            44100,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT);
    /**
     * Current track, or null when idle; playSilk creates it, and its teardown or stopPlay releases
     * and nulls it under the class lock.
     */
    private static AudioTrack mAudioTrack = null;

    /**
     * Blocks the calling thread until the file ends, decoding fails or stopPlay is called. States
     * reported: 0 once playback begins, 1 after the first frame is written, 2 on end of file, -1
     * on a bad header or another exception. A bad length or short read ends the loop with no state
     * callback.
     */
    public static void playSilk(String silkPath,OnSilkPlayListener listener) {
        int sampleRateInHz = 44100;
        // Stream mode lets each frame be written as soon as it is decoded.
        mAudioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRateInHz,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                mBufferSizeInBytes,
                AudioTrack.MODE_STREAM );
        File file = new File(silkPath);
        try {
            DataInputStream input = new DataInputStream(new FileInputStream(file));

            byte[] header = new byte[10];
            input.read(header);
            if (!Arrays.equals(header, HEADER)) {
                Log.e("SilkCodec", "playSilk  不是silk文件");
                listener.onPlayState(-1);
                input.close();
                stopPlay();
                return;
            }

            // Frames longer than 1024 bytes are rejected below; decodeBuff receives the PCM that
            // decode2 produces, up to 8192 samples.
            int buffLen = 1024;
            byte[] buff = new byte[buffLen];
            int bufLen = 8192;
            short[] decodeBuff = new short[bufLen];
            short len;
            boolean isStart = false;

            initDecoder(sampleRateInHz);
            mAudioTrack.play();
            listener.onPlayState(0);
            while (true) {
                // Reaching end of file here throws EOFException, which is the normal completion
                // path.
                len = input.readShort();
                // The prefix is little-endian but readShort is big-endian, so bytes are swapped:
                // bytes 0x20 0x00 read as 0x2000 and become 32.
                len = Short.reverseBytes(len);
                // Stops on a non-positive length such as 0xFFFF (-1), on a length above 1024, or
                // when fewer than len bytes arrive.
                if (len <= 0 || len > buff.length || input.read(buff, 0, len) != len) {
                    break;
                }
                int byteLength = decode2(buff, len, decodeBuff);
                // stopPlay locks the same class, so the track cannot be released mid-write; a null
                // track here means playback was stopped, and the loop ends.
                synchronized (SilkCodec.class) {
                    if (byteLength > 0&&mAudioTrack!=null) {
                        mAudioTrack.write(decodeBuff, 0, byteLength);
                        if (!isStart){
                            listener.onPlayState(1);
                            isStart = true;
                        }
                    } else {
                        break;
                    }
                }
            }
            input.close();
        }
        catch (EOFException e) {
            listener.onPlayState(PLAY_COMPLETE_STATE);
            Log.e("SilkCodec", "playSilk  e: " + e.getMessage());
        }
        catch (Exception e) {
            listener.onPlayState(-1);
            Log.e("SilkCodec", "playSilk  e: " + e.getMessage());
        }
        // Skipped when stopPlay has already nulled the track; the bad-header path returns before
        // reaching this.
        synchronized (SilkCodec.class) {
            if(mAudioTrack!=null){
                mAudioTrack.stop();
                mAudioTrack.release();
                mAudioTrack = null;
            }
        }
        destroyDecoder();
    }

    /**
     * Decodes the SILK file at pcmPath and writes its samples to silkPath as big-endian 16-bit
     * values, using the allocating decode rather than decode2. It returns silently on a bad header
     * and stops on the same length rules as playSilk.
     */
    public void main2(String pcmPath, String silkPath) {
        File file = new File(pcmPath);
        DataInputStream input = null;
        DataOutputStream output = null;
        try {
            input = new DataInputStream(new FileInputStream(file));
            output = new DataOutputStream(
                    new FileOutputStream(silkPath));

            byte[] header = new byte[10];
            input.read(header);
            if (!Arrays.equals(header, HEADER)) {
                return;
            }
            int buffLen = 1024;
            byte[] buff = new byte[buffLen];

            short len;

            List<Integer> list = new ArrayList<Integer>();

            initDecoder(44100);
            while (true) {
                len = input.readShort();
                len = Short.reverseBytes(len);
                if (len <= 0 || len > buff.length) {
                    break;
                } else if (input.read(buff, 0, len) != len) {
                    break;
                }
                // copyOf trims the buffer to exactly len bytes, so decode sees only the current
                // frame.
                short[] shorts = decode(Arrays.copyOf(buff, len));
                for (short aShort : shorts) {
                    output.writeShort(aShort);
                }
            }
            output.close();
            input.close();
        } catch (FileNotFoundException e) {
            System.err.println("Failed to FileNotFoundException e: ");
        } catch (IOException e) {
            System.err.println("Failed to IOException e: ");
        } finally {
            // Also runs on the early return and on exceptions; closing a stream already closed in
            // the try is harmless.
            closeQuietly(output);
            closeQuietly(input);
        }
        destroyEncoder();
        destroyDecoder();
    }

    /**
     * Swallows IOException so cleanup cannot replace the outcome already reached.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Called on the thread running playSilk, with one of the state codes above.
     */
    public interface OnSilkPlayListener{
        void onPlayState(int state);
    }

    /**
     * Reads the track without the class lock; true only while a track exists and reports
     * PLAYSTATE_PLAYING.
     */
    public static boolean isPlaying(){
        if(mAudioTrack==null)return false;
        return mAudioTrack.getPlayState()==AudioTrack.PLAYSTATE_PLAYING;
    }

    /**
     * Waits for any in-progress frame write in playSilk, then stops and releases the track;
     * playSilk's loop then sees null and exits. Does nothing when idle.
     */
    public static synchronized void stopPlay() {
        if(mAudioTrack!=null){
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }
}
