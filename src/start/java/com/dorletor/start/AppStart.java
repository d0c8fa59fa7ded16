package com.dorletor.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.dorletor.agent.GameAgent;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as a phone would: the server stand-in on 127.0.0.1, the
 * manifest's Application and launcher activity, the splash delay and the AppActivity it opens.
 * Then, in the engine's place, it hands each line of the calls file (-Dcalls, default
 * stubs/engine-calls.txt) to GameAgent and prints each result; the app's log goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/** The port of the manifest's KENG_SERVER. */
	private static final int SERVER_PORT = 18089;
	/** The server stand-in's answers by path: status and body. */
	private static final Map<String, Object[]> ANSWERS = new ConcurrentHashMap<String, Object[]>();
	private static HttpServer mServer;

	@BeforeClass
	public static void startUp() throws Exception {
		ShadowLog.stream = System.out;
		serve();
	}

	/** Serves the answers in stubs/server, and those that tests give, on 127.0.0.1. */
	public static void serve() throws Exception {
		// Each file x.json answers path /x; files are reread on every call, the server starts
		// once.
		for (File file : new File("stubs/server").listFiles()) {
			answer("/" + file.getName().replace(".json", ""), 200, Files.readAllBytes(file.toPath()));
		}
		if (mServer != null) {
			return;
		}
		// Host and port match the manifest's KENG_SERVER; backlog 0 means the system default.
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", SERVER_PORT), 0);
		// The handler runs on server threads, hence the concurrent ANSWERS map.
		mServer.createContext("/", exchange -> {
			Object[] answer = ANSWERS.get(exchange.getRequestURI().getPath());
			// Unknown paths get 404 with the body "not found".
			byte[] body = answer == null ? "not found".getBytes() : (byte[]) answer[1];
			exchange.sendResponseHeaders(answer == null ? 404 : (Integer) answer[0], body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		mServer.start();
	}

	public static void answer(String path, int status, byte[] body) {
		ANSWERS.put(path, new Object[] {status, body});
	}

	public static void answer(String path, int status, String body) {
		answer(path, status, body.getBytes(StandardCharsets.UTF_8));
	}

	/** Runs the main looper for the given time, letting the app's other threads go on. */
	public static void runLooper(long millis) throws InterruptedException {
		// Steps of 20 ms, rounded up: 50 ms gives three steps; sleeping lets HTTP callbacks reach
		// the main looper.
		for (long waited = 0; waited < millis; waited += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/** Opens the launcher activity and, once it has opened the next one, that one. */
	public static Activity launch() throws Exception {
		// The app sees external storage as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Intent next;
		// Gives up after about five seconds of polling in 100 ms steps.
		for (int waited = 0; (next = shadowOf(app).getNextStartedActivity()) == null; waited += 100) {
			if (waited > 5000) {
				throw new IllegalStateException("the splash opened nothing");
			}
			runLooper(100);
		}
		return open(next);
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through create, start and resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Activity game = launch();
		runLooper(500);
		List<String> lines = Files.readAllLines(new File(System.getProperty("calls", "stubs/engine-calls.txt")).toPath());
		for (String line : lines) {
			int space = line.indexOf(' ');
			// Each line is call name, space, JSON; lines without a space are skipped.
			if (space < 0) {
				continue;
			}
			String call = line.substring(0, space);
			String json = line.substring(space + 1);
			// Counted before the call so only toasts it caused are printed.
			int toasts = ShadowToast.shownToastCount();
			Object result;
			if ("execTask".equals(call)) {
				GameAgent.execTask(json);
				result = "done";
			} else if ("execBooleanTask".equals(call)) {
				result = GameAgent.execBooleanTask(json);
			} else {
				// Any other call name goes to execStringTask.
				result = GameAgent.execStringTask(json);
			}
			System.out.println(">>> " + line);
			runLooper(200);
			System.out.println(">>> result: " + result);
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println(">>> toast: " + ShadowToast.getTextOfLatestToast());
			}
			// getNextStartedActivity consumes the intent, so each opened activity prints once.
			Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (opened != null) {
				System.out.println(">>> opened: " + opened);
			}
			if (game.isFinishing()) {
				System.out.println(">>> the game activity finishes");
			}
		}
	}
}
