package com.tormeria.howear.view.discover.ad;

/**
 * @Description:Touch事件接口
 */
public interface ItemTouch {
    /**
     * item拖动
     * @param fromPosition 拖动前的位置
     * @param toPosition 拖动后的位置
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * item 删除
     * @param position 位置
     */
    void onItemDismiss(int position);
}
