/*
 * Keeps a static reference to the application and sets the design screen size used for scaling
 * layouts before the network library starts.
 */
package com.xb.boss.base;

import android.app.Application;

import com.lzy.okgo.OkGo;

import me.jessyan.autosize.AutoSizeConfig;

public class MyApplication extends Application {
    private static MyApplication myApp;
    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;

        // AutoSize scales layouts from a 408 by 870 dp design size to the real screen.
        AutoSizeConfig.getInstance().setDesignWidthInDp(408);
        AutoSizeConfig.getInstance().setDesignHeightInDp(870);

        OkGo.getInstance().init(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance(){
        return myApp;
    }
}
