/*
 * A checked exception that adds a string error code to the message and cause.
 */
package oracle.dss.thin.beans;

public class ThinException extends Exception
{
  public ThinException(String errorCode, String message, Throwable cause)
  {
    super(message, cause);
    m_errorCode = errorCode;
  }

  public String getErrorCode()
  {
    return m_errorCode;
  }

  private String m_errorCode = null;
}
