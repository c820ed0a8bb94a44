package framework.utils.exception;

/**
 * Working replacement of the outside framework's database error: a failed DbUtils call.
 */
public class DbException extends Exception {

	public DbException(Throwable cause) {
		super(cause);
	}
}
