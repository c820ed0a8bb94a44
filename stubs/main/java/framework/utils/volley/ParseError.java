package framework.utils.volley;

/**
 * Working replacement of the outside framework's Volley ParseError (stands for the real Volley's).
 */
public class ParseError extends VolleyError {
}
