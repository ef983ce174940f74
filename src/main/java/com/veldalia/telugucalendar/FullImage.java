/*
 * Shows one of thirteen monthly calendar images in a WebView, with a banner ad and interstitial
 * ads. Each image is stored encrypted in the assets. loadImage decrypts the asset at currentIndex
 * with a key string from the native library, writes the bitmap as a JPEG into a private app
 * directory, and points an HTML page's img tag at that file. When the WebView reports the page
 * finished, the cached file is deleted. The two buttons step currentIndex through 0..12 and may
 * show an interstitial, which is reloaded after each show.
 */
package com.veldalia.telugucalendar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import crypto.CryptoHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class FullImage extends Activity {

    private int screenWidth;
    private int screenHeight;
    private ImageView imageView;
    private ImageButton rightButton;
    private ImageButton leftButton;
    private WebView webView;
    /**
     * Static, so the position is shared by every instance of this activity. It indexes both name
     * arrays, and the button handlers keep it within 0..12.
     */
    static int currentIndex = 0;
    /**
     * Counts navigation clicks across both buttons and is reset to 0 whenever the ad check in a
     * click handler fires.
     */
    private static int clickCount = 0;
    private InterstitialAd interstitialAd;
    private FrameLayout adContainer;
    private AdView adView;
    /**
     * Starts at 1, so every click tries an interstitial until one is actually shown. After that it
     * is 0 and only every fourth click tries, e.g. clicks 1 to 3 show nothing and click 4 resets
     * clickCount and shows.
     */
    private int showAds = 1;
    private String defaultName = "Alex";

    /**
     * Index 0 is the extra leading month, then January through December. Entries must stay aligned
     * by index with fileNames.
     */
    String[] encryptedFileNames = {"december_2023.jpg.enc","january.jpg.enc", "february.jpg.enc", "march.jpg.enc", "april.jpg.enc", "may.jpg.enc", "june.jpg.enc",
            "july.jpg.enc", "august.jpg.enc", "september.jpg.enc", "october.jpg.enc", "november.jpg.enc",
            "december.jpg.enc"};


    /**
     * Names for the decrypted cache files, in the same order and length (13) as
     * encryptedFileNames.
     */
    String[] fileNames = {"december_2023.jpg","january.jpg", "february.jpg", "march.jpg", "april.jpg", "may.jpg", "june.jpg",
            "july.jpg", "august.jpg", "september.jpg", "october.jpg", "november.jpg",
            "december.jpg"};

    /**
     * Removes the decrypted copy from the private imageDir directory. The boolean from delete is
     * ignored, so a missing file is not treated as an error.
     */
    private void deleteCachedFile(String imageName) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

        File file = new File(directory, imageName);
        file.delete();
    }


    /**
     * If any listed exception occurs, imageFilePath stays null and the concatenation below puts
     * the text "null" into the img src, so the page renders without the image.
     */
    private void loadImage() {
        String imageFilePath = null;
        try {
            CryptoHelper cryptoHelper = CryptoHelper.getInstance();
            String combinedKey = stringFromJNI();
            // Characters from index 16 onward go as the first argument and the first 16 as the
            // second. The native string must be at least 16 characters or substring throws.
            cryptoHelper.init(combinedKey.substring(16), combinedKey.substring(0, 16));
            Bitmap decodedImage = cryptoHelper.decrypt(getAssets().open(encryptedFileNames[currentIndex]));
            // Save the decrypted image to a temporary file
            String filePath = saveBitmapToCache(decodedImage, fileNames[currentIndex]);
            imageFilePath = "file://" + filePath + "/" + fileNames[currentIndex];

        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException |
                 NoSuchPaddingException | BadPaddingException | InvalidKeySpecException | IllegalBlockSizeException |
                 IOException  e) {
            e.printStackTrace();
        }



        // Centers the image at 90% of the viewport height, never wider than the page.
        String html = "<html>" +
                "<head>" +
                "<style>img{display: inline;height: 90%;max-width: 100%;}</style>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=-5, maximum-scale=3\">" +
                "</head>" +
                "<body>" +
                "<center><img src=\"" + imageFilePath + "\" /></center>" + // Use the image file path here
                "</body>" +
                "</html>";

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setPadding(0, 0, 0, 0);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setAllowFileAccess(true);
        // Loading runs asynchronously; the WebViewClient's onPageFinished later deletes the cached
        // file.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", "");
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner, e.g. 1080 px at density
     * 3.0 gives 360 dp.
     */
    private AdSize computeAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        final float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Use the ad size helper to get the device's current orientation inline adaptive ad size.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Takes the first space-separated token as the month and replaces its first occurrence with
     * the Telugu name, e.g. "May 5, ..." becomes "మే 5, ...". Tokens that are not English month
     * names, such as those produced under another default locale, leave the string unchanged.
     */
    private String translateMonth(String inputDateString) {
        String translatedDateString = inputDateString;
        String monthName = inputDateString.split(" ", 2)[0];

        switch (monthName) {
            case "January":
                translatedDateString = inputDateString.replaceFirst("January", "జనవరి");
                break;
            case "February":
                translatedDateString = inputDateString.replaceFirst("February", "ఫిబ్రవరి");
                break;
            case "March":
                translatedDateString = inputDateString.replaceFirst("March", "మార్చి");
                break;
            case "April":
                translatedDateString = inputDateString.replaceFirst("April", "ఏప్రిల్");
                break;
            case "May":
                translatedDateString = inputDateString.replaceFirst("May", "మే");
                break;
            case "June":
                translatedDateString = inputDateString.replaceFirst("June", "జూన్");
                break;
            case "July":
                translatedDateString = inputDateString.replaceFirst("July", "జూలై");
                break;
            case "August":
                translatedDateString = inputDateString.replaceFirst("August", "ఆగష్టు");
                break;
            case "September":
                translatedDateString = inputDateString.replaceFirst("September", "సెప్టెంబర్");
                break;
            case "October":
                translatedDateString = inputDateString.replaceFirst("October", "అక్టోబర్");
                break;
            case "November":
                translatedDateString = inputDateString.replaceFirst("November", "నవంబర్");
                break;
            case "December":
                translatedDateString = inputDateString.replaceFirst("December", "డిసెంబర్");
                break;
            default:
                break;
        }

        return translatedDateString;
    }

    /**
     * Always returns 0; its only shown caller is a debug log in onCreate.
     */
    public static int getInitialIndex() {
        return 0;
    }

    /**
     * The size must be set on adView before loadAd, and adView must already exist, which onCreate
     * ensures.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = computeAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Asynchronous: the callback stores the ad or clears the field on failure. showInterstitial
     * checks for null, so clicks made before loading finishes show nothing.
     */
    private void loadInterstitialAd() {

        InterstitialAd.load(
                this,
                "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {

                        interstitialAd = ad;

                        Log.i("BB", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error

                        Log.d("BB", adError.toString());
                        interstitialAd = null;
                    }
                });

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into imageDir and returns the directory's
     * absolute path. A write failure is only logged, and the path is still returned.
     */
    private String saveBitmapToCache(Bitmap bitmap, String fileName) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File file = new File(directory, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Does nothing until an ad has loaded. Setting showAds to 0 switches the click handlers to the
     * every-fourth-click rule.
     */
    public void showInterstitial() {
        if (interstitialAd != null) {
            showAds = 0;
            interstitialAd.show(this);
            // An ad shows only once, so the next one is loaded.
            interstitialAd = null;
            loadInterstitialAd();
        }
    }

    static {
        // Runs once when the class loads, before any instance exists, so stringFromJNI is callable
        // from loadImage.
        System.loadLibrary("native-lib");
    }

    /**
     * Implemented in the native library; loadImage splits its result at index 16.
     */
    public native String stringFromJNI();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Secure flag keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_full_image);
        imageView = findViewById(R.id.imageView1);
        rightButton = findViewById(R.id.rightButton);
        leftButton = findViewById(R.id.leftButton);
        webView = findViewById(R.id.myWebView);
        // The completion listener is empty; ad requests below are made without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adContainer = findViewById(R.id.adView_container);
        // The banner view is created in code and placed into the layout's container before
        // loading.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adContainer.addView(adView);
        loadBannerAd();
        loadInterstitialAd();

        TextView date = findViewById(R.id.date);
        // Uses the platform autosize API on O and later and the compat helper otherwise, scaling
        // text from 12 to 24 dp in 1 dp steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            date.setAutoSizeTextTypeUniformWithConfiguration(12, 24, 1, TypedValue.COMPLEX_UNIT_DIP);
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(date, 12, 24, 1, TypedValue.COMPLEX_UNIT_DIP);
        }
        date.setText("ఈరోజు  : " + translateMonth((String) DateFormat.format("MMMM d, yyyy ", new Date().getTime())));
        // Calendar.MONTH is 0-based, so month + 1 matches the array index, e.g. March (2) gives 3,
        // "march.jpg". In the hard-coded year, December maps to index 0; in other years December
        // (11) maps to 12.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Log.d("cy", "" + currentYear);
        Log.d("cm", "" + currentMonth);
        if (currentYear == 2023) {
            if (currentMonth == Calendar.DECEMBER) {
                currentIndex = 0;

            } else {
                currentIndex = currentMonth + 1;
            }
        } else {
            currentIndex = currentMonth + 1;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        loadImage();

        // Advances to the next month image. The ad check runs before the clamp, so a click at
        // index 12 still counts and reloads the same image.
        leftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentIndex++;
                clickCount++;
                if (clickCount == 4 || showAds == 1) {
                    clickCount = 0;
                    showInterstitial();
                }
                if (currentIndex > 12) {
                    currentIndex = 12;


                }
                loadImage();

            }
        });
        // Steps back one month image and clamps at index 0 in the same way.
        rightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentIndex--;
                clickCount++;
                if (clickCount == 4 || showAds == 1) {
                    clickCount = 0;
                    showInterstitial();
                }
                if (currentIndex < 0) {
                    currentIndex = 0;
                }
                loadImage();

            }
        });
        Log.d("DEBUG:", "" + getInitialIndex());
        // Registered after the first loadImage call. Each finished page deletes the cached file
        // named by the current index, so the decrypted JPEG does not remain in imageDir after it
        // is shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // You can do something here when the page starts loading
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Delete the cached image file here after it has finished loading
                deleteCachedFile(fileNames[currentIndex]);
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.full_image, menu);
        return true;
    }

    /**
     * The settings item is consumed without any action; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
