package com.dravavio.qiwu.test;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import dalvik.system.DexFile;

/**
 * The SDK's test pages by name (the text of the button that opens each). The first page is the
 * category page "测试界面分类", whose buttons open the pages of com.dravavio.sdktest; a page's child
 * pages are the ButtonTextFragment classes of the package that its getChildPageName() names, read
 * from the app's dex. One instance a name, so that hideALl reaches every page that is shown.
 */
public class FragmentFactory {
    private static final String TAG = "FragmentFactory";
    private static final String CATEGORY_PAGE = "测试界面分类";
    private static final String TEST_PACKAGE = "com.dravavio.sdktest";
    private static final Map<String, ButtonTextFragment> pages = new ConcurrentHashMap<>();

    public static void hideALl(FragmentTransaction transaction) {
        for (ButtonTextFragment page : pages.values()) {
            if (page.isAdded()) {
                transaction.hide(page);
            }
        }
    }

    public static ButtonTextFragment getFragment(String name) {
        if (CATEGORY_PAGE.equals(name)) {
            pages.putIfAbsent(name, new CategoryFragment());
        }
        return pages.get(name);
    }

    /** The classes directly in the package childPageName, comma-separated ("" for a page without child pages). */
    public static String getClassName(String childPageName, Context context) {
        StringBuilder names = new StringBuilder();
        if (childPageName == null) {
            return "";
        }
        try {
            DexFile dexFile = new DexFile(context.getPackageCodePath());
            Enumeration<String> entries = dexFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement();
                if (name.startsWith(childPageName + ".") && name.indexOf('.', childPageName.length() + 1) < 0) {
                    names.append(names.length() > 0 ? "," : "").append(name);
                }
            }
            dexFile.close();
        } catch (IOException e) {
            LogUtil.w(TAG, "getClassName " + childPageName + ": " + e);
        }
        return names.toString();
    }

    /** Puts a page of each ButtonTextFragment class in className (comma-separated) into map, under its name. */
    public static void createFragment(String className, Map<String, ButtonTextFragment> map) {
        for (String name : className.split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            try {
                Class<?> type = Class.forName(name);
                if (!ButtonTextFragment.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
                    continue;
                }
                ButtonTextFragment page = (ButtonTextFragment) type.newInstance();
                String pageName = page.getClassName();
                ButtonTextFragment known = pages.putIfAbsent(pageName, page);
                map.put(pageName, known != null ? known : page);
            } catch (ReflectiveOperationException | RuntimeException e) {
                LogUtil.w(TAG, "createFragment " + name + ": " + e);
            }
        }
    }

    /** The category page: a button for each page of com.dravavio.sdktest. */
    public static class CategoryFragment extends ButtonTextFragment {
        @Override
        protected void initEvent() {
            Map<String, ButtonTextFragment> children = new TreeMap<>();
            FragmentFactory.createFragment(FragmentFactory.getClassName(TEST_PACKAGE, getContext()), children);
            for (String name : children.keySet()) {
                addNewText(name);
            }
        }

        @Override
        public String getClassName() {
            setChildPageName(TEST_PACKAGE);
            return CATEGORY_PAGE;
        }
    }
}
