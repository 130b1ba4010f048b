package com.xb.boss.net;

/**
 * 网络连接观察者
 *
 */

public interface NetStateChangeObserver {

    /**
     * 网络连接连接时调用
     */
    void onNetConnected(NetworkType networkType);

    /**
     * 当前没有网络连接
     */
    void onNetDisconnected();


}
