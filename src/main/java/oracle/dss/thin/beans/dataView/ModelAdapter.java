/*
 * Holds the data access and data director a thin view reads and steers; both are fixed at
 * construction.
 */
package oracle.dss.thin.beans.dataView;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;

public class ModelAdapter
{
  public ModelAdapter(DataAccess da, DataDirector dd)
  {
    m_da = da;
    m_dd = dd;
  }

  public DataAccess getDataAccess()
  {
    return m_da;
  }

  public DataDirector getDataDirector()
  {
    return m_dd;
  }

  private DataAccess m_da = null;
  private DataDirector m_dd = null;
}
