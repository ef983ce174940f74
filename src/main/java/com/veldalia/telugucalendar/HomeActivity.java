/*
 * Home screen whose buttons open the calendar, horoscope, festivals and muhurat screens, plus rate
 * and more-apps links to the app store. An interstitial ad is requested on every resume and shown
 * after opening the calendar or muhurat screen if one has loaded. Pressing back shows an exit
 * dialog with exit, more-apps and rate buttons until a rating intent has launched successfully,
 * which is recorded in the activity's preferences; after that, back simply finishes. The dialog's
 * buttons are routed to this activity's own onClick.
 */
package com.veldalia.telugucalendar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import com.veldalia.telugucalendar.Festival.FestActivity;
import com.veldalia.telugucalendar.Horoscope.HoroscopeActivity;
import com.veldalia.telugucalendar.Muhurat.MuhuratActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Date;

public class HomeActivity extends Activity implements View.OnClickListener {
	private Button calendarButton;
	private Button muhurthaluButton;
	private Button festivalsButton;
	private Button horoscopeButton;
	/**
	 * Created in onCreate and reused for the exit prompt on every back press.
	 */
	private Dialog dialog;
	private Button ratingButton, moreAppsButton;
	private  InterstitialAd interstitialAd;
	public static String marker = "()jvi";
	private static String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
	private String userName = "Alex";

	/**
	 * Starts the intent and, on success, records "moreApps" in this activity's private preferences
	 * with a synchronous commit. Returns false when no activity can handle the intent, so the
	 * caller shows a toast.
	 */
	private boolean launchMoreApps(Intent intent) {
		try {
			startActivity(intent);
			SharedPreferences preferences = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("moreApps", "yes");
			editor.commit();

			return true;
		}
		catch (ActivityNotFoundException anf) {
			return false;
		}
	}

	/**
	 * Same as launchMoreApps, but writes "ratedalready", which onBackPressed reads to decide
	 * whether to skip the exit dialog.
	 */
	private boolean launchRateApp(Intent intent) {
		try {
			startActivity(intent);
			SharedPreferences preferences = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("ratedalready", "yes");
			editor.commit();

			return true;
		}
		catch (ActivityNotFoundException anf) {
			return false;
		}
	}

	/**
	 * Asynchronous: the callback stores the loaded ad or clears the field on failure. onResume
	 * calls this every time the screen returns.
	 */
	private void loadInterstitialAd() {

		InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd ad) {

						interstitialAd = ad;

						Log.i("BB", "onAdLoaded");
					}
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error

						Log.d("BB", loadAdError.toString());
						interstitialAd = null;
					}
				});

	}


	/**
	 * Does nothing if no ad has loaded. The reference is not cleared after showing; the next
	 * onResume replaces it.
	 */
	public void showInterstitial() {
		if (interstitialAd != null) {
			interstitialAd.show(this);
		}
	}
	@Override
	public void onBackPressed() {
		final int[] id = {R.id.exit, R.id.moreApps, R.id.rateApp};
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		// A missing key means the rate intent has never launched successfully from this activity.
		if(preferences.getString("ratedalready", null) == null) {
			dialog.setContentView(R.layout.close_window);
			dialog.show();

			// Wires the exit, more-apps and rate buttons in the dialog layout to this activity's
			// onClick.
			for(int i = 0; i < id.length; i++){
				Button button = dialog.findViewById(id[i]);
				button.setOnClickListener(this);
			}

			// Widens the dialog to the full screen width after its content is set.
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.show();
		}
		else {
			finish();
		}
	}

	/**
	 * Handles only the exit dialog's buttons; the home screen buttons have their own listeners.
	 * One ACTION_VIEW intent is built up front and filled in per button.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		Intent intent = new Intent(Intent.ACTION_VIEW);
		try {
			if(id == R.id.exit){
				dialog.dismiss();
				finish();
			}
			else if(id == R.id.rateApp) {
					intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.veldalia.telugucalendar"));
					// Restricts the intent to the store app; if that app is missing, launchRateApp
					// returns false and the toast explains why.
					intent.setPackage("com.android.vending");
					if(!launchRateApp(intent))
					Toast.makeText(getBaseContext(), "Could not open Android market, please install the app from playstore.", Toast.LENGTH_SHORT).show();
			}
			else if(id == R.id.moreApps){
				intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
				if(!launchMoreApps(intent))
					Toast.makeText(getBaseContext(), "Currently More apps not available.Visit again", Toast.LENGTH_SHORT).show();
			}

		}
		catch(Exception e){
			// Any other exception while launching closes the dialog and the activity.
			dialog.dismiss();
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this and the dialog's
		// request come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		calendarButton = findViewById(R.id.calendar);
		ratingButton = findViewById(R.id.rating);
		moreAppsButton = findViewById(R.id.moreapps);
		festivalsButton = findViewById(R.id.festivals);
		horoscopeButton = findViewById(R.id.horoscope);
		muhurthaluButton = findViewById(R.id.muhurthalu);

		TextView date = findViewById(R.id.date);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Text autosizes from 8 to 24 dp in 1 dp steps.
			date.setAutoSizeTextTypeUniformWithConfiguration(8, 24, 1, TypedValue.COMPLEX_UNIT_DIP);
		} else {
			TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(date, 8, 24, 1, TypedValue.COMPLEX_UNIT_DIP);
		}

		// Unlike the calendar screen, the month name here is not translated.
		date.setText("Today : " + DateFormat.format("MMMM d, yyyy ", new Date().getTime()));
		calendarButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The interstitial is shown right after the calendar screen is launched, if one
				// has loaded.
				Intent intent = new Intent(getApplicationContext(), FullImage.class);
				startActivity(intent);
				showInterstitial();

			}
		});
		horoscopeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), HoroscopeActivity.class);
				startActivity(intent);

			}
		});
		festivalsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), FestActivity.class);
				startActivity(intent);

			}
		});
		muhurthaluButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MuhuratActivity.class);
				startActivity(intent);
				showInterstitial();

			}
		});


		// Takes the same rate path as the dialog's rate button, so a successful launch also stops
		// the exit dialog from appearing.
		ratingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.veldalia.telugucalendar"));
				intent.setPackage("com.android.vending");
				if(!launchRateApp(intent))
					Toast.makeText(getBaseContext(), "Could not open Android market, please install the app from playstore.", Toast.LENGTH_SHORT).show();
			}
		});
		
		moreAppsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
				if(!launchMoreApps(intent))
					Toast.makeText(getBaseContext(), "Currently More apps not available.Visit again", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * onResume also runs after onCreate, so the first ad is requested here and a fresh one on
	 * every return to this screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadInterstitialAd();
	}
}
