/*
 * Opens the profile tab, taps one of its recognition shortcuts and checks the rendered list text.
 * recognitions() returns the screen dump after the tap, and the tests search it for rows.
 */
package app.recognition.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import java.time.Duration;

import host.AppCase;
import my.com.britera.ui.home.HomeAct;

public class RecognitionListFragmentTest extends AppCase {
    /**
     * Tab 2 page 0 is the profile, and the shortcut id name picks which recognition list opens.
     */
    private String recognitions(int userId, String shortcut) {
        signIn(userId);
        open(HomeAct.class, new Intent(), -1).selectTab(2, 0);
        settle(Duration.ofSeconds(1));
        tap(shortcut);
        settle(Duration.ofSeconds(1));
        return screen();
    }

    @Test
    public void receivedAndGivenAreListedByTheModelsTexts() {
        String screen = recognitions(1, "btnTab1Page1");
        // The screen dump quotes each text view on its own line in order, so indexOf finds a whole
        // row only when its texts appear in exactly this sequence. An anonymous received row comes
        // before the named one.
        int received = screen.indexOf("\"Anonymous\" \n  \"12 Nov 2026\" \n  \"Mentored new joiners\" \n  \"-\" \n"
                + "  \"Bob Lee\" \n  \"05 Nov 2026\" \n  \"Led the release calmly\" \n  \"Shipped on time\"");
        int given = screen.indexOf("\"Alice Tan\" \n  \"15 Nov 2026\" \n  \"Fixed the build\" \n  \"Green CI\"");
        assertTrue(received >= 0 && given >= 0);
    }

    @Test
    public void noneSaysSo() {
        // User 4 has no recognitions, so the empty-state text appears.
        assertTrue(recognitions(4, "btnTab1Page0").contains("No record yet"));
    }
}
