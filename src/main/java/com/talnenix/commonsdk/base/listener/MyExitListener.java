package com.talnenix.commonsdk.base.listener;

/**
 * Told when the player confirms leaving the game.
 */
public interface MyExitListener {
    /**
     * LoginManager.exit calls this at once and asks for no confirmation.
     */
    void onExit();
}
