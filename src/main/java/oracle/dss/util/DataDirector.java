package oracle.dss.util;

/**
 * Changes what a view's data access shows and tells its listeners when it has.
 */
public interface DataDirector
{
  public DataMap getSupportedDataMap();

  /**
   * TextExport writes each page from the event and needs listeners told before this returns.
   */
  public boolean changeEdgeCurrentHPos(int edge, int[] hPos, int flag)
    throws EdgeOutOfRangeException, LayerOutOfRangeException,
           SliceOutOfRangeException, DataDirectorException;

  public void addDataDirectorListener(DataDirectorListener l);

  public void removeDataDirectorListener(DataDirectorListener l);
}
