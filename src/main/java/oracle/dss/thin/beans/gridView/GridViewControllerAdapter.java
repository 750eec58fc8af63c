/*
 * Handles thin-client grid view request events and builds the adapter used for text export. Drill
 * events are read from query parameters and sent to the data director or the grid view model; any
 * other event goes to the superclass. For export, the model's data access is wrapped in an adapter
 * that TextExport receives as both its data access and its data director. That adapter passes data
 * values and long member names through the grid view's format manager and forwards every other
 * data call to the wrapped DataAccess. When the director reports a data change, the adapter takes
 * the event's new DataAccess and puts itself into the event before passing it to its one listener.
 */
package oracle.dss.thin.beans.gridView;

import java.io.PrintWriter;
import java.util.Vector;

import oracle.dss.export.TextExport;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ControllerAdapter;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.CubeDataAccess;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAccessAdapter;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirector2;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataException;
import oracle.dss.util.DataMap;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.RelationalDataAccess;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.WaitDataAvailableEvent;

/**
 * Drill handlers cast the view's model to GridViewModelAdapter and to DataDirector2, and export
 * casts m_view to ThinGridView, so the view and model must be of those types.
 */
public class GridViewControllerAdapter extends ControllerAdapter
{
  public static final boolean DEBUG = false;

  public GridViewControllerAdapter(ThinGridView gridView)
  {
    super(gridView);
  }

  /**
   * The event parameter must be present because equals is called on it directly. The three drill
   * events return 0 after handling; every other event returns the superclass result.
   */
  public int handleEvent(QueryParameterProvider qpp) throws ThinException
  {
    String event = qpp.getQueryParameter("event");
    if (event.equals("bi_dataDrill"))
      handleDatabodyDrillOutEvent(qpp);
    else if (event.equals("bi_headerDrill"))
      handleHeaderDrillOutEvent(qpp);
    else if (event.equals("bi_drill2"))
      handleDD2DrillEvent(qpp);
    else
      return super.handleEvent(qpp);
    return 0;
  }

  /**
   * Edge, layer and slice must be integer strings: a NumberFormatException from Integer.valueOf is
   * not a DataException, so it passes through unwrapped. Only DataException is turned into a
   * ThinException with code 19001 and the view's localized message for that code.
   */
  protected int handleDD2DrillEvent(QueryParameterProvider qpp)
    throws ThinException
  {
    try
    {
      int nEdge = Integer.valueOf(qpp.getQueryParameter("bi_edge")).intValue();
      int nLayer = Integer.valueOf(qpp.getQueryParameter("bi_layer")).intValue();
      int nSlice = Integer.valueOf(qpp.getQueryParameter("bi_slice")).intValue();
      String dimProp = qpp.getQueryParameter("bi_dp");
      String dimType = qpp.getQueryParameter("bi_dt");
      // An absent or empty bi_flag gives flag 0; a present value must parse as an int.
      int nFlag = 0;
      String flag = qpp.getQueryParameter("bi_flag");
      if ((flag != null) && (flag.length() > 0))
        nFlag = Integer.parseInt(flag);
      DataDirector2 dataDirector2 = (DataDirector2)m_view.getModel().getDataDirector();
      // The drill runs only if drillOK accepts the same six arguments. A refused drill is skipped
      // without error, and the method still returns 0.
      if (dataDirector2.drillOK(nEdge, nLayer, nSlice, dimProp, dimType, nFlag))
        dataDirector2.drill(nEdge, nLayer, nSlice, dimProp, dimType, nFlag);
      return 0;
    }
    catch (DataException e)
    {
      throw new ThinException("19001",
                              m_view.getResourceString("19001"),
                              e);
    }
  }

  /**
   * Reads bi_row into nX and bi_col into nY, then passes nY before nX to the model. The drill-out
   * type decides which extra parameters are read: type 1 reads bi_imgIdx, and types 3 and 4 read
   * bi_dOutV. Every other type passes image index -1 and a null value.
   */
  protected void handleDatabodyDrillOutEvent(QueryParameterProvider qpp)
  {
    int nX = Integer.valueOf(qpp.getQueryParameter("bi_row")).intValue();
    int nY = Integer.valueOf(qpp.getQueryParameter("bi_col")).intValue();
    int nType = Integer.valueOf(qpp.getQueryParameter("bi_doType")).intValue();
    int nImgId = -1;
    if (nType == 1)
      nImgId = Integer.valueOf(qpp.getQueryParameter("bi_imgIdx")).intValue();
    String drillOutVal = null;
    if ((nType == 3) || (nType == 4))
      drillOutVal = qpp.getQueryParameter("bi_dOutV");
    GridViewModelAdapter dm = (GridViewModelAdapter)m_view.getModel();
    dm.databodyDrillOutGestureHappened(m_view, nY, nX, nType, nImgId, drillOutVal);
  }

