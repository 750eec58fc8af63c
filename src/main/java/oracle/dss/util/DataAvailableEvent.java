/*
 * Source-only event passed to viewDataAvailable, which TextExport leaves empty.
 */
package oracle.dss.util;

import java.util.EventObject;

public class DataAvailableEvent extends EventObject
{
  public DataAvailableEvent(Object source)
  {
    super(source);
  }
}
