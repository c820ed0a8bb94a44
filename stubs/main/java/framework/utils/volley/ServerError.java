package framework.utils.volley;

/**
 * Working replacement of the outside framework's Volley ServerError (stands for the real Volley's).
 */
public class ServerError extends VolleyError {
}