  /**
   * Works like the databody handler but addresses a header member by edge, layer and slice. Here
   * types 2 and 3 read bi_dOutV, not 3 and 4. For example, type 2 sends bi_dOutV for a header but
   * null for a databody cell.
   */
  protected void handleHeaderDrillOutEvent(QueryParameterProvider qpp)
  {
    int nEdge = Integer.valueOf(qpp.getQueryParameter("bi_edge")).intValue();
    int nLayer = Integer.valueOf(qpp.getQueryParameter("bi_layer")).intValue();
    int nSlice = Integer.valueOf(qpp.getQueryParameter("bi_slice")).intValue();
    int nType = Integer.valueOf(qpp.getQueryParameter("bi_doType")).intValue();
    int nImgId = -1;
    if (nType == 1)
      nImgId = Integer.valueOf(qpp.getQueryParameter("bi_imgIdx")).intValue();
    String drillOutVal = null;
    if ((nType == 2) || (nType == 3))
      drillOutVal = qpp.getQueryParameter("bi_dOutV");
    GridViewModelAdapter dm = (GridViewModelAdapter)m_view.getModel();
    dm.headerDrillOutGestureHappened(m_view,
                                    nEdge,
                                    nLayer,
                                    nSlice,
                                    nType,
                                    nImgId,
                                    drillOutVal);
  }

  /**
   * Only a RelationalDataAccess gets the relational wrapper. Any other data access, null included
   * because instanceof is then false, gets the cube wrapper. Both wrappers read the supported data
   * map from the original director. dd is then replaced by the wrapper, so TextExport reads data
   * and listens for changes through the same formatting object.
   */
  protected TextExport createTextExport(PrintWriter ps)
  {
    DataAccess da = m_view.getModel().getDataAccess();
    DataDirector dd = m_view.getModel().getDataDirector();
    ExportDataAccessAdapter daa = null;
    if (da instanceof RelationalDataAccess)
    {
      daa = new RelationalDataAccessAdapter(da, dd, (ThinGridView)m_view);
      dd = daa;
    }
    else
    {
      daa = new CubeDataAccessAdapter(da, dd, (ThinGridView)m_view);
      dd = daa;
    }
    return new TextExport(daa, dd, ps);
  }

  /**
   * Adds only the RelationalDataAccess type to the shared wrapper, so the export source keeps the
   * relational kind of the data it wraps.
   */
  private class RelationalDataAccessAdapter extends ExportDataAccessAdapter
    implements RelationalDataAccess
  {
    public RelationalDataAccessAdapter(DataAccess da, DataDirector dd,
                                       ThinGridView gridView)
    {
      super(da, dd, gridView);
    }
  }

  /**
   * Adds only the CubeDataAccess type to the shared wrapper, for every non-relational source.
   */
  private class CubeDataAccessAdapter extends ExportDataAccessAdapter
    implements CubeDataAccess
  {
    public CubeDataAccessAdapter(DataAccess da, DataDirector dd,
                                 ThinGridView gridView)
    {
      super(da, dd, gridView);
    }
  }

