/*
 * The app's host here (no device or emulator): starts the API stand-in before the app, opens
 * activities under Robolectric, follows each activity that opens or finishes (handing results back)
 * and prints what a screen shows. AppHost runs the app with it; the tests use it too.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import apistub.ApiStub;

/**
 * Subclasses run under Robolectric and drive the app through open, settle, find and screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    /**
     * Static, so startApi creates the stub only once and later test classes reuse it.
     */
    public static ApiStub api;
    /** The open activities, the top last, each with the request code it was started for. */
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Moves in step with stack, so the last code always belongs to the top activity; a negative
     * code means no result is handed back when that activity finishes.
     */
    final Deque<Integer> requestCodes = new ArrayDeque<>();

    @BeforeClass
    public static void startApi() throws Exception {
        // Runs before any test, so api.url already holds the stub's url when the first activity
        // opens.
        if (api == null) {
            api = new ApiStub(0);
            System.setProperty("api.url", api.url());
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peekLast().get();
    }

    /**
     * Stops the current top unless it is already finishing, in which case settle tears it down;
     * setup() then takes the new activity through create, start and resume.
     */
    public <T extends Activity> T open(Class<T> type, Intent intent, int requestCode) {
        if (top() != null && !top().isFinishing()) {
            stack.peekLast().pause().stop();
        }
        stack.addLast(Robolectric.buildActivity(type, intent).setup());
        requestCodes.addLast(requestCode);
        return type.cast(top());
    }

    /**
     * Lets the main thread and background work run for the given time, following the activities
     * that start and finish meanwhile.
     */
    @SuppressWarnings("unchecked")
    public void settle(Duration time) {
        // Advances the main looper in 50 ms slices up to and including the limit, so 3 seconds
        // runs 61 slices; the real 20 ms sleep lets background threads post back. Each slice
        // handles at most one started activity.
        for (long waited = 0; waited <= time.toMillis(); waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowActivity.IntentForResult started = shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivityForResult();
            // Only intents naming a component can be opened here; others, such as a view-url
            // intent, are just printed.
            if (started != null && started.intent.getComponent() != null) {
                // A clear-task start destroys every open activity first, so the new one is alone
                // on the stack.
                if ((started.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) {
                        requestCodes.removeLast();
                        stack.removeLast().destroy();
                    }
                }
                try {
                    open((Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName()),
                            started.intent, started.requestCode);
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            } else if (started != null) {
                System.out.println("(opens " + started.intent.getAction() + " " + started.intent.getDataString() + ")");
            }
            // Loops because the uncovered activity may be finishing too; the one below restarts
            // and gets its result before resume, as on the platform.
            while (top() != null && top().isFinishing()) {
                Activity finished = top();
                int requestCode = requestCodes.removeLast();
                stack.removeLast().pause().stop().destroy();
                if (top() != null) {
                    stack.peekLast().restart();
                    if (requestCode >= 0) {
                        shadowOf(top()).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(),
                                shadowOf(finished).getResultIntent());
                    }
                    stack.peekLast().resume();
                }
            }
        }
    }

    /**
     * The view of that id name in the dialog on top, else in the top activity.
     */
    public View find(String idName) {
        // The dialog is searched first, so its view wins over a same-named view beneath it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View[] found = new View[1];
        if (dialog != null && dialog.isShowing()) {
            walk(dialog.getWindow().getDecorView(), idName, found, null);
        }
        if (found[0] == null && top() != null) {
            walk(top().getWindow().getDecorView(), idName, found, null);
        }
        return found[0];
    }

    /**
     * A null idName describes each visible view into out; otherwise it searches. A view that is
     * not VISIBLE is skipped with all its children, and the search stops once found[0] is set.
     */
    private void walk(View view, String idName, View[] found, StringBuilder out) {
        if (found[0] != null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (idName == null) {
            describe(view, out);
        } else if (view.getId() > 0 && idName.equals(name(view))) {
            found[0] = view;
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i), idName, found, out);
            }
        }
    }

    /**
     * Null when the id has no resource entry, since the lookup then throws.
     */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * One line per view with text, a clickable named id, or an ImageView with an id: a clickable
     * Button "Log in" with id loginButton gives "Log in" [loginButton], and an unclickable
     * ImageView logo gives (image logo). Newlines become spaces.
     */
    private static void describe(View view, StringBuilder out) {
        String id = view.getId() > 0 && view.isClickable() ? name(view) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!text.isEmpty() || id != null || (view instanceof ImageView && view.getId() > 0)) {
            out.append("  ").append(text.isEmpty() ? "" : "\"" + text.replace("\n", " ") + "\" ")
                    .append(id != null ? "[" + id + "]" : view instanceof ImageView ? "(image " + name(view) + ")" : "")
                    .append('\n');
        }
    }

    /**
     * What the top activity, the dialog over it and the latest toast show.
     */
    public String screen() {
        StringBuilder out = new StringBuilder("== " + (top() == null ? "(app closed)" : top().getClass().getSimpleName()) + " ==\n");
        if (top() != null) {
            walk(top().getWindow().getDecorView(), null, new View[1], out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append(" -- dialog --\n");
            walk(dialog.getWindow().getDecorView(), null, new View[1], out);
        }
        // Nothing here clears the toast record, so the latest toast is printed again on later
        // screens until another is shown.
        if (ShadowToast.getLatestToast() != null) {
            out.append(" (toast) ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }
}
