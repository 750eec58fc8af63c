/*
 * Declared by DataAccess methods taking a layer; adds no members.
 */
package oracle.dss.util;

public class LayerOutOfRangeException extends DataException
{
}
