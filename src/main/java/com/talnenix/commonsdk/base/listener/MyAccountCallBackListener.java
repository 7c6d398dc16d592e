package com.talnenix.commonsdk.base.listener;

/**
 * Results of a login.
 */
public interface MyAccountCallBackListener {
    void onAccountInvalid();

    void onAccountLoginCancel();

    /**
     * LoginManager.login reports a login through this method and calls neither of the other two.
     */
    void onAccountLogin();
}
