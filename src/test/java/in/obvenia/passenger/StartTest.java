/*
 * Checks that a new install with no stored passenger opens LoginActivity showing the phone field.
 */
package in.obvenia.passenger;

import static org.junit.Assert.assertTrue;

import in.obvenia.passenger.ui.activity.LoginActivity;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void newInstallStartsOnThePhoneStepOfLogin() {
        assertTrue(device.launch() instanceof LoginActivity);
        assertTrue(view(R.id.editTextPhone).isShown());
    }
}
