/*
 * Shows a list of Message items, one row each with the message text, its upload time and a reply
 * status line. Each row is inflated from a single item layout, the holder caches that row's views,
 * and onBindViewHolder fills them from the list entry at that position. The constructor stores the
 * caller's list itself, so changes made to it elsewhere appear once the adapter is notified.
 */
package com.fenravia.reader.ui.message.messagehis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravia.reader.R;
import com.fenravia.reader.entity.Message;
import com.fenravia.reader.util.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;

public class MesHisAdapter extends RecyclerView.Adapter<MesHisAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<Message> mDatas;
    private LayoutInflater inflater;

    public MesHisAdapter(Context mContext, ArrayList<Message> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MesHisAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建视图
        View view = inflater.inflate(R.layout.list_item_msg_his, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MesHisAdapter.MyViewHolder holder, int position) {
        holder.tvNewsTitle.setText(mDatas.get(position).getContent());
        //格式化时间
        try {
            // The Unix time is converted to a string before formatting. If parsing fails, the
            // exception is only printed and the time view keeps its previous text.
            holder.tvNewsTime.setText(TimeUtil.UnixToDateFull(String.valueOf(mDatas.get(position).getUptime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A reply counts as present unless its text is empty or the literal "null". In that case
        // the line gets the highlight color; otherwise it takes the message text's own colors, so
        // a reused row loses the highlight.
        if (!mDatas.get(position).getReply_content().equals("null") && !mDatas.get(position).getReply_content().equals("")) {
            holder.tvMsgReply.setText("有回复，点击查看");
            holder.tvMsgReply.setTextColor(mContext.getResources().getColor(R.color.sys_home_tab_select));
        } else {
            holder.tvMsgReply.setText("系统暂未未回复！");
            holder.tvMsgReply.setTextColor(holder.tvNewsTitle.getTextColors());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNewsTitle, tvNewsTime, tvMsgReply;
        LinearLayout llItemMsgHis;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvNewsTitle = (TextView) itemView.findViewById(R.id.tv_news_title);
            tvNewsTime = (TextView) itemView.findViewById(R.id.tv_news_time);
            tvMsgReply = (TextView) itemView.findViewById(R.id.tv_msg_reply);
            llItemMsgHis = (LinearLayout) itemView.findViewById(R.id.ll_item_msg_his);
        }
    }
}
