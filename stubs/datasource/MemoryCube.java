package datasource;

import java.util.Arrays;
import java.util.Vector;

import oracle.dss.util.*;

/**
 * Stand-in for the query server that feeds a grid view in a web application: a small cube held
 * in memory, one layer per edge. Edge 0 holds the columns, edge 1 the rows, edge 2 (if given) the
 * pages. Rows nest by depth: a row shows while every row it is nested under is drilled open. A
 * drill opens or shuts a row with deeper rows right under it and refuses any other. Read-only; it
 * keeps no QDRs.
 */
public class MemoryCube implements CubeDataAccess, DataDirector2
{
  public MemoryCube(String[][] labels, int[] rowDepths, double[][][] values)
  {
    m_labels = labels;
    m_depths = rowDepths;
    m_values = values;
    m_open = new boolean[rowDepths.length];
    showRows();
  }

  public Object getValue(int row, int column, String fetchName)
    throws RowOutOfRangeException, ColumnOutOfRangeException
  {
    if (row < 0 || row >= m_rows.length)
      throw new RowOutOfRangeException();
    if (column < 0 || column >= m_labels[0].length)
      throw new ColumnOutOfRangeException();
    if (!"dataUnformatted".equals(fetchName))
      return null;
    return Double.valueOf(m_values[m_page][m_rows[row]][column]);
  }

  public boolean setValue(Object value, int row, int column, String storeName)
  {
    return false;
  }

  public QDR getValueQDR(int row, int column, int nDim)
  {
    return null;
  }

  public int getEdgeCount()
  {
    return m_labels.length;
  }

  public int getEdgeExtent(int edge) throws EdgeOutOfRangeException
  {
    if (edge < 0 || edge >= m_labels.length)
      throw new EdgeOutOfRangeException();
    return (edge == 1) ? m_rows.length : m_labels[edge].length;
  }

  public int getEdgeCurrentSlice(int edge) throws EdgeOutOfRangeException
  {
    getEdgeExtent(edge);
    return (edge == 2) ? m_page : 0;
  }

  public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException
  {
    return new int[] {getEdgeCurrentSlice(edge)};
  }

  public int getLayerCount(int edge) throws EdgeOutOfRangeException
  {
    getEdgeExtent(edge);
    return 1;
  }

  public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException
  {
    getEdgeExtent(edge);
    return new int[] {0};
  }

  public int[] getLastHPos(int edge) throws EdgeOutOfRangeException
  {
    return new int[] {getEdgeExtent(edge) - 1};
  }

  public Object getLayerMetadata(int edge, int layer, String fetchName)
    throws EdgeOutOfRangeException, LayerOutOfRangeException
  {
    checkLayer(edge, layer);
    return null;
  }

  public QDR getLayerQDR(int edge, int layer, int nDim)
  {
    return null;
  }

  public Object getSliceLabel(int edge, int slice, String fetchName)
    throws EdgeOutOfRangeException, SliceOutOfRangeException
  {
    int member = labelIndex(edge, slice);
    return "longName".equals(fetchName) ? m_labels[edge][member] : null;
  }

  public int getSliceMemberCount(int edge, int slice)
    throws EdgeOutOfRangeException, SliceOutOfRangeException
  {
    labelIndex(edge, slice);
    return 1;
  }

  public int getSliceOutlineLayer(int edge, int slice)
    throws EdgeOutOfRangeException, SliceOutOfRangeException
  {
    labelIndex(edge, slice);
    return 0;
  }

  public QDR getSliceQDR(int edge, int slice, int nDim)
  {
    return null;
  }

