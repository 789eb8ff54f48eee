/*
 * Fills list rows with a comment's avatar, author, text and like count, and lets the reader like
 * or unlike it. getView reuses recycled rows through a ViewHolder kept as the row's tag, and
 * initView binds the comment at the given position into it. A thumb change updates the comment's
 * count in memory, shows it at once and sends like or dislike to the server.
 */
package com.fenravia.reader.ui.comment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenravia.reader.R;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.custom.CircleImageView;
import com.fenravia.reader.entity.Comment;
import com.fenravia.reader.util.UrlUtil;
import com.fenravia.reader.webapi.CommonApi;
import com.ldoublem.thumbUplib.ThumbUpView;
import com.zly.widget.CollapsedTextView;

import java.util.ArrayList;

public class CommentAdapter extends ArrayAdapter<Comment> {
    private int mResourceId;


    public CommentAdapter(Context context, int resource, ArrayList<Comment> objects) {
        super(context, resource, objects);
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // With no recycled row, the layout is inflated and its child views are looked up once; the
        // holder is stored as the tag so a reused row skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder.userIconImg = (CircleImageView) convertView.findViewById(R.id.user_icon_img);
            viewHolder.userNameTv = (TextView) convertView.findViewById(R.id.user_name_tv);
            viewHolder.likeCountTv = (TextView) convertView.findViewById(R.id.like_count_tv);
            viewHolder.commentTv = (CollapsedTextView) convertView.findViewById(R.id.commentTv);
            viewHolder.tpv = (ThumbUpView) convertView.findViewById(R.id.tpv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initView(position, viewHolder);
        return convertView;
    }

    private void initView(int postion, ViewHolder viewHolder) {

        Comment comment = getItem(postion);
        viewHolder.userNameTv.setText(comment.getUsername());
        viewHolder.commentTv.setText(comment.getContent());
        // The like count is kept as a decimal string and shown as text.
        viewHolder.likeCountTv.setText(comment.getLikecount());
        // The avatar is fetched by user id, and the placeholder shows until it arrives. Loading into
        // the view itself cancels the load of the row's earlier comment when the row is reused.
        Glide.with(getContext()).load(UrlUtil.getCommonUrl() + "app/class/getIcon.php?userid=" + comment.getUserid())
                .placeholder(R.mipmap.avatar).crossFade().into(viewHolder.userIconImg);
        // Setting the listener on each bind replaces the one left from the row's earlier comment,
        // so a tap always changes the comment now shown. The count must parse as an int. Example:
        // "5" becomes "6" on like and goes back to "5" on unlike.
        viewHolder.tpv.setOnThumbUp(like -> {
            String sign;
            if (like) {
                comment.setLikecount(String.valueOf(Integer.parseInt(comment.getLikecount()) + 1));
                sign = "like";
            } else {
                comment.setLikecount(String.valueOf(Integer.parseInt(comment.getLikecount()) - 1));
                sign = "dislike";
            }
            String commentid = comment.getCommentid();
            viewHolder.likeCountTv.setText(comment.getLikecount());
            // Both callbacks are empty, so the local count stays as set whatever the server
            // replies.
            CommonApi.commentLike(sign, commentid, new ResultCallback() {
                @Override
                public void onFinish(Object o, int code) {
                }

                @Override
                public void onError(Exception e) {

                }
            });
        });
    }


    class ViewHolder {
        CircleImageView userIconImg;
        TextView userNameTv;
        TextView likeCountTv;
        CollapsedTextView commentTv;
        ThumbUpView tpv;

    }
}
