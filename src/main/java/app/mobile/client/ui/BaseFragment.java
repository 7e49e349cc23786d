/*
 * Base fragment whose subclasses must each implement onInitialize, even empty.
 */
package app.mobile.client.ui;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public abstract void onInitialize();
}
