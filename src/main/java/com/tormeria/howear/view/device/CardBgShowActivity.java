/*
 * Lets the user pick one of twelve card backgrounds, numbered 1 to 12, and returns the chosen
 * number to the caller. The starting number arrives in the "bgID" intent extra. initLister marks
 * the matching tile with its selection icon, and onClick moves the mark and updates bgID when a
 * tile is tapped. Both the hardware back key and the top bar's back action put the current bgID
 * into a result intent with RESULT_OK before finishing, and CardEditActivity reads that result for
 * its background request.
 */
package com.tormeria.howear.view.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityCardBgShowBinding;

import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class CardBgShowActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * View binding created in onCreate; every handler reaches the twelve tiles and twelve
     * selection icons through it, so it must be set before initLister runs.
     */
    private ActivityCardBgShowBinding cardBgShowBinding;

    /**
     * Currently selected background number, 1 to 12 once a tile is tapped; it is seeded from the
     * intent and sent back as the result.
     */
    private int bgID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this, false);
        cardBgShowBinding = DataBindingUtil.setContentView(this, R.layout.activity_card_bg_show);
        cardBgShowBinding.setTitle("显示");
        cardBgShowBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        // Defaults to 1 when the caller passes no extra, so the first tile is marked; a value
        // outside 1 to 12 leaves every icon hidden.
        bgID = getIntent().getIntExtra("bgID",1);
        LogUtils.d("-------bgID:"+bgID);
        initLister();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key builds a result, and other keys go straight to the default handling
        // below; for example, after a tap on the fifth tile, back returns bgID 5 to the caller.
        if(keyCode==KeyEvent.KEYCODE_BACK) {
            Intent data = new Intent();
            data.putExtra("bgID",bgID);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        return  super.onKeyDown(keyCode, event);
    }

    /**
     * Wires the top bar and all twelve tiles to this activity, then draws the initial selection
     * from bgID, so it must run after bgID is read in onCreate.
     */
    public void initLister() {
        cardBgShowBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Gives the same result as the back key, so either way out hands the caller the
                // latest choice.
                Intent data = new Intent();
                data.putExtra("bgID",bgID);
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        cardBgShowBinding.ibCardBg1.setOnClickListener(this);
        cardBgShowBinding.ibCardBg2.setOnClickListener(this);
        cardBgShowBinding.ibCardBg3.setOnClickListener(this);
        cardBgShowBinding.ibCardBg4.setOnClickListener(this);
        cardBgShowBinding.ibCardBg5.setOnClickListener(this);
        cardBgShowBinding.ibCardBg6.setOnClickListener(this);
        cardBgShowBinding.ibCardBg7.setOnClickListener(this);
        cardBgShowBinding.ibCardBg8.setOnClickListener(this);
        cardBgShowBinding.ibCardBg9.setOnClickListener(this);
        cardBgShowBinding.ibCardBg10.setOnClickListener(this);
        cardBgShowBinding.ibCardBg11.setOnClickListener(this);
        cardBgShowBinding.ibCardBg12.setOnClickListener(this);
        // Every icon is hidden first, so after the switch exactly one is visible, or none for an
        // unknown bgID.
        cardBgShowBinding.ivSelect1.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect2.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect3.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect4.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect5.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect6.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect7.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect8.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect9.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect10.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect11.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect12.setVisibility(View.INVISIBLE);
        // Tile n's icon is ivSelect n; for example, bgID 3 makes only ivSelect3 visible.
        switch (bgID) {
            case 1:
                cardBgShowBinding.ivSelect1.setVisibility(View.VISIBLE);
                break;
            case 2:
                cardBgShowBinding.ivSelect2.setVisibility(View.VISIBLE);
                break;
            case 3:
                cardBgShowBinding.ivSelect3.setVisibility(View.VISIBLE);
                break;
            case 4:
                cardBgShowBinding.ivSelect4.setVisibility(View.VISIBLE);
                break;
            case 5:
                cardBgShowBinding.ivSelect5.setVisibility(View.VISIBLE);
                break;
            case 6:
                cardBgShowBinding.ivSelect6.setVisibility(View.VISIBLE);
                break;
            case 7:
                cardBgShowBinding.ivSelect7.setVisibility(View.VISIBLE);
                break;
            case 8:
                cardBgShowBinding.ivSelect8.setVisibility(View.VISIBLE);
                break;
            case 9:
                cardBgShowBinding.ivSelect9.setVisibility(View.VISIBLE);
                break;
            case 10:
                cardBgShowBinding.ivSelect10.setVisibility(View.VISIBLE);
                break;
            case 11:
                cardBgShowBinding.ivSelect11.setVisibility(View.VISIBLE);
                break;
            case 12:
                cardBgShowBinding.ivSelect12.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clears all marks before choosing, which gives a single-selection group without tracking
        // the previous tile.
        cardBgShowBinding.ivSelect1.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect2.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect3.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect4.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect5.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect6.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect7.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect8.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect9.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect10.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect11.setVisibility(View.INVISIBLE);
        cardBgShowBinding.ivSelect12.setVisibility(View.INVISIBLE);
        int id = v.getId();
        // Tile ids map one to one onto numbers: ib_card_bg_7 shows ivSelect7 and sets bgID to 7.
        // An id with no case hides all icons but keeps the previous bgID.
        switch (id) {
            case R.id.ib_card_bg_1:
                cardBgShowBinding.ivSelect1.setVisibility(View.VISIBLE);
                bgID = 1;
                break;
            case R.id.ib_card_bg_2:
                cardBgShowBinding.ivSelect2.setVisibility(View.VISIBLE);
                bgID = 2;
                break;
            case R.id.ib_card_bg_3:
                cardBgShowBinding.ivSelect3.setVisibility(View.VISIBLE);
                bgID = 3;
                break;
            case R.id.ib_card_bg_4:
                cardBgShowBinding.ivSelect4.setVisibility(View.VISIBLE);
                bgID = 4;
                break;
            case R.id.ib_card_bg_5:
                cardBgShowBinding.ivSelect5.setVisibility(View.VISIBLE);
                bgID = 5;
                break;
            case R.id.ib_card_bg_6:
                cardBgShowBinding.ivSelect6.setVisibility(View.VISIBLE);
                bgID = 6;
                break;
            case R.id.ib_card_bg_7:
                cardBgShowBinding.ivSelect7.setVisibility(View.VISIBLE);
                bgID = 7;
                break;
            case R.id.ib_card_bg_8:
                cardBgShowBinding.ivSelect8.setVisibility(View.VISIBLE);
                bgID = 8;
                break;
            case R.id.ib_card_bg_9:
                cardBgShowBinding.ivSelect9.setVisibility(View.VISIBLE);
                bgID = 9;
                break;
            case R.id.ib_card_bg_10:
                cardBgShowBinding.ivSelect10.setVisibility(View.VISIBLE);
                bgID = 10;
                break;
            case R.id.ib_card_bg_11:
                cardBgShowBinding.ivSelect11.setVisibility(View.VISIBLE);
                bgID = 11;
                break;
            case R.id.ib_card_bg_12:
                cardBgShowBinding.ivSelect12.setVisibility(View.VISIBLE);
                bgID = 12;
                break;
            default:
                break;
        }
    }
}
