// Stand-in for the game's H5 pages (ApiConstants.WebUrls): one plain page for each path.
package standin.server;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

final class Pages {

    static final Set<String> PATHS = new HashSet<>(Arrays.asList(
            "task/task.html",
            "appeal/appeal.html",
            "help/help.html",
            "invitation_code/share_invitation_code.html",
            "invitation_code/use_code.html",
            "activity/guade_motion_portrait/index.html",
            "invitation_code/shared_page.html",
            "purchase_history/purchase_history.html",
            "userAgreement/agreement.html",
            "video_share/share.html",
            "wish_list/wish_list.html",
            "activity/collecting_debris/debris_record.html",
            "about/about.html",
            "fishball_history/fishball_history.html",
            "customer_service/chat.html"));

    private Pages() {
    }
}
