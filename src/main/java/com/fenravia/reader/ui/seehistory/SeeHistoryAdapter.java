/*
 * RecyclerView adapter that shows each viewed book's name and the time it was viewed. It reads
 * straight from the list passed in, so the owner of that list changes it and then notifies the
 * adapter.
 */
package com.fenravia.reader.ui.seehistory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenravia.reader.R;
import com.fenravia.reader.entity.SeeHIstory;
import com.fenravia.reader.util.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * One row per viewed book: name and the time it was viewed. Taps are handled by SeeHisPresenter.
 */
public class SeeHistoryAdapter extends RecyclerView.Adapter<SeeHistoryAdapter.MyViewHolder> {
    private ArrayList<SeeHIstory> mDatas;
    private LayoutInflater inflater;

    public SeeHistoryAdapter(Context mContext, ArrayList<SeeHIstory> mDatas) {
        // The presenter's list itself, so its removals show after notifyDataSetChanged.
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.recycler_seehis_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The name is set for every row, so a recycled row never keeps a stale title.
        holder.tv_book_name.setText(mDatas.get(position).getArticlename());
        try {
            // addtime is turned into text and back into a date string by TimeUtil.UnixToDate. When
            // that throws ParseException, the time text is not set for this bind.
            holder.tv_see_time.setText(TimeUtil.UnixToDate(String.valueOf(mDatas.get(position).getAddtime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds a row's two text views so rebinding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_book_name;
        TextView tv_see_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_book_name = itemView.findViewById(R.id.tv_book_name);
            tv_see_time = itemView.findViewById(R.id.tv_see_time);
        }
    }
}
