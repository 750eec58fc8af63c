/*
 * Data exception declared by DataDirector.changeEdgeCurrentHPos; adds no members.
 */
package oracle.dss.util;

public class DataDirectorException extends DataException
{
}
