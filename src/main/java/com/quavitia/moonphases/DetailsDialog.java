/*
 * Counts down to the next lunar eclipse and centres a map on its location. onCreate computes the
 * first countdown before setting up the map, because the map's centring script reads the eclipse's
 * coordinates from it. onStart starts a timer that posts REFRESH_DETAILS once a second to
 * hRefresh, which rewrites the text views; onStop cancels that timer. Each refresh rebuilds the
 * countdown from the stored eclipse and moves on to the following eclipse once the stored one has
 * passed.
 */
package com.quavitia.moonphases;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quavitia.moonphases.core.LunarEclipse;
import com.quavitia.moonphases.core.TimeSpanFormat;

import java.util.Timer;
import java.util.TimerTask;

import simon.sander.moonphases.R;

public class DetailsDialog extends Dialog {

	/**
	 * Only messages with this code trigger a refresh; hRefresh ignores any other code.
	 */
	public static final int REFRESH_DETAILS = 700;
	private static final String MAP_URL = "file:///android_asset/google_map.html";
	private Context mContext;
	private TextView yearsTv;
	private TextView daysTv;
	private TextView hoursTv;
	private TextView minutesTv;
	private TextView secondsTv;
	private TextView dateTv;

	private TimeSpanFormat.Countdown countdown;
	private WebView webView;
	private Timer timer;

	/**
	 * A Handler built without a Looper is bound to the constructing thread's looper, so the view
	 * updates run there and not on the Timer's own thread.
	 */
	Handler hRefresh = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == DetailsDialog.REFRESH_DETAILS)
				refershDetails();
		}
	};

	public DetailsDialog(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
	}

	private void nextEclipseCountdown() {
		timer = new Timer();
		TimerTask tt = new TimerTask() {

			@Override
			public void run() {
				hRefresh.sendEmptyMessage(REFRESH_DETAILS);
			}
		};

		// A delay of 0 fires the first tick at once, then every 1000 ms, matching the seconds
		// field.
		timer.scheduleAtFixedRate(tt, 0, 1000);
	}

	/**
	 * Counts down from now to the eclipse le, or to the next one once le has passed.
	 */
	private void renewCountdown(LunarEclipse le) {
		long now = System.currentTimeMillis();
		if (le.time <= now)
			le = LunarEclipse.next(now);
		countdown = new TimeSpanFormat("YDHMS").formatObject(now, le.time);
		// Keeping the eclipse on the countdown lets the next tick reuse it instead of searching
		// again from the current time.
		countdown.le = le;
	}

	private void refershDetails() {
		renewCountdown(countdown.le);
		//years;days;hours;minutes;seconds
		if (yearsTv != null)
			yearsTv.setText(Integer.toString(countdown.years));

		if (daysTv != null)
			daysTv.setText(Integer.toString(countdown.days));

		if (hoursTv != null)
			hoursTv.setText(Integer.toString(countdown.hours));

		if (minutesTv != null)
			minutesTv.setText(Integer.toString(countdown.minutes));

		if (secondsTv != null)
			secondsTv.setText(Integer.toString(countdown.seconds));

		if (countdown != null && countdown.le != null)
			dateTv.setText(mContext.getString(R.string.date) + ": " + countdown.le.DateString());
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		// The coordinates are read once here, so the map stays on this eclipse even after later
		// refreshes switch to another.
		String centerURL = "javascript:centerAt(" + countdown.le.latitude + "," + countdown.le.longitude + ")";

		this.webView = (WebView) findViewById(R.id.webview);
		this.webView.getSettings().setJavaScriptEnabled(true);

		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Running the script from onPageFinished makes it execute against the loaded map
				// page instead of before the page exists.
				DetailsDialog.this.webView.loadUrl(centerURL);
			}
		});

		this.webView.loadUrl(DetailsDialog.MAP_URL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.details_dialog);
		// Must run before setupWebView, which dereferences countdown.le.
		renewCountdown(LunarEclipse.next(System.currentTimeMillis()));

		yearsTv = (TextView)findViewById(R.id.yearsTv);
		daysTv = (TextView)findViewById(R.id.daysTv);
		hoursTv = (TextView)findViewById(R.id.hoursTv);
		minutesTv = (TextView)findViewById(R.id.minutesTv);
		secondsTv = (TextView)findViewById(R.id.secondsTv);
		dateTv = (TextView)findViewById(R.id.dateTv);

		setupWebView();
	}

	/**
	 * The countdown runs only while the dialog is shown.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		nextEclipseCountdown();
	}

	@Override
	protected void onStop() {
		// A cancelled Timer cannot be scheduled again, which is why onStart creates a new one each
		// time.
		timer.cancel();
		timer = null;
		super.onStop();
	}
}
