/*
 * Declared by DataAccess methods taking a slice or hierarchical position.
 */
package oracle.dss.util;

public class SliceOutOfRangeException extends DataException
{
}
