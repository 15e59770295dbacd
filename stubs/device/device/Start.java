package device;

import android.app.Activity;

import java.io.File;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the backend stand-in on 127.0.0.1, then the app launched on the
 * Robolectric device until a screen waits for the user; prints that screen and writes its PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Backend.start();
        Device device = new Device();
        Activity screen = device.launch();
        File png = device.screenshot("start");
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
