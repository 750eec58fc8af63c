/*
 * Builds a small MemoryCube and a grid view whose model prints each drill-out gesture, then
 * handles the arguments in order. "export" writes the view's data as tab-separated text, and any
 * other argument is parsed as an &-joined query string for the controller. Each request prints the
 * controller's result code, or the ThinException's code and message.
 */
import java.io.PrintWriter;

import datasource.MemoryCube;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ThinDataView;
import oracle.dss.thin.beans.gridView.GridViewControllerAdapter;
import oracle.dss.thin.beans.gridView.GridViewModelAdapter;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * Runs a grid view over a small in-memory cube: each argument is "export" or a query string.
 */
public class GridViewExample
{
  public static void main(String[] args) throws Exception
  {
    // Values are indexed [page][row][column]: 2 pages, 3 rows, 2 columns.
    MemoryCube cube = new MemoryCube(
      new String[][] {{"Q1", "Q2"}, {"All products", "Tea", "Coffee"}, {"Sales", "Units"}},
      new int[] {0, 1, 1},
      new double[][][] {{{1500.5, 1720}, {600.25, 700}, {900.25, 1020}},
                        {{310, 335}, {120, 130}, {190, 205}}});
    GridViewModelAdapter model = new GridViewModelAdapter(cube, cube)
    {
      public void databodyDrillOutGestureHappened(ThinDataView view, int column, int row,
                                                  int type, int imgIdx, String value)
      {
        System.out.println("data body drill-out: column " + column + ", row " + row + ", type " +
                           type + ", image " + imgIdx + ", value " + value);
      }

      public void headerDrillOutGestureHappened(ThinDataView view, int edge, int layer,
                                                int slice, int type, int imgIdx, String value)
      {
        System.out.println("header drill-out: edge " + edge + ", layer " + layer + ", slice " +
                           slice + ", type " + type + ", image " + imgIdx + ", value " + value);
      }
    };
    GridViewControllerAdapter controller =
      new GridViewControllerAdapter(new ThinGridView(model));
    // This writer does not flush on its own; exportText flushes it, so exported text appears
    // before the next println.
    PrintWriter out = new PrintWriter(System.out);
    for (String arg : args)
    {
      if (arg.equals("export"))
      {
        // A DataException here is not caught and ends main.
        controller.exportText(out);
        continue;
      }
      // Bracketing with & lets the first and last pairs match &name= and end at the next &.
      final String query = "&" + arg + "&";
      try
      {
        int result = controller.handleEvent(new QueryParameterProvider()
        {
          public String getQueryParameter(String name)
          {
            int start = query.indexOf("&" + name + "=");
            if (start < 0)
              return null;
            // For "&event=bi_sort&" and name "event", start goes from 0 to 7, past the &, the name
            // and the =, so the value is "bi_sort".
            start += name.length() + 2;
            return query.substring(start, query.indexOf('&', start));
          }
        });
        System.out.println(arg + ": " + result);
      }
      catch (ThinException e)
      {
        System.out.println(arg + ": " + e.getErrorCode() + " " + e.getMessage());
      }
    }
  }
}
