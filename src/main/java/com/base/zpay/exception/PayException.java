/*
 * Unchecked exception for payment errors. It can carry a message, a cause, or both.
 */
package com.base.zpay.exception;

public class PayException extends RuntimeException {
	
	private static final long serialVersionUID = -3442767802028584236L;
	
    public PayException(String message, Exception ex)
    {
      super(message, ex);
    }

    public PayException(String message)
    {
      this(message, null);
    }

    public PayException(Exception ex)
    {
      // The message passed on is null. The two-argument constructor keeps it null and does not
      // take it from the cause.
      this(null, ex);
    }
    
  }
