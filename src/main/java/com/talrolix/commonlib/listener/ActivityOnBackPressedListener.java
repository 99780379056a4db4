package com.talrolix.commonlib.listener;

/**
 * Return true to consume the back press, or false to let it proceed.
 */
public interface ActivityOnBackPressedListener {
    //true 拦截  false不拦截
    boolean onBack();
}
