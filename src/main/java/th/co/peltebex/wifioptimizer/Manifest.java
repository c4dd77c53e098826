package th.co.peltebex.wifioptimizer;

public final class Manifest {
  public static final class permission {
    /**
     * Permission Used To Restrict Access To Recieve Messages
     */
    public static final String C2D_MESSAGE = "th.co.peltebex.wifioptimizer.permission.C2D_MESSAGE";
  }
}
