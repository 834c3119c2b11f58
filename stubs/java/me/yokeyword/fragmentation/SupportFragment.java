package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Fragmentation library's SupportFragment: the app uses it only as the base of
 * its fragments, so it is a plain AndroidX Fragment.
 */
public class SupportFragment extends Fragment {
}
