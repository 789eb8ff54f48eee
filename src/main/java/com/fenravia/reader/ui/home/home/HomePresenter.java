/*
 * Fills the profile tab of HomeFragment by setting the title bar and showing the stored login
 * user's icon, name and channel. It also attaches click handlers that open the related screens or
 * run a version check. start runs once per created view, while initUser is also called from the
 * fragment's onStart to refresh the user details.
 */
package com.fenravia.reader.ui.home.home;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.entity.LoginUser;
import com.fenravia.reader.ui.gonggao.GonggaoActivity;
import com.fenravia.reader.ui.message.messagehis.MesHisActivity;
import com.fenravia.reader.ui.seehistory.SeeHisActivity;
import com.fenravia.reader.ui.user.UserActivity;
import com.fenravia.reader.ui.wantsee.wantseehis.WantSeeHisActivity;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.util.UpdateVersionUtil;

public class HomePresenter implements BasePresenter {
    private HomeFragment mHomeFragment;

    public HomePresenter(HomeFragment mHomeFragment) {
        this.mHomeFragment = mHomeFragment;
    }

    @Override
    public void start() {
        // Both side buttons of the shared title bar are hidden, leaving only the title text,
        // colored with the tab's selected color.
        mHomeFragment.getLlTitleOption().setVisibility(View.GONE);
        mHomeFragment.getLlTitleBack().setVisibility(View.GONE);
        mHomeFragment.getTvTitleText().setText("我的");
        mHomeFragment.getTvTitleText().setTextColor(mHomeFragment.getResources().getColor(R.color.sys_home_tab_select));

        //初始化用户信息
        initUser();

        //初始化点击事件
        initClick();
    }

    public void initUser() {
        // Reads whatever login user LoginUserUtil has stored. The icon loads asynchronously
        // through Glide tied to the fragment's lifecycle, while the text fields are set at once.
        LoginUser user = LoginUserUtil.getInfo(mHomeFragment.getContext());
        Glide.with(mHomeFragment)
                .load(user.getIconUrl())
                .crossFade()
                .into(mHomeFragment.getIvHomeUsericon());
        mHomeFragment.getTvHomeName().setText(user.getUserName());
        // The channel value is appended to a fixed caption, so the caption shows even when the
        // value is empty.
        mHomeFragment.getTvHomeQudao().setText("授权渠道："+user.getMedia());
    }

    private void initClick() {
        //点击用户信息跳转
        mHomeFragment.getLlHomeUser().setOnClickListener(v -> {
            Intent intent = new Intent(mHomeFragment.getContext(), UserActivity.class);
            // UserActivity receives HOME under SPLASH_OR_HOME to identify where it was opened
            // from.
            intent.putExtra("SPLASH_OR_HOME", "HOME");
            mHomeFragment.startActivity(intent);
        });
        //点击站内信
        mHomeFragment.getStvMessage().setOnClickListener(v -> {
            mHomeFragment.startActivity(new Intent(mHomeFragment.getContext(), GonggaoActivity.class));
        });
        //点击求书记录
        mHomeFragment.getStvQiuhis().setOnClickListener(v -> {
            mHomeFragment.startActivity(new Intent(mHomeFragment.getContext(), WantSeeHisActivity.class));
        });
        //点击阅读历史
        mHomeFragment.getStvBooksee().setOnClickListener(v -> {
            mHomeFragment.startActivity(new Intent(mHomeFragment.getContext(), SeeHisActivity.class));
        });
        //点击消息记录
        mHomeFragment.getStvMsgHis().setOnClickListener(v -> {
            mHomeFragment.startActivity(new Intent(mHomeFragment.getContext(), MesHisActivity.class));
        });
        //点击更新版本
        mHomeFragment.getStvUpdate().setOnClickListener(v -> {
            // A new UpdateVersionUtil is created on each tap, and it receives the activity to run
            // its server check against.
            new UpdateVersionUtil().checkVersionByServer(mHomeFragment.getActivity());
        });
        // The update row's right-hand text shows the installed version name, set once when the
        // handlers are attached.
        mHomeFragment.getStvUpdate().setRightString(UpdateVersionUtil.getVerName(mHomeFragment.getContext()));
    }

}
