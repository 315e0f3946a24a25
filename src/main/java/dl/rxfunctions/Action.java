/*
 * A callback with no argument and no result that may throw any Exception.
 */
package dl.rxfunctions;

public interface Action {
    void run() throws Exception;
}
