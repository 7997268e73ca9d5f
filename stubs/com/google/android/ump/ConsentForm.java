// Stand-in for Google's User Messaging Platform (com.google.android.ump, not served in a version this
// build can use): no consent form is configured, so consent is not required and ads may be requested.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
