// A stand-in for the device: under Robolectric it acts as the phone's system and its user. It starts the
// activities and services the app asks for, keeps the activity stack, hands results back, runs the main
// thread until the app is idle, and taps, types, presses the keyboard's Enter, picks rows, presses back and reads the screen.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Device {

	/** One running screen: its controller, the activity that started it and the request, for the result. */
	private static class Screen {
		ActivityController<? extends Activity> controller;
		Activity caller;
		Intent intent;
		int requestCode;

		Activity activity() {
			return controller.get();
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication system = shadowOf(app);
	private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
	private final List<Screen> stack = new ArrayList<>();
	private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
	private int seenToasts;
	private int startId;

	/** Starts the manifest's launcher activity, as the phone's home screen does. */
	public static Device start() {
		Application app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the app at the given screen. */
	public static Device start(Intent intent) {
		// bindService binds the manifest's real services (resolved through their intent-filters)
		System.setProperty("robolectric.bindRealServices", "true");
		Device device = new Device();
		device.seenToasts = ShadowToast.shownToastCount();
		Gallery.install();
		device.launch(intent, null, -1);
		device.settle();
		return device;
	}

	/** Starts this activity of the app over the screen on top, as the phone's system does when asked by name. */
	public Device open(String className) {
		actionStarts();
		launch(new Intent().setClassName(app, className), null, -1);
		settle();
		return this;
	}

	/** The activity on top. */
	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
	}

	// ---------------------------------------------------------------- the person's actions

	/** Taps the view with this id name or shown text (the nearest clickable view holding it, or its list row). */
	public Device tap(String what) {
		View target = target(find(what));
		actionStarts();
		// A disabled view throws here, where on a phone a tap on it does nothing.
		if (!target.isEnabled()) {
			throw new IllegalStateException(what + " is disabled");
		}
		if (target.getParent() instanceof AdapterView && !target.isClickable()) {
			AdapterView<?> list = (AdapterView<?>) target.getParent();
			int position = list.getPositionForView(target);
			list.performItemClick(target, position, list.getItemIdAtPosition(position));
		} else {
			target.performClick();
		}
		settle();
		return this;
	}

	/** A finger down and up on the view with this id name or shown text (for views that act on touch, not on click). */
	public Device touch(String what) {
		View view = find(what);
		actionStarts();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		settle();
		return this;
	}

	/** What a tap on this view reaches: the nearest clickable view holding it, or its list row (else itself). */
	private View target(View view) {
		for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
			if (target.isClickable() || target.getParent() instanceof AdapterView) {
				return target;
			}
		}
		return view;
	}

	/** Types the text into the field with this id name, in place of what it held. */
	public Device type(String idName, String text) {
		View view = find(idName);
		if (!(view instanceof EditText)) {
			throw new IllegalArgumentException(idName + " is not a text field");
		}
		actionStarts();
		EditText field = (EditText) view;
		if (!field.isEnabled()) {
			// Typing into a disabled field throws here, where on a phone a disabled field takes no
			// typing and nothing else happens.
			throw new IllegalStateException(idName + " is disabled");
		}
		field.requestFocus();
		// The whole text is set in one change, so text watchers see a single edit. A phone's
		// keyboard would send the text through the field's input connection a piece at a time.
		field.setText(text);
		field.setSelection(field.getText().length());
		settle();
		return this;
	}

	/** Presses the keyboard's action key (Enter, search…) in the field with this id name, as its input method does. */
	public Device enter(String idName) {
		View view = find(idName);
		if (!(view instanceof EditText)) {
			throw new IllegalArgumentException(idName + " is not a text field");
		}
		actionStarts();
		EditText field = (EditText) view;
		field.requestFocus();
		field.getViewRootImpl().windowFocusChanged(true); // the window typed in has the focus, as on a phone
		mainLooper.idle();
		EditorInfo keyboard = new EditorInfo();
		field.onCreateInputConnection(keyboard);
		// the field's own action, else (none named) the Enter key, which TextView sends as key events
		field.onEditorAction(keyboard.actionId != 0 ? keyboard.actionId : keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
		settle();
		return this;
	}

	/** Picks the row with this text (or at this index) in the list with this id name, or in the first list shown. */
	public Device pick(String row, String listIdName) {
		AdapterView<?> list = null;
		if (listIdName != null) {
			View view = find(listIdName);
			if (!(view instanceof AdapterView)) {
				throw new IllegalArgumentException(listIdName + " is not a list");
			}
			list = (AdapterView<?>) view;
		} else {
			for (View root : windows()) {
				List<View> found = new ArrayList<>();
				collect(root, v -> v instanceof AdapterView, found);
				if (!found.isEmpty()) {
					list = (AdapterView<?>) found.get(0);
				}
			}
		}
		if (list == null) {
			throw new IllegalArgumentException("no list shown");
		}
		Adapter adapter = list.getAdapter();
		int position = -1;
		for (int i = 0; i < adapter.getCount() && position < 0; i++) {
			View child = rowView(list, i);
			if (texts(child).contains(row) || String.valueOf(adapter.getItem(i)).equals(row)) {
				position = i;
			}
		}
		if (position < 0 && row.matches("\\d+")) { // no row shows the number: it is an index
			position = Integer.parseInt(row);
		}
		if (position < 0 || position >= adapter.getCount()) {
			throw new IllegalArgumentException("no row " + row);
		}
		actionStarts();
		// A spinner gets its row selected directly, without opening its dropdown. On a phone a
		// person opens the spinner's popup and taps the row there.
		if (list instanceof AbsSpinner) {
			list.setSelection(position);
		} else {
			list.performItemClick(rowView(list, position), position, adapter.getItemId(position));
		}
		settle();
		return this;
	}

	/** Presses the back key, into the window on top. */
	public Device back() {
		actionStarts();
		List<View> roots = windows();
		View top = roots.get(roots.size() - 1);
		// The key goes to the topmost window even when that window cannot take focus. On Android a
		// non-focusable popup on top does not get the back key; the focused window beneath it
		// does.
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
		return this;
	}

	/** Lets the time pass, as a person waiting. */
	public Device waitFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			step();
		}
		settle();
		return this;
	}

	/** Saves a picture of the screen (needs Robolectric's native graphics). */
	public void shot(String file) throws Exception {
		View base = current().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (View root : windows()) {
			// placed as the window manager places it: by its gravity and offsets, dimming what lies behind
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
			Rect at = new Rect();
			Gravity.apply(params.gravity == 0 ? Gravity.TOP | Gravity.START : params.gravity, root.getWidth(), root.getHeight(),
					new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at, root.getLayoutDirection());
			if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
				canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
			}
			canvas.save();
			canvas.translate(at.left, at.top);
			root.draw(canvas);
			canvas.restore();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	// ---------------------------------------------------------------- reading the screen

	/** The current activity and the texts it shows, with id names: its window, dialogs, popups, the last toast. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		Activity top = current();
		out.append("== ").append(top == null ? "(no activity: the app has ended)" : top.getClass().getName()).append('\n');
		boolean first = true;
		for (View root : windows()) {
			if (!first) {
				out.append("-- ").append(root.getLayoutParams() instanceof WindowManager.LayoutParams
						&& ((WindowManager.LayoutParams) root.getLayoutParams()).type
						== WindowManager.LayoutParams.TYPE_APPLICATION_PANEL ? "popup" : "dialog").append('\n');
			}
			first = false;
			describe(root, out);
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && ShadowToast.shownToastCount() > seenToasts) {
			String text = ShadowToast.getTextOfLatestToast();
			if (text == null && toast.getView() != null) {
				text = String.join(" ", texts(toast.getView()));
			}
			out.append("toast: ").append(text).append('\n');
		}
		return out.toString();
	}

	private void describe(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = idName(view);
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			boolean hidden = text.getTransformationMethod() instanceof PasswordTransformationMethod;
			out.append("  ").append(name == null ? "" : name + ": ")
					.append(hidden ? "•".repeat(text.length()) : text.getText().toString().replace("\n", "\n    "));
			if (view instanceof EditText) {
				out.append(" [field").append(text.length() == 0 && text.getHint() != null ? ", hint " + text.getHint() : "").append(']');
			} else if (view instanceof CompoundButton) {
				out.append(((CompoundButton) view).isChecked() ? " [checked]" : " [not checked]");
			} else if (view.isClickable()) {
				out.append(" [button]");
			}
			out.append(view.isEnabled() ? "" : " [disabled]").append('\n');
		} else if (view instanceof WebView) {
			out.append("  ").append(name == null ? "" : name + ": ").append("[web page ").append(((WebView) view).getUrl()).append("]\n");
		} else if (view instanceof AdapterView) {
			out.append("  ").append(name == null ? "" : name + ": ").append("[list]\n");
		} else if (name != null && view.isClickable()) {
			out.append("  ").append(name).append(view.getContentDescription() == null ? "" : ": " + view.getContentDescription())
					.append(view instanceof ImageView ? " [image button]\n" : " [button]\n");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (view instanceof AdapterView) {
					out.append("  #").append(((AdapterView<?>) view).getFirstVisiblePosition() + i).append('\n');
				}
				describe(group.getChildAt(i), out);
			}
		}
	}

	private String idName(View view) {
		if (view.getId() == View.NO_ID || view.getId() == 0) {
			return null;
		}
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private List<String> texts(View view) {
		List<View> found = new ArrayList<>();
		collect(view, v -> v instanceof TextView, found);
		List<String> texts = new ArrayList<>();
		for (View v : found) {
			texts.add(((TextView) v).getText().toString());
		}
		return texts;
	}

	private View rowView(AdapterView<?> list, int position) {
		int shown = position - list.getFirstVisiblePosition();
		if (shown >= 0 && shown < list.getChildCount()) {
			return list.getChildAt(shown);
		}
		return list.getAdapter().getView(position, null, list);
	}

	private interface Test {
		boolean of(View view);
	}

	private void collect(View view, Test test, List<View> found) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (test.of(view)) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), test, found);
			}
		}
	}

	/**
	 * The view a person means: by id name ("x#2": the second of id x, in the order the screen lists them), else by its
	 * whole shown text (or an image's description), else by a part of its text, those a tap reaches first; looked for
	 * in the top window first, and below it only while the windows above let touches through (popups).
	 */
	private View find(String what) {
		String[] inside = what.split(" in ", 2); // "x in y": the x within the list row holding text y, or within the view y
		if (inside.length == 2) {
			for (View root : windows()) {
				List<View> found = new ArrayList<>();
				collect(root, v -> inside[0].equals(idName(v)) && holds(v, inside[1]), found);
				if (!found.isEmpty()) {
					return found.get(0);
				}
			}
		}
		String[] nth = what.split("#(?=\\d+$)");
		List<View> roots = windows();
		Collections.reverse(roots);
		for (View root : roots) {
			if (nth.length == 2) {
				List<View> same = new ArrayList<>();
				collect(root, v -> nth[0].equals(idName(v)), same);
				int n = Integer.parseInt(nth[1]);
				if (n >= 1 && n <= same.size()) {
					return same.get(n - 1);
				}
			}
			for (Test test : new Test[] {
					v -> what.equals(idName(v)),
					v -> v instanceof TextView && what.equals(((TextView) v).getText().toString().trim())
							|| what.equals(String.valueOf(v.getContentDescription())),
					v -> v instanceof TextView && ((TextView) v).getText().toString().contains(what) }) {
				List<View> found = new ArrayList<>();
				collect(root, test, found);
				for (View view : found) {
					if (target(view) != view || view.isClickable()) {
						return view; // what a tap reaches first
					}
				}
				if (!found.isEmpty()) {
					return found.get(0);
				}
			}
			int flags = root.getLayoutParams() instanceof WindowManager.LayoutParams
					? ((WindowManager.LayoutParams) root.getLayoutParams()).flags : 0;
			if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
				break;
			}
		}
		throw new IllegalArgumentException("nothing shown named " + what + " on\n" + screen());
	}

	private boolean holds(View view, String part) {
		for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
			if (part.equals(idName(v)) || v.getParent() instanceof AdapterView && texts(v).contains(part)) {
				return true;
			}
		}
		return false;
	}

	/** The windows of the current activity, bottom first: its own, then its dialogs and popups as they were shown. */
	private List<View> windows() {
		List<View> roots = new ArrayList<>();
		Activity top = current();
		if (top == null) {
			return roots;
		}
		roots.add(top.getWindow().getDecorView());
		WindowManagerGlobal global = WindowManagerGlobal.getInstance();
		for (String name : global.getViewRootNames()) {
			View root = global.getRootView(name);
			Context owner = root.getContext();
			while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			if (owner == top && root.isShown() && !roots.contains(root)) {
				roots.add(root);
			}
		}
		return roots;
	}

	// ---------------------------------------------------------------- the system's part

	private void actionStarts() {
		seenToasts = ShadowToast.shownToastCount();
	}

	/**
	 * Runs the app until it is idle: the main thread's due work, the activities and services it started or
	 * finished, and what its background threads (network) hand back; ends when nothing happened for 600 ms (the
	 * app's own command threads look for work every 400 ms).
	 */
	public void settle() {
		long deadline = System.currentTimeMillis() + 20000;
		long quietSince = System.currentTimeMillis();
		String seen = screen();
		while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 600) {
			boolean busy = step();
			String now = screen();
			if (busy || !now.equals(seen)) {
				quietSince = System.currentTimeMillis();
				seen = now;
			}
		}
	}

	/** One turn of the system: runs the main thread, lets 20 ms pass, starts and ends what the app asked for. */
	private boolean step() {
		boolean busy = !mainLooper.isIdle();
		mainLooper.idle();
		busy |= startServices();
		busy |= startActivities();
		busy |= endActivities();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		mainLooper.idleFor(Duration.ofMillis(20));
		return busy;
	}

	private boolean startActivities() {
		// every start is in both of Robolectric's lists: take them, the oldest first, with their request codes
		List<IntentForResult> started = new ArrayList<>();
		Activity top = current();
		for (IntentForResult next; top != null && (next = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
			started.add(0, next);
		}
		List<Intent> plain = new ArrayList<>();
		for (Intent next; (next = system.getNextStartedActivity()) != null; ) {
			plain.add(0, next);
		}
		if (top == null) {
			for (Intent intent : plain) {
				launch(intent, null, -1);
			}
			return !plain.isEmpty();
		}
		for (IntentForResult next : started) {
			launch(next.intent, top, next.requestCode);
		}
		return !started.isEmpty();
	}

	@SuppressWarnings("unchecked")
	private void launch(Intent intent, Activity caller, int requestCode) {
		ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
		// An intent that no activity answers is printed and dropped after the app's call has
		// already returned. On Android, startActivity throws ActivityNotFoundException to the
		// caller instead.
		if (resolved == null || resolved.activityInfo == null) {
			System.out.println("(the device has no app for " + intent + ")");
			return;
		}
		ActivityInfo info = resolved.activityInfo;
		String name = info.targetActivity != null ? info.targetActivity : info.name; // an alias opens its target
		Intent explicit = new Intent(intent).setComponent(new ComponentName(info.packageName, name));
		Class<? extends Activity> type;
		try {
			type = (Class<? extends Activity>) Class.forName(name);
		} catch (ClassNotFoundException e) {
			System.out.println("(the app's screen " + name + " is missing)");
			return;
		}
		// All activities share one stack here, and FLAG_ACTIVITY_NEW_TASK is ignored. A
		// singleInstance activity gets no task of its own as it would on Android; like singleTop
		// and singleTask, it only reuses a matching activity on top.
		boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
		boolean reuse = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
		int existing = -1;
		for (int i = 0; i < stack.size(); i++) {
			if (stack.get(i).activity().getClass() == type) {
				existing = i;
			}
		}
		if (clearTop && existing >= 0) {
			for (int i = existing + 1; i < stack.size(); i++) {
				stack.get(i).activity().finish();
			}
			endActivities();
		}
		Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (reuse && top != null && top.activity().getClass() == type) {
			top.controller.pause().newIntent(explicit).resume();
			return;
		}
		if (clearTop && existing >= 0) {
			top.activity().finish();
			endActivities();
			top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		}
		if (top != null) {
			top.controller.pause();
		}
		Screen screen = new Screen();
		screen.caller = caller;
		screen.intent = intent;
		screen.requestCode = requestCode;
		screen.controller = Robolectric.buildActivity(type, explicit);
		stack.add(screen);
		screen.controller.setup();
		if (top != null) {
			top.controller.stop();
		}
	}

	/** Closes the finished activities; the one that comes back on top gets the results it asked for, then resumes. */
	private boolean endActivities() {
		Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		List<Screen> ended = new ArrayList<>();
		for (Screen screen : stack) {
			if (screen.activity().isFinishing()) {
				ended.add(screen);
			}
		}
		if (ended.isEmpty()) {
			return false;
		}
		stack.removeAll(ended);
		Screen back = ended.contains(top) && !stack.isEmpty() ? stack.get(stack.size() - 1) : null;
		if (ended.contains(top)) {
			top.controller.pause();
		}
		if (back != null) {
			back.controller.restart();
		}
		for (Screen screen : ended) {
			if (screen.requestCode >= 0 && screen.caller != null && !screen.caller.isFinishing()) {
				shadowOf(screen.caller).receiveResult(screen.intent, shadowOf(screen.activity()).getResultCode(),
						shadowOf(screen.activity()).getResultIntent());
			}
		}
		if (back != null) {
			back.controller.resume();
		}
		for (Screen screen : ended) {
			(screen == top ? screen.controller.stop() : screen.controller).destroy(); // the others were stopped
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	private boolean startServices() {
		boolean any = false;
		for (Intent intent; (intent = system.getNextStartedService()) != null; ) {
			any = true;
			ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
			if (resolved == null || resolved.serviceInfo == null) {
				System.out.println("(the device has no service for " + intent + ")");
				continue;
			}
			ComponentName name = new ComponentName(resolved.serviceInfo.packageName, resolved.serviceInfo.name);
			if (bound(name)) {
				continue; // bindService: Robolectric runs the bound service itself
			}
			ServiceController<? extends Service> service = services.get(name);
			try {
				if (service == null) {
					service = Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName()),
							new Intent(intent).setComponent(name)).create();
					services.put(name, service);
				}
			} catch (ClassNotFoundException e) {
				System.out.println("(the app's service " + name.getClassName() + " is missing)");
				continue;
			}
			// One start-id counter serves every service and is never reset. On Android, each
			// service numbers its starts from 1 anew each time it is created.
			service.withIntent(new Intent(intent).setComponent(name)).startCommand(0, ++startId);
		}
		for (Intent intent; (intent = system.getNextStoppedService()) != null; ) {
			any = true;
			ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
			if (resolved != null && resolved.serviceInfo != null) {
				ServiceController<? extends Service> service =
						services.remove(new ComponentName(resolved.serviceInfo.packageName, resolved.serviceInfo.name));
				if (service != null) {
					service.destroy();
				}
			}
		}
		return any;
	}

	/** Whether Robolectric holds this service bound (bindService puts its intent among the started ones too). */
	private boolean bound(ComponentName name) {
		Object real = ReflectionHelpers.getField(shadowOf(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
		Map<ComponentName, ?> records = ReflectionHelpers.getField(real, "records");
		return records.containsKey(name);
	}
}
