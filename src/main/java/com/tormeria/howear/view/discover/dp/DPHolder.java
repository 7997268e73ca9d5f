// The app's holder of the news content SDK (com.bytedance.sdk.dp). That SDK is not in the tree and
// no registry serves it (stubs/com/bytedance/sdk/dp holds only the types the app names), so its
// content service is not rebuilt: init only records the application, and each news widget built
// here is an empty page.
package com.tormeria.howear.view.discover.dp;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * One holder for the process: MyApp initializes it at start, DpUtils builds the news tabs through
 * it.
 */
public class DPHolder {

    private static final DPHolder INSTANCE = new DPHolder();

    private Context context;

    private DPHolder() {
    }

    public static DPHolder getInstance() {
        return INSTANCE;
    }

    /** Called once by the application at start. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A single-tab news widget of the channel params name; its page is empty (see the top). */
    public IDPWidget buildNewsOneTabWidget(DPWidgetNewsParams params) {
        final Fragment page = new Fragment();
        return new IDPWidget() {
            @Override
            public Fragment getFragment() {
                return page;
            }
        };
    }
}
