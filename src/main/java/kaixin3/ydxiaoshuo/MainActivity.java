/*
 * Shows, in one TextView filling the screen, the text that MyTask reads from the launching
 * intent's data URL, or a failure message.
 */
package kaixin3.ydxiaoshuo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class MainActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		setContentView(text);
		new MyTask(new Handler() {
			public void handleMessage(Message msg) {
				// Code 0 means success with the text in obj; any other code shows the fixed
				// failure string instead.
				text.setText(msg.what == 0 ? (CharSequence) msg.obj : "读取失败");
			}
		}).execute(getIntent().getDataString());
	}
}
