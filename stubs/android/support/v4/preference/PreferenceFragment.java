// Stand-in for the PreferenceFragment of the support-v4 preference library, which no registry
// here serves: the five menu fragments use nothing of it beyond the support Fragment it extends.
package android.support.v4.preference;

import android.support.v4.app.Fragment;

public abstract class PreferenceFragment extends Fragment {
}
