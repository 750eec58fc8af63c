package oracle.dss.thin.beans.gridView;

import java.text.Format;
import java.text.NumberFormat;

import oracle.dss.thin.beans.dataView.ThinDataView;

/**
 * A thin (web) grid view.
 */
public class ThinGridView extends ThinDataView
{
  public ThinGridView(GridViewModelAdapter model)
  {
    super(model);
  }

  public GridViewFormatManager getGridViewFormatManager()
  {
    return m_formatManager;
  }

  /**
   * The format of the view's numbers: the default locale's.
   */
  public Format getViewFormat()
  {
    // A new instance on each call follows the default locale as it stands at that call.
    return NumberFormat.getNumberInstance();
  }

  private GridViewFormatManager m_formatManager = new GridViewFormatManager();
}
