// Part of the JD (Kepler) SDK stand-in (it opens another company's app, which is not here): the
// callbacks of the SDK.
package com.kepler.jd;

public class Listener {

    public interface OpenAppAction {
        void onStatus(int status, String message);
    }
}
