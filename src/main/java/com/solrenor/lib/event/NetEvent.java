/*
 * Carries one int connection status. The constants name codes 1 through 7, and getInstance stores
 * any int without checking it against them.
 */
package com.solrenor.lib.event;

/**
 * 网络连接状态变更
 */
public class NetEvent {
    /**
     * The default 2 equals STATUS_CONNECT_PHP, but the constructor always overwrites it with the
     * given status.
     */
    public int status = 2;

    private NetEvent(int status) {
        this.status = status;
    }

    // 正在连接HTTP服务
    public static final int STATUS_CONNECT_PHP = 2;

    // 连接HTTP服务成功
    public static final int STATUS_CONNECT_PHP_SUCCESS = 3;

    // 连接HTTP服务失败
    public static final int STATUS_CONNECT_PHP_FAIL = 6;

    // 正在连接SOCKET服务
    public static final int STATUS_CONNECT_SOCK = 4;

    // 连接SOCKET服务成功
    public static final int STATUS_CONNECT_SOCK_SUCCESS = 5;

    // 连接SOCKET服务失败
    public static final int STATUS_CONNECT_SOCK_FAIL = 7;

    // 重连成功
    public static final int STATUS_CONNECT_SUCCESS = 1;

    public static NetEvent getInstance(int status) {
        NetEvent event = new NetEvent(status);
        return event;
    }
}
