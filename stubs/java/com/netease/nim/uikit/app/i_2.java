// Stand-in for the NetEase NIM UIKit (a customised source module of the app, never published; the
// shrunk names are kept since the real ones are unknown): the session check handler the app implements,
// asked before a P2P message to toAccount with content goes out.
package com.netease.nim.uikit.app;

import android.content.Context;

public interface i_2 {
    void a(String fromAccount, String toAccount, String content, a_2 callback);

    b_2 a();

    c_2 b();

    /** Check result: a code and a message. */
    interface a_2 {
        void a(int code, String message);
    }

    /** Shows the banned dialog. */
    interface b_2 {
        void a(Context context, String message);
    }

    /** Shows a toast. */
    interface c_2 {
        void a(Context context, String message);
    }
}
