/*
 * Carries the data access to read after a change; TextExport writes one page per event from it.
 */
package oracle.dss.util;

import java.util.EventObject;

public class DataChangedEvent extends EventObject
{
  public DataChangedEvent(Object source, DataAccess da)
  {
    super(source);
    m_da = da;
  }

  public DataAccess getDataAccess()
  {
    return m_da;
  }

  public void setDataAccess(DataAccess da)
  {
    m_da = da;
  }

  private DataAccess m_da = null;
}
