/*
 * Holds pending Bluetooth writes in FIFO order. Each write is wrapped in a WriteModel that carries
 * its order label, payload, split flag and optional split count, plus a fixed service and
 * characteristic UUID pair for certain labels. Callers enqueue with add and read the head with
 * get. They advance with next or removeHeadIfSame once the head is done, and drain empties the
 * queue in one step. Every method that touches the deque is synchronized on this instance, so
 * producers and the sender may run on different threads.
 */
package com.tormeria.module.device.work.utils;

import com.blankj.utilcode.util.ArrayUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WriteQueue {

    /**
     * Labels that receive the custom UUID pair in add, matched by exact string equality.
     */
    private static final String[] TRANS_FILE_ORDER_LIST = new String[]{
            "文件传输文件头",
            "文件传输文件头响应",
            "文件传输文件数据",
            "文件传输文件数据响应",
            "流传输控制"
    };

    public static class WriteModel {
        public final String order;
        public final byte[] datas;
        public final boolean isSplit;

        private int splitNum = 0;
        public String customServiceUUId = "";
        public String customWireUUId = "";


        WriteModel(String order, byte[] datas, boolean isSplit) {
            this.order = order;
            this.datas = datas;
            this.isSplit = isSplit;
        }

        /**
         * Equality and hash use only the payload bytes, so two models with different order labels
         * but identical datas compare equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;
            WriteModel that = (WriteModel) other;
            return Arrays.equals(datas, that.datas);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(datas);
        }

        /**
         * 自定义分包的个数
         * @param integer 0：不进行自定义分包 >0:表示进行分包的个数
         */
        public void setSplitNum(int integer){
            splitNum = integer;
        }

        public int getSplitNum(){
            return splitNum;
        }


    }

    /**
     * The head is the model currently being sent. It stays in place until next or removeHeadIfSame
     * removes it.
     */
    private final ArrayDeque<WriteModel> queue = new ArrayDeque<>();

    public void add(final String order, final byte[] datas, final boolean isSplit) {
        add(order, datas, isSplit, 0);
    }

    /**
     * A pointsNumber of zero or below leaves splitNum at 0. The label checks below cannot overlap,
     * so at most one UUID pair is applied and every other label keeps empty UUID strings.
     */
    public synchronized void add(final String order, final byte[] datas, final boolean isSplit, int pointsNumber) {
        WriteModel model = new WriteModel(order, datas, isSplit);
        if(pointsNumber>0){
            model.setSplitNum(pointsNumber);
        }
        if (ArrayUtils.contains(TRANS_FILE_ORDER_LIST, order)) {
            //文件传输
            model.customServiceUUId = "6e400011-b5a3-f393-e0a9-e50e24dcca9e";
            model.customWireUUId = "6e400012-b5a3-f393-e0a9-e50e24dcca9e";

        }
        if ("中科OTA修复指令1".equals(order)){
            model.customServiceUUId = "0000FE59-0000-1000-8000-00805F9B34FB";
            model.customWireUUId = "8EC90001-F315-4F60-9FB8-838830DAEA50";
        }
        if ("中科OTA修复指令2".equals(order)){
            model.customServiceUUId = "0000FE59-0000-1000-8000-00805F9B34FB";
            model.customWireUUId = "8EC90002-F315-4F60-9FB8-838830DAEA50";
        }
        if ("中科FOTA数据".equals(order)){
            model.customServiceUUId = "0000ff12-0000-1000-8000-00805f9b34fb";
            model.customWireUUId = "0000ff15-0000-1000-8000-00805f9b34fb";
        }

        queue.add(model);
    }

    public synchronized WriteModel get() {
        //只获取，不删除
        return queue.peek();
    }

    /**
     * Discards the current head, if any, and returns the new head, or null when nothing is left.
     */
    public synchronized WriteModel next() {
        if (!queue.isEmpty()) {
            try {
                queue.remove();
            } catch (Exception ignore) {
            }
        }
        return get();
    }

    /**
     * Compares by reference, not equals, so a different model with the same bytes at the head is
     * left in place and false is returned.
     */
    public synchronized boolean removeHeadIfSame(WriteModel model) {
        if (queue.peek() != model) {
            return false;
        }
        queue.remove();  // 移除队列头部元素
        return true;
    }

    /**
     * Returns the pending models in FIFO order as a new list and leaves the queue empty.
     */
    public synchronized List<WriteModel> drain() {
        List<WriteModel> list = new ArrayList<>(queue);
        queue.clear();
        return list;
    }

    public synchronized int size() {
        return queue.size();
    }
}
