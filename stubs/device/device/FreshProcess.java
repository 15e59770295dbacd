package device;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Part of the device stand-in: every test starts the app in a new process. Robolectric keeps one
 * class loader for many tests, so before each test's Application is made, the static state that the
 * app and the library stand-ins keep goes back to what a new process has.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {
    private static final String[] CLASSES = {
            "in.obvenia.passenger.Application",
            "in.obvenia.passenger.service.voip.SoundPoolManager",
            "in.obvenia.passenger.ui.widget.AbelTextView",
            "in.obvenia.passenger.ui.widget.MontserratTextView",
            "com.onesignal.OneSignal",
            "com.google.firebase.FirebaseApp",
            "com.google.firebase.auth.FirebaseAuth",
            "com.google.firebase.crashlytics.FirebaseCrashlytics",
            "com.google.firebase.remoteconfig.FirebaseRemoteConfig",
            "io.branch.referral.Branch",
    };

    /**
     * The last process dies: its socket service stops and closes its socket. Then static fields go
     * back to null, 0 or false (but TAGs), a singleton's own fields too.
     */
    @Override
    public void onSetupApplicationState() {
        // On the phone, Retrofit sees the Dalvik VM and hands its answers to the main thread; this JVM
        // is not one, so it is told so while Retrofit picks its platform (once per class loader).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        try {
            Object socketService = Class.forName(CLASSES[0], false, getClass().getClassLoader())
                    .getField("socketService").get(null);
            if (socketService != null) {
                socketService.getClass().getMethod("closeSocketService").invoke(socketService);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The process lifecycle (the app's Helper.isForeground) is a singleton too: a new process has
        // no started activity yet, and its start and resume events are still to be sent.
        try {
            Class<?> owner = Class.forName("androidx.lifecycle.ProcessLifecycleOwner", true, getClass().getClassLoader());
            Field instance = owner.getDeclaredField("sInstance");
            instance.setAccessible(true);
            for (String name : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
                Field field = owner.getDeclaredField(name);
                field.setAccessible(true);
                field.set(instance.get(null), name.endsWith("Sent") ? (Object) true : (Object) 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (String name : CLASSES) {
            try {
                Class<?> type = Class.forName(name, false, getClass().getClassLoader());
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) || field.getName().equals("TAG")) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (!Modifier.isFinal(modifiers)) {
                        clear(field, null);
                    } else if (field.getType() == type) {
                        for (Field own : type.getDeclaredFields()) {
                            if (!Modifier.isStatic(own.getModifiers()) && !Modifier.isFinal(own.getModifiers())) {
                                own.setAccessible(true);
                                clear(own, field.get(null));
                            }
                        }
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void clear(Field field, Object owner) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == boolean.class) {
            field.setBoolean(owner, false);
        } else if (type.isPrimitive()) {
            field.set(owner, type == char.class ? (Object) '\0' : (Object) 0);
        } else {
            field.set(owner, null);
        }
    }
}
