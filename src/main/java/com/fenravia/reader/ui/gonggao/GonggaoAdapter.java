/*
 * Adapts a list of NewsCase items to RecyclerView rows inflated from list_item_gonggao, each
 * showing a title, a publish time and content text. The adapter stores the caller's list
 * reference, not a copy, so its size and contents are whatever that list holds when the
 * RecyclerView asks.
 */
package com.fenravia.reader.ui.gonggao;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenravia.reader.R;
import com.fenravia.reader.entity.NewsCase;
import com.fenravia.reader.util.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;

public class GonggaoAdapter extends RecyclerView.Adapter<GonggaoAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<NewsCase> mDatas;
    private LayoutInflater inflater;

    public GonggaoAdapter(Context mContext,ArrayList<NewsCase> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.list_item_gonggao,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_gonggao_title.setText(mDatas.get(position).getNews_title());
        try {
            // The value of getPublic_time is made a String before TimeUtil.UnixToDate converts it.
            // If a ParseException is thrown, the trace is printed and setText is skipped, so the
            // time view keeps its earlier text, which for a recycled holder is the previous row's
            // time.
            holder.tv_gonggao_time.setText(TimeUtil.UnixToDate(String.valueOf(mDatas.get(position).getPublic_time())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tv_gonggao_content.setText(mDatas.get(position).getNews_content());

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_gonggao_title;
        TextView tv_gonggao_time;
        TextView tv_gonggao_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_gonggao_title = (TextView) itemView.findViewById(R.id.tv_gonggao_title);
            tv_gonggao_time = (TextView) itemView.findViewById(R.id.tv_gonggao_time);
            tv_gonggao_content = (TextView) itemView.findViewById(R.id.tv_gonggao_content) ;
        }
    }
}
