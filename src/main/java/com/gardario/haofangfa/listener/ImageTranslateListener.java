/*
 * Callback taking a float vertical delta for translating an image view.
 */
package com.gardario.haofangfa.listener;

public interface ImageTranslateListener {

    public void translateImageView(float deltaY);
}
