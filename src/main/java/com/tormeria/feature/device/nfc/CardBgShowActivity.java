/*
 * Lets the user pick one of twelve card backgrounds and returns the choice to the caller. The
 * starting choice arrives as the bgID extra, defaulting to 1, and is kept in the bgID field, which
 * each tap updates. Each change hides all twelve selection markers with clear and then shows the
 * marker for the current bgID. Leaving through the title bar or the back key puts the current bgID
 * in a result Intent with RESULT_OK before finishing.
 */
package com.tormeria.feature.device.nfc;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.feature.device.databinding.ActivityCardBgShowBinding;

public class CardBgShowActivity extends BaseActivity<BaseViewModel, ActivityCardBgShowBinding> {

    private static final String TAG = "CardBgShowActivity";

    /**
     * Current selection, 1 to 12 once set by a tap; it is sent back as the result on exit.
     */
    private int bgID;

    @Override
    protected void initData() {
        super.initData();

        setStatusBarColor(false);
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(com.tormeria.commonui.R.color.bg));
        // Without the extra, the screen starts with background 1 marked.
        bgID = getIntent().getIntExtra("bgID", 1);
        LogUtils.i(TAG,"-------bgID:"+bgID);
        initLister();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before finish so the caller receives it; for example, opened with bgID
        // 2, a tap on the fifth tile followed by back returns 5.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent();
            i.putExtra("bgID",bgID);
            setResult(RESULT_OK,i);

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initLister() {
        mBinding.mTopBar.setCallBack(() -> {
            Intent i = new Intent();
            i.putExtra("bgID",bgID);
            setResult(RESULT_OK,i);

            finish();
        });
        mBinding.ibCardBg1.setOnClickListener(v -> setSelectId(1));
        mBinding.ibCardBg2.setOnClickListener(v -> setSelectId(2));
        mBinding.ibCardBg3.setOnClickListener(v -> setSelectId(3));
        mBinding.ibCardBg4.setOnClickListener(v -> setSelectId(4));
        mBinding.ibCardBg5.setOnClickListener(v -> setSelectId(5));
        mBinding.ibCardBg6.setOnClickListener(v -> setSelectId(6));
        mBinding.ibCardBg7.setOnClickListener(v -> setSelectId(7));
        mBinding.ibCardBg8.setOnClickListener(v -> setSelectId(8));
        mBinding.ibCardBg9.setOnClickListener(v -> setSelectId(9));
        mBinding.ibCardBg10.setOnClickListener(v -> setSelectId(10));
        mBinding.ibCardBg11.setOnClickListener(v -> setSelectId(11));
        mBinding.ibCardBg12.setOnClickListener(v -> setSelectId(12));
        // Marks the incoming bgID once at setup, after the click handlers are attached.
        clear();
        showById(bgID);
    }

    /**
     * Hides every marker; callers follow it with showById so that exactly one marker is visible
     * for values 1 to 12.
     */
    private void clear() {
        mBinding.ivSelect1.setVisibility(View.INVISIBLE);
        mBinding.ivSelect2.setVisibility(View.INVISIBLE);
        mBinding.ivSelect3.setVisibility(View.INVISIBLE);
        mBinding.ivSelect4.setVisibility(View.INVISIBLE);
        mBinding.ivSelect5.setVisibility(View.INVISIBLE);
        mBinding.ivSelect6.setVisibility(View.INVISIBLE);
        mBinding.ivSelect7.setVisibility(View.INVISIBLE);
        mBinding.ivSelect8.setVisibility(View.INVISIBLE);
        mBinding.ivSelect9.setVisibility(View.INVISIBLE);
        mBinding.ivSelect10.setVisibility(View.INVISIBLE);
        mBinding.ivSelect11.setVisibility(View.INVISIBLE);
        mBinding.ivSelect12.setVisibility(View.INVISIBLE);

    }

    /**
     * Writes the field first so the result sent on exit matches the marker shown.
     */
    private void setSelectId(int bgID) {
        this.bgID = bgID;
        clear();
        showById(this.bgID);
    }

    private void showById(int bgID) {
        // A value outside 1 to 12 matches no case, so after clear no marker is visible.
        switch (bgID) {
            case 1:
                mBinding.ivSelect1.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBinding.ivSelect2.setVisibility(View.VISIBLE);
                break;
            case 3:
                mBinding.ivSelect3.setVisibility(View.VISIBLE);
                break;
            case 4:
                mBinding.ivSelect4.setVisibility(View.VISIBLE);
                break;
            case 5:
                mBinding.ivSelect5.setVisibility(View.VISIBLE);
                break;
            case 6:
                mBinding.ivSelect6.setVisibility(View.VISIBLE);
                break;
            case 7:
                mBinding.ivSelect7.setVisibility(View.VISIBLE);
                break;
            case 8:
                mBinding.ivSelect8.setVisibility(View.VISIBLE);
                break;
            case 9:
                mBinding.ivSelect9.setVisibility(View.VISIBLE);
                break;
            case 10:
                mBinding.ivSelect10.setVisibility(View.VISIBLE);
                break;
            case 11:
                mBinding.ivSelect11.setVisibility(View.VISIBLE);
                break;
            case 12:
                mBinding.ivSelect12.setVisibility(View.VISIBLE);
                break;

        }
    }
}
