/*
 * A single callback type that receives the loaded data as an untyped Object.
 */
package com.solrenor.lib.ui.video;

/**
 * Result of an asynchronous load of the chat kit.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);
}
