/*
 * Holds the address parts of the raw news request as static strings. The class cannot be
 * instantiated.
 */
package com.velvera.live.networks;

/**
 * Address parts of the raw news request (NetDao.news). mainURL is the news host with a trailing
 * slash; it is empty until the app sets it, so no host is fixed in the code.
 */
public final class HttpApi {
    public static String mainURL = "";

    /**
     * The path of the news request.
     */
    public static final String news_list = "app/encryptionNewsData";

    private HttpApi() {
    }
}
