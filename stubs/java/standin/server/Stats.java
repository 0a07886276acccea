// Stand-in for the app's analytics collector (AnalysisTool's q.gif under the app.stats setting),
// which is not available: it keeps the parameters of each hit in memory.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Stats {
    /** The setting AnalysisTool reads for the collector's address. */
    static final String SETTING = "app.stats";
    private static final List<Map<String, String>> hits = new ArrayList<>();

    private Stats() {
    }

    static synchronized void record(List<String[]> query) {
        Map<String, String> hit = new LinkedHashMap<>();
        for (String[] kv : query) {
            hit.put(kv[0], kv[1]);
        }
        hits.add(hit);
    }

    /** The hits so far, each ending in "; ": from (2 a page visit, 3 the device), uid, and the visit's time or the device model. */
    public static synchronized String hits() {
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> hit : hits) {
            sb.append("from=").append(hit.get("from")).append(" uid=").append(hit.get("uid"))
                    .append("2".equals(hit.get("from")) ? " v3=" + hit.get("v3") : " v1=" + hit.get("v1")).append("; ");
        }
        return sb.toString();
    }

    /** How many hits of the kind from (2 page visit, 3 device) came in. */
    public static synchronized int count(String from) {
        int n = 0;
        for (Map<String, String> hit : hits) {
            if (from.equals(hit.get("from"))) {
                n++;
            }
        }
        return n;
    }
}
