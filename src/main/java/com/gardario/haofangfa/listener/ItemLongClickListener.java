/*
 * Long-press callback with a position and an item object.
 */
package com.gardario.haofangfa.listener;

public interface ItemLongClickListener {
    /**
     * 统一item long点击回调
     * 传递位置和实体
     */
    void onItemLongClick(int position, Object object);
}
