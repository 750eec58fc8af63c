/*
 * Checked base of out-of-range and director exceptions; holds no message.
 */
package oracle.dss.util;

public class DataException extends Exception
{
}
