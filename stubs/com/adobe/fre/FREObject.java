// Stand-in for the Adobe AIR runtime's FREObject: an ActionScript value on the native side.
// As in the runtime, objects are made only on its (main) thread.
package com.adobe.fre;

import android.os.Looper;

public class FREObject {
    private final Object value;

    private FREObject(Object value) throws FREWrongThreadException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new FREWrongThreadException();
        }
        this.value = value;
    }

    public static FREObject newObject(boolean value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    /**
     * A wrong type throws ClassCastException here; AIR throws FRETypeMismatchException.
     */
    public boolean getAsBool() {
        return (Boolean) value;
    }

    public int getAsInt() {
        return ((Number) value).intValue();
    }

    public String getAsString() {
        return (String) value;
    }
}
