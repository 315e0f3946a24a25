/*
 * Checked exception thrown when SortedSyncList cannot sort its items.
 */
package dl.notify.exception;

public class SortException extends CheckException {

    public SortException() {
        super();
    }
}
