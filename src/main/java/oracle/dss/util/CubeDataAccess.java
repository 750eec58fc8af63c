/*
 * Marker interface: extends DataAccess without adding any methods.
 */
package oracle.dss.util;

public interface CubeDataAccess extends DataAccess
{
}