  public Object getMemberMetadata(int edge, int layer, int slice, String fetchName)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    checkLayer(edge, layer);
    return getSliceLabel(edge, slice, fetchName);
  }

  public Object getMemberMetadata(int edge, int[] hPos, int layer, int slice, String fetchName)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    return getMemberMetadata(edge, layer, hPos[layer], fetchName);
  }

  public int getMemberDepth(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    int member = check(edge, layer, slice);
    return (edge == 1) ? m_depths[member] : 0;
  }

  public int getMemberStartLayer(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    check(edge, layer, slice);
    return layer;
  }

  public int getMemberLogicalLayer(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    check(edge, layer, slice);
    return layer;
  }

  public int getMemberExtent(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    check(edge, layer, slice);
    return 1;
  }

  public int getMemberStartSlice(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    check(edge, layer, slice);
    return slice;
  }

  public QDR getMemberQDR(int edge, int layer, int slice, int nDim)
  {
    return null;
  }

  public QDR getMemberQDR(int edge, int[] hPos, int layer, int nDim)
  {
    return null;
  }

  public int getMemberSiblingCount(int edge, int[] hPos, int layer)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    check(edge, layer, hPos[layer]);
    return getEdgeExtent(edge);
  }

  public int[] getMemberHPos(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    check(edge, layer, slice);
    return new int[] {slice};
  }

  public int[] getPrevHPos(int edge, int[] hPos)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    check(edge, 0, hPos[0]);
    return (hPos[0] == 0) ? null : new int[] {hPos[0] - 1};
  }

  public int[] getNextHPos(int edge, int[] hPos)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    check(edge, 0, hPos[0]);
    return (hPos[0] + 1 == getEdgeExtent(edge)) ? null : new int[] {hPos[0] + 1};
  }

  public int findMember(int edge, int[] hPos, int layer, String member, String fetchName,
                        int nFindFlags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    for (int slice = 0; slice < getEdgeExtent(edge); slice++)
    {
      if (member.equals(getMemberMetadata(edge, layer, slice, fetchName)))
        return slice;
    }
    return -1;
  }

  public boolean isFetched(int[] sliceX, int[] sliceY)
  {
    return true;
  }

  public boolean forceFetch(int[] sliceX, int[] sliceY)
  {
    return true;
  }

  public void release()
  {
  }

  public void startGroupEdit()
  {
  }

  public void endGroupEdit()
  {
  }

  public boolean submitChanges()
  {
    return false;
  }

  public boolean undoEdit()
  {
    return false;
  }

  public boolean redoEdit()
  {
    return false;
  }

  public boolean dropChanges()
  {
    return false;
  }

  public void setAutoSubmit(boolean autoSubmit)
  {
  }

  public boolean isAutoSubmit()
  {
    return false;
  }

  public Vector getQDRoverrideCollection()
  {
    return null;
  }

  public DataMap getSupportedDataMap()
  {
    DataMap dm = new DataMap();
    dm.add("dataUnformatted");
    dm.add("longName");
    return dm;
  }

  public boolean changeEdgeCurrentHPos(int edge, int[] hPos, int flag)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    check(edge, 0, hPos[0]);
    if (edge != 2)
      return false;
    m_page = hPos[0];
    fireDataChanged();
    return true;
  }

  public void addDataDirectorListener(DataDirectorListener l)
  {
    m_listeners.add(l);
  }

  public void removeDataDirectorListener(DataDirectorListener l)
  {
    m_listeners.remove(l);
  }

  public boolean drillOK(int edge, int layer, int slice, String dimProp, String dimType, int flag)
    throws DataException
  {
    int row = check(edge, layer, slice);
    if (edge != 1)
      return false;
    return row + 1 < m_depths.length && m_depths[row + 1] > m_depths[row];
  }

  public void drill(int edge, int layer, int slice, String dimProp, String dimType, int flag)
    throws DataException
  {
    if (!drillOK(edge, layer, slice, dimProp, dimType, flag))
      throw new DataDirectorException();
    m_open[m_rows[slice]] = !m_open[m_rows[slice]];
    showRows();
    fireDataChanged();
  }

  /**
   * Returns where the member at (edge, layer, slice) stands in labels[edge].
   */
  private int check(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    checkLayer(edge, layer);
    return labelIndex(edge, slice);
  }

  private void checkLayer(int edge, int layer)
    throws EdgeOutOfRangeException, LayerOutOfRangeException
  {
    if (layer < 0 || layer >= getLayerCount(edge))
      throw new LayerOutOfRangeException();
  }

  private int labelIndex(int edge, int slice)
    throws EdgeOutOfRangeException, SliceOutOfRangeException
  {
    if (slice < 0 || slice >= getEdgeExtent(edge))
      throw new SliceOutOfRangeException();
    return (edge == 1) ? m_rows[slice] : slice;
  }

  /**
   * Lists the rows that show: a shut row hides the deeper rows that follow it.
   */
  private void showRows()
  {
    int[] rows = new int[m_depths.length];
    int nRows = 0;
    int hiddenBelow = Integer.MAX_VALUE;
    for (int row = 0; row < m_depths.length; row++)
    {
      if (m_depths[row] > hiddenBelow)
        continue;
      rows[nRows++] = row;
      hiddenBelow = m_open[row] ? Integer.MAX_VALUE : m_depths[row];
    }
    m_rows = Arrays.copyOf(rows, nRows);
  }

  private void fireDataChanged()
  {
    for (DataDirectorListener l : m_listeners)
      l.viewDataChanged(new DataChangedEvent(this, this));
  }

  private String[][] m_labels = null;
  private int[] m_depths = null;
  private double[][][] m_values = null;
  private boolean[] m_open = null;
  private int[] m_rows = null;
  private int m_page = 0;
  private Vector<DataDirectorListener> m_listeners = new Vector<DataDirectorListener>();
}
