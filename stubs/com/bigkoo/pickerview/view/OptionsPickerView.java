// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): time and
// option pickers in a bottom dialog of wheels; written from the app's calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/** One wheel of options. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final WheelView wheel;
    private final List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText, String submitText,
                             int cancelColor, int submitColor) {
        super(context, cancelText, submitText, cancelColor, submitColor);
        this.listener = listener;
        wheel = new WheelView(context);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    public void setPicker(List<T> options) {
        items.clear();
        items.addAll(options);
        wheel.setAdapter(new WheelAdapter<Object>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public Object getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return items.indexOf(o);
            }
        });
        wheel.setCurrentItem(0);
    }

    public void setSelectOptions(int option1) {
        wheel.setCurrentItem(option1);
    }

    @Override
    protected void onSubmit(View v) {
        if (!items.isEmpty()) {
            listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, v);
        }
    }
}
