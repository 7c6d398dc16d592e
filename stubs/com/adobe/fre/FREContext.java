// Stand-in for the Adobe AIR runtime's FREContext (not served in any registry): the host that
// loads the extension binds the activity and hears the status events that ActionScript would.
package com.adobe.fre;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public abstract class FREContext {

    /** What ActionScript's ExtensionContext hears as StatusEvent.STATUS. */
    public interface StatusEventListener {
        void onStatusEvent(String code, String level);
    }

    private Activity activity;
    private StatusEventListener statusEventListener;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    /** The runtime's part: the activity the AIR app runs in. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** The runtime's part: where ActionScript's status events go. */
    public void setStatusEventListener(StatusEventListener listener) {
        this.statusEventListener = listener;
    }

    /** Delivered later on the runtime's (main) thread, whatever thread calls it. */
    public void dispatchStatusEventAsync(final String code, final String level) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (statusEventListener != null) {
                    statusEventListener.onStatusEvent(code, level);
                }
            }
        });
    }
}
