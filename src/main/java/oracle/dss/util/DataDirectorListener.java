/*
 * Callbacks a DataDirector's listeners get; TextExport only acts on viewDataChanged.
 */
package oracle.dss.util;

public interface DataDirectorListener
{
  public void viewDataChanged(DataChangedEvent event);

  public void viewDataAvailable(DataAvailableEvent event);

  public void waitDataAvailable(WaitDataAvailableEvent event);
}
