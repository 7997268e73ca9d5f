package app.permission;

/**
 * The outcome of PermissionHelper's request.
 */
public interface PermissionListener {
    void onPermissionReqSuccess();

    void onPermissionReqFail();
}
