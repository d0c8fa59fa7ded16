package com.dorletor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.dorletor.agent.GameAgent;
import com.dorletor.start.AppStart;

import cymezo.dorletor.listener.CommonCallListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app for a test as the start does, and reads what it did. */
public class TestApp {

	/** The game activity, opened from the launcher with a new GameAgent. */
	public static Activity launch() throws Exception {
		// Cleared so that launch builds a new GameAgent, not reusing the one an earlier launch
		// left in the static field.
		setStatic(GameAgent.class, "mGameAgent", null);
		return AppStart.launch();
	}

	/**
	 * Writes a static field by reflection, private ones included. The field must be declared on
	 * type itself, not inherited, or getDeclaredField throws NoSuchFieldException.
	 */
	public static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** The messages logged under the tag so far. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** A listener that records each answer in the list. */
	public static CommonCallListener recorder(final List<String> results) {
		return new CommonCallListener() {
			@Override
			public void onSuccessful() {
				results.add("successful");
			}

			@Override
			public void onFailure() {
				results.add("failure");
			}
		};
	}

	/**
	 * Edits the package info the shadow package manager holds, so later manifest lookups in this
	 * test find the key missing. This throws if the app has no meta-data bundle.
	 */
	public static void removeMetaData(String key) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.remove(key);
	}
}
