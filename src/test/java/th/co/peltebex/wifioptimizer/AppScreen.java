package th.co.peltebex.wifioptimizer;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user does and reads what its screens show. */
public final class AppScreen {

    private AppScreen() {
    }

    /** Starts the app with a new event bus, as a new process of the app has. */
    public static ActivityController<MainFragmentActivity> start() {
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A dialog fragment shown on the activity's framework fragment manager under this tag. */
    public static DialogFragment dialog(Activity activity, String tag) {
        idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    public static String dialogType(Activity activity) {
        return dialog(activity, "fragment_optimize_fail_dialog").getArguments().getString("dialogStructure");
    }

    /** The names of the slider's models, from the current slide on. */
    public static List<String> slides(SliderLayout slider) {
        List<String> names = new ArrayList<>();
        String name = slider.getCurrentSlider().getBundle().getString("extra");
        while (!names.contains(name)) {
            names.add(name);
            slider.moveNextPosition(false);
            name = slider.getCurrentSlider().getBundle().getString("extra");
        }
        return names;
    }
}
