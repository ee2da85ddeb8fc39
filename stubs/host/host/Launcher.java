// The README's start command runs this under Robolectric (the app's host here): it starts the portal
// stand-in and the app from its launcher, and prints what the screen shows.
package host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() {
		Activity screen = Device.launch();
		System.out.println("\n==== " + Device.screen(screen) + "\n====\n");
	}
}
