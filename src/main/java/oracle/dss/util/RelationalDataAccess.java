/*
 * Marker interface; TextExport writes no row label fields for such sources.
 */
package oracle.dss.util;

public interface RelationalDataAccess extends DataAccess
{
}
