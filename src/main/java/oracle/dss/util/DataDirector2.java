package oracle.dss.util;

/**
 * A data director that can drill a member open or shut.
 */
public interface DataDirector2 extends DataDirector
{
  public boolean drillOK(int edge, int layer, int slice, String dimProp, String dimType,
                         int flag)
    throws DataException;

  /**
   * In the tests, a refused drill comes back as ThinException 19001.
   */
  public void drill(int edge, int layer, int slice, String dimProp, String dimType, int flag)
    throws DataException;
}