  /**
   * Wraps a DataAccess and a DataDirector together. Data calls go to m_da and position and
   * listener calls go to m_dd. Only values and long names are reformatted.
   */
  private class ExportDataAccessAdapter extends DataAccessAdapter
    implements DataDirectorListener
  {
    /**
     * Formatted-value support is checked once, here. If the director returns no data map, the flag
     * stays false and getValue always formats values itself.
     */
    public ExportDataAccessAdapter(DataAccess da, DataDirector dd,
                                   ThinGridView gridView)
    {
      super();
      m_da = da;
      m_dd = dd;
      m_gridView = gridView;
      DataMap dm = dd.getSupportedDataMap();
      if (dm != null)
        m_bFormattedDataSupported = dm.contains("dataFormatted");
    }

    /**
     * Only "dataUnformatted" gets special handling. If the source supports "dataFormatted", that
     * value is fetched first, and a non-null result is returned without further formatting.
     * Otherwise, for example when the formatted value is null, the unformatted value is fetched
     * and passed through the grid view's format manager. Any other fetch name returns the source
     * value unchanged.
     */
    public Object getValue(int x, int y, String fetchName)
      throws RowOutOfRangeException, ColumnOutOfRangeException
    {
      Object valObj = null;
      // Prefer the already formatted value when the source supports it
      if (fetchName.equals("dataUnformatted") &&
          m_bFormattedDataSupported)
      {
        valObj = m_da.getValue(x, y, "dataFormatted");
        if (valObj != null)
          return valObj;
      }
      valObj = m_da.getValue(x, y, fetchName);
      if (fetchName.equals("dataUnformatted"))
      {
        int[] nMeasHPos = null;
        try
        {
          // Edge 2's current position is passed to the formatter. If the edge is out of range the
          // exception is ignored and formatting gets a null position.
          nMeasHPos = getEdgeCurrentHPos(2);
        }
        catch(EdgeOutOfRangeException e2)
        {
        }
        GridViewFormatManager fm = m_gridView.getGridViewFormatManager();
        // The formatter takes the column index y before the row index x, matching the order used
        // for databody drills.
        valObj = fm.formatDataValue(m_gridView, valObj, y, x, nMeasHPos, m_gridView.getViewFormat());
      }
      return valObj;
    }

    public int getEdgeExtent(int edgeID)
      throws EdgeOutOfRangeException
    {
      return m_da.getEdgeExtent(edgeID);
    }

    public int getEdgeCount()
    {
      return m_da.getEdgeCount();
    }

    public boolean setValue(Object value, int x, int y, String storeName)
      throws RowOutOfRangeException, ColumnOutOfRangeException
    {
      return m_da.setValue(value, x, y, storeName);
    }

    public Object getMemberMetadata(int edgeID, int layer, int slice,
                                    String fetchName)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      Object value = m_da.getMemberMetadata(edgeID, layer, slice, fetchName);
      // Only "longName" metadata is formatted for the view; every other fetch name is returned as
      // the source gives it.
      if (fetchName.equals("longName"))
      {
        GridViewFormatManager gvfm = m_gridView.getGridViewFormatManager();
        value = gvfm.formatMetadataValue(m_gridView, value, edgeID, layer, slice, m_gridView.getViewFormat());
      }
      return value;
    }

    public Object getSliceLabel(int edge, int slice, String fetchName)
      throws EdgeOutOfRangeException,SliceOutOfRangeException
    {
      return m_da.getSliceLabel(edge, slice, fetchName);
    }

    public int getEdgeCurrentSlice(int edge) throws EdgeOutOfRangeException
    {
      return m_da.getEdgeCurrentSlice(edge);
    }

    public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException
    {
      return m_da.getEdgeCurrentHPos(edge);
    }

    public int getLayerCount(int edge)
      throws EdgeOutOfRangeException
    {
      return m_da.getLayerCount(edge);
    }

