// Stand-in for the leo.work.support library (not served by any registry): the activity base that
// runs the screen's set-up hooks in a fixed order, written from its subclasses.
package leo.work.support.base.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    protected AppCompatActivity activity;
    protected Context context;
    /** True while the activity is in front (resumed). */
    protected boolean hasFront;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView();
        initData(savedInstanceState);
        initViews(savedInstanceState);
        loadData();
        initListener();
    }

    /** Shows the layout of setLayout(). */
    void setContentView() {
        setContentView(setLayout());
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasFront = false;
    }

    /** The screen's layout resource. */
    protected abstract int setLayout();

    /** Reads the screen's data (extras, stores); runs first. */
    protected abstract void initData(Bundle savedInstanceState);

    /** Sets the views up; runs after initData. */
    protected abstract void initViews(Bundle savedInstanceState);

    /** Loads what the screen shows; runs after initViews. */
    protected void loadData() {
    }

    /** Binds listeners; runs last. */
    protected void initListener() {
    }
}
