package com.talnenix.coresdk.core;

import android.app.Activity;

import com.talnenix.commonsdk.base.listener.MyAccountCallBackListener;
import com.talnenix.commonsdk.base.listener.MyExitListener;
import com.talnenix.coresdk.utils.YLog;

/**
 * The standalone (单机) login: this build holds no channel login SDK, so every login succeeds
 * at once and exit is left to the game.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private Activity mActivity;
    private MyAccountCallBackListener mAccountListener;
    private MyExitListener mExitListener;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void init(String appId, Activity activity, MyAccountCallBackListener accountListener, MyExitListener exitListener) {
        // appId is only logged; nothing here uses it.
        YLog.e("LoginManager init appId:" + appId);
        mActivity = activity;
        mAccountListener = accountListener;
        mExitListener = exitListener;
    }

    /**
     * This replaces the listener given to init. With null, login reports to nobody.
     */
    public void setAccountListener(MyAccountCallBackListener accountListener) {
        mAccountListener = accountListener;
    }

    /**
     * A null activity means the one given to init.
     */
    public void login(Activity activity) {
        // The activity is only logged.
        YLog.e("LoginManager login " + (activity != null ? activity : mActivity));
        if (mAccountListener != null) {
            // Called synchronously before login returns, so a listener set after login never hears
            // of it.
            mAccountListener.onAccountLogin();
        }
    }

    /**
     * A null listener means the one given to init.
     */
    public void exit(MyExitListener exitListener) {
        MyExitListener listener = exitListener != null ? exitListener : mExitListener;
        if (listener != null) {
            // Runs at once; the game must ask the player beforehand if it wants confirmation.
            listener.onExit();
        }
    }
}
