// Stand-in for JPush's InstrumentedActivity (push, not served): a plain Activity; the push SDK counts nothing here.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
