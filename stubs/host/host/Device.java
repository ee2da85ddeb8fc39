// Stand-in for the device that hosts the app, under Robolectric: it launches the manifest's launcher
// activity in the app's own Application, starts each activity the app asks for, keeps the running-task
// list at the resumed activity as the system would, and reads out what the screen shows.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;

import portal.PortalServer;

public class Device {
	private static Application tracked;

	/** Starts the backend stand-in and the app's launcher activity, as a tap on the app's icon does. */
	public static Activity launch() {
		PortalServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return start(intent);
	}

	/** Creates, starts and resumes the activity that an intent names. */
	public static Activity start(Intent intent) {
		keepTasks();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			idle();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the activity that the given one asked for last (startActivity or startActivityForResult). */
	public static Activity next(Activity from) {
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		}
		return start(intent);
	}

	/** Hands an activity's result back to the one that started it for that result. */
	public static void returnResult(Activity child, Activity parent) {
		Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	private static void keepTasks() {
		final Application app = RuntimeEnvironment.getApplication();
		if (tracked == app) {
			return;
		}
		tracked = app;
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityPreCreated(Activity a, Bundle b) {
				top(a);
			}
			public void onActivityCreated(Activity a, Bundle b) {
			}
			public void onActivityStarted(Activity a) {
			}
			public void onActivityResumed(Activity a) {
				top(a);
			}
			public void onActivityPaused(Activity a) {
			}
			public void onActivityStopped(Activity a) {
			}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {
			}
			public void onActivityDestroyed(Activity a) {
			}
		});
	}

	private static void top(Activity a) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(a, a.getClass());
		task.baseActivity = task.topActivity;
		ActivityManager am = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
		((ShadowActivityManager) org.robolectric.shadow.api.Shadow.extract(am)).setTasks(Collections.singletonList(task));
	}

	/** Runs what is due on the main thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main thread until the condition holds, while the app's network calls run on their threads. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts of the shown views of an activity's window, one per line. */
	public static String screen(Activity a) {
		List<String> lines = new ArrayList<String>();
		read(a.getWindow().getDecorView(), lines);
		return a.getClass().getSimpleName() + "\n" + String.join("\n", lines);
	}

	public static void read(View v, List<String> lines) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String text = t.getText().toString();
			if (v instanceof EditText) {
				text = "[" + text + "]" + (t.getHint() != null ? " (" + t.getHint() + ")" : "");
			} else if (v instanceof Checkable) {
				text = (((Checkable) v).isChecked() ? "[x] " : "[ ] ") + text;
			}
			if (text.trim().length() > 0) {
				lines.add("  " + text.trim());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				read(g.getChildAt(i), lines);
			}
		}
	}
}
