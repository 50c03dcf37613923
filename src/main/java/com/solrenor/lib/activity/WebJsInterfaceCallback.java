package com.solrenor.lib.activity;

/**
 * What the H5 pages ask the app to do through the "android" JavaScript bridge
 * (WebAndroidInterface); called on the main thread.
 */
public interface WebJsInterfaceCallback {

    void toBack();

    void toBrowser(String url);

    void toChat(String json);

    void toEditInfo();

    void toHome();

    void toLogin();

    void toMessage();

    void toRemotePlay(String text);

    void toShare(String text);

    void toWeb(String url, String text);
}
