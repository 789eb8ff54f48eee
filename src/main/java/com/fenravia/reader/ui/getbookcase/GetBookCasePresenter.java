/*
 * Drives the online-bookshelf screen. The search button or the keyboard's search action reads the
 * key and calls CommonApi.getBookCasesFromWeb. A reply is posted to mHandler as message 1, which
 * shows the two counts from the JSON and rebuilds the list with a fresh GetBookCaseAdapter; an
 * error only hides the progress bar. mBookCases is created in start, so start must run before any
 * search.
 */
package com.fenravia.reader.ui.getbookcase;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.util.ShuboReadUtil;
import com.fenravia.reader.util.StringHelper;
import com.fenravia.reader.webapi.CommonApi;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBookCasePresenter implements BasePresenter {

    private GetBookCaseActivity mGetBookCaseActivity;

    private ArrayList<BookCase> mBookCases;
    private String searchKey;
    /**
     * The no-argument Handler uses the looper of the thread that builds the presenter, here the
     * thread running onCreate, so handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled; any other message is ignored.
            switch (msg.what){
                case 1:
                    String jsonStr = (String)msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // getString throws JSONException when a key is missing; the catch below
                        // then skips the tip, and the list is still built.
                        String presize = jsonObject.getString("presize");
                        String outsize = jsonObject.getString("outsize");
                        mGetBookCaseActivity.getTvSearchTip().setText("网络书架有"+presize+"本，本站查询到"+outsize+"本");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    initList(jsonStr);
                    break;
            }
        }
    };
    public GetBookCasePresenter(GetBookCaseActivity getBookCaseActivity){
        mGetBookCaseActivity = getBookCaseActivity;
    }

    @Override
    public void start() {
        mBookCases = new ArrayList<>();
        mGetBookCaseActivity.getTvTitleText().setText("提取网络书架");
        mGetBookCaseActivity.getTvTitleText().setTextColor(mGetBookCaseActivity.getResources().getColor(R.color.sys_home_tab_select));

        mGetBookCaseActivity.getLlTitleBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mGetBookCaseActivity.finish();
            }
        });
        mGetBookCaseActivity.getLlTitleOption().setVisibility(View.GONE);
        mGetBookCaseActivity.getEtSearchKey().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Other editor actions return false, leaving them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mGetBookCaseActivity.getEtSearchKey().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mGetBookCaseActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    getData();
                    handled = true;
                }
                return handled;
            }
        });
        mGetBookCaseActivity.getTvSearchConform().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getData();
            }
        });
    }

    private void getData(){
        searchKey = mGetBookCaseActivity.getEtSearchKey().getText().toString();
        // An empty key sends no request and leaves the progress bar unchanged.
        if (!StringHelper.isEmpty(searchKey)){
            mGetBookCaseActivity.getPbLoading().setVisibility(View.VISIBLE);
            CommonApi.getBookCasesFromWeb(searchKey, new ResultCallback() {
                @Override
                public void onFinish(Object response, int code) {
                    // Parsing moves to the main thread through the handler.
                    mHandler.sendMessage(mHandler.obtainMessage(1,response));
                }
                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // runOnUiThread runs the block at once on the UI thread, or posts it there
                    // from any other thread.
                    mGetBookCaseActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGetBookCaseActivity.getPbLoading().getVisibility() == View.VISIBLE){
                                mGetBookCaseActivity.getPbLoading().setVisibility(View.GONE);
                            }
                        }
                    });

                }
            });
        }

    }

    private void initList(String jsonStr){
        // Each search refills the same list and installs a new adapter over it.
        mBookCases.clear();
        mBookCases.addAll(ShuboReadUtil.getBooksFromSearchJson(jsonStr));
        GetBookCaseAdapter adapter = new GetBookCaseAdapter(mGetBookCaseActivity, R.layout.listview_update_case_item, mBookCases);
        mGetBookCaseActivity.getLvSearchBooksList().setAdapter(adapter);
        mGetBookCaseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bar is hidden only after the new adapter is set.
                if (mGetBookCaseActivity.getPbLoading().getVisibility() == View.VISIBLE){
                    mGetBookCaseActivity.getPbLoading().setVisibility(View.GONE);
                }
            }
        });
    }

}
