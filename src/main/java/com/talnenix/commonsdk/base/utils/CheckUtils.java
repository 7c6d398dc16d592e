package com.talnenix.commonsdk.base.utils;

public class CheckUtils {

    /**
     * True when the class can be loaded, so an optional SDK or plugin is present.
     */
    public static boolean checkClassExist(String className) {
        // forName also initializes the class, and catching Throwable makes a class that fails to
        // link or initialize count as absent.
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
