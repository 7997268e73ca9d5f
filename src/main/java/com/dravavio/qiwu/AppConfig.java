package com.dravavio.qiwu;

/**
 * How the skill SDK's module service runs in this process: ModuleManager reads these at run time.
 */
public class AppConfig {

    /** Logs (LogUtil, LogManger) at debug level. */
    public static boolean DEBUG = false;

    /**
     * True in the skill SDK's service app, which holds the modules; false in a client app such as
     * this one, which keeps its own modules in its table and asks the service app's manager for
     * the remote ones.
     */
    public static boolean IS_SERVER = false;

    /**
     * The package of the skill SDK's service app (ServerManagerService): a host program that is
     * not in this build, so binding to it finds no service here.
     */
    public static String SERVER_PACKAGE = "com.dravavio.qiwu";
}
