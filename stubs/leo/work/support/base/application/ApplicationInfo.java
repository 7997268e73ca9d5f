// Stand-in for the leo.work.support library (not served by any registry): what an app tells the
// support library about itself, written from its caller.
package leo.work.support.base.application;

public class ApplicationInfo {
    private final String appName;
    private final String packageName;
    private final String key;

    public ApplicationInfo(String appName, String packageName, String key) {
        this.appName = appName;
        this.packageName = packageName;
        this.key = key;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getKey() {
        return key;
    }
}
