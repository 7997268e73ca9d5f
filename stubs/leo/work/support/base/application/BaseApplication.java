// Stand-in for the leo.work.support library (not served by any registry): the application base that
// keeps the process-wide context and runs the app's set-up, written from its subclasses and callers.
package leo.work.support.base.application;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static BaseApplication application;
    private static Context context;
    private ApplicationInfo info;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        context = getApplicationContext();
        info = setInfo();
        init();
    }

    public static Context getContext() {
        return context;
    }

    public static BaseApplication getApplication() {
        return application;
    }

    public ApplicationInfo getInfo() {
        return info;
    }

    /** The app's name, package and key; asked once in onCreate. */
    protected ApplicationInfo setInfo() {
        return null;
    }

    /** The app's own set-up; runs in onCreate once the context is known. */
    protected void init() {
    }

    /** Called when the process was recreated under a restored screen, to bring back what it ran. */
    public void onRestoreBiz() {
    }
}
