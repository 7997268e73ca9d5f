// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): an ad service is not rebuilt,
// so every load answers with no ad (onNoAD, posted to the main thread) and nothing is shown; written
// from the app's calls.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.NoFill;

import java.util.List;

public class NativeExpressAD {
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        NoFill.post(() -> listener.onNoAD(NoFill.error()));
    }

    public void loadAD(int count, LoadAdParams params) {
        loadAD(count);
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> adList);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);
    }
}
