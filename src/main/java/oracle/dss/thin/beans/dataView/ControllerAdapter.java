package oracle.dss.thin.beans.dataView;

import java.io.PrintWriter;

import oracle.dss.export.TextExport;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.DataException;

/**
 * The controller of a thin data view: turns requests into changes of the view's model.
 */
public class ControllerAdapter
{
  public ControllerAdapter(ThinDataView view)
  {
    m_view = view;
  }

  /**
   * The base controller handles no event and returns -1.
   */
  public int handleEvent(QueryParameterProvider qpp) throws ThinException
  {
    return -1;
  }

  /**
   * Writes the view's data as tab-separated text, each page in turn.
   */
  public void exportText(PrintWriter pw) throws DataException
  {
    // A new TextExport per call, so a failure held by an earlier export never carries over.
    createTextExport(pw).export();
    // The writer may buffer; without this, the text may not reach its output.
    pw.flush();
  }

  /**
   * Subclasses can override this to export in another form.
   */
  protected TextExport createTextExport(PrintWriter pw)
  {
    return new TextExport(m_view.getModel().getDataAccess(),
                          m_view.getModel().getDataDirector(), pw);
  }

  protected ThinDataView m_view = null;
}
