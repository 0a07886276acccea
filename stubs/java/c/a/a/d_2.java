// Stands in for c.a.a.d (an unidentified logger): one static a(String)
// that logs the message through the app's logging facade.
package c.a.a;

import common.log.util.LogUtil2;

public final class d_2 {
    private d_2() {
    }

    public static void a(String msg) {
        LogUtil2.log("d", msg);
    }
}
