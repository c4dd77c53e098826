package th.co.peltebex.wifioptimizer.model;

/**
 * One row of the drawer: a title, a subtitle and an icon resource.
 */
public class NavItem {
    public String mTitle;
    public String mSubtitle;
    public int mIcon;

    public NavItem(String title, String subtitle, int icon) {
        mTitle = title;
        mSubtitle = subtitle;
        mIcon = icon;
    }
}