    public int getSliceMemberCount(int edge, int slice)
      throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
      return m_da.getSliceMemberCount(edge, slice);
    }

    public int getSliceOutlineLayer(int edge, int slice) throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
      return m_da.getSliceOutlineLayer(edge, slice);
    }

    public int getMemberDepth(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      return m_da.getMemberDepth(edge, layer, slice);
    }


    public int getMemberStartLayer(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      return m_da.getMemberStartLayer(edge, layer, slice);
    }


    public int getMemberLogicalLayer(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      return m_da.getMemberLogicalLayer(edge, layer, slice);
    }

    public Object getLayerMetadata(int edge, int layer, String fetchName)
      throws EdgeOutOfRangeException, LayerOutOfRangeException
    {
      return m_da.getLayerMetadata(edge, layer, fetchName);
    }

    public int getMemberExtent(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      return m_da.getMemberExtent(edge, layer, slice);
    }

    public int getMemberStartSlice(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      return m_da.getMemberStartSlice(edge, layer, slice);
    }

    public QDR getValueQDR(int x, int y, int nDim)
      throws RowOutOfRangeException, ColumnOutOfRangeException
    {
      return m_da.getValueQDR(x, y, nDim);
    }

    public QDR getSliceQDR(int edgeID, int slice, int nDim)
      throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
      return m_da.getSliceQDR(edgeID, slice, nDim);
    }

    public QDR getMemberQDR(int edgeID, int layer, int slice, int nDim)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      return m_da.getMemberQDR(edgeID, layer, slice, nDim);
    }

    public QDR getMemberQDR(int edgeID, int[] hPos, int layer, int nDim)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      return m_da.getMemberQDR(edgeID, hPos, layer, nDim);
    }

    public QDR getLayerQDR(int edgeID, int layer, int nDim)
      throws EdgeOutOfRangeException, LayerOutOfRangeException
    {
      return m_da.getLayerQDR(edgeID, layer, nDim);
    }

    public int getMemberSiblingCount(int edge, int[] hPos, int layer)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      return m_da.getMemberSiblingCount(edge, hPos, layer);
    }

    /**
     * This hierarchical-position overload is not formatted, even for "longName", unlike the
     * slice-based overload above.
     */
    public Object getMemberMetadata(int edgeID, int[] hPos, int layer,
                                    int slice, String fetchName)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      return m_da.getMemberMetadata(edgeID, hPos, layer, slice, fetchName);
    }

    public int[] getMemberHPos(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      return m_da.getMemberHPos(edge, layer, slice);
    }

    public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException
    {
      return m_da.getFirstHPos(edge);
    }

    public int[] getLastHPos(int edge) throws EdgeOutOfRangeException
    {
      return m_da.getLastHPos(edge);
    }

    public int[] getPrevHPos(int edge, int[] hPos)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      return m_da.getPrevHPos(edge, hPos);
    }

    public int[] getNextHPos(int edge, int[] hPos)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      return m_da.getNextHPos(edge, hPos);
    }

    public int findMember(int edge, int[] hPos, int layer, String member,
                          String fetchName, int nFindFlags)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException
    {
      return m_da.findMember(edge, hPos, layer, member, fetchName, nFindFlags);
    }

    public boolean isFetched(int[] sliceX, int sliceY[])
      throws SliceOutOfRangeException
    {
      return m_da.isFetched(sliceX, sliceY);
    }

    public boolean forceFetch(int[] sliceX, int sliceY[])
      throws SliceOutOfRangeException
    {
      return m_da.forceFetch(sliceX, sliceY);
    }

    public void release()
    {
      m_da.release();
    }

    public void startGroupEdit()
    {
      m_da.startGroupEdit();
    }

    public void endGroupEdit()
    {
      m_da.endGroupEdit();
    }

    public boolean submitChanges()
    {
      return m_da.submitChanges();
    }

    public boolean undoEdit()
    {
      return m_da.undoEdit();
    }

    public boolean redoEdit()
    {
      return m_da.redoEdit();
    }

    public boolean dropChanges()
    {
      return m_da.dropChanges();
    }

    public void setAutoSubmit(boolean autoSubmit)
    {
      m_da.setAutoSubmit(autoSubmit);
    }

    public boolean isAutoSubmit()
    {
      return m_da.isAutoSubmit();
    }

    public Vector getQDRoverrideCollection()
    {
      return m_da.getQDRoverrideCollection();
    }

    /**
     * Changing the current position goes to the wrapped director, not the data access, because it
     * belongs to DataDirector.
     */
    public boolean changeEdgeCurrentHPos(int edge, int[] hPos, int flag)
      throws EdgeOutOfRangeException, LayerOutOfRangeException,
             SliceOutOfRangeException, DataDirectorException
    {
      return m_dd.changeEdgeCurrentHPos(edge, hPos, flag);
    }

    /**
     * Only one listener is kept: a second call replaces the first and registers this adapter with
     * the director again. The adapter, not l, is registered, so change events reach
     * viewDataChanged before reaching l.
     */
    public void addDataDirectorListener(DataDirectorListener l)
    {
      m_listener = l;
      m_dd.addDataDirectorListener(this);
    }

    /**
     * Unregisters this adapter and drops the stored listener whichever l is passed.
     */
    public void removeDataDirectorListener(DataDirectorListener l)
    {
      m_dd.removeDataDirectorListener(this);
      m_listener = null;
    }

    /**
     * m_da must be read from the event before setDataAccess replaces it. In the other order m_da
     * would point to this adapter, and every forwarded call would call itself. Later reads then
     * use the new data, and the listener sees the adapter, so its reads are formatted.
     */
    public void viewDataChanged(DataChangedEvent event)
    {
      m_da = event.getDataAccess();
      event.setDataAccess(this);
      if (m_listener != null)
        m_listener.viewDataChanged(event);
    }

    /**
     * Data-available events are not passed on to the stored listener.
     */
    public void viewDataAvailable(DataAvailableEvent event)
    {
    }

    /**
     * Wait events are likewise dropped and not forwarded.
     */
    public void waitDataAvailable(WaitDataAvailableEvent event)
    {
    }

    /**
     * Set by addDataDirectorListener and cleared by removeDataDirectorListener; null means change
     * events are absorbed.
     */
    private DataDirectorListener m_listener = null;
    /**
     * Set in the constructor and replaced on each data change event, so it always holds the most
     * recent source seen.
     */
    private DataAccess m_da = null;
    private DataDirector m_dd = null;
    private ThinGridView m_gridView = null;
    /**
     * True only when the director's supported data map contains "dataFormatted" at construction
     * time.
     */
    private boolean m_bFormattedDataSupported = false;
  }
}
