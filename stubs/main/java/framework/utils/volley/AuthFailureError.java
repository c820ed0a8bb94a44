package framework.utils.volley;

/**
 * Working replacement of the outside framework's Volley AuthFailureError (stands for the real Volley's).
 */
public class AuthFailureError extends VolleyError {
}
