// Stand-in for the leo.work.support library (not served by any registry): the activity base for
// data-binding screens; binding holds the inflated layout. Written from its subclass.
package leo.work.support.base.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseMVVMActivity<B extends ViewDataBinding> extends BaseActivity {
    protected B binding;

    @Override
    void setContentView() {
        binding = DataBindingUtil.setContentView(this, setLayout());
        binding.setLifecycleOwner(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }
}
