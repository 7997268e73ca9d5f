// Stand-in for BadgeView (q.rorbin.badgeview, not served by any registry): a number or text badge
// drawn over a target view; written from the app's calls.
package q.rorbin.badgeview;

public interface Badge {
    /** 0 hides the badge; a negative number shows a plain dot. */
    Badge setBadgeNumber(int number);

    Badge setBadgeText(String text);

    /** isDpValue: size in dp, else in pixels. */
    Badge setBadgeTextSize(float size, boolean isDpValue);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);
}
