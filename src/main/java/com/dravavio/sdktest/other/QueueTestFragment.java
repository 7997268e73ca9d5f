/*
 * Test screen that exercises an Integer Queue and a ByteArrayQueue from buttons, logging every
 * result under TAG. Buttons push a rising counter, take the front, clear, start background
 * producer or consumer loops, and write 100-byte or read 30-byte blocks. nextIndex is
 * synchronized, so the UI thread and any number of pool threads draw distinct values from one
 * counter. The volatile mDestroyed flag, set in onDestroy, is what ends every background loop.
 */
package com.dravavio.sdktest.other;

import android.os.SystemClock;
import android.view.View;

import com.dravavio.comm.module.queue.ByteArrayQueue;
import com.dravavio.comm.module.queue.Queue;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.comm.util.ThreadFactory;

public class QueueTestFragment extends ButtonTextFragment implements View.OnClickListener{
    public static final String TAG = "QueueTestFragment";
    private ByteArrayQueue mByteArrayQueue;
    private Queue<Integer> mIntegerQueue;

    /**
     * Shared counter that starts at 0, so the first nextIndex returns 1; it is only touched
     * through the synchronized nextIndex.
     */
    private int index;
    /**
     * volatile, so loops on pool threads see the write made by onDestroy on the main thread.
     */
    private volatile boolean mDestroyed;

    private synchronized int nextIndex() {
        return ++index;
    }

    @Override
    protected void initEvent() {
        addTextName("添加元素",this);
        addTextName("取出元素",this);
        addTextName("清除元素",this);
        addTextName("异步添加元素",this);
        addTextName("异步取出元素",this);
        addTextName("写入数组数据",this);
        addTextName("读取数组数据",this);
        mIntegerQueue = new Queue<Integer>();
        mByteArrayQueue = new ByteArrayQueue();
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        switch (tag){
            case "添加元素":
                int added = nextIndex();
                mIntegerQueue.push(added);
                LogUtil.i(TAG,"添加元素:" + added);
                break;
            case "取出元素":
                Integer front = mIntegerQueue.front();
                LogUtil.i(TAG,"取出元素:" + front);
                break;
            case "清除元素":
                mIntegerQueue.clear();
                LogUtil.i(TAG,"清除元素");
                break;
            case "异步添加元素":
                ThreadFactory.getNormaPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The loop runs until the fragment is destroyed, and each click starts another one on the pool.
                        while (!mDestroyed){
                            int value = nextIndex();
                            mIntegerQueue.push(value);
                            LogUtil.i(TAG, "添加元素:" + value);
                            // A producer pauses 2 ms per push while a consumer pauses 1 ms per
                            // read, so one consumer polls roughly twice as often as one producer
                            // adds.
                            SystemClock.sleep(2);
                            LogUtil.i(TAG,"元素大小:" + mIntegerQueue.size());
                        }
                    }
                });
                break;
            case "异步取出元素":
                ThreadFactory.getNormaPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        while (!mDestroyed){
                            SystemClock.sleep(1);
                            Integer front = mIntegerQueue.front();
                            LogUtil.i(TAG,"取出元素:" + front);
                        }
                    }
                });
                break;
            case "写入数组数据":
                // Each byte is the counter value minus one, cast to byte. From index 0 this writes
                // 0..99, and once nextIndex returns 129 the stored value (byte)128 wraps to -128.
                int len = 100;
                byte[] bytes = new byte[len];
                for (int i = 0; i < len; i++) {
                    bytes[i] = (byte) (nextIndex() - 1);
                }
                mByteArrayQueue.write(bytes,len);
                // Only the first byte is logged, which marks where this block starts in the
                // counter sequence.
                LogUtil.i(TAG,"写入数组数据:" + bytes[0]);
                break;
            case "读取数组数据":
                byte[] bytes1 = new byte[30];
                // A new array starts zero-filled, and all 30 slots are logged whatever value read
                // returns.
                int read = mByteArrayQueue.read(bytes1, 30);
                for (int i = 0; i < bytes1.length; i++) {
                    LogUtil.i(TAG,"读取数组数据" + i + ":" + bytes1[i]);
                }
                LogUtil.i(TAG,"读取数组数据大小" + " read:" + read);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy. Each running loop exits at its next condition check, after
        // finishing the iteration it is in.
        mDestroyed = true;
        super.onDestroy();
    }

    @Override
    public String getClassName() {
        return "队列测试";
    }
}
