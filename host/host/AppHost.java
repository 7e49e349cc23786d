/*
 * Starts the app as its launcher does, under Robolectric with the API stand-in (see Host), lets the
 * splash screen's 3-second check run and prints each screen. The system property "steps" acts as the
 * user does, in order: ID taps that view, ID=text types into it (_ for a space); the screen is
 * printed after each. The README's start command runs it.
 */
package host;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import my.com.britera.ui.SplashAct;

public class AppHost extends Host {
    @Test
    public void run() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        open(SplashAct.class, launcher, -1);
        settle(Duration.ofSeconds(3));
        System.out.print(screen());
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            int eq = step.indexOf('=');
            View view = find(eq < 0 ? step : step.substring(0, eq));
            if (view == null) {
                System.out.println("(no view " + step + " on this screen)");
            } else if (eq < 0) {
                view.performClick();
            } else {
                ((TextView) view).setText(step.substring(eq + 1).replace('_', ' '));
            }
            settle(Duration.ofSeconds(1));
            System.out.print(screen());
        }
    }

}
