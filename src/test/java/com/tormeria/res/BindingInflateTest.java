package com.tormeria.res;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.tormeria.common.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates, through each generated binding class in the build (ViewBinding and DataBinding, the classes under
 * a databinding package), the layout it names: each layout must hold the views its binding looks up, of the
 * classes the binding casts them to. The classes are found in the compiled classes folder, so the test covers
 * more as parts come into the build. Run from the project's root (as Maven does), where src/main/java is.
 */
@RunWith(RobolectricTestRunner.class)
// The fragments a layout declares start with it (the friends home's read MMKV through the stored user); a sandbox of
// its own keeps their server clients from the server tests'.
@Config(shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv", "sandbox.BindingInflateTest"})
public class BindingInflateTest {
    private static final File SOURCES = new File("src/main/java");

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A layout that declares its fragments (<fragment>) inflates only in a FragmentActivity, whose inflater adds them.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(host, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        List<String> names = bindingClasses();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            Class<?> cls;
            try {
                cls = Class.forName(name, false, getClass().getClassLoader());
            } catch (Throwable e) {
                failures.add(name + ": " + e);
                continue;
            }
            if (!ViewBinding.class.isAssignableFrom(cls) || Modifier.isAbstract(cls.getModifiers()) && !hasStaticInflate(cls)) {
                continue;
            }
            if (androidx.databinding.ViewDataBinding.class.isAssignableFrom(cls) && !mapperInBuild(name)) {
                // DataBindingUtil inflates through its module's DataBinderMapperImpl; where that mapper is
                // still out of the build (excluded.txt says why), the binding cannot inflate yet.
                continue;
            }
            try {
                Object binding = inflate(cls, inflater, app);
                if (binding == null || ((ViewBinding) binding).getRoot() == null) {
                    failures.add(name + ": no root view");
                } else {
                    inflated++;
                }
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue("bindings that do not inflate (" + failures.size() + " of " + (inflated + failures.size()) + "):\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    private static boolean mapperInBuild(String binding) {
        String module = binding.substring(0, binding.indexOf(".databinding."));
        return BindingInflateTest.class.getClassLoader().getResource(module.replace('.', '/') + "/DataBinderMapperImpl.class") != null;
    }

    private static boolean hasStaticInflate(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().equals("inflate") && Modifier.isStatic(m.getModifiers())) {
                return true;
            }
        }
        return false;
    }

    /** inflate(LayoutInflater), or for a layout with a merge root, inflate(LayoutInflater, ViewGroup). */
    private static Object inflate(Class<?> cls, LayoutInflater inflater, Application app) throws Exception {
        try {
            return cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException e) {
            return cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(app));
        }
    }

    /** The binding classes in the compiled classes folder: top-level *Binding classes of a databinding package. */
    private static List<String> bindingClasses() throws Exception {
        // the AARs' classes are unpacked into the same folder as the app's classes
        String self = ViewBinding.class.getName().replace('.', '/') + ".class";
        String url = BindingInflateTest.class.getClassLoader().getResource(self).toURI().getPath();
        File root = new File(url.substring(0, url.length() - self.length()));
        List<String> out = new ArrayList<>();
        collect(root, root, out);
        out.sort(null);
        return out;
    }

    private static void collect(File root, File dir, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f, out);
            } else {
                String rel = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
                // the project's own binding classes (their sources in src/main/java), not the libraries'
                if (rel.endsWith("Binding.class") && !rel.contains("$") && rel.contains("/databinding/")
                        && new File(SOURCES, rel.replace(".class", ".java")).exists()) {
                    out.add(rel.substring(0, rel.length() - ".class".length()).replace('/', '.'));
                }
            }
        }
    }
}
