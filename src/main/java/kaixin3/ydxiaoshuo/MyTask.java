/*
 * Downloads the text at a URL on a background thread and reports to the Handler supplied by the
 * caller: a what-0 message carrying the text on success, or an empty -1 message on an I/O failure.
 */
package kaixin3.ydxiaoshuo;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 功能：此类是一个后台工作线程，主要用来从url中读取内容，并通过mHandler.sendMessage的方式，发消息给UI主线程。<br>
 * <b>@param </b>Handler 创建此类的实例时需要传递一个UI主线程定义的Handler<br>
 */
public class MyTask extends AsyncTask<String, Integer, StringBuffer> {
	private Handler mHandler;
	private StringBuffer sbHTML;

	public MyTask(Handler handler) {
		this.mHandler = handler;
		sbHTML = new StringBuffer();
	}

	/**
	 * 功能：获取html页面并转化成string
	 *
	 */
	protected StringBuffer doInBackground(String[] params) {
		String line = "";
		// Only the first parameter is used as the URL; any further ones are ignored.
		HttpGet httpGet = new HttpGet(params[0]);
		DefaultHttpClient defaultClient = new DefaultHttpClient();
		HttpResponse response;
		
		try {
			response = defaultClient.execute(httpGet);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			sbHTML = new StringBuffer();			
			while ((line = reader.readLine()) != null) {
				// readLine strips line endings, so each line gets a '\n' back, which turns "\r\n"
				// endings into "\n".
				sbHTML.append(line).append('\n');
			}	
		} catch (IOException e) {
			// This is sent from the worker thread; returning null then stops onPostExecute from
			// sending a second message.
			mHandler.sendEmptyMessage(-1);
			return null;
		} finally {
			// Runs on both the success and failure paths, releasing the client's connections after
			// each fetch.
			defaultClient.getConnectionManager().shutdown();
		}
		return sbHTML;
	}

	/**
	 * 功能：后台线程向UI线程传递消息
	 *
	 */
	protected void onPostExecute(StringBuffer result) {
		if (result != null) {
			Message message = mHandler.obtainMessage();
			message.what = 0;
			message.obj = result;
			mHandler.sendMessage(message);
		}
		super.onPostExecute(result);
	}

}
