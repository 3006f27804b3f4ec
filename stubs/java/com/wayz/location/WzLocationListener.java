// Stand-in for the wayz location SDK: receives a fix or an error.
package com.wayz.location;

public interface WzLocationListener {
    void onLocationReceived(WzLocation location);

    void onLocationError(WzException e);
}
