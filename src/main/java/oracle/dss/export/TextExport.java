package oracle.dss.export;

import java.io.PrintWriter;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataException;
import oracle.dss.util.RelationalDataAccess;
import oracle.dss.util.WaitDataAvailableEvent;

/**
 * Writes a data access as tab-separated text: per page, the page label, a line for each column
 * layer, then a line for each row with its labels (none for a relational source) and values.
 */
public class TextExport implements DataDirectorListener
{
  public TextExport(DataAccess da, DataDirector dd, PrintWriter pw)
  {
    m_da = da;
    m_dd = dd;
    m_pw = pw;
  }

  /**
   * With a page edge, the director moves edge 2 to each page in turn and each page is written when
   * its data changed event arrives; edge 2 is then put back where it was.
   */
  public void export() throws DataException
  {
    // Fewer than three edges means there is no page edge, so the data is written at once as one
    // page, without the director.
    if (m_da.getEdgeCount() < 3)
    {
      writePage(m_da);
      return;
    }
    // Saved so the finally block can put the page edge back.
    int[] hPos = m_da.getEdgeCurrentHPos(2);
    // Added before any page change, because each page is written only from the data changed event.
    m_dd.addDataDirectorListener(this);
    try
    {
      int nPages = m_da.getEdgeExtent(2);
      // Stops at the first page whose write failed.
      for (int page = 0; page < nPages && m_exception == null; page++)
        m_dd.changeEdgeCurrentHPos(2, m_da.getMemberHPos(2, 0, page), 0);
    }
    finally
    {
      m_dd.removeDataDirectorListener(this);
      // Restored after the listener is removed, so this change writes no extra page.
      m_dd.changeEdgeCurrentHPos(2, hPos, 0);
    }
    // The listener cannot throw, so a failure is held and rethrown here.
    if (m_exception != null)
      throw m_exception;
  }

  public void viewDataChanged(DataChangedEvent event)
  {
    try
    {
      writePage(event.getDataAccess());
    }
    catch (DataException e)
    {
      // viewDataChanged declares no DataException, so the failure is kept for export.
      m_exception = e;
    }
  }

  public void viewDataAvailable(DataAvailableEvent event)
  {
  }

  public void waitDataAvailable(WaitDataAvailableEvent event)
  {
  }

  private void writePage(DataAccess da) throws DataException
  {
    if (da.getEdgeCount() > 2)
      writeLine(new Object[] {da.getMemberMetadata(2, 0, da.getEdgeCurrentSlice(2), "longName")});
    // Each line starts with one field per row layer; a relational source has none.
    int nRowLayers = (da instanceof RelationalDataAccess) ? 0 : da.getLayerCount(1);
    int nColumns = da.getEdgeExtent(0);
    for (int layer = 0; layer < da.getLayerCount(0); layer++)
    {
      // The row-label fields stay null and print empty, so headers line up over the values, e.g.
      // "\tQ1\tQ2".
      Object[] fields = new Object[nRowLayers + nColumns];
      for (int column = 0; column < nColumns; column++)
        fields[nRowLayers + column] = da.getMemberMetadata(0, layer, column, "longName");
      writeLine(fields);
    }
    for (int row = 0; row < da.getEdgeExtent(1); row++)
    {
      Object[] fields = new Object[nRowLayers + nColumns];
      for (int layer = 0; layer < nRowLayers; layer++)
        fields[layer] = da.getMemberMetadata(1, layer, row, "longName");
      for (int column = 0; column < nColumns; column++)
        fields[nRowLayers + column] = da.getValue(row, column, "dataUnformatted");
      writeLine(fields);
    }
  }

  private void writeLine(Object[] fields)
  {
    StringBuffer line = new StringBuffer();
    for (int i = 0; i < fields.length; i++)
    {
      if (i > 0)
        line.append('\t');
      // A null field leaves nothing between its tabs.
      if (fields[i] != null)
        line.append(fields[i]);
    }
    m_pw.println(line);
  }

  private DataAccess m_da = null;
  private DataDirector m_dd = null;
  private PrintWriter m_pw = null;
  private DataException m_exception = null;
}
