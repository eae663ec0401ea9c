// Stand-in for the unavailable LitePal library: its Application base class (the app uses no LitePal database).
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
