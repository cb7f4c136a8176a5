/*
 * Checked exception that carries only a message, for app-level errors.
 */
package app.error;

public class AppException extends Exception {
    public static final long serialVersionUID = -441966701595002495L;

    public AppException(String message) {
        super(message);
    }
}
