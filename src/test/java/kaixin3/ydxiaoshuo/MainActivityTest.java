/*
 * Runs MainActivity under Robolectric against a local HTTP server, first while the server serves a
 * fixed page, expecting that page shown verbatim, then after stopping it, expecting the failure
 * text.
 */
package kaixin3.ydxiaoshuo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void showsPageThenFailure() throws Exception {
		String page = "Chapter 1\nChapter 2\n";
		// Port 0 lets the system choose a free port, read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The declared length matches the byte count only because the page is plain ASCII.
			exchange.sendResponseHeaders(200, page.length());
			exchange.getResponseBody().write(page.getBytes());
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		// Tasks now run on the calling thread, not a background one.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		assertEquals(page, shown(url));
		server.stop(0);
		assertEquals("读取失败", shown(url));
	}

	/**
	 * Each call sets up a fresh activity whose intent data is the URL.
	 */
	private String shown(String url) {
		ViewGroup content = Robolectric.buildActivity(MainActivity.class,
				new Intent(null, Uri.parse(url))).setup().get().findViewById(android.R.id.content);
		// Child 0 of the content frame is the view passed to setContentView.
		return ((TextView) content.getChildAt(0)).getText().toString();
	}
}
