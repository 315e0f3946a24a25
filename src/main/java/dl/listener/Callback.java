/*
 * Two-outcome callback: onComplete on success, or onError with the failure's Throwable.
 */
package dl.listener;

public interface Callback {
    void onComplete();

    void onError(Throwable error);
}
