// Stand-in for React Native's com.facebook.react.ReactFragment (React Native is not served): the
// fragment that shows one React Native component; no JavaScript engine runs behind it.
package com.facebook.react;

import androidx.fragment.app.Fragment;

public class ReactFragment extends Fragment {
}
