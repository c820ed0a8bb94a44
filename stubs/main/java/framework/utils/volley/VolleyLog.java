package framework.utils.volley;

/**
 * Working replacement of the outside framework's Volley log switch: VolleyLog.DEBUG is the real
 * Volley's.
 */
public class VolleyLog extends com.android.volley.VolleyLog {
}
