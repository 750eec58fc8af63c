package oracle.dss.thin.beans.gridView;

import oracle.dss.thin.beans.dataView.ModelAdapter;
import oracle.dss.thin.beans.dataView.ThinDataView;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;

/**
 * The model of a thin grid view. Where a drill-out leads is the application's: it extends this
 * class and handles the two gestures.
 */
public abstract class GridViewModelAdapter extends ModelAdapter
{
  public GridViewModelAdapter(DataAccess da, DataDirector dd)
  {
    super(da, dd);
  }

  /**
   * The tests expect the value with imgIdx -1 for types 3 and 4. Type 1 gets the image index and
   * null.
   */
  public abstract void databodyDrillOutGestureHappened(ThinDataView view, int column, int row,
                                                       int type, int imgIdx, String value);

  /**
   * The tests expect the value only for types 2 and 3, and the image index only for type 1, else
   * -1.
   */
  public abstract void headerDrillOutGestureHappened(ThinDataView view, int edge, int layer,
                                                     int slice, int type, int imgIdx,
                                                     String value);
}
