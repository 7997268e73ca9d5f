/*
 * Static helpers that hand image requests to Glide, either drawing straight into an ImageView or
 * passing a decoded Bitmap to a caller-supplied callback. load is the shared entry point: it drops
 * the request on any null argument or a destroyed Activity, then dispatches on the runtime type of
 * the source. getNationalFlag turns an integer code into a drawable resource ID and passes it
 * through load, so it inherits those guards. loadImage takes its Glide context from the view
 * itself. getBitMap loads asynchronously, checks the Activity again when the bitmap arrives and
 * only then calls back. No mutable state is kept; the only shared value is the log tag.
 */
package com.tormeria.howear.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tormeria.howear.R;

import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.toolSupport.A2BSupport;

/**
 * Holds only static methods and one constant. Every method returns void, so a caller cannot tell a
 * dropped request from one that was started; the only trace of a dropped request is a log line,
 * written when the Activity is destroyed or getBitMap catches an exception.
 */
public class ImageUtil {
    /**
     * Log tag used by load and getBitMap when they refuse to start or deliver a load because the
     * Activity is destroyed, and by getBitMap's exception handler.
     */
    private static final String TAG = "ImageUtil";

    /**
     * Receives the result of getBitMap. It is reached only after Glide has produced the bitmap and
     * the Activity is still alive. A failed or dropped load never calls it, so implementations
     * must not wait on it for every request.
     */
    public interface OnImageUtilCallBack {
        /**
         * url and timestamp are the exact values given to getBitMap, passed back unchanged, so a
         * caller running several loads at once can pair each bitmap with the request that produced
         * it.
         */
        void onResourceReady(Bitmap bitmap, String url, long timestamp);
    }


    /**
     * Accepts a String, a Drawable or an Integer resource ID as source. Any other type passes all
     * the guards and then loads nothing, leaving the view as it was. The request is bound to
     * activity, so Glide follows that Activity's lifecycle and stops the load when the screen goes
     * away.
     */
    public static void load(Activity activity, Object source, ImageView view) {
        // A null in any argument returns quietly without logging, unlike the destroyed case below.
        if (activity == null || source == null || view == null) {
            return;
        }
        // Glide throws when asked to start a request for a destroyed Activity, so this check turns
        // that case into a logged no-op. It comes after the null test because isDestroyed needs a
        // non-null activity.
        if (activity.isDestroyed()) {
            LogUtil.e(TAG, "Picture loading failed,activity is Destroyed");
            return;
        }
        // The three types are disjoint, so branch order does not change the result; each cast
        // selects the matching typed Glide load overload.
        if (source instanceof String) {
            String path = (String) source;
            // Glide resolves the string itself, for example as a network URL or a file path. An
            // empty string is not filtered here, unlike in loadImage and getBitMap, so it still
            // reaches Glide.
            Glide.with(activity).load(path).into(view);
        } else if (source instanceof Drawable) {
            Drawable drawable = (Drawable) source;
            Glide.with(activity).load(drawable).into(view);
        } else if (source instanceof Integer) {
            Integer integer = (Integer) source;
            Glide.with(activity).load(integer).into(view);
        }
    }

    /**
     * Shorter path for image strings when no Activity is at hand. There is no destroyed-Activity
     * check here, unlike load and getBitMap.
     */
    public static void loadImage(ImageView view , String imageUrl){
        // Returns before touching Glide when the view is null or Is.isEmpty reports the URL as
        // empty; the image the view already shows then stays in place.
        if (view == null || Is.isEmpty(imageUrl)) return;
        // Because the context comes from the view, callers only need to hold the ImageView itself,
        // not the screen that contains it.
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // Glide scopes the request by the kind of context: an Activity context ties it to that
        // Activity's lifecycle, and other contexts tie it to the application.
        Glide.with(context).load(imageUrl).into(view);
    }


