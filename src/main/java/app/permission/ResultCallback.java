package app.permission;

/**
 * What a request of the ad layer answers with.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
