/*
 * Declares what TextExport and the thin beans read from a view's data: sizes, current positions,
 * labels and cell values by index, plus fetch and edit calls. Each lookup declares an out-of-range
 * exception for each kind of index it takes, so a bad edge, layer, slice, row or column can
 * surface as a DataException subclass.
 */
package oracle.dss.util;

import java.util.Vector;

/**
 * Read and edit access to the data of a view, laid out on edges (0 columns, 1 rows, 2 pages) of
 * layers and slices. Cells are addressed as (row, column).
 */
public interface DataAccess
{
  /**
   * fetchName selects which form of the cell comes back; TextExport asks for "dataUnformatted" and
   * writes it as is.
   */
  public Object getValue(int row, int column, String fetchName)
    throws RowOutOfRangeException, ColumnOutOfRangeException;

  public boolean setValue(Object value, int row, int column, String storeName)
    throws RowOutOfRangeException, ColumnOutOfRangeException;

  public QDR getValueQDR(int row, int column, int nDim)
    throws RowOutOfRangeException, ColumnOutOfRangeException;

  /**
   * TextExport treats fewer than three edges as a single page with no page label.
   */
  public int getEdgeCount();

  /**
   * TextExport uses edge 0's extent as the column count, edge 1's as the row count and edge 2's as
   * the page count.
   */
  public int getEdgeExtent(int edge) throws EdgeOutOfRangeException;

  /**
   * TextExport reads edge 2's current slice to fetch the label of the page it writes.
   */
  public int getEdgeCurrentSlice(int edge) throws EdgeOutOfRangeException;

  /**
   * TextExport saves edge 2's position before paging and passes it back to changeEdgeCurrentHPos
   * afterwards, even when paging fails.
   */
  public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException;

  /**
   * TextExport writes one header line per column layer and one leading label field per row layer,
   * except for relational sources.
   */
  public int getLayerCount(int edge) throws EdgeOutOfRangeException;

  public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException;

  public int[] getLastHPos(int edge) throws EdgeOutOfRangeException;

  public Object getLayerMetadata(int edge, int layer, String fetchName)
    throws EdgeOutOfRangeException, LayerOutOfRangeException;

  public QDR getLayerQDR(int edge, int layer, int nDim)
    throws EdgeOutOfRangeException, LayerOutOfRangeException;

  public Object getSliceLabel(int edge, int slice, String fetchName)
    throws EdgeOutOfRangeException, SliceOutOfRangeException;

  public int getSliceMemberCount(int edge, int slice)
    throws EdgeOutOfRangeException, SliceOutOfRangeException;

  public int getSliceOutlineLayer(int edge, int slice)
    throws EdgeOutOfRangeException, SliceOutOfRangeException;

  public QDR getSliceQDR(int edge, int slice, int nDim)
    throws EdgeOutOfRangeException, SliceOutOfRangeException;

  /**
   * TextExport fetches "longName" through this for page, column header and row labels.
   */
  public Object getMemberMetadata(int edge, int layer, int slice, String fetchName)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public Object getMemberMetadata(int edge, int[] hPos, int layer, int slice, String fetchName)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public int getMemberDepth(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public int getMemberStartLayer(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public int getMemberLogicalLayer(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public int getMemberExtent(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public int getMemberStartSlice(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public QDR getMemberQDR(int edge, int layer, int slice, int nDim)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public QDR getMemberQDR(int edge, int[] hPos, int layer, int nDim)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public int getMemberSiblingCount(int edge, int[] hPos, int layer)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * TextExport turns each page slice on layer 0 into the position it passes to
   * changeEdgeCurrentHPos.
   */
  public int[] getMemberHPos(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public int[] getPrevHPos(int edge, int[] hPos)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public int[] getNextHPos(int edge, int[] hPos)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public int findMember(int edge, int[] hPos, int layer, String member, String fetchName,
                        int nFindFlags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public boolean isFetched(int[] sliceX, int[] sliceY) throws SliceOutOfRangeException;

  public boolean forceFetch(int[] sliceX, int[] sliceY) throws SliceOutOfRangeException;

  public void release();

  public void startGroupEdit();

  public void endGroupEdit();

  public boolean submitChanges();

  public boolean undoEdit();

  public boolean redoEdit();

  public boolean dropChanges();

  public void setAutoSubmit(boolean autoSubmit);

  public boolean isAutoSubmit();

  public Vector getQDRoverrideCollection();
}
