package framework.utils.exception;

/**
 * Stand-in for the outside framework's connection error (the app only declares and catches it).
 */
public class ConnectionException extends Exception {
}
