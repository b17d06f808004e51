/*
 * Callback carrying a result bean and a payment info string.
 */
package com.gardario.haofangfa.listener;

import com.gardario.haofangfa.bean.ToSuccessAcBean;

public interface PayCallback {
    void pay(ToSuccessAcBean toSuccessAcBean, String payInfo);
}
