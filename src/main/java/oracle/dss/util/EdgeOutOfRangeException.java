/*
 * Declared by DataAccess methods taking an edge; adds no members.
 */
package oracle.dss.util;

public class EdgeOutOfRangeException extends DataException
{
}
