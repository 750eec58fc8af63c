package oracle.dss.util;

import java.util.HashSet;

/**
 * The fetch names a data source supports.
 */
public class DataMap extends HashSet
{
}
