/*
 * Data exception declared by DataAccess cell methods for a bad column.
 */
package oracle.dss.util;

public class ColumnOutOfRangeException extends DataException
{
}
