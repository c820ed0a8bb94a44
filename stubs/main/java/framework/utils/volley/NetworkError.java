package framework.utils.volley;

/**
 * Working replacement of the outside framework's Volley NetworkError (stands for the real Volley's).
 */
public class NetworkError extends VolleyError {
}
