/*
 * Panel of quick-reply phrases for the chat screen. Tapping a phrase marks it selected and sends
 * it as a text message through the hosting ChatActivity, while the edit button opens
 * ShortCutsListActivity. The list is reloaded from ShortcutsManager each time the panel is made
 * visible, so edits appear on the next show.
 */
package jiguang.chat.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.common.network.entity.BasicResponse;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.ShortcutsManager;
import com.tormeria.feature.friend.activity.ChatActivity;
import com.tormeria.feature.friend.activity.ShortCutsListActivity;
import com.tormeria.feature.friend.adapter.ShortcutsViewAdapter;

import java.util.List;

public class ShortcutsView extends RelativeLayout {
    protected View view;
    private ShortcutsViewAdapter mAdapter = new ShortcutsViewAdapter();

    public ShortcutsView(Context context) {
        this(context, null);
    }

    public ShortcutsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout and returns this view, so init can
        // find the children through view.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_shortcuts, this);
        init();
    }

    protected void init() {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BasicResponse.ShortcutsBean item = mAdapter.getItem(position);
            mAdapter.setSelect(position);

            // Sends only when the view's context is the ChatActivity itself; in any other host a
            // tap just changes the selection.
            if (getContext() instanceof ChatActivity) {
                ((ChatActivity) getContext()).sendTxtMsg(item.getPhrase());
            }
        });

        view.findViewById(R.id.btnEdit).setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), ShortCutsListActivity.class));
        });
    }

    @Override
    public void setVisibility(int visibility) {
        // Reloads only on VISIBLE, which picks up phrases edited in the list screen; hiding keeps
        // the current list.
        if (visibility == VISIBLE) {
            List<BasicResponse.ShortcutsBean> data = ShortcutsManager.Companion.getInstance().getData();
            mAdapter.setList(data);
        }
        super.setVisibility(visibility);
    }
}
