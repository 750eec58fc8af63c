package oracle.dss.thin.beans;

/**
 * Hands a thin bean the parameters of the request it handles.
 */
public interface QueryParameterProvider
{
  /**
   * Returns the value of the named parameter, or null where the request has none.
   */
  public String getQueryParameter(String name);
}
