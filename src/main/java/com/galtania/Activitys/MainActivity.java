/*
 * Main screen of a soundboard app that wires together remote ad settings, the consent flow, a
 * navigation drawer and sound playback control. onCreate loads a colour array and starts a
 * one-shot remote read that stores ad-network settings and self-promotion content in
 * SharedPrefManager. It then builds the toolbar, drawer, replay switch and first fragment, and
 * asks for storage or audio permissions. Ad setup branches on the stored network name: "admob"
 * goes through the consent flow into initializeMobileAdsSdk, and anything else initializes
 * Appodeal. Drawer items swap fragments through the static fragmentManager and stop the adapter's
 * static MediaPlayer before navigating.
 */
package com.galtania.Activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.galtania.AdManager.AdaptiveBannerAds;
import com.galtania.AdManager.AppodealBannerAd;
import com.galtania.AdManager.AppodealInterstitial;
import com.galtania.AdManager.AwoInterstitialAds;
import com.galtania.AdManager.SharedPrefManager;
import com.galtania.Adapters.RecylerViewAdapters;
import com.galtania.Fragments.FragmentUtils;
import com.galtania.Utils.AppMet;
import com.galtania.Utils.PrefForPromeApp;
import com.galtania.Utils.PrefForReplay;
import com.galtania.soundboard.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Filled from a resource array in every onCreate and exposed statically so other classes can
     * read it without an activity reference; it is null until the first onCreate runs.
     */
    public static int[] color;

    /**
     * Static copy of the support fragment manager, reassigned in each onCreate, so it refers to
     * the most recently created instance.
     */
    public static FragmentManager fragmentManager;
    Toolbar toolbar;
    TextView tvToolbar;
    Switch aSwitch;
    /**
     * Assigned at the start of fetchFirebaseData, which onCreate calls, so it is set before
     * onBackPressed can read it.
     */
    SharedPrefManager sharedPrefManager;

    /**
     * Builds the promotion dialog from layout_ad using the title, image and URL cached by the
     * second remote read. Close dismisses and finishes the activity, because the dialog replaces
     * the exit on back press. Install opens the stored URL and keeps the activity open.
     */
    public void showPromeAppDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_ad, null);

        AlertDialog alertDialog = builder.create();
        ShapeDrawable dialogBackground = new ShapeDrawable();
        // Eight radii are four corners given as x,y pairs of 20 px each; the paint is transparent,
        // so the window itself draws nothing and the inflated layout provides the visible
        // background.
        dialogBackground.setShape(new RoundRectShape(new float[]{20, 20, 20, 20, 20, 20, 20, 20}, null, null));
        dialogBackground.getPaint().setColor(Color.TRANSPARENT);

        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        ImageView imgProme = dialogView.findViewById(R.id.imgProme);

        alertDialog.getWindow().setBackgroundDrawable(dialogBackground);

        tvTitle.setText(sharedPrefManager.getMyOwnAdTitle());
        Glide.with(this).load(sharedPrefManager.getMyOwnAdImage()).into(imgProme);

        dialogView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });

        dialogView.findViewById(R.id.btnInstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sharedPrefManager.getMyOwnAdURL())));

            }
        });

        // The view is attached to the already created dialog rather than the builder, which is why
        // it can be set after the close and install listeners.
        alertDialog.setView(dialogView);

        alertDialog.show();
    }

    /**
     * getAndSet returns the previous value, so only the first call flips false to true and shows
     * the banner and requests an interstitial. For example, with consent already stored, the
     * direct check in admobAdConsent runs this first, and the later form callback returns here at
     * once.
     */
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        showBannerAd(MainActivity.this);
        AwoInterstitialAds.AdmobInterstitialRequest(MainActivity.this);
    }

    /**
     * Reads the ad configuration once and copies every field into preferences before choosing a
     * network, so later reads of the active network see the new value. The listener fires
     * asynchronously after onCreate has returned, so the banner container lookup in showBannerAd
     * finds inflated views.
     */
    public void fetchFirebaseData(final Activity activity) {
        sharedPrefManager = new SharedPrefManager(MainActivity.this);
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        reference.child("samsungas4/adNetworkDB").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The node is converted through toString before parsing, so a stored number 3 and
                // a stored string "3" both become the int 3.
                sharedPrefManager.setAdmobKeyInterval(Integer.parseInt(snapshot.child("admobKeyInterval").getValue().toString()));
                sharedPrefManager.setActiveAdNetwork(snapshot.child("activeAdNetwork").getValue().toString());
                sharedPrefManager.setAdmobAppID(snapshot.child("admobAppID").getValue().toString());
                sharedPrefManager.setAdmobBannerID(snapshot.child("admobBannerID").getValue().toString());
                sharedPrefManager.setAdmobInterstitialID(snapshot.child("admobInterstitialID").getValue().toString());
                sharedPrefManager.setAdmobOpenAppID(snapshot.child("admobOpenAppID").getValue().toString());
                sharedPrefManager.setAppodealAPIKey(snapshot.child("appodealAPIKey").getValue().toString());
                // The remaining flags are read as boxed Booleans and passed straight to the
                // setters.
                sharedPrefManager.setAdmobShowBanner(snapshot.child("admobShowBanner").getValue(Boolean.class));
                sharedPrefManager.setAdmobShowInterstitial(snapshot.child("admobShowInterstitial").getValue(Boolean.class));
                sharedPrefManager.setAdmobShowOpenApp(snapshot.child("admobShowOpenApp").getValue(Boolean.class));
                sharedPrefManager.setAppodealShowBanner(snapshot.child("appodealShowBanner").getValue(Boolean.class));
                sharedPrefManager.setAppodealShowInterstitial(snapshot.child("appodealShowInterstitial").getValue(Boolean.class));

                // Exact, case-sensitive match; any other value, including an empty string, takes
                // the Appodeal path.
                if (sharedPrefManager.getActiveAdNetwork().equals("admob")) {
                    admobAdConsent();
                } else {
                    // The API key is read back through a fresh manager instance right after it was
                    // stored. BANNER | INTERSTITIAL is a bitmask requesting both formats. The
                    // callback shows the banner whatever the error list contains.
                    Appodeal.initialize(activity, new SharedPrefManager(MainActivity.this).getAppodealAPIKey(), Appodeal.BANNER | Appodeal.INTERSTITIAL,
                            new ApdInitializationCallback() {
                                @Override
                                public void onInitializationFinished(List<ApdInitializationError> list) {
                                    showBannerAd(MainActivity.this);
                                    Appodeal.muteVideosIfCallsMuted(true);
                                    AppodealInterstitial.appodealInterstitialCallbacks(activity);
                                }
                            });
                }


                // Nested inside the first listener, so the promotion settings are fetched only
                // after the ad configuration has arrived. Both onCancelled handlers are empty,
                // which leaves previously stored values in place.
                DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
                reference.child("soundboardProme").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        sharedPrefManager.setMyOwnAdImage(snapshot.child("myOwnAdImage").getValue().toString());
                        sharedPrefManager.setMyOwnAdURL(snapshot.child("myOwnAdURL").getValue().toString());
                        sharedPrefManager.setMyOwnAdTitle(snapshot.child("myOwnAdTitle").getValue().toString());
                        sharedPrefManager.setMyOwnAdShow(snapshot.child("myOwnAdShow").getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Requests a consent status update and, on success, shows the form if one is required. When
     * the form closes and ads are allowed, ads start. The check at the end uses the status kept
     * from an earlier session so ads can start without waiting. The AtomicBoolean keeps the two
     * paths from initializing twice.
     */
    public void admobAdConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(MainActivity.this);
        consentInformation.requestConsentInfoUpdate(
                MainActivity.this,
                params,
                () -> {
                    Log.i(TAG, "OnConsentInfoUpdateSuccessListener");
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            MainActivity.this,
                            loadAndShowError -> {
                                Log.i(TAG, "OnConsentFormDismissedListener: ");

                                if (loadAndShowError != null) {
                                    Log.w(TAG, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                if (consentInformation.canRequestAds()) {
                                    Log.i(TAG, "canRequestAds");
                                    initializeMobileAdsSdk();
                                }

                            }
                    );
                },
                requestConsentError -> {
                    // A failed update is only logged; ads then start only if the check below
                    // already passes.
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        // Runs right after the asynchronous request is queued, so it sees the stored status, not
        // the result of the update.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    /**
     * The activity parameter feeds preferences and the ad objects, but findViewById runs on this
     * MainActivity, so the framelayout container must exist in its layout.
     */
    public void showBannerAd(Activity activity) {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(activity);

        if (sharedPrefManager.getActiveAdNetwork().equals("admob")) {
            AdView mAdView = new AdView(activity);
            AdaptiveBannerAds adaptiveBannerAds = new AdaptiveBannerAds(activity);
            // The ad view is created in code and handed to the helper with the container that will
            // hold it.
            adaptiveBannerAds.AdaptiveBannerAds(mAdView, findViewById(R.id.framelayout));
        } else {

            AppodealBannerAd appodealBannerAd = new AppodealBannerAd(activity);
            // The Appodeal banner gets the container id and, separately, the container view for
            // its callbacks.
            appodealBannerAd.setBannerView(R.id.framelayout);
            appodealBannerAd.appodealBannerCallbacks(findViewById(R.id.framelayout));
        }
    }

    /**
     * Declared below its first use, but instance initializers run at construction, before any
     * method here can log.
     */
    public String TAG = "APPCONSENT";
    AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Loaded first so the static color array is ready before the fragment below is attached.
        color = getResources().getIntArray(R.array.ringtonesColorArray);

        // Started before the views are looked up; the results arrive later through the listeners.
        fetchFirebaseData(MainActivity.this);

        toolbar = findViewById(R.id.my_toolbar);
        tvToolbar = findViewById(R.id.tvToolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        aSwitch = findViewById(R.id.switch1);
        // Both branches store isChecked; they differ only in the toast text. The switch's starting
        // state is not restored from the stored preference here.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    PrefForReplay.PutPref(MainActivity.this, isChecked);
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.replayon), Toast.LENGTH_SHORT).show();
                } else {
                    PrefForReplay.PutPref(MainActivity.this, isChecked);
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.replayoff), Toast.LENGTH_SHORT).show();
                }
            }
        });
        fragmentManager = getSupportFragmentManager();
        // The first fragment is attached on every onCreate, matching the app_name title for nav_a.
        FragmentUtils.FragmentA(fragmentManager);

        setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState aligns the hamburger icon with the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        CheckPermission(MainActivity.this);
    }

    @Override
    protected void onPause() {
        // Stops playback and cancels the countdown only when a player exists; this relies on the
        // timer being set whenever the player is.
        if (RecylerViewAdapters.mediaPlayer != null) {
            RecylerViewAdapters.mediaPlayer.stop();
            RecylerViewAdapters.mCountDownTimer.cancel();

        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // An open drawer takes priority, so the first back press only closes it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The promotion shows only when both the local flag and the remote show flag are true.
            // Clearing the local flag afterwards means later back presses go straight to finish
            // while the flag stays false.
            if (PrefForPromeApp.GetPref(MainActivity.this) && sharedPrefManager.getMyOwnAdShow()) {
                showPromeAppDialog();
                PrefForPromeApp.PutPref(MainActivity.this, false);
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Most items stop playback before leaving. nav_b keeps the current toolbar title, nav_exit
        // relies on onPause to stop the player, and share stops it after launching the chooser.
        switch (item.getItemId()) {
            case R.id.nav_fav:
                MediaPlayerCheck();
                FragmentUtils.FragmentFavorite(fragmentManager);
                tvToolbar.setText(getResources().getString(R.string.str_nav_fav));
                break;
            case R.id.nav_a:
                MediaPlayerCheck();
                FragmentUtils.FragmentA(fragmentManager);
                tvToolbar.setText(getResources().getString(R.string.app_name));
                break;
            case R.id.nav_b:
                MediaPlayerCheck();
                FragmentUtils.FragmentB(fragmentManager);
                break;
            case R.id.nav_rate:
                MediaPlayerCheck();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                break;
            case R.id.nav_about:
                MediaPlayerCheck();
                startActivity(new Intent(this, AboutActivity.class));

                break;
            case R.id.nav_policy:
                MediaPlayerCheck();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://privacy.example/policy.txt")));
                break;

            case R.id.nav_exit:
                finish();
                break;
            case R.id.nav_share:

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_intent_title)));
                MediaPlayerCheck();
                break;

        }

        // The drawer is closed after every item, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 21 matches CheckPermission. Only the first result is checked, and an empty result,
        // as from an interrupted request, also shows the error toast.
        if (requestCode == 21 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, getResources().getString(R.string.request_error), Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * On API 33 and above, only READ_MEDIA_AUDIO is requested. Older versions request the first
     * array when any of the three legacy permissions is missing, and that array also lists
     * READ_MEDIA_AUDIO. Both paths use request code 21.
     */
    public void CheckPermission(Activity activity) {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_MEDIA_AUDIO};
        String permissions2[] = {Manifest.permission.READ_MEDIA_AUDIO};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                AppMet.PermissionCheck(activity, permissions2, 21);
            }
        } else {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                AppMet.PermissionCheck(this, permissions, 21);
            }
        }
    }

    /**
     * Static so the other drawer paths can call it. It stops only a player that is currently
     * playing and, unlike onPause, leaves the countdown timer running.
     */
    public static void MediaPlayerCheck() {
        if (RecylerViewAdapters.mediaPlayer != null && RecylerViewAdapters.mediaPlayer.isPlaying()) {
            RecylerViewAdapters.mediaPlayer.stop();
        }
    }
}
