/*
 * Callback for a cart entry together with whether it is now checked.
 */
package com.gardario.haofangfa.listener;

import com.gardario.haofangfa.bean.CartListBean;

/***
 * item点击选择回调
 */

public interface CartItemCheckListener {
    void itemCheck(CartListBean.ResultListBean bean, boolean isCheck);
}
