package com.valsavex.ghgasfsdfa.init;

import com.lhyan.hsuxnwue.R;
import com.valsavex.ghgasfsdfa.App;

import i.f.i.q;

/**
 * Sets up the network layer that the requests use, on the server that the server_url setting names.
 */
public class AppInitializer {
    public static void init(App app) {
        // The base URL comes from the server_url string resource.
        q.init(app.getString(R.string.server_url));
    }
}
