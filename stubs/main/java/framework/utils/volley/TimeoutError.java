package framework.utils.volley;

/**
 * Working replacement of the outside framework's Volley TimeoutError (stands for the real Volley's).
 */
public class TimeoutError extends VolleyError {
}
