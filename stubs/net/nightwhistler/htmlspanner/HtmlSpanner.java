// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner, not served by a registry here): turns
// HTML into styled text with Android's own Html parser.
package net.nightwhistler.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;

public class HtmlSpanner {

    public Spannable fromHtml(String html) {
        return new SpannableString(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }
}
