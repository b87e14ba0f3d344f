package com.tencent.bugly.sdk.listener;

/**
 * Hooks around the feedback dialog: doBeforeShow runs just before it opens, doAfterDestroy once
 * it has been dismissed and the SDK's helpers are torn down.
 */
public interface Callback {

    /**
     * Returns nothing, so a hook cannot stop the dialog from opening.
     */
    void doBeforeShow();

    void doAfterDestroy();
}
