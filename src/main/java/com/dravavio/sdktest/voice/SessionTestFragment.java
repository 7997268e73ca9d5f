/*
 * Starts and ends a voice session through the session manager module and shows its recognition and
 * understanding results. initEvent registers two buttons, fetches the manager from ModuleManager,
 * attaches a state listener and creates the output TextView; onClick then calls startSession or
 * closeSession. Partial text, final text and the NLU scene string each replace the displayed text
 * through updateText.
 */
package com.dravavio.sdktest.voice;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.scene.Scene;
import com.dravavio.qiwu.module.session.ISessionManager;

public class SessionTestFragment extends ButtonTextFragment implements View.OnClickListener {


    private ISessionManager mSessionManager;
    private TextView tv_text;


    @Override
    protected void initEvent() {
        addTextName("启动会话", this);
        addTextName("结束会话", this);
        // module type 11 = session manager
        mSessionManager = (ISessionManager) ModuleManager.getAppService(11);

        // The listener is attached once here. The session start and end callbacks are empty, so
        // only recognition text and NLU scenes appear on screen.
        mSessionManager.addSessionSateListener(new ISessionManager.OnSessionStateListener() {
            @Override
            public void onSessionArs(String text) {
                updateText("识别完成:" + text);
            }

            @Override
            public void onSessionPartialArs(String text) {
                updateText("临时识别:" + text);
            }

            // Shows only the scene string, leaves the Scene bean unread, and returns false for
            // every result.
            @Override
            public boolean onNluResult(Scene bean, String scene) {
                updateText("onNluResult:" + scene);
                return false;
            }

            @Override
            public void onSessionEnd() {

            }

            @Override
            public void onSessionStart() {

            }
        });

        tv_text = addText(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_text.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {

        // The tag is matched against the two addTextName labels; taps do nothing when the manager
        // is null or the tag matches neither.
        String text = (String) v.getTag();

        switch (text) {
            case "启动会话":
                if (mSessionManager != null)
                    mSessionManager.startSession();
                break;
            case "结束会话":
                if (mSessionManager != null)
                    mSessionManager.closeSession();
                break;
        }

    }


    @Override
    protected void updateText(String text) {
        // View.post moves setText onto the UI thread. tv_text must already be assigned, which
        // initEvent does last.
        tv_text.post(new Runnable() {
            @Override
            public void run() {
                tv_text.setText(text);
            }
        });
    }

    @Override
    public String getClassName() {
        return "会话测试类";
    }
}
