// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): time and
// option pickers in a bottom dialog of wheels; written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
