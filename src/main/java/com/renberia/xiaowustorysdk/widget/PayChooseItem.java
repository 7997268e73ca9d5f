/*
 * A selectable payment option card. It inflates its own layout and shows a title and a price. It
 * switches colours and background between the chosen and unchosen states, and reports clicks with
 * the index and time description last passed to setText.
 */
package com.renberia.xiaowustorysdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renberia.xiaowustorysdk.R;

public class PayChooseItem extends FrameLayout {
    public PayChooseItem(Context context) {
        super(context);
        Init(context);
    }

    public PayChooseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    TextView title,price;
    LinearLayout pay_layout;
    String timedes = "";
    /**
     * index and timedes are only stored for the click callback and do not affect what is shown.
     */
    int index = 0;
    boolean chooseStatus = false;

    public interface ClickListener{
        void onClick(View view,int index,String timedes);
    }

    private void Init(Context context) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.qiwu_item_pay_choose, null);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        title = findViewById(R.id.title);
        price = findViewById(R.id.price);
        pay_layout = findViewById(R.id.pay_layout);
    }

    public void setText(int index,String timedes,String text,String moneytext)
    {
        this.index = index;
        this.timedes = timedes;
        title.setText(text);
        // The price text is always prefixed with the yuan sign.
        price.setText("￥"+moneytext);
    }

    public void setChoose(boolean isChoose)
    {
        // Skips the work when the state does not change. Because chooseStatus starts false, an
        // initial setChoose(false) leaves the layout's default look in place.
        if (chooseStatus == isChoose)
            return;

        chooseStatus = isChoose;
        if (isChoose)
        {
            title.setTextColor(Color.parseColor("#C3AB87"));
            pay_layout.setBackground(getResources().getDrawable(R.drawable.qiwu_pay_choose_item_bg));

        } else {
            title.setTextColor(getResources().getColor(R.color.black));
            pay_layout.setBackground(getResources().getDrawable(R.drawable.qiwu_pay_no_choose_item_bg));
        }
    }

    public void setClick(ClickListener listener)
    {
        // The listener reads index and timedes at click time, so a later setText changes what is
        // reported without setting the listener again.
        pay_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,index,timedes);
            }
        });
    }
}
