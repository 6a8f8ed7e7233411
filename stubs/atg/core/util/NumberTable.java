// Stand-in for the platform's atg.core.util.NumberTable, which no registry serves.
package atg.core.util;

public class NumberTable
{
  public static Integer getInteger(int value)
  {
    return Integer.valueOf(value);
  }
}
