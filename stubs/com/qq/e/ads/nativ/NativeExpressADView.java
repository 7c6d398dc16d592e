// Stand-in for the GDT (Tencent) ad SDK's NativeExpressADView: a View that draws its own ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }
}
