package device;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Part of the device stand-in: remembers which activities called finishAffinity, so that the
 * Device closes the activities below them in the task too, as a phone does.
 */
@Implements(Activity.class)
public class ShadowTaskActivity extends ShadowActivity {
    static final Set<Activity> FINISHED_AFFINITY = Collections.newSetFromMap(new WeakHashMap<>());

    @RealObject
    private Activity activity;

    @Implementation
    @Override
    protected void finishAffinity() {
        super.finishAffinity();
        FINISHED_AFFINITY.add(activity);
    }
}
