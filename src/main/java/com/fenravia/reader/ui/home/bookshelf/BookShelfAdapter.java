/*
 * RecyclerView adapter for the bookshelf. It binds each BookCase to a row showing its cover, name,
 * latest chapter and an unread badge. It reads straight from the list it was given, so whoever
 * owns that list changes it and then calls notifyDataSetChanged. getItem lets code outside the
 * adapter turn a touched position back into its book.
 */
package com.fenravia.reader.ui.home.bookshelf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenravia.reader.R;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.util.BookUtil;

import java.util.ArrayList;

/**
 * Shelf rows: cover, name, last chapter and the unread chapter count. Taps are handled by the
 * presenter's touch listener, which reads the book back through getItem.
 */
public class BookShelfAdapter extends RecyclerView.Adapter<BookShelfAdapter.ViewHolder> {
    /**
     * Kept only so each cover load can use its application context.
     */
    private Context mContext;
    private ArrayList<BookCase> mDatas;
    private LayoutInflater mInflater;

    public BookShelfAdapter(Context context, ArrayList<BookCase> datas) {
        mContext = context;
        // The presenter's own list, so notifyDataSetChanged shows its later changes.
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row the RecyclerView's layout params; the
        // RecyclerView adds the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.recycler_bookshelf_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BookCase bookCase = mDatas.get(position);
        holder.tvBookName.setText(bookCase.getArticlename());
        holder.tvBookLastchapter.setText("最新章节：" + bookCase.getLastchapter());
        // The count shows only when the last refresh found new chapters.
        if (bookCase.getNoReadNum() > 0) {
            holder.tvNoReadNum.setText(String.valueOf(bookCase.getNoReadNum()));
            holder.tvNoReadNum.setVisibility(View.VISIBLE);
        } else {
            // A recycled row may still show the badge from its previous book, so the else branch
            // has to hide it explicitly.
            holder.tvNoReadNum.setVisibility(View.GONE);
        }
        // The application context is not tied to an activity's lifecycle. The no_image picture
        // shows while the cover loads and also replaces it when loading fails.
        Glide.with(mContext.getApplicationContext())
                .load(BookUtil.getImageUrl(bookCase.getArticleid()))
                .placeholder(R.mipmap.no_image).error(R.mipmap.no_image).into(holder.ivBookImg);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, for example one read after
     * the list shrank but before the view was refreshed.
     */
    public BookCase getItem(int position) {
        return mDatas.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBookImg;
        TextView tvBookName;
        TextView tvBookLastchapter;
        TextView tvNoReadNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ivBookImg = itemView.findViewById(R.id.iv_book_img);
            tvBookName = itemView.findViewById(R.id.tv_book_name);
            tvBookLastchapter = itemView.findViewById(R.id.tv_book_lastchapter);
            tvNoReadNum = itemView.findViewById(R.id.tv_no_read_num);
        }
    }
}
