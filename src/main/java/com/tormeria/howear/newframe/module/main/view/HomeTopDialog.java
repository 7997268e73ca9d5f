/*
 * A small popup menu dialog placed at the top-right corner, listing rows of text and icon taken
 * from parallel arrays. onCreate binds the RecyclerView through ButterKnife and sets its adapter.
 * onStart sizes and places the window each time the dialog is shown. A tap on a row passes that
 * row's index to the callback and then closes the dialog.
 */
package com.tormeria.howear.newframe.module.main.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;

public class HomeTopDialog extends Dialog {

    @BindView(R.id.rv_dialog)
    RecyclerView recyclerView;
    /**
     * Row i shows items[i] with icons[i]. The row count comes from items, so icons needs at least
     * as many entries, or binding a row throws ArrayIndexOutOfBoundsException.
     */
    public String[] items;
    public int[] icons;
    private Context mContext;

    /**
     * Closing first means a second call while the menu is open hides it and shows it again, so
     * onStart runs again and reapplies the window size and position.
     */
    public void showMenuDialog() {
        dismissMenuDialog();
        show();
    }

    public interface OnHomeTopDialogCallBack {
        void onItemClick(int pos);
    }

    public OnHomeTopDialogCallBack cb;

    /**
     * The isShowing check makes this a no-op when the dialog is already closed; both
     * showMenuDialog and a row tap call it.
     */
    public synchronized void dismissMenuDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public HomeTopDialog(Context context, String[] items, int icons[], OnHomeTopDialogCallBack cb) {
        super(context, R.style.BaseDialog2);
        this.cb = cb;
        this.items = items;
        this.icons = icons;
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_top);
        // This has to follow setContentView, because the generated binding looks up rv_dialog
        // under the window's decor view and throws if the view is not found.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter keeps the arrays that items and icons point to at this moment; assigning new
        // arrays to those fields later does not reach the list.
        recyclerView.setAdapter(new DialogAdapter(mContext, items, icons));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        //显示在右上角
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        //获取屏幕的宽高
        WindowManager windowManager = window.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // 设置dialog的宽高为屏幕宽高的一定比例
        int height = (int) (dm.heightPixels * 0.3);
        int width = (int) (dm.widthPixels * 0.35);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = height;
        attributes.width = width;
        // With TOP|RIGHT gravity, x and y count from the right and top edges, so the window sits
        // 20 px in from the right and 150 px down.
        attributes.y = 150;
        attributes.x = 20;
        getWindow().setAttributes(attributes);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows
        // around the rows.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * An inner, non-static class, so row clicks can reach the outer dialog's cb and
     * dismissMenuDialog.
     */
    class DialogAdapter extends RecyclerView.Adapter<DialogViewHolder> {

        private Context mContext;
        private String[] item;
        private int[] icon;

        public DialogAdapter(Context context, String[] items, int[] icons) {
            mContext = context;
            item = items;
            icon = icons;
        }

        @Override
        public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DialogViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dialog, null));
        }

        @Override
        public void onBindViewHolder(DialogViewHolder holder, int position) {
            holder.tv_text.setText(item[position]);
            holder.iv_icon.setImageResource(icon[position]);
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before the dialog closes, and it gets the adapter position
                    // the row was bound with.
                    cb.onItemClick(position);
                    dismissMenuDialog();
                }
            });

            // Holders are reused, so both branches set the visibility; only the last row hides its
            // divider.
            if (item.length - 1 == position) {
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return item.length;
        }
    }

    /**
     * Looks up each row's views once when the holder is created, so binding a row does no view
     * searches.
     */
    class DialogViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_text;
        private final ImageView iv_icon;
        private final ConstraintLayout item_layout;
        private final View line;

        public DialogViewHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            item_layout = itemView.findViewById(R.id.item_layout);
            line = itemView.findViewById(com.king.zxing.R.id.line);
        }
    }
}
