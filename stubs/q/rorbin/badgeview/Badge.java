// Stand-in for the q.rorbin.badgeview library (not served): a count bubble bound to a target view.
package q.rorbin.badgeview;

import android.view.View;

/**
 * Lacks many library Badge methods, such as setBadgeNumber.
 */
public interface Badge {

    Badge bindTarget(View targetView);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    /**
     * Shows the text as given; hide removes the bubble until the next setBadgeText.
     */
    Badge setBadgeText(String badgeText);

    void hide(boolean animate);
}
