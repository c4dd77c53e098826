/*
 * Stand-in for the showcase library's ShowcaseConfig (not served by any registry here): it only
 * keeps the delay between the items of a tour.
 */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    private long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
