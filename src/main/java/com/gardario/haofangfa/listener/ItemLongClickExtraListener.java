/*
 * Long-press callback with a position, an item and an extra object.
 */
package com.gardario.haofangfa.listener;

public interface ItemLongClickExtraListener {
    /**
     * 统一item long点击回调
     * 传递位置,实体,额外信息
     */
    void onItemLongClick(int position, Object object, Object msg);
}
