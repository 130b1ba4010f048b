/*
 * Connection kinds reported by NetStateChangeReceiver; anything not wifi or mobile is unknown.
 */
package com.xb.boss.net;

/**
 * 网络连接类型
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_UNKNOWN
}
