/*
 * Drives an ExpandableListView of video comments, where each group row is either a top-level
 * comment or an expand/collapse row that sits right after its comment, and each child row is a
 * reply. All rows are read from, and edited in, the one CommentBean taken from the view model at
 * construction. The view model does the network work (like, load replies, add, report, delete) and
 * reports back through callbacks, which update local counts and call notifyDataSetChanged. The
 * number of replies a comment shows is held in its secondaryShowCount, which getChildrenCount
 * returns and which the expand, collapse, load and add paths raise or reset.
 */
package com.tormeria.feature.wkvideo.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.common.burypoint.BiMgr;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.video.CommentBean;
import com.tormeria.common.network.entity.video.VideoEntity;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commponent.Navigator;
import com.tormeria.feature.wkvideo.CommentViewModel;
import com.tormeria.feature.wkvideo.R;
import com.tormeria.feature.wkvideo.activity.VideoPublisherActivity;
import com.tormeria.feature.wkvideo.dialog.CommentLongChooseDialog;
import com.tormeria.feature.wkvideo.dialog.CommentReportDialog;
import com.tormeria.feature.wkvideo.dialog.CustomInputDialog;
import com.tormeria.feature.wkvideo.view.CustomExpandableListView;

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "CommentExpandAdapter";
    
    /**
     * Layout resource ids are reused as keys for View.setTag(int, Object), which needs a resource
     * id. These two hold a row's group and child position, and the child position is -1 on a group
     * row.
     */
    private static final int PARENT_POSITION_ID = R.layout.adapter_comment_group_item;
    private static final int CHILD_POSITION_ID = R.layout.adapter_comment_child_item;
    /**
     * Public key under which each bound row stores its comment id.
     */
    public static final int COMMENT_ID = R.layout.adapter_comment_expand_item;

    private final CommentViewModel commentViewModel;
    /**
     * Taken once from the view model's LiveData, and this adapter never reads the LiveData again,
     * so every row and every edit goes through this one object.
     */
    private final CommentBean commentBean;
    private final Context context;
    private final ExpandableListView parentView;
    /**
     * The video whose comment count is adjusted on add, report and delete, and which is passed to
     * the BiMgr events.
     */
    private final VideoEntity entity;

    public CommentExpandAdapter(CustomExpandableListView expandableListView, CommentViewModel viewModel, VideoEntity entity) {
        parentView = expandableListView;
        this.entity = entity;
        context = parentView.getContext();
        commentViewModel = viewModel;
        commentBean = viewModel.getCommentBeanLiveData().getValue();
        parentView.setAnimation(null);
        parentView.setLayoutAnimation(null);
        initViewListener();
    }

    /**
     * Group view types returned by getGroupType. The author type gets its own layout and the
     * expandable type gets the expand/collapse row.
     */
    private static class GroupType {
        static int AUTHOR_GROUP = 1;
        static int COMMON_GROUP = 2;
        static int EXPANDABLE_TYPE = 3;
    }

    private static class ChildType {
        static int COMMON_CHILD = 1;
    }

    /**
     * Listeners are set on the list itself, not on row views. Each one consumes the event by
     * returning true, so tapping a group opens the reply dialog instead of toggling its expansion.
     */
    public void initViewListener() {
        parentView.setOnGroupClickListener((expandableListView, view, i, l) -> {
            CommentBean.CommentItem item = commentBean.records.get(i);

            // Rows with itemId 0 or id -1 cannot be replied to. The id -1 rows are the same ones
            // that updateItemData shows without like and reply controls.
            if (item.itemId != 0 && item.id != -1) {
                // A reply to a top-level comment uses level 2, with the comment as both parent and
                // target, and levelId 0.
                addComment(item.children, item.itemId, 2, item.id, item.id, 0, item.userName);
            }
            
            return true;
        });
        parentView.setOnChildClickListener((expandableListView, view, i, i1, l) -> {
            CommentBean.CommentItem EntityItem = commentBean.records.get(i).children.records.get(i1);
            if (EntityItem.itemId != 0 && EntityItem.id != -1) {
                // A reply to a reply uses level 3. The parent is the group comment, the target and
                // levelId are the tapped reply's id, and the group's children list receives the
                // new reply.
                addComment(commentBean.records.get(i).children, EntityItem.itemId, 3,
                        commentBean.records.get(i).id, EntityItem.id, EntityItem.id, EntityItem.userName);
            }
            return true;
        });
        parentView.setOnItemLongClickListener((adapterView, view, i, l) -> {
            // Positions come from the tags set in getGroupView and getChildView. getChildView
            // clears them for rows whose reply is not loaded, so long presses on those rows do
            // nothing.
            if (view.getTag(PARENT_POSITION_ID) == null || view.getTag(CHILD_POSITION_ID) == null) {
                return true;
            }
            
            int groupPosition = (int) view.getTag(PARENT_POSITION_ID);
            int childPosition = (int) view.getTag(CHILD_POSITION_ID);
            // bean is the list that holds the pressed comment: the group's children for a reply,
            // or the top-level list for a comment. Report and delete both work on it.
            CommentBean bean = childPosition != -1 ? commentBean.records.get(groupPosition).children : commentBean;
            CommentBean.CommentItem EntityItem = commentBean.records.get(groupPosition);
            EntityItem = childPosition != -1 ? EntityItem.children.records.get(childPosition) : EntityItem;
            if (EntityItem.itemId == 0 || EntityItem.id == -1) {
                return true;
            }

            CommentBean.CommentItem finalEntityItem = EntityItem;
            // Option 1 replies, 2 reports and 3 deletes. The last argument tells the dialog
            // whether the current user wrote the comment.
            CommentLongChooseDialog chooseDialog = new CommentLongChooseDialog(context, index -> {
                if (1 == index) {
                    // Uses the same arguments as the click listeners: level 2 and levelId 0 for a
                    // comment, and level 3 with the reply's id for a reply.
                    addComment(commentBean.records.get(groupPosition).children, finalEntityItem.itemId, childPosition == -1 ? 2 : 3,
                            commentBean.records.get(groupPosition).id, finalEntityItem.id, childPosition != -1 ? finalEntityItem.id : 0, finalEntityItem.userName);
                } else if (2 == index) {
                    CommentReportDialog reportDialog = new CommentReportDialog(context, reasonIndex -> {
                        commentViewModel.reportCommentItem(bean, finalEntityItem, reasonIndex, groupPosition, context);
                        BiMgr.INSTANCE.postAction(entity, "commentReport",
                            String.valueOf(finalEntityItem.id),
                            "rec_detail", CommentViewModel.Companion.getBiOriginPosition());
                        // The video's count drops by the comment plus its replies and never goes
                        // below 0. For example, 10 comments minus a comment with 3 replies gives
                        // 10 - 4 = 6.
                        entity.setCommentsNumber(Math.max(0,entity.getCommentsNumber() - 
                            (finalEntityItem.subCommentCount + 1)));
                        return null;
                    });
                    reportDialog.show();
                } else if (3 == index) {
                    // The count is lowered right after the delete request is issued, by the same
                    // rule as for a report.
                    commentViewModel.deleteCommentItem(bean, finalEntityItem.id, groupPosition, context);
                    entity.setCommentsNumber(Math.max(0,entity.getCommentsNumber() - 
                        (finalEntityItem.subCommentCount + 1)));
                }
            }, UserDao.getUid().equals(String.valueOf(finalEntityItem.userId)));
            chooseDialog.show();

            return true;
        });
    }

    @Override
    public int getGroupCount() {
        return commentBean.records.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The child count is how many replies are shown, not how many are loaded. getChildId and
        // getChildView handle an index past the loaded list.
        return commentBean.records.get(i).secondaryShowCount;
    }

    @Override
    public Object getGroup(int i) {
        return "groupPosition";
    }

    @Override
    public Object getChild(int i, int i1) {
        return "childPosition";
    }

    @Override
    public long getGroupId(int i) {
        return commentBean.records.get(i).id;
    }

    @Override
    public long getChildId(int i, int i1) {
        CommentBean childBean = commentBean.records.get(i).children;
        // For an index past the loaded replies, id 0 is returned.
        if (childBean.records.size() <= i1) {
            return 0;
        }
        return childBean.records.get(i1).id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A view is inflated only when none is recycled. The list recycles by group type, so a
            // reused view already carries the holder for this type.
            if (GroupType.AUTHOR_GROUP == getGroupType(i)) {
                // Author rows use their own layout but the same ViewHolder, so that layout needs
                // the same view ids.
                view = LayoutInflater.from(context).inflate(R.layout.adapter_video_author_item, viewGroup, false);
                view.setTag(new ViewHolder(view));
            } else if (GroupType.EXPANDABLE_TYPE == getGroupType(i)) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_comment_expand_item, viewGroup, false);
                view.setTag(new ExpandableHolder(view));
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_comment_group_item, viewGroup, false);
                view.setTag(new ViewHolder(view));
            }
        }

        Object viewTag = view.getTag();
        if (viewTag instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) viewTag;
            updateItemData(viewHolder,commentBean.records.get(i));
        } else if (viewTag instanceof ExpandableHolder) {
            ExpandableHolder holder = (ExpandableHolder) viewTag;
            // the expand row follows the comment it belongs to
            int parentPosition = i - 1;
            // The expand row shows the parent comment's counts and passes the parent's group
            // position for expandGroup and collapseGroup. An expand row must therefore never be at
            // position 0.
            updateExpandData(holder, parentPosition, commentBean.records.get(parentPosition));
        }

        // Group rows tag child position -1, which the long-press listener reads as a top-level
        // comment.
        view.setTag(PARENT_POSITION_ID, i);
        view.setTag(CHILD_POSITION_ID, -1);
        view.setTag(COMMENT_ID, commentBean.records.get(i).id);
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_comment_child_item, viewGroup, false);
            view.setTag(new ViewHolder(view));
        }

        CommentBean.CommentItem entityItem = commentBean.records.get(i);
        // Returns the recycled view if the reply is not loaded yet. It keeps its old content, but
        // its position tags are cleared so a long press is skipped.
        if (entityItem.children.records.size() <= i1) {
            view.setTag(PARENT_POSITION_ID, null);
            view.setTag(CHILD_POSITION_ID, null);
            return view;
        }
        // Child rows always carry a ViewHolder, since only one child layout is used.
        updateChildItemData((ViewHolder) view.getTag(), entityItem.children.records.get(i1));

        view.setTag(PARENT_POSITION_ID, i);
        view.setTag(CHILD_POSITION_ID, i1);
        view.setTag(COMMENT_ID, entityItem.children.records.get(i1).id);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Binds a top-level comment. Listeners are set again on every bind, so a recycled view acts on
     * the item it now shows.
     */
    private void updateItemData(ViewHolder viewHolder, CommentBean.CommentItem item) {
        viewHolder.titleView.setText(item.userName);
        viewHolder.textView.setText(item.content);
        viewHolder.authorView.setVisibility(commentViewModel.isAuthor(String.valueOf(item.userId)) ? View.VISIBLE : View.GONE);
        ImageUtil.load(viewHolder.iconView, item.userAvatar);
        viewHolder.timeView.setText(item.createTime);
        // Rows with id -1 show no like, count or reply control, and they get a flat background
        // instead of the selector.
        if (item.id == -1) {
            viewHolder.likeView.setVisibility(View.GONE);
            viewHolder.likeCountView.setVisibility(View.GONE);
            viewHolder.replayView.setVisibility(View.GONE);
        } else {
            viewHolder.likeView.setVisibility(View.VISIBLE);
            viewHolder.likeCountView.setVisibility(View.VISIBLE);
            viewHolder.replayView.setVisibility(View.VISIBLE);
            viewHolder.likeView.setBackgroundResource(item.isLike() ? R.drawable.ic_comment_liked : R.drawable.ic_comment_un_like);
            viewHolder.likeCountView.setText(String.valueOf(Math.max(item.likeCount,0)));
        }

        if (item.id == -1) {
            viewHolder.itemView.setBackgroundResource(com.tormeria.commonui.R.color.color_fafafa);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.selector_comment_item_bg);
        }

        viewHolder.likeView.setOnClickListener(view -> {
            // On success the like state flips through setLike, then the count moves by one from a
            // floor of 0. A stored -1 becomes 1 on a like, and 0 becomes -1 on an unlike but is
            // shown as 0.
            commentViewModel.likeCommentItem(item, isSuccess -> {
                if (isSuccess) {
                    item.setLike();
                    if (item.isLike()) {
                        item.likeCount = Math.max(item.likeCount,0) + 1;
                    } else {
                        item.likeCount = Math.max(item.likeCount,0) - 1;
                    }
                    viewHolder.likeView.setBackgroundResource(item.isLike() ? R.drawable.ic_comment_liked : R.drawable.ic_comment_un_like);
                    BiMgr.INSTANCE.postClickAction(entity, item.isLike() ? "commentLike" : "commentDislike",
                            String.valueOf(item.id), "rec_detail", CommentViewModel.Companion.getBiOriginPosition());
                } else {
                    ToastUtils.showToast(context.getString(com.tormeria.commonui.R.string.comment_like_fail));
                }
                // Refreshed on failure too, so the shown count matches the item.
                viewHolder.likeCountView.setText(String.valueOf(Math.max(item.likeCount,0)));
                return null;
            });
        });
        // Opens the author's page, passing the user id and the analytics origin position.
        viewHolder.iconView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("uid", String.valueOf(item.userId));
            bundle.putString("biOriginPosition", CommentViewModel.Companion.getBiOriginPosition());
            Navigator.start(context, VideoPublisherActivity.class,bundle);
        });
    }

    /**
     * Binds a reply row the same way as updateItemData, but without the id -1 handling.
     */
    private void updateChildItemData(ViewHolder viewHolder, CommentBean.CommentItem item) {

        // Level-3 replies with a known parent name show both names through the comment_replay_name
        // format.
        if (item.levelId == 3 && !TextUtils.isEmpty(item.parentUserName)) {
            viewHolder.titleView.setText(String.format(context.getString(com.tormeria.commonui.R.string.comment_replay_name),item.userName, item.parentUserName));
        } else {
            viewHolder.titleView.setText(item.userName);
        }

        boolean isAuthor = commentViewModel.isAuthor(String.valueOf(item.userId));

        viewHolder.textView.setText(item.content);
        viewHolder.authorView.setVisibility(isAuthor ? View.VISIBLE : View.GONE);
        ImageUtil.load(viewHolder.iconView, item.userAvatar);
        viewHolder.timeView.setText(item.createTime);

        viewHolder.likeView.setBackgroundResource(item.isLike() ? R.drawable.ic_comment_liked : R.drawable.ic_comment_un_like);
        viewHolder.likeCountView.setText(String.valueOf(Math.max(item.likeCount,0)));

        viewHolder.likeView.setOnClickListener(view -> {
            commentViewModel.likeCommentItem(item, isSuccess -> {
                if (isSuccess) {
                    item.setLike();
                    if (item.isLike()) {
                        item.likeCount = Math.max(item.likeCount,0) + 1;
                    } else {
                        // Here an unlike subtracts from the raw count with no floor, and the text
                        // below still clamps the shown value to 0.
                        item.likeCount -= 1;
                    }
                    viewHolder.likeView.setBackgroundResource(item.isLike() ? R.drawable.ic_comment_liked : R.drawable.ic_comment_un_like);
                    BiMgr.INSTANCE.postClickAction(entity, item.isLike() ? "commentLike" : "commentDislike",
                            String.valueOf(item.id), "rec_detail", CommentViewModel.Companion.getBiOriginPosition());
                } else {
                    ToastUtils.showToast(context.getString(com.tormeria.commonui.R.string.comment_like_fail));
                }
                viewHolder.likeCountView.setText(String.valueOf(Math.max(item.likeCount,0)));
                return null;
            });
        });

        viewHolder.iconView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("uid", String.valueOf(item.userId));
            bundle.putString("biOriginPosition", CommentViewModel.Companion.getBiOriginPosition());
            Navigator.start(context, VideoPublisherActivity.class,bundle);
        });
    }

    /**
     * item is the parent comment and s is its group position, so the expand row shows and changes
     * that comment's reply window.
     */
    private void updateExpandData(ExpandableHolder viewHolder, int s, CommentBean.CommentItem item) {
        viewHolder.expandViewContainer.setOnClickListener(view -> {
            // Replies that are loaded but hidden are revealed five at a time without a request;
            // for example, 12 loaded and 10 shown gives min(15, 12) = 12. Otherwise the next page
            // is fetched.
            if (item.children.records.size() > item.secondaryShowCount) {
                item.secondaryShowCount = Math.min(item.secondaryShowCount + 5, item.children.records.size());
                // notifyDataSetChanged runs first so the list sees the new child count before the
                // group is expanded.
                notifyDataSetChanged();

                parentView.expandGroup(s);
            } else {
                loadSecondLevelComments(viewHolder, s, item);
            }
        });
        viewHolder.collapseViewContainer.setOnClickListener(view -> {
            // Collapsing hides all replies but keeps them loaded, so the next expand reveals them
            // without a request.
            item.secondaryShowCount = 0;
            notifyDataSetChanged();
            parentView.collapseGroup(s);

            // Posted so the position is read after the list has laid out the collapsed group.
            // Scrolling one row above brings the parent comment into view.
            viewHolder.itemView.post(() -> {
                int currentPosition = parentView.getPositionForView(viewHolder.itemView);
                parentView.smoothScrollToPosition(currentPosition - 1);
            });

            viewHolder.collapseViewContainer.setVisibility(View.GONE);
            viewHolder.expandViewContainer.setVisibility(View.VISIBLE);
        });

        // With nothing shown, the label tries the count format with the full reply count. If
        // formatting throws, the plain expand text stays.
        if (item.secondaryShowCount == 0) {
            String text = context.getString(com.tormeria.commonui.R.string.comment_item_expand_text);
            try {
                text = String.format(context.getString(com.tormeria.commonui.R.string.comment_expand_count_text),
                    item.subCommentCount - item.secondaryShowCount);
            } catch (Exception e) {
                LogUtils.e(TAG, " updateExpandData " + e.getMessage());
            }

            viewHolder.expandView.setText(text);
        } else {
            viewHolder.expandView.setText(com.tormeria.commonui.R.string.comment_item_expand_text);
        }

        // When all replies are shown, only collapse is visible. When none are shown, collapse is
        // INVISIBLE so it keeps its space. In between, both controls show.
        if (item.secondaryShowCount >= item.subCommentCount) {
            viewHolder.expandViewContainer.setVisibility(View.GONE);
            viewHolder.collapseViewContainer.setVisibility(View.VISIBLE);
        } else if (item.secondaryShowCount <= 0) {
            viewHolder.expandViewContainer.setVisibility(View.VISIBLE);
            viewHolder.collapseViewContainer.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.expandViewContainer.setVisibility(View.VISIBLE);
            viewHolder.collapseViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loading dialog is dismissed on both success and failure.
     */
    private void loadSecondLevelComments(ExpandableHolder viewHolder, int s, CommentBean.CommentItem item) {
        LoadingDialog.showLoading(context);

        commentViewModel.loadSecondaryList(item, isSuccess -> {
            if (isSuccess) {
                // Replies added by loadSecondaryList are revealed five more at a time, capped by
                // what is loaded.
                item.secondaryShowCount = Math.min(item.secondaryShowCount + 5, item.children.records.size());
                notifyDataSetChanged();

                parentView.expandGroup(s);

                // Expand is hidden once the shown count reaches subCommentCount.
                if (item.secondaryShowCount >= item.subCommentCount) {
                    viewHolder.expandViewContainer.setVisibility(View.GONE);
                }
                viewHolder.collapseViewContainer.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showToast(context.getString(com.tormeria.commonui.R.string.comment_load_fail));
            }

            LoadingDialog.dismissLoading();
            return null;
        });
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The author check comes first, so any row whose userId passes isAuthor gets the author
        // layout, even one where isMore() is true.
        if (commentViewModel.isAuthor(String.valueOf(commentBean.records.get(groupPosition).userId))) {
            return GroupType.AUTHOR_GROUP;
        }
        // Expand rows are the records for which isMore() is true.
        if (commentBean.records.get(groupPosition).isMore()) {
            return GroupType.EXPANDABLE_TYPE;
        }
        return GroupType.COMMON_GROUP;
    }

    @Override
    public int getGroupTypeCount() {
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return ChildType.COMMON_CHILD;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    /**
     * Opens the input dialog and, once the view model reports a successful send, updates the local
     * counts. The hint names the user being replied to, or is generic when nickName is empty.
     */
    public void addComment(CommentBean bean, int videoId, int commentLevel, int parentId, int atIdCommentId, int  levelId, String nickName) {
        CustomInputDialog inputDialog = new CustomInputDialog(context, comment -> {
            commentViewModel.addCommentItem(bean, videoId, comment, commentLevel, parentId, atIdCommentId, levelId, isSuccess -> {
                if (isSuccess) {
                    // Level 1 is a new top-level comment, and the list scrolls to its top.
                    if (commentLevel == 1) {
                        parentView.smoothScrollToPosition(0);
                    }

                    for (int i = 0; i < commentBean.records.size(); i++) {
                        CommentBean.CommentItem EntityItem = commentBean.records.get(i);
                        // Only the parent comment matches, and expand rows marked by isMore() are
                        // skipped.
                        if (EntityItem.id != parentId || EntityItem.isMore()) {
                            continue;
                        }

                        // One more reply is shown and counted, so the new reply appears without a
                        // reload.
                        EntityItem.secondaryShowCount += 1;
                        EntityItem.subCommentCount += 1;
                        int groupPosition = commentBean.records.indexOf(EntityItem);
                        // The first level-2 reply to a comment inserts an expand row right after
                        // it, holding the parent's id and reply count. getGroupView relies on that
                        // order.
                        if (EntityItem.subCommentCount == 1 && commentLevel == 2) {
                            CommentBean.CommentItem EntityItemChild = new CommentBean.CommentItem();
                            EntityItemChild.subCommentCount = EntityItem.subCommentCount;
                            EntityItemChild.isShowMore = true;
                            EntityItemChild.id = EntityItem.id;
                            commentBean.records.add(groupPosition + 1, EntityItemChild);
                            notifyDataSetChanged();
                        }

                        // Expanding the parent shows the new reply, and the loop stops at the
                        // first match.
                        parentView.expandGroup(groupPosition);
                        break;
                    }
                    // The video's count grows by one on every successful send, whether or not a
                    // parent record matched.
                    entity.setCommentsNumber(entity.getCommentsNumber() + 1);
                    ToastUtils.showToast(context.getString(com.tormeria.commonui.R.string.comment_send_success));
                    BiMgr.INSTANCE.postAction(entity, "commentWrite", "", "rec_detail", CommentViewModel.Companion.getBiOriginPosition());
                    return null;
                }

                ToastUtils.showToast(context.getString(com.tormeria.commonui.R.string.comment_send_fail));
                return null;
            });
        }, TextUtils.isEmpty(nickName) ? context.getString(com.tormeria.commonui.R.string.input_window_edit_hint) :
                String.format(context.getString(com.tormeria.commonui.R.string.comment_reply_hint),nickName));
        inputDialog.show();
    }

    /**
     * Holder for comment, author and reply rows, where all three layouts are looked up with the
     * same ids.
     */
    static class ViewHolder {
        ShapeableImageView iconView;
        TextView titleView;
        TextView authorView;
        TextView textView;
        TextView timeView;
        ImageView likeView;
        TextView likeCountView;
        TextView replayView;
        View itemView;

        ViewHolder(View view) {
            itemView = view;
            iconView = view.findViewById(R.id.iv_icon);
            titleView = view.findViewById(R.id.tv_title);
            authorView = view.findViewById(R.id.tv_author);
            textView = view.findViewById(R.id.tv_text);
            timeView = view.findViewById(R.id.tv_time);
            likeView = view.findViewById(R.id.iv_like);
            likeCountView = view.findViewById(R.id.tv_like_count);
            replayView = view.findViewById(R.id.tv_replay);
        }
    }

    /**
     * Holder for the expand/collapse row. The containers take the clicks and the visibility
     * changes, and the text views hold the labels.
     */
    static class ExpandableHolder {
        View itemView;
        TextView expandView;
        TextView collapseView;

        LinearLayout expandViewContainer;
        LinearLayout collapseViewContainer;

        ExpandableHolder(View view) {
            itemView = view;
            expandView = view.findViewById(R.id.tv_expand);
            collapseView = view.findViewById(R.id.tv_collapse);
            expandViewContainer = view.findViewById(R.id.lv_expand);
            collapseViewContainer = view.findViewById(R.id.lv_collapse);
        }
    }
}
