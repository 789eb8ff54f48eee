/*
 * ListView adapter for search results, one row per BookCase with its name, author and the label of
 * its sort. Each row keeps a ViewHolder in its tag, so a recycled row is rebound without new
 * lookups.
 */
package com.fenravia.reader.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenravia.reader.R;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.util.BookUtil;

import java.util.ArrayList;

/**
 * Search result rows: name, author and sort of each book found.
 */
public class SearchBookAdapter extends ArrayAdapter<BookCase> {
    /**
     * Row layout id; it must contain tv_book_name, tv_book_author and tv_book_type.
     */
    private int mResourceId;

    public SearchBookAdapter(Context context, int resource, ArrayList<BookCase> objects) {
        super(context, resource, objects);
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated. A recycled row gets its holder back from the tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder.tvBookName = convertView.findViewById(R.id.tv_book_name);
            viewHolder.tvBookAuthor = convertView.findViewById(R.id.tv_book_author);
            viewHolder.tvBookType = convertView.findViewById(R.id.tv_book_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads the list given to the constructor. The presenter passes its own result list, so
        // its later changes show up here.
        BookCase bookCase = getItem(position);
        viewHolder.tvBookName.setText(bookCase.getArticlename());
        viewHolder.tvBookAuthor.setText(bookCase.getAuthor());
        // The numeric sort id is turned into display text by BookUtil.getSortStr.
        viewHolder.tvBookType.setText(BookUtil.getSortStr(bookCase.getSortid()));
        return convertView;
    }

    /**
     * Caches a row's three text views between binds.
     */
    class ViewHolder {
        TextView tvBookName;
        TextView tvBookAuthor;
        TextView tvBookType;
    }
}
