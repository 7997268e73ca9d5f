// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): marks code that uses
// Media3 API not yet declared stable.
package androidx.media3.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface UnstableApi {
}
