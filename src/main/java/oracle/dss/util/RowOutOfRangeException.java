/*
 * Declared by DataAccess cell methods taking a row; adds no members.
 */
package oracle.dss.util;

public class RowOutOfRangeException extends DataException
{
}
