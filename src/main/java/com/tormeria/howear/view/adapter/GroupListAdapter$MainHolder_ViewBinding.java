/*
 * Fetches the row container, avatar, name and divider views of a GroupListAdapter.MainHolder from
 * its item view, and nulls them on unbind.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.king.zxing.R;

import leo.work.support.widget.CircularHornImageView;

public class GroupListAdapter$MainHolder_ViewBinding implements Unbinder {
    private GroupListAdapter.MainHolder target;

    public GroupListAdapter$MainHolder_ViewBinding(GroupListAdapter.MainHolder target, View source) {
        this.target = target;

        // The first three ids come from the fully qualified app R, while line uses the R imported
        // above. Each id must exist in the item view, or its lookup throws.
        target.llMain = Utils.findRequiredViewAsType(source, com.tormeria.howear.R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, com.tormeria.howear.R.id.ivAvatar, "field 'ivAvatar'", CircularHornImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, com.tormeria.howear.R.id.tv_name, "field 'tvName'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        GroupListAdapter.MainHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes unbind usable once; a repeat call throws.
        this.target = null;

        target.llMain = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.line = null;
    }
}
