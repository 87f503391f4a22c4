/*
 * Application subclass that stores itself in a static field and, in onCreate, initialises LitePal,
 * runs several SDK setup routines, and pre-initialises the Umeng SDK with the app key and the
 * channel string resource.
 */
package com.valsavex.ghgasfsdfa;

import android.app.Application;
import android.content.Context;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.arch.e_2;
import com.umeng.commonsdk.UMConfigure;
import com.valsavex.ghgasfsdfa.ad.AdConfig;
import com.valsavex.ghgasfsdfa.init.AppInitializer;
import com.valsavex.ghgasfsdfa.init.SdkBootstrap;

import androidx.multidex.MultiDex;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded by the later initialisation code.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls so getInstance and getContext return this object while those
        // calls run; before this line both return null.
        instance = this;
        LitePal.initialize(this);
        e_2.d(this);
        AppInitializer.init(this);
        new SdkBootstrap().init(instance);
        UMConfigure.preInit(this,AdConfig.umengAppKey,getString(R.string.channel));
    }

}
