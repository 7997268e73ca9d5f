// Stand-in for React Native's com.facebook.react.ReactFragment (React Native is not served): the
// fragment that shows one React Native component; no JavaScript engine runs behind it, so it shows
// nothing. Its arguments keep the component name and launch options it was built with.
package com.facebook.react;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class ReactFragment extends Fragment {
    static final String ARG_COMPONENT_NAME = "arg_component_name";
    static final String ARG_LAUNCH_OPTIONS = "arg_launch_options";

    public static class Builder {
        private String mComponentName;
        private Bundle mLaunchOptions;

        public Builder setComponentName(String componentName) {
            mComponentName = componentName;
            return this;
        }

        public Builder setLaunchOptions(Bundle launchOptions) {
            mLaunchOptions = launchOptions;
            return this;
        }

        public ReactFragment build() {
            Bundle args = new Bundle();
            args.putString(ARG_COMPONENT_NAME, mComponentName);
            args.putBundle(ARG_LAUNCH_OPTIONS, mLaunchOptions);
            ReactFragment fragment = new ReactFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
