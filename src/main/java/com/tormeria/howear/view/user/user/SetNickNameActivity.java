/*
 * Edits the user's nickname. The current name arrives in the nickName extra and fills the text
 * field, and the top bar's menu button returns the typed text to the caller under "result" with
 * RESULT_OK. The back button only finishes, so the caller then gets no result.
 */
package com.tormeria.howear.view.user.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class SetNickNameActivity extends BaseActivity {
    private static final String TAG = "SetNickNameActivity";
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Starting name from the Intent; it is null when the extra is absent, which leaves the field
     * empty.
     */
    private String nickName;

    @Override protected int setLayout() {
        return R.layout.activity_setnickname;
    }

    @Override protected void initData(Bundle savedInstanceState) {
        nickName = getIntent().getStringExtra("nickName");
        // Binding has to happen before any bound view is used; reading nickName needs no views, so
        // it can come first.
        ButterKnife.bind(this);
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        Log.e(TAG, "initViews: 2");
        mTopBar.setTitle(StringDao.getString("usermsg_gerenxinxi"));
        mTopBar.setMenuText(StringDao.getString("set_baocun"));

        etName.setHint(StringDao.getString("set_qingshurunichen"));
        LeoSupport.fullScreen(activity, true);
        etName.setText(nickName);
    }

    @Override protected void loadData() {

    }

    @Override protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override public void onClickBack() {
                finish();
            }

            @Override public void onClickMenu() {
                // An empty field shows a tip and keeps the screen open, so the caller never
                // receives a zero-length name.
                if (etName.getText().length() == 0) {
                    Talk.showToast(StringDao.getString("tip9"));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("result", etName.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
