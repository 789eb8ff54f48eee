/*
 * Feeds a list of recommended articles into a RecyclerView, one row per entry. Each row shows a
 * cover loaded by Glide and the article name. Tapping a row opens BookInfoActivity for that
 * article, marked as coming from the store. The list is held by reference, so later changes to it
 * appear only after the adapter is notified.
 */
package com.fenravia.reader.ui.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenravia.reader.R;
import com.fenravia.reader.entity.RecommendArticle;
import com.fenravia.reader.ui.bookinfo.BookInfoActivity;
import com.fenravia.reader.util.BookUtil;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<RecommendArticle> mDatas;

    public RecommendAdapter(Context context, List<RecommendArticle> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mContext=context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(
                R.layout.recycler_recomment_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Child views are looked up once here and kept on the holder, so binding a recycled row
        // needs no further searches.
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.iv_recommend_book_image);
        viewHolder.mTxt = (TextView) view
                .findViewById(R.id.iv_recommend_book_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The article id string is parsed to a long to build the image URL, so a non-numeric id
        // throws NumberFormatException. The no_image mipmap shows while the image loads and when
        // loading fails.
        Glide.with(mContext).
                load(BookUtil.getImageUrl(Long.parseLong(mDatas.get(i).getArticleid())))
                .placeholder(R.mipmap.no_image).error(R.mipmap.no_image).into(viewHolder.mImg);
        viewHolder.mTxt.setText(mDatas.get(i).getArticlename());
        // Setting the listener replaces any listener left from the row's earlier use. The listener
        // reads the article at the position i the row was bound with.
        viewHolder.itemView.setOnClickListener(v -> {
            //进入书籍详情
            Intent intent = new Intent(mContext, BookInfoActivity.class);
            intent.putExtra("CASE_OR_SEARCH_OR_STORE_OR_SHELF", "FROM_STORE");
            intent.putExtra("ARTICLE_ID", mDatas.get(i).getArticleid());
            mContext.startActivity(intent);
        });
    }

    /**
     * 自定义的Viewholder，持有每个Item的的所有界面元素
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTxt;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
