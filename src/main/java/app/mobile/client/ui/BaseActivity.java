/*
 * Base activity; setupToolbar installs a given Toolbar as the support action bar.
 */
package app.mobile.client.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public abstract class BaseActivity extends AppCompatActivity {
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