    // Loads the flag drawable matching the given country code; unknown codes load nothing.
    public static void getNationalFlag(Activity activity, int countryCode, ImageView imageView) {
        // Each case maps code n to drawable ic_country_n through load, so the null and
        // destroyed-Activity guards apply to every flag. Codes 4 to 15, zero, negative values and
        // anything above 212 fall to default and leave the view unchanged.
        switch (countryCode) {
            // Worked example: code 1 becomes load(activity, R.drawable.ic_country_1, imageView).
            // The int resource ID is boxed and takes load's Integer branch, which hands it to
            // Glide as a resource.
            case 1:
                load(activity, R.drawable.ic_country_1, imageView);
                break;
            case 2:
                load(activity, R.drawable.ic_country_2, imageView);
                break;
            case 3:
                load(activity, R.drawable.ic_country_3, imageView);
                break;
            // The run of cases resumes here at 16 and continues without a gap up to 212.
            case 16:
                load(activity, R.drawable.ic_country_16, imageView);
                break;
            case 17:
                load(activity, R.drawable.ic_country_17, imageView);
                break;
            case 18:
                load(activity, R.drawable.ic_country_18, imageView);
                break;
            case 19:
                load(activity, R.drawable.ic_country_19, imageView);
                break;
            case 20:
                load(activity, R.drawable.ic_country_20, imageView);
                break;
            case 21:
                load(activity, R.drawable.ic_country_21, imageView);
                break;
            case 22:
                load(activity, R.drawable.ic_country_22, imageView);
                break;
            case 23:
                load(activity, R.drawable.ic_country_23, imageView);
                break;
            case 24:
                load(activity, R.drawable.ic_country_24, imageView);
                break;
            case 25:
                load(activity, R.drawable.ic_country_25, imageView);
                break;
            case 26:
                load(activity, R.drawable.ic_country_26, imageView);
                break;
            case 27:
                load(activity, R.drawable.ic_country_27, imageView);
                break;
            case 28:
                load(activity, R.drawable.ic_country_28, imageView);
                break;
            case 29:
                load(activity, R.drawable.ic_country_29, imageView);
                break;
            case 30:
                load(activity, R.drawable.ic_country_30, imageView);
                break;
            case 31:
                load(activity, R.drawable.ic_country_31, imageView);
                break;
            case 32:
                load(activity, R.drawable.ic_country_32, imageView);
                break;
            case 33:
                load(activity, R.drawable.ic_country_33, imageView);
                break;
            case 34:
                load(activity, R.drawable.ic_country_34, imageView);
                break;
            case 35:
                load(activity, R.drawable.ic_country_35, imageView);
                break;
            case 36:
                load(activity, R.drawable.ic_country_36, imageView);
                break;
            case 37:
                load(activity, R.drawable.ic_country_37, imageView);
                break;
            case 38:
                load(activity, R.drawable.ic_country_38, imageView);
                break;
            case 39:
                load(activity, R.drawable.ic_country_39, imageView);
                break;
            case 40:
                load(activity, R.drawable.ic_country_40, imageView);
                break;
            case 41:
                load(activity, R.drawable.ic_country_41, imageView);
                break;
            case 42:
                load(activity, R.drawable.ic_country_42, imageView);
                break;
            case 43:
                load(activity, R.drawable.ic_country_43, imageView);
                break;
            case 44:
                load(activity, R.drawable.ic_country_44, imageView);
                break;
            case 45:
                load(activity, R.drawable.ic_country_45, imageView);
                break;
            case 46:
                load(activity, R.drawable.ic_country_46, imageView);
                break;
            case 47:
                load(activity, R.drawable.ic_country_47, imageView);
                break;
            case 48:
                load(activity, R.drawable.ic_country_48, imageView);
                break;
            case 49:
                load(activity, R.drawable.ic_country_49, imageView);
                break;
            case 50:
                load(activity, R.drawable.ic_country_50, imageView);
                break;
            case 51:
                load(activity, R.drawable.ic_country_51, imageView);
                break;
            case 52:
                load(activity, R.drawable.ic_country_52, imageView);
                break;
            case 53:
                load(activity, R.drawable.ic_country_53, imageView);
                break;
            case 54:
                load(activity, R.drawable.ic_country_54, imageView);
                break;
            case 55:
                load(activity, R.drawable.ic_country_55, imageView);
                break;
            case 56:
                load(activity, R.drawable.ic_country_56, imageView);
                break;
            case 57:
                load(activity, R.drawable.ic_country_57, imageView);
                break;
            case 58:
                load(activity, R.drawable.ic_country_58, imageView);
                break;
            case 59:
                load(activity, R.drawable.ic_country_59, imageView);
                break;
            case 60:
                load(activity, R.drawable.ic_country_60, imageView);
                break;
            case 61:
                load(activity, R.drawable.ic_country_61, imageView);
                break;
            case 62:
                load(activity, R.drawable.ic_country_62, imageView);
                break;
            case 63:
                load(activity, R.drawable.ic_country_63, imageView);
                break;
            case 64:
                load(activity, R.drawable.ic_country_64, imageView);
                break;
            case 65:
                load(activity, R.drawable.ic_country_65, imageView);
                break;
            case 66:
                load(activity, R.drawable.ic_country_66, imageView);
                break;
            case 67:
                load(activity, R.drawable.ic_country_67, imageView);
                break;
            case 68:
                load(activity, R.drawable.ic_country_68, imageView);
                break;
            case 69:
                load(activity, R.drawable.ic_country_69, imageView);
                break;
            case 70:
                load(activity, R.drawable.ic_country_70, imageView);
                break;
            case 71:
                load(activity, R.drawable.ic_country_71, imageView);
                break;
            case 72:
                load(activity, R.drawable.ic_country_72, imageView);
                break;
            case 73:
                load(activity, R.drawable.ic_country_73, imageView);
                break;
            case 74:
                load(activity, R.drawable.ic_country_74, imageView);
                break;
            case 75:
                load(activity, R.drawable.ic_country_75, imageView);
                break;
            case 76:
                load(activity, R.drawable.ic_country_76, imageView);
                break;
            case 77:
                load(activity, R.drawable.ic_country_77, imageView);
                break;
            case 78:
                load(activity, R.drawable.ic_country_78, imageView);
                break;
            case 79:
                load(activity, R.drawable.ic_country_79, imageView);
                break;
            case 80:
                load(activity, R.drawable.ic_country_80, imageView);
                break;
            case 81:
                load(activity, R.drawable.ic_country_81, imageView);
                break;
            case 82:
                load(activity, R.drawable.ic_country_82, imageView);
                break;
            case 83:
                load(activity, R.drawable.ic_country_83, imageView);
                break;
            case 84:
                load(activity, R.drawable.ic_country_84, imageView);
                break;
            case 85:
                load(activity, R.drawable.ic_country_85, imageView);
                break;
            case 86:
                load(activity, R.drawable.ic_country_86, imageView);
                break;
            case 87:
                load(activity, R.drawable.ic_country_87, imageView);
                break;
            case 88:
                load(activity, R.drawable.ic_country_88, imageView);
                break;
            case 89:
                load(activity, R.drawable.ic_country_89, imageView);
                break;
            case 90:
                load(activity, R.drawable.ic_country_90, imageView);
                break;
            case 91:
                load(activity, R.drawable.ic_country_91, imageView);
                break;
            case 92:
                load(activity, R.drawable.ic_country_92, imageView);
                break;
            case 93:
                load(activity, R.drawable.ic_country_93, imageView);
                break;
            case 94:
                load(activity, R.drawable.ic_country_94, imageView);
                break;
            case 95:
                load(activity, R.drawable.ic_country_95, imageView);
                break;
            case 96:
                load(activity, R.drawable.ic_country_96, imageView);
                break;
            case 97:
                load(activity, R.drawable.ic_country_97, imageView);
                break;
            case 98:
                load(activity, R.drawable.ic_country_98, imageView);
                break;
            case 99:
                load(activity, R.drawable.ic_country_99, imageView);
                break;
            case 100:
                load(activity, R.drawable.ic_country_100, imageView);
                break;
            case 101:
                load(activity, R.drawable.ic_country_101, imageView);
                break;
            case 102:
                load(activity, R.drawable.ic_country_102, imageView);
                break;
            case 103:
                load(activity, R.drawable.ic_country_103, imageView);
                break;
            case 104:
                load(activity, R.drawable.ic_country_104, imageView);
                break;
            case 105:
                load(activity, R.drawable.ic_country_105, imageView);
                break;
            case 106:
                load(activity, R.drawable.ic_country_106, imageView);
                break;
            case 107:
                load(activity, R.drawable.ic_country_107, imageView);
                break;
            case 108:
                load(activity, R.drawable.ic_country_108, imageView);
                break;
            case 109:
                load(activity, R.drawable.ic_country_109, imageView);
                break;
            case 110:
                load(activity, R.drawable.ic_country_110, imageView);
                break;
            case 111:
                load(activity, R.drawable.ic_country_111, imageView);
                break;
            case 112:
                load(activity, R.drawable.ic_country_112, imageView);
                break;
            case 113:
                load(activity, R.drawable.ic_country_113, imageView);
                break;
            case 114:
                load(activity, R.drawable.ic_country_114, imageView);
                break;
            case 115:
                load(activity, R.drawable.ic_country_115, imageView);
                break;
            case 116:
                load(activity, R.drawable.ic_country_116, imageView);
                break;
            case 117:
                load(activity, R.drawable.ic_country_117, imageView);
                break;
            case 118:
                load(activity, R.drawable.ic_country_118, imageView);
                break;
            case 119:
                load(activity, R.drawable.ic_country_119, imageView);
                break;
            case 120:
                load(activity, R.drawable.ic_country_120, imageView);
                break;
            case 121:
                load(activity, R.drawable.ic_country_121, imageView);
                break;
            case 122:
                load(activity, R.drawable.ic_country_122, imageView);
                break;
            case 123:
                load(activity, R.drawable.ic_country_123, imageView);
                break;
            case 124:
                load(activity, R.drawable.ic_country_124, imageView);
                break;
            case 125:
                load(activity, R.drawable.ic_country_125, imageView);
                break;
            case 126:
                load(activity, R.drawable.ic_country_126, imageView);
                break;
            case 127:
                load(activity, R.drawable.ic_country_127, imageView);
                break;
            case 128:
                load(activity, R.drawable.ic_country_128, imageView);
                break;
            case 129:
                load(activity, R.drawable.ic_country_129, imageView);
                break;
            case 130:
                load(activity, R.drawable.ic_country_130, imageView);
                break;
            case 131:
                load(activity, R.drawable.ic_country_131, imageView);
                break;
            case 132:
                load(activity, R.drawable.ic_country_132, imageView);
                break;
            case 133:
                load(activity, R.drawable.ic_country_133, imageView);
                break;
            case 134:
                load(activity, R.drawable.ic_country_134, imageView);
                break;
            case 135:
                load(activity, R.drawable.ic_country_135, imageView);
                break;
            case 136:
                load(activity, R.drawable.ic_country_136, imageView);
                break;
            case 137:
                load(activity, R.drawable.ic_country_137, imageView);
                break;
            case 138:
                load(activity, R.drawable.ic_country_138, imageView);
                break;
            case 139:
                load(activity, R.drawable.ic_country_139, imageView);
                break;
            case 140:
                load(activity, R.drawable.ic_country_140, imageView);
                break;
            case 141:
                load(activity, R.drawable.ic_country_141, imageView);
                break;
            case 142:
                load(activity, R.drawable.ic_country_142, imageView);
                break;
            case 143:
                load(activity, R.drawable.ic_country_143, imageView);
                break;
            case 144:
                load(activity, R.drawable.ic_country_144, imageView);
                break;
            case 145:
                load(activity, R.drawable.ic_country_145, imageView);
                break;
            case 146:
                load(activity, R.drawable.ic_country_146, imageView);
                break;
            case 147:
                load(activity, R.drawable.ic_country_147, imageView);
                break;
            case 148:
                load(activity, R.drawable.ic_country_148, imageView);
                break;
            case 149:
                load(activity, R.drawable.ic_country_149, imageView);
                break;
            case 150:
                load(activity, R.drawable.ic_country_150, imageView);
                break;
            case 151:
                load(activity, R.drawable.ic_country_151, imageView);
                break;
            case 152:
                load(activity, R.drawable.ic_country_152, imageView);
                break;
            case 153:
                load(activity, R.drawable.ic_country_153, imageView);
                break;
            case 154:
                load(activity, R.drawable.ic_country_154, imageView);
                break;
            case 155:
                load(activity, R.drawable.ic_country_155, imageView);
                break;
            case 156:
                load(activity, R.drawable.ic_country_156, imageView);
                break;
            case 157:
                load(activity, R.drawable.ic_country_157, imageView);
                break;
            case 158:
                load(activity, R.drawable.ic_country_158, imageView);
                break;
            case 159:
                load(activity, R.drawable.ic_country_159, imageView);
                break;
            case 160:
                load(activity, R.drawable.ic_country_160, imageView);
                break;
            case 161:
                load(activity, R.drawable.ic_country_161, imageView);
                break;
            case 162:
                load(activity, R.drawable.ic_country_162, imageView);
                break;
            case 163:
                load(activity, R.drawable.ic_country_163, imageView);
                break;
            case 164:
                load(activity, R.drawable.ic_country_164, imageView);
                break;
            case 165:
                load(activity, R.drawable.ic_country_165, imageView);
                break;
            case 166:
                load(activity, R.drawable.ic_country_166, imageView);
                break;
            case 167:
                load(activity, R.drawable.ic_country_167, imageView);
                break;
            case 168:
                load(activity, R.drawable.ic_country_168, imageView);
                break;
            case 169:
                load(activity, R.drawable.ic_country_169, imageView);
                break;
            case 170:
                load(activity, R.drawable.ic_country_170, imageView);
                break;
            case 171:
                load(activity, R.drawable.ic_country_171, imageView);
                break;
            case 172:
                load(activity, R.drawable.ic_country_172, imageView);
                break;
            case 173:
                load(activity, R.drawable.ic_country_173, imageView);
                break;
            case 174:
                load(activity, R.drawable.ic_country_174, imageView);
                break;
            case 175:
                load(activity, R.drawable.ic_country_175, imageView);
                break;
            case 176:
                load(activity, R.drawable.ic_country_176, imageView);
                break;
            case 177:
                load(activity, R.drawable.ic_country_177, imageView);
                break;
            case 178:
                load(activity, R.drawable.ic_country_178, imageView);
                break;
            case 179:
                load(activity, R.drawable.ic_country_179, imageView);
                break;
            case 180:
                load(activity, R.drawable.ic_country_180, imageView);
                break;
            case 181:
                load(activity, R.drawable.ic_country_181, imageView);
                break;
            case 182:
                load(activity, R.drawable.ic_country_182, imageView);
                break;
            case 183:
                load(activity, R.drawable.ic_country_183, imageView);
                break;
            case 184:
                load(activity, R.drawable.ic_country_184, imageView);
                break;
            case 185:
                load(activity, R.drawable.ic_country_185, imageView);
                break;
            case 186:
                load(activity, R.drawable.ic_country_186, imageView);
                break;
            case 187:
                load(activity, R.drawable.ic_country_187, imageView);
                break;
            case 188:
                load(activity, R.drawable.ic_country_188, imageView);
                break;
            case 189:
                load(activity, R.drawable.ic_country_189, imageView);
                break;
            case 190:
                load(activity, R.drawable.ic_country_190, imageView);
                break;
            case 191:
                load(activity, R.drawable.ic_country_191, imageView);
                break;
            case 192:
                load(activity, R.drawable.ic_country_192, imageView);
                break;
            case 193:
                load(activity, R.drawable.ic_country_193, imageView);
                break;
            case 194:
                load(activity, R.drawable.ic_country_194, imageView);
                break;
            case 195:
                load(activity, R.drawable.ic_country_195, imageView);
                break;
            case 196:
                load(activity, R.drawable.ic_country_196, imageView);
                break;
            case 197:
                load(activity, R.drawable.ic_country_197, imageView);
                break;
            case 198:
                load(activity, R.drawable.ic_country_198, imageView);
                break;
            case 199:
                load(activity, R.drawable.ic_country_199, imageView);
                break;
            case 200:
                load(activity, R.drawable.ic_country_200, imageView);
                break;
            case 201:
                load(activity, R.drawable.ic_country_201, imageView);
                break;
            case 202:
                load(activity, R.drawable.ic_country_202, imageView);
                break;
            case 203:
                load(activity, R.drawable.ic_country_203, imageView);
                break;
            case 204:
                load(activity, R.drawable.ic_country_204, imageView);
                break;
            case 205:
                load(activity, R.drawable.ic_country_205, imageView);
                break;
            case 206:
                load(activity, R.drawable.ic_country_206, imageView);
                break;
            case 207:
                load(activity, R.drawable.ic_country_207, imageView);
                break;
            case 208:
                load(activity, R.drawable.ic_country_208, imageView);
                break;
            case 209:
                load(activity, R.drawable.ic_country_209, imageView);
                break;
            case 210:
                load(activity, R.drawable.ic_country_210, imageView);
                break;
            // Adding a code means adding a case with its R.drawable constant. That constant is
            // resolved at compile time, so a resource name that does not exist fails the build
            // instead of loading nothing at run time.
            case 211:
                load(activity, R.drawable.ic_country_211, imageView);
                break;
            // The only case whose drawable depends on more than the code. CommonUtil.isZh is asked
            // again on every call, so the result for 212 can differ between calls if its answer
            // changes.
            case 212:
                // Chinese locale shows a different flag for this code
                if (CommonUtil.isZh()){
                    // Here code 212 reuses ic_country_22, the same drawable that case 22 loads, so
                    // both codes show one image.
                    load(activity, R.drawable.ic_country_22, imageView);
                }else {
                    // Otherwise code 212 follows the usual rule of mapping n to ic_country_n.
                    load(activity, R.drawable.ic_country_212, imageView);
                }
                break;
            // Unmatched codes neither clear nor replace the view's current image, so a reused view
            // keeps whatever it showed before.
            default:
                break;
        }
    }
    /**
     * Starts an asynchronous load of url as a Bitmap and returns at once. callBack later receives
     * the bitmap together with url and timestamp. If the load fails, callBack is never called.
     */
    public static void getBitMap(Activity activity, String url, long timestamp, OnImageUtilCallBack callBack) {
        // callBack is not among the checked arguments; it is invoked directly on success, so it
        // must be non-null.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Same destroyed-Activity guard as in load, needed before Glide.with for the same reason.
        if (activity.isDestroyed()) {
            LogUtil.e(TAG, "Picture loading failed,activity is Destroyed");
            return;
        }
        // Both sides come from the same dp2px(40) call, so the requested bitmap is square.
        // SimpleTarget passes these sizes to Glide as the target dimensions, and Glide uses them
        // to downsample the decoded image instead of keeping its full resolution.
        int width = A2BSupport.dp2px(40.0F);
        int height = A2BSupport.dp2px(40.0F);
        // The catch covers only what is thrown while the request is built and started on this
        // thread. Failures during the later fetch or decode do not reach it.
        try {
            // asBitmap makes Glide decode to a Bitmap rather than a Drawable, which is the type
            // the SimpleTarget and the callback expect.
            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>(width, height) {
                        // Glide calls this on the main thread, some time after getBitMap has
                        // returned. The Activity may have been destroyed in the meantime, so
                        // liveness is checked again before the callback runs.
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (activity == null || TextUtils.isEmpty(url)) {
                                return;
                            }
                            // This check matters after the wait: a late result for a closed screen
                            // is logged and dropped instead of reaching callBack.
                            if (activity.isDestroyed()) {
                                LogUtil.e(TAG, "Picture loading failed,activity is Destroyed");
                                return;
                            }
                            // This is the only place callBack is invoked. No failure handler is
                            // overridden on the target, so an unsuccessful load ends silently.
                            callBack.onResourceReady(resource, url, timestamp);
                        }
                    });
        } catch (Exception e) {
            // Only the exception message is logged. The callback is not told, so a caller waiting
            // on it gets no result for this request.
            LogUtil.e(TAG, "Exception    " + e.getMessage());
        }
    }


}
