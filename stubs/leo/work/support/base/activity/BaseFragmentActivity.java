// Stand-in for the leo.work.support library (not served by any registry): the activity base for
// screens that hold fragments, written from its subclasses: the fragment manager they read, and
// selectFragment, which shows one fragment in a container and hides the one shown before.
package leo.work.support.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseFragmentActivity extends BaseActivity {
    protected FragmentManager mFragmentManager;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows fragment in the container id, added under the tag String.valueOf(tag) the first time;
     * the fragment shown before is hidden.
     */
    public void selectFragment(int id, Fragment fragment, int tag) {
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment != null) {
            mFragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
        }
        if (!fragment.isAdded()) {
            mFragmentManager.beginTransaction().add(id, fragment, String.valueOf(tag)).commitAllowingStateLoss();
        } else {
            mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
        currentFragment = fragment;
    }
}
