// Stand-in for the NetEase NIM UIKit (a customised source module of the app, never published; the
// shrunk names are kept since the real ones are unknown): the contact provider the app implements.
package com.netease.nim.uikit.a;

import java.util.ArrayList;

public interface b_2 {
    ArrayList a();

    int b();

    String a(String account);

    ArrayList c();
}
