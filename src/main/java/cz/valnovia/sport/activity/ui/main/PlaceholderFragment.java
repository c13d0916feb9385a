/*
 * Declares an empty Fragment subclass that adds no members of its own.
 */
package cz.valnovia.sport.activity.ui.main;

import androidx.fragment.app.Fragment;

public class PlaceholderFragment extends Fragment {
}
