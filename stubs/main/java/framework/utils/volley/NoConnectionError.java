package framework.utils.volley;

/**
 * Working replacement of the outside framework's Volley NoConnectionError (stands for the real Volley's).
 */
public class NoConnectionError extends NetworkError {
}
