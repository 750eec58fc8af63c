/*
 * Drives GridViewControllerAdapter through query strings and text export. setUp builds a fresh
 * cube and view per test, and handle parses name=value pairs as the example does. The anonymous
 * model stores each drill-out gesture in m_gesture, so the tests check returned codes, gestures,
 * exported text or ThinExceptions.
 */
package oracle.dss.thin.beans.gridView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import datasource.MemoryCube;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ThinDataView;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataMap;
import oracle.dss.util.RelationalDataAccess;
import oracle.dss.util.RowOutOfRangeException;
import org.junit.Before;
import org.junit.Test;

public class GridViewControllerAdapterTest
{
  @Before
  public void setUp()
  {
    // ThinGridView formats numbers in the default locale; fixing US keeps expected text like
    // 1,500.5 stable.
    Locale.setDefault(Locale.US);
    m_cube = new MemoryCube(LABELS, new int[] {0, 1, 1}, VALUES);
    join(m_cube);
  }

  @Test
  public void databodyDrillOutPassesColumnRowAndTheTypesValue() throws Exception
  {
    String query = "event=bi_dataDrill&bi_row=1&bi_col=0&bi_imgIdx=2&bi_dOutV=x&bi_doType=";
    assertEquals(0, handle(query + "3"));
    // Gestures read column, row, type, image index, value: types 3 and 4 are expected to carry x
    // with index -1, and type 1 index 2 with null.
    assertEquals("0 1 3 -1 x", m_gesture);
    handle(query + "4");
    assertEquals("0 1 4 -1 x", m_gesture);
    handle(query + "1");
    assertEquals("0 1 1 2 null", m_gesture);
  }

  @Test
  public void headerDrillOutPassesTheValueForTypesTwoAndThree() throws Exception
  {
    String query = "event=bi_headerDrill&bi_edge=1&bi_layer=0&bi_slice=2&bi_imgIdx=5&bi_dOutV=y" +
      "&bi_doType=";
    // Types 2 and 3 carry the value, type 4 gets neither (-1, null), and type 1 gets only the
    // image index.
    assertEquals(0, handle(query + "2"));
    assertEquals("1 0 2 2 -1 y", m_gesture);
    handle(query + "3");
    assertEquals("1 0 2 3 -1 y", m_gesture);
    handle(query + "4");
    assertEquals("1 0 2 4 -1 null", m_gesture);
    handle(query + "1");
    assertEquals("1 0 2 1 5 null", m_gesture);
  }

  @Test
  public void drillOpensOnlyARowWithRowsUnderItAndWrapsDataExceptions() throws Exception
  {
    String drill = "event=bi_drill2&bi_edge=1&bi_layer=0&bi_dp=&bi_dt=&bi_slice=";
    // Depths 0,1,1 put Tea and Coffee under All, which shows alone until opened; opening slice 0
    // should list all three.
    assertEquals(0, handle(drill + "0&bi_flag="));
    String opened = export();
    assertTrue(opened.startsWith("Sales\n\tQ1\tQ2\nAll\t1,500.5\t1,720\nTea\t600.25\t700\n" +
                                 "Coffee\t900.25\t1,020\nUnits\n"));
    // Slice 1 is now Tea, with no deeper row after it: code 0 is expected and the export
    // unchanged.
    assertEquals(0, handle(drill + "1"));
    assertEquals(opened, export());
    try
    {
      // Slice 9 lies past the shown rows; the failure is expected as a ThinException with code
      // 19001.
      handle(drill + "9");
      fail();
    }
    catch (ThinException e)
    {
      assertEquals("19001", e.getErrorCode());
      assertEquals("The drill could not be carried out.", e.getMessage());
    }
  }

  @Test
  public void otherEventsGoToTheBaseController() throws Exception
  {
    // bi_sort is expected to fall through to ControllerAdapter.handleEvent, which returns -1.
    assertEquals(-1, handle("event=bi_sort"));
  }

  @Test
  public void exportWritesEachPageInTheViewFormatAndPutsThePageBack() throws Exception
  {
    assertEquals(PAGED, export());
    // TextExport restores the saved page position in its finally block, leaving slice 0.
    assertEquals(0, m_cube.getEdgeCurrentSlice(2));
  }

  @Test
  public void exportOfAFormattedRelationalSourceHasNoRowLabels() throws Exception
  {
    // No page edge and a relational source: no page label, no row label field and no leading tab
    // are expected.
    join(new FormattedRelationalCube());
    assertEquals("Q1\tQ2\n$1500.5\t1,720\n", export());
  }

  private class FormattedRelationalCube extends MemoryCube implements RelationalDataAccess
  {
    FormattedRelationalCube()
    {
      super(new String[][] {LABELS[0], {"All"}}, new int[] {0}, VALUES);
    }

    public Object getValue(int row, int column, String fetchName)
      throws RowOutOfRangeException, ColumnOutOfRangeException
    {
      // Only column 0 has formatted text; column 1 expects the view's format of 1720.
      if (fetchName.equals("dataFormatted") && column == 0)
        return "$1500.5";
      return super.getValue(row, column, fetchName);
    }

    public DataMap getSupportedDataMap()
    {
      DataMap dm = super.getSupportedDataMap();
      dm.add("dataFormatted");
      return dm;
    }
  }

  private void join(MemoryCube cube)
  {
    GridViewModelAdapter model = new GridViewModelAdapter(cube, cube)
    {
      public void databodyDrillOutGestureHappened(ThinDataView view, int column, int row,
                                                  int type, int imgIdx, String value)
      {
        m_gesture = column + " " + row + " " + type + " " + imgIdx + " " + value;
      }

      public void headerDrillOutGestureHappened(ThinDataView view, int edge, int layer,
                                                int slice, int type, int imgIdx, String value)
      {
        m_gesture = edge + " " + layer + " " + slice + " " + type + " " + imgIdx + " " + value;
      }
    };
    m_controller = new GridViewControllerAdapter(new ThinGridView(model));
  }

  private int handle(String query) throws ThinException
  {
    // A missing parameter gives null; an empty one such as bi_dp= gives an empty string.
    final String params = "&" + query + "&";
    return m_controller.handleEvent(new QueryParameterProvider()
    {
      public String getQueryParameter(String name)
      {
        int start = params.indexOf("&" + name + "=");
        if (start < 0)
          return null;
        start += name.length() + 2;
        return params.substring(start, params.indexOf('&', start));
      }
    });
  }

  private String export() throws Exception
  {
    StringWriter sw = new StringWriter();
    m_controller.exportText(new PrintWriter(sw));
    return sw.toString();
  }

  private static final String[][] LABELS = {{"Q1", "Q2"}, {"All", "Tea", "Coffee"},
                                           {"Sales", "Units"}};
  private static final double[][][] VALUES = {{{1500.5, 1720}, {600.25, 700}, {900.25, 1020}},
                                              {{310, 335}, {120, 130}, {190, 205}}};
  /**
   * Header lines start with a tab for the empty row-label field.
   */
  private static final String PAGED = "Sales\n\tQ1\tQ2\nAll\t1,500.5\t1,720\n" +
                                      "Units\n\tQ1\tQ2\nAll\t310\t335\n";
  private MemoryCube m_cube = null;
  private GridViewControllerAdapter m_controller = null;
  private String m_gesture = null;
}
