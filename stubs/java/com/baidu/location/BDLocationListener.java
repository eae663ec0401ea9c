// Stand-in for the unavailable location service SDK, written from the app's calls: receives the
// fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
