/*
 * Hosts the message-compose screen: it inflates the layout and binds the title bar, progress bar,
 * send button and text box to fields. It then hands control to a presenter that wires all the
 * behaviour. The getters exist so that presenter can reach the views, and the activity itself
 * holds no logic beyond this setup.
 */
package com.fenravia.reader.ui.message;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;

public class SendMesActivity extends BaseActivity {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;
    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.bt_message)
    Button btMessage;
    @BindView(R.id.et_send_mes)
    EditText etSendMes;
    private SendMesPresenter mSendMesPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; until it runs, every field is null.
        ButterKnife.bind(this);
        // The presenter is built and started only after binding, since start() reads the bound
        // views through the getters below and needs them non-null.
        mSendMesPresenter = new SendMesPresenter(this);
        mSendMesPresenter.start();
    }

    public LinearLayout getLlTitleBack() {
        return llTitleBack;
    }

    public TextView getTvTitleText() {
        return tvTitleText;
    }

    public LinearLayout getLlTitleOption() {
        return llTitleOption;
    }

    public LinearLayout getSystemTitle() {
        return systemTitle;
    }

    public ProgressBar getProgress() {
        return progress;
    }

    public Button getBtMessage() {
        return btMessage;
    }

    public EditText getEtSendMes() {
        return etSendMes;
    }
}
