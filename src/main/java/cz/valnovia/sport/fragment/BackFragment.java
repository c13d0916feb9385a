package cz.valnovia.sport.fragment;

import androidx.fragment.app.Fragment;

/**
 * A detail screen reached from a tab; its toolbar's up arrow leads back.
 */
public abstract class BackFragment extends Fragment {
}
