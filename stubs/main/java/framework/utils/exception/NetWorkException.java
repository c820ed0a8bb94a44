package framework.utils.exception;

/**
 * Stand-in for the outside framework's network error (the app only declares and catches it).
 */
public class NetWorkException extends Exception {
}
