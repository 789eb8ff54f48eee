/*
 * ListView adapter that fills one row per BookCase with the book's name, author and latest
 * chapter. Rows come from the layout id passed in. A ViewHolder stored in each row's tag means a
 * recycled row skips its findViewById calls.
 */
package com.fenravia.reader.ui.getbookcase;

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

import java.util.ArrayList;

/**
 * Rows of the books this site found from an online bookshelf: name, author and latest chapter.
 */
public class GetBookCaseAdapter extends ArrayAdapter<BookCase> {
    /**
     * Row layout id; it has to contain tv_book_name, tv_book_author and tv_book_update, or the
     * holder fields stay null.
     */
    private int mResourceId;

    public GetBookCaseAdapter(Context context, int resource, ArrayList<BookCase> objects) {
        super(context, resource, objects);
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // convertView is null only for a new row. A recycled row already carries its holder in its
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder.tvBookName = convertView.findViewById(R.id.tv_book_name);
            viewHolder.tvBookAuthor = convertView.findViewById(R.id.tv_book_author);
            viewHolder.tvBookUpdate = convertView.findViewById(R.id.tv_book_update);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads from the list given to the constructor, so changes to that list appear once the
        // adapter is notified.
        BookCase bookCase = getItem(position);
        viewHolder.tvBookName.setText(bookCase.getArticlename());
        viewHolder.tvBookAuthor.setText(bookCase.getAuthor());
        // The fixed prefix comes before the chapter title. A null chapter shows as the text
        // "null".
        viewHolder.tvBookUpdate.setText("最新章节：" + bookCase.getLastchapter());
        return convertView;
    }

    /**
     * Holds the three text views of one row so binding a recycled row does no lookups.
     */
    class ViewHolder {
        TextView tvBookName;
        TextView tvBookAuthor;
        TextView tvBookUpdate;
    }
}
