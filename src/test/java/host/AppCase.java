package host;

import org.junit.After;

import android.app.Dialog;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.coroutines.SessionManager;
import my.com.britera.model.User;

/**
 * What the tests share beside the host: a session for a stand-in user and the latest dialog.
 */
public abstract class AppCase extends Host {
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in as the stand-in's user of that id, as a login would leave the session. */
    public static User signIn(int userId) {
        User user = new User();
        user.setId(userId);
        user.setToken(api.tokenFor(userId));
        SessionManager.saveUser(context(), user);
        return user;
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @After
    public void clearSettings() {
        System.getProperties().stringPropertyNames().stream().filter(name -> name.startsWith("remoteconfig."))
                .forEach(System::clearProperty);
    }
}
