/*
 * Test-screen navigator that swaps ButtonTextFragment pages into main_root of a FragmentActivity.
 * startFragment hides every page FragmentFactory knows and looks up the named page, first in
 * FragmentFactory and then in the local cache. It then either shows the page again or adds it with
 * layout-id arguments. When a page is first added, its child pages are built on a background
 * handler into the shared fragments map. A button click on the page calls startFragment with the
 * button's text, so button labels act as page names.
 */
package com.dravavio.qiwu.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravavio.comm.Global;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.R;

import java.util.HashMap;

public class FragmentUtils {
    /**
     * Cache filled in the background by setFragmentClickListener; every access synchronizes on the
     * map because writers run on the heavily handler.
     */
    private final static HashMap<String,ButtonTextFragment> fragments = new HashMap<>();

    //跳转，并且返回 是否有过 创建事情
    public static boolean startFragment(String fragmentName,Activity activity,Bundle bundle){
        // A null bundle is replaced so the three resource ids below can always be stored; in a
        // caller's bundle these keys are overwritten.
        if (bundle==null){
            bundle   = new Bundle();
        }
        bundle.putInt("res_layout_id", R.layout.fragment_text_button);
        bundle.putInt("res_rootView_id", R.id.ll_rootView);
        bundle.putInt("res_showText_id", R.id.ll_showText);

        // The activity must be a FragmentActivity, otherwise this cast throws ClassCastException.
        FragmentManager supportFragmentManager =    ((FragmentActivity)activity).getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Hiding all pages first leaves the chosen page as the only visible one once the
        // transaction commits.
        FragmentFactory.hideALl(transaction);
        ButtonTextFragment fragment = FragmentFactory.getFragment(fragmentName);
        if (fragment==null){
            synchronized (fragments) {
                fragment=fragments.get(fragmentName);
            }
        }

        boolean isAlreadyCreated = false;
        // An unknown name returns false without committing, so the hide above never takes effect.
        // An example is a button label whose page has not been built yet.
        if (fragment==null){
            return false;
        }

        // An already-added page is only shown again; its arguments and listener from the first add
        // stay, and false is returned.
        if (fragment.isAdded()){
            transaction.show(fragment);
            LogUtil.i("Tag","isAdded  fragment");
        }else {
            setFragmentClickListener(fragment, activity);
            isAlreadyCreated = true;
            fragment.setArguments(bundle);
            transaction.add(R.id.main_root,fragment);
            // Every page except the category page goes on the back stack under its own name.
            if(!fragmentName.equals("测试界面分类")){
                transaction.addToBackStack(fragmentName);
            }
            transaction.show(fragment);
        }
        // Lets the switch go through even after the activity has saved its state; the change is
        // then not part of that saved state.
        transaction.commitAllowingStateLoss();
        return isAlreadyCreated;
    }

    public static boolean startFragment(String fragmentName,Activity activity){
       return startFragment(fragmentName,activity,null);
    }

    private static void setFragmentClickListener(ButtonTextFragment fragment,Activity activity) {
       // Child pages are created off the main thread; until this runnable finishes, clicking a
       // button for one of them does nothing.
       Global.getHeavilyHandler().post(new Runnable() {
           @Override
           public void run() {
               String className = FragmentFactory.getClassName(fragment.getChildPageName(), Global.getContext());
               synchronized (fragments) {
                   FragmentFactory.createFragment(className,fragments);
               }
           }
       });
        fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Button clicks navigate, using the visible label as the page name.
                if (v instanceof Button){
                    String fragmentName = ((Button) v).getText().toString();
                    startFragment(fragmentName,activity,null);
                }
            }
        });
    }

}
