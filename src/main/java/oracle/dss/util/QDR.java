package oracle.dss.util;

/**
 * Qualified data reference: names one cell or member of a data source.
 */
public class QDR
{
}
