// Stand-in for the leo.work.support library (not served by any registry): the activity base for
// screens that hold fragments, written from its subclasses.
package leo.work.support.base.activity;

public abstract class BaseFragmentActivity extends BaseActivity {
}
