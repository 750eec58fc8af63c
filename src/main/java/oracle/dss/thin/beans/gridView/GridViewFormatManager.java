package oracle.dss.thin.beans.gridView;

import java.text.Format;

/**
 * Formats the values and member labels that a grid view shows.
 */
public class GridViewFormatManager
{
  public Object formatDataValue(ThinGridView gridView, Object value, int column, int row,
                                int[] measHPos, Format viewFormat)
  {
    return format(value, viewFormat);
  }

  public Object formatMetadataValue(ThinGridView gridView, Object value, int edge, int layer,
                                    int slice, Format viewFormat)
  {
    return format(value, viewFormat);
  }

  /**
   * Null gives "", a number is formatted in the view's format, anything else is left as it is.
   */
  private Object format(Object value, Format viewFormat)
  {
    // A missing value shows as a blank cell.
    if (value == null)
      return "";
    if (value instanceof Number)
      return viewFormat.format(value);
    return value;
  }
}
