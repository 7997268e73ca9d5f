/*
 * Supplies the activity_chat layout and holds the back button, name label and message list, with
 * empty setup hooks.
 */
package com.tormeria.howear.view.discover.chat;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tormeria.howear.R;

import leo.work.support.base.activity.BaseActivity;

public class ChatActivity extends BaseActivity {

    /**
     * These fields are filled by ChatActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int setLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
