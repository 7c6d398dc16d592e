// Stand-in for Bugly (served only as an Android archive that needs a device and its servers).
package com.tencent.bugly;

public class BuglyStrategy {
    private String appChannel;

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public String getAppChannel() {
        return appChannel;
    }
}
