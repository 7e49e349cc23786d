package host;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;

import android.app.Dialog;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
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

    /** Taps the view of that id name and lets what it starts run. */
    public void tap(String idName) {
        find(idName).performClick();
        settle(Duration.ofSeconds(1));
    }

    /** A small image file, as a gallery keeps one. */
    public static File photoFile() throws IOException {
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n'});
        return file;
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Each test starts from the stand-in's data. The view-model factory keeps the first Application
     * it was given in a static field: a device has one Application, but each test has its own.
     */
    @Before
    public void startClean() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        api.reset();
    }

    @After
    public void clearSettings() {
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        System.getProperties().stringPropertyNames().stream().filter(name -> name.startsWith("remoteconfig."))
                .forEach(System::clearProperty);
    }
}
