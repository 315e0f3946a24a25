/*
 * Checked base exception for the notification checks. It carries no message or cause.
 */
package dl.notify.exception;

public class CheckException extends Exception {

    public CheckException() {
        super();
    }

}
