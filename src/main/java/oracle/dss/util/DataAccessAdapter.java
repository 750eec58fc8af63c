package oracle.dss.util;

/**
 * A base for classes that are both a data access and a data director.
 */
public abstract class DataAccessAdapter implements DataAccess, DataDirector
{
  /**
   * Returns null: an adapter supports no fetch names of its own.
   */
  public DataMap getSupportedDataMap()
  {
    // Subclasses that support fetch names override this; callers must allow for null.
    return null;
  }
}
