/*
 * Renders each book-request record as a list row showing name, latest chapter, author and site,
 * plus one button whose label and state come from the record and the local bookshelf. Pressing an
 * enabled button marks the record and fetches the book's info from the server. A handler then
 * stores the book in the local database, and the book's chapter list is fetched and stored as
 * well. initView resets every row view and the click listener on each getView, so a recycled row
 * does not keep the previous record's state.
 */
package com.fenravia.reader.ui.wantsee.wantseehis;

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
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.greendao.service.BookCaseService;
import com.fenravia.reader.greendao.service.ChapterCaseService;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.webapi.CommonApi;

import java.util.ArrayList;

public class WantSeeHisAdapter extends ArrayAdapter<WantBookCase> {

    private int mResourceId;
    private Context mContext;
    /**
     * Local database services used to check the shelf and to save a book and its chapters.
     */
    private BookCaseService mBookCaseService;
    private ChapterCaseService mChapterCaseService;

    public WantSeeHisAdapter(@NonNull Context context, int resource, @NonNull ArrayList< WantBookCase > objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
        mBookCaseService = new BookCaseService();
        mChapterCaseService = new ChapterCaseService();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is offered, so the layout is inflated and its
        // views are cached in a holder kept as the row's tag; otherwise the cached holder is
        // reused.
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
        initView(position,viewHolder);
        return convertView;
    }

    private void initView(int postion,ViewHolder viewHolder) {
        WantBookCase bookCase = getItem(postion);
        viewHolder.tv_book_name.setText(bookCase.getBookname());
        viewHolder.tv_book_update.setText("最新章节："+bookCase.getLast_chapter());
        viewHolder.tv_book_author.setText(bookCase.getAuthor());
        viewHolder.tv_book_site.setText(bookCase.getSite());
        // A tapped record gets a gray background and a disabled button; every other record starts
        // with the highlight colour, which the isAdd check below may still turn gray.
        if(bookCase.getClicked() == 1){
            viewHolder.bt_submit.setEnabled(false);
            viewHolder.bt_submit.setBackground(mContext.getResources().getDrawable(R.color.gray));
        }else{
            viewHolder.bt_submit.setBackground(mContext.getResources().getDrawable(R.color.sys_home_tab_select));
        }
        // An isAdd of 0 marks the book as not available and blocks adding. Otherwise a book tapped
        // here or found on the local shelf shows "already on shelf", and any other "add".
        if(bookCase.getIsAdd() == 0){
            viewHolder.bt_submit.setBackground(mContext.getResources().getDrawable(R.color.gray));
            viewHolder.bt_submit.setText("未收录");
            viewHolder.bt_submit.setEnabled(false);
        }else if (bookCase.getClicked() == 1 || isBookCollected(bookCase.getBookname(), bookCase.getAuthor())){
            viewHolder.bt_submit.setText("已在书架");
            viewHolder.bt_submit.setEnabled(false);
        }else {
            viewHolder.bt_submit.setText("加书架");
            viewHolder.bt_submit.setEnabled(true);
        }

        viewHolder.bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button and the record's clicked flag change before any request is sent, so
                // the row keeps showing already-on-shelf after it is recycled, even when the
                // request's onError runs.
                viewHolder.bt_submit.setText("已在书架");
                viewHolder.bt_submit.setEnabled(false);
                bookCase.setClicked(1);
                if (!isBookCollected(bookCase.getBookname(),bookCase.getAuthor())){
                    // The local article id string is parsed to a long for the request, and the
                    // result is passed to the handler rather than saved inside the callback.
                    CommonApi.getArticleInfoByArticleid(Long.parseLong(bookCase.getLocal_articleid()), new ResultCallback() {
                        @Override
                        public void onFinish(Object o, int code) {
                            mHandler.sendMessage(mHandler.obtainMessage(2, o));
                        }

                        @Override
                        public void onError(Exception e) {
                            TextHelper.showText("似乎出了什么错！");
                            e.printStackTrace();
                        }
                    });
                }else {
                    // When the shelf already holds a book with that name and author, no request is
                    // made and only a toast is shown.
                    TextHelper.showText("书架已存在该书，已为您自动合并");
                }
            }
        });
    }

    /**
     * Looks up the shelf by name and author; any match counts, so two books that share both are
     * treated as one.
     */
    private boolean isBookCollected(String articlename, String author) {
        BookCase bookCase = mBookCaseService.findBookCaseByAuthorAndName(articlename, author);
        if (bookCase != null) {
            return true;
        }
        return false;
    }

    /**
     * Message 1 grays out and disables the button passed as its object. Message 2 takes a
     * BookCase, saves it to the shelf and starts its chapter sync.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    Button button = (Button) msg.obj;
                    button.setBackground(mContext.getResources().getDrawable(R.color.sys_gray));
                    button.setEnabled(false);
                    break;
                case 2:
                    BookCase book = (BookCase) msg.obj;
                    mBookCaseService.addBookCase(book);
                    getChapterstoInsert(book);
                    break;
                default:
                    break;
            }
        }
    };
    //获取目录并插入数据库
    private void getChapterstoInsert(BookCase mBookCase) {
        // Fetches the chapter list by the book's article id and stores it locally.
        CommonApi.getBookCaseChapterCases(mBookCase.getArticleid(), new ResultCallback() {
            @Override
            public void onFinish(Object o, int code) {
                ArrayList<ChapterCase> chapterCases = ( ArrayList<ChapterCase> )o;
                //同步chapters属性,表示当前最新同步的最新章节
                mBookCase.setChapters(chapterCases.size());
                // Only a book already on the shelf gets its new chapter count written; for
                // example, a 120-entry list stores chapters as 120 before the update.
                if (isBookCollected(mBookCase.getArticlename(),mBookCase.getAuthor())){
                    mBookCaseService.updateEntity(mBookCase);
                }
                // Chapter rows are inserted whether or not the book was found on the shelf.
                mChapterCaseService.addChapterCases(chapterCases);
            }

            @Override
            public void onError ( Exception e ) {
                e.printStackTrace();
                Log.e("书架书籍章节同步错误！",e.toString());
            }
        });

    }

    /**
     * Holds a row's five child views so they are looked up once per inflated row, not on every
     * bind.
     */
    class ViewHolder{
        TextView tv_book_name;
        TextView tv_book_update;
        TextView tv_book_author;
        TextView tv_book_site;
        Button bt_submit;
    }

}
