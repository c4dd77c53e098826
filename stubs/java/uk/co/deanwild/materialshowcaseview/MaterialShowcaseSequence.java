/*
 * Stand-in for the showcase library's MaterialShowcaseSequence (not served by any registry here).
 * The app builds its tours in methods that nothing calls; this keeps the items of a tour and logs
 * them when it starts, without drawing an overlay.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private final String showcaseId;
    private final List<String> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String showcaseId) {
        this.showcaseId = showcaseId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        items.add(content);
        return this;
    }

    public void start() {
        for (String item : items) {
            Log.i("MaterialShowcase", showcaseId + " (" + config.getDelay() + " ms): " + item);
        }
    }
}
