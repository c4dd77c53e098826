package th.co.peltebex.wifioptimizer;

/**
 * A convenience class to access generated variables.
 */
public class BR {
  public static final int _all = 0;
}
