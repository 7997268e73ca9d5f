// Stand-in for the leo.work.support library (not served by any registry): a view the app only binds
// (no member of it is called), kept as a plain view.
package leo.work.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ProportionView extends View {

    public ProportionView(Context context) {
        this(context, null);
    }

    public ProportionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
