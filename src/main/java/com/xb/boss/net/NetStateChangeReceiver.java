/*
 * Keeps one connectivity receiver registered on the application context while at least one screen
 * holds it, and forwards each change to the observers. Screens call registerReceiver and
 * unRegisterReceiver in pairs, which decide when the system registration starts and ends.
 * Observers are added separately and stay until removed. All state is static, so every caller
 * shares it.
 */
package com.xb.boss.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化广播: one receiver on the application context while any screen holds it, telling
 * the registered observers whether the network is connected.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    /**
     * One shared instance, so unregistering refers to the same object that was registered.
     */
    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    /** The application context the receiver is registered on, and the screens that hold it. */
    private static Context application;
    private static final List<Context> holders = new ArrayList<>();
    /**
     * Each observer appears at most once.
     */
    private static final List<NetStateChangeObserver> observers = new ArrayList<>();

    public static void registerReceiver(Context context) {
        // Registers only for the first holder, or when a different application context arrives.
        // Example: screen A registers the receiver, screen B is only added to holders, A leaving
        // keeps it, and B leaving unregisters it.
        if (holders.isEmpty() || application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            // Holders of an older context are dropped along with it.
            holders.clear();
            application.registerReceiver(INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Duplicates are kept, so a screen that registers twice must also unregister twice.
        holders.add(context);
    }

    public static void unRegisterReceiver(Context context) {
        // An unknown context removes nothing and never unregisters; only removing the last holder
        // does.
        if (holders.remove(context) && holders.isEmpty()) {
            application.unregisterReceiver(INSTANCE);
        }
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Iterates over a copy, so an observer may unregister itself during its callback.
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            // No active network, or one not yet connected, counts as disconnected.
            if (info != null && info.isConnected()) {
                // Wifi and mobile map to their own types, and any other connection, such as
                // ethernet, maps to NETWORK_UNKNOWN.
                observer.onNetConnected(info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.NETWORK_WIFI
                        : info.getType() == ConnectivityManager.TYPE_MOBILE ? NetworkType.NETWORK_MOBILE : NetworkType.NETWORK_UNKNOWN);
            } else {
                observer.onNetDisconnected();
            }
        }
    }
}
