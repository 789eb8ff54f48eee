/*
 * Shows one list row per WantBookCase, with its name, latest chapter, author, site and a submit
 * button, and reuses row views through a ViewHolder kept as the view's tag. Pressing submit sends
 * the book to CommonApi.addWantSee with the logged-in user id and the current Unix time. On
 * success the book's clicked flag becomes 1 and a message to mHandler binds the rows again, so
 * that button turns gray and disabled. The flag lives on the item, not on the row view, so the
 * state follows the book as rows are recycled.
 */
package com.fenravia.reader.ui.wantsee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fenravia.reader.R;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.entity.WantBookCase;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.util.TimeUtil;
import com.fenravia.reader.webapi.CommonApi;

import java.util.ArrayList;

public class WantSeeAdapter extends ArrayAdapter<WantBookCase> {
    private Context mContext;
    /**
     * The same list passed to the parent adapter, so changes made here show through getItem and
     * getCount.
     */
    private ArrayList<WantBookCase> mWantBookCases;
    private int mResourceId;

    public WantSeeAdapter(Context context, int resourceId, ArrayList<WantBookCase> datas) {
        super(context, resourceId, datas);
        mContext = context;
        mWantBookCases = datas;
        mResourceId = resourceId;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and its views looked up only when no recycled view is given; the
        // holder in the tag lets later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder.tv_book_name = convertView.findViewById(R.id.tv_book_name);
            viewHolder.tv_book_update = convertView.findViewById(R.id.tv_book_update);
            viewHolder.tv_book_author = convertView.findViewById(R.id.tv_book_author);
            viewHolder.tv_book_site = convertView.findViewById(R.id.tv_book_site);
            viewHolder.bt_submit = convertView.findViewById(R.id.bt_submit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // New and recycled rows alike pass through initView, so it must set every view's state
        // each time.
        initView(position, viewHolder);
        return convertView;
    }

    /**
     * mWantBookCases is the list the parent adapter holds, so adding to it once is enough.
     */
    @Override
    public void add(@Nullable WantBookCase object) {
        mWantBookCases.add(object);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_book_name;
        TextView tv_book_update;
        TextView tv_book_author;
        TextView tv_book_site;
        Button bt_submit;
    }

    private void initView(int postion, final ViewHolder viewHolder) {
        // The item comes from the shared list by position, so a click handler keeps the book shown
        // at bind time even if the row is later reused.
        final WantBookCase bookCase = getItem(postion);
        viewHolder.tv_book_name.setText(bookCase.getBookname());
        viewHolder.tv_book_update.setText("最新章节：" + bookCase.getLast_chapter());
        viewHolder.tv_book_author.setText(bookCase.getAuthor());
        viewHolder.tv_book_site.setText(bookCase.getSite());
        // The button is reset to enabled and colored first, because a recycled row may still carry
        // the gray, disabled state of an earlier book.
        viewHolder.bt_submit.setBackground(getContext().getResources().getDrawable(R.color.sys_home_tab_select));
        viewHolder.bt_submit.setEnabled(true);
        // A clicked value of 1 marks a book already submitted; any other value leaves the button
        // enabled.
        if (bookCase.getClicked() == 1) {
            viewHolder.bt_submit.setEnabled(false);
            viewHolder.bt_submit.setBackground(mContext.getResources().getDrawable(R.color.gray));
        }
        viewHolder.bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id comes from LoginUserUtil and the timestamp from TimeUtil at the
                // moment of the click, not when the row was bound.
                CommonApi.addWantSee(bookCase, LoginUserUtil.getInfo(mContext).getUserid(), TimeUtil.getUnixTime(), new ResultCallback() {
                    @Override
                    public void onFinish(Object response, int status) {
                        bookCase.setClicked(1);
                        TextHelper.showText("提交成功！");
                        // The rows are bound again through mHandler, on the thread that created
                        // the adapter, so the button of this book, wherever it shows now, grays.
                        mHandler.sendMessage(mHandler.obtainMessage(1));
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure clicked stays unchanged, so the button remains enabled and
                        // the book can be sent again.
                        TextHelper.showText("提交出错！");
                        Log.e("exception", e.toString());
                    }
                });
            }
        });
    }

    /**
     * A what of 1 binds the rows again, which grays out and disables the submitted books' buttons.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled; any other message is ignored.
            switch (msg.what) {
                case 1:
                    notifyDataSetChanged();
                    break;
            }
        }
    };
}
