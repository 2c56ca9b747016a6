/*
 * Binds parallel arrays of sound titles and raw sound resource ids to card rows, and handles
 * playing a sound, marking it favorite, sharing it, and setting it as ringtone, notification or
 * alarm. A row tap either shows an interstitial ad, once a shared play counter reaches a
 * configured interval, or plays the sound through one static MediaPlayer while a CountDownTimer
 * fills that row's progress bar in about 100 steps and turns its icon back to play at the end. The
 * player, the timer, the play counter and the last shared position are static, so a tap in one tab
 * stops what another tab's adapter started. TAG_NAME selects the behavior: "f" rows come from
 * FragmentFavorite.soundNick, other tags build a key from the tag and the position. Ringtone and
 * share actions first check media or storage permission and otherwise show a rationale dialog that
 * requests it.
 */
package com.galtania.Adapters;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.BubbleImageView;
import com.galtania.Activitys.MainActivity;
import com.galtania.AdManager.AppodealInterstitial;
import com.galtania.AdManager.AwoInterstitialAds;
import com.galtania.AdManager.SharedPrefManager;
import com.galtania.Fragments.FragmentFavorite;
import com.galtania.Fragments.FragmentUtils;
import com.galtania.Utils.AppMet;
import com.galtania.Utils.PrefForReplay;
import com.galtania.Utils.PrefMemory;
import com.galtania.Utils.RingtonesManager;
import com.galtania.Utils.ShareSound;
import com.galtania.soundboard.R;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * soundArray and sound are read at the same index for one row, so sound must be at least as long
 * as soundArray, whose length alone sets the item count.
 */
public class RecylerViewAdapters extends RecyclerView.Adapter<RecylerViewAdapters.RecylerviewHolder> {

    /**
     * Static, so one progress timer exists across all adapter instances; each new play cancels it
     * and runs its onFinish before creating the next.
     */
    public static CountDownTimer mCountDownTimer;
    /**
     * Refreshed from PrefForReplay at each playback completion.
     */
    boolean replay;
    /**
     * Tick count of the running timer, normally 0 to 100; every cancel path and onFinish put it
     * back to 0 so the next bar starts empty.
     */
    int progress = 0;
    /**
     * This is true while a timer has ticked and not finished, and guards the cancels of
     * mCountDownTimer other than a tap's.
     */
    Boolean bolCountDown = false;
    LayoutInflater layoutInflater;
    /**
     * Counts plays, replays included, across all adapters; once it reaches the interval from
     * SharedPrefManager the next tap shows an ad instead of playing and sets it back to 0.
     */
    public static int adCounter = 0;
    String[] soundArray;
    int[] sound;
    /**
     * Kept as an Activity because requestPermissions and the dialogs need one.
     */
    Activity context;
    /**
     * "f" marks the favorites list; "a", "b" and "c" are the tabs whose favorite icons come from
     * stored preferences.
     */
    String TAG_NAME;
    /**
     * Position of the last row whose share button was tapped.
     */
    public static int static_position;
    /**
     * Holds at most one live player: it is stopped and released before a new one is created, so
     * two sounds never overlap.
     */
    public static MediaPlayer mediaPlayer;


    //Constructor
    public RecylerViewAdapters(Activity activity, String[] soundArray, int[] sounds, String TAG_NAME) {
        this.context = activity;
        this.soundArray = soundArray;
        sound = sounds;
        this.TAG_NAME = TAG_NAME;
        // Built once from the activity, so inflated rows use its theme.
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Row whose favorite icon was tapped last; on the rebind that follows, tabs "a", "b" and "c"
     * skip resetting that row's icon, so the state FavSetterButton just set stays. At -1 no row is
     * skipped.
     */
    private int selectedPosition = -1;// no selection by default

    @NonNull
    @Override
    public RecylerviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.recylerview_layout, parent, false);
        return new RecylerviewHolder(view, viewType);

    }

    @Override
    public int getItemCount() {
        return soundArray.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecylerviewHolder holder, int position) {
        // All binding work, listeners included, is in setData, so every bind replaces the row's
        // previous listeners.
        setData(position, holder);
    }


    /**
     * Looks up each child view once per inflated row, so binding never searches the view tree.
     */
    public class RecylerviewHolder extends RecyclerView.ViewHolder {
        BubbleImageView bubbleimage;
        public ImageView img_fav;
        ImageView img_share, img_setringtone, img_pplay;
        ConstraintLayout constraintLayout;
        TextView tvTitle, tvDuration;
        CardView cardView;
        ProgressBar progressBar;

        public RecylerviewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            constraintLayout = itemView.findViewById(R.id.cons);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            cardView = itemView.findViewById(R.id.cardView);
            progressBar = itemView.findViewById(R.id.progressBar);
            img_fav = itemView.findViewById(R.id.img_fav);
            img_share = itemView.findViewById(R.id.img_share);
            img_setringtone = itemView.findViewById(R.id.img_setringtone);
            img_pplay = itemView.findViewById(R.id.img_pplay);
            bubbleimage = itemView.findViewById(R.id.bubbleimage);

        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position it was made for, and every row keeps its own holder.
        return position;
    }

    public void showInterstitialAd(Activity activity) {
        // Any stored network other than "admob" falls through to Appodeal.
        if (new SharedPrefManager(activity).getActiveAdNetwork().equals("admob"))
            AwoInterstitialAds.ShowInterstitialAds(activity);
        else
            AppodealInterstitial.showAppodealInterstitial(activity);
    }

    //Set Data
    private void setData(final int position, final RecylerviewHolder recylerviewHolder) {
        recylerviewHolder.tvTitle.setText(soundArray[position]);

        // Rows 0 to 12 index MainActivity.color directly; from 13 on the index wraps modulo 14, so
        // row 13 uses entry 13, row 20 entry 6 and row 28 entry 0.
        if (position < 13)
            recylerviewHolder.constraintLayout.setBackgroundColor(MainActivity.color[position]);
        else
            recylerviewHolder.constraintLayout.setBackgroundColor(MainActivity.color[position % 14]);

        // SRC_IN keeps the progress drawable's shape and replaces its color with progres_color.
        recylerviewHolder.progressBar.getProgressDrawable().setColorFilter(context.getResources().getColor(R.color.progres_color), PorterDuff.Mode.SRC_IN);

        //Checkd in favorite fragment state
        if (TAG_NAME.equals("f")) {
            // Every row in the favorites list is a favorite, so the filled icon is set with no
            // lookup.
            recylerviewHolder.img_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_fav_ok));
        }
        else if (TAG_NAME.equals("a")) {
            // The icon is reset to empty before PrefMemory.FavSetterAdapter gets the holder with
            // the tab tag, position and sound ids.
            if (position != selectedPosition) {
                recylerviewHolder.img_fav.setImageResource(R.drawable.ico_fav);
                PrefMemory.FavSetterAdapter(context, TAG_NAME, position, sound, recylerviewHolder);
            }

        }
        else if (TAG_NAME.equals("b")) {
            // Same handling as tab "a", with this tab's tag.
            if (position != selectedPosition) {
                recylerviewHolder.img_fav.setImageResource(R.drawable.ico_fav);
                PrefMemory.FavSetterAdapter(context, TAG_NAME, position, sound, recylerviewHolder);
            }

        }
        else if (TAG_NAME.equals("c")) {
            // Same handling as tab "a", with this tab's tag.
            if (position != selectedPosition) {
                recylerviewHolder.img_fav.setImageResource(R.drawable.ico_fav);
                PrefMemory.FavSetterAdapter(context, TAG_NAME, position, sound, recylerviewHolder);
            }
        }
        //Item Click
        recylerviewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interval is read on every tap. With an interval of 3, taps one to three play
                // and raise the counter to 3, and the fourth tap shows an ad and resets it; with
                // an interval of 0 every tap shows an ad.
                if (adCounter >= new SharedPrefManager(context).getAdmobKeyInterval()) {//Show Interstitial Ad
                    showInterstitialAd(context);
                    adCounter = 0;
                    // On the ad path only a ticking timer is cancelled and progress cleared; no
                    // new sound starts.
                    if (bolCountDown) {
                        mCountDownTimer.cancel();
                        progress = 0;
                        bolCountDown = false;

                    }
                } else {
                    // Clears this row's bar before the new timer starts filling it.
                    recylerviewHolder.progressBar.setProgress(0);  // Main Progress

                    // Null only before the first play.
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                    // Start the Track
                    mediaPlayer = MediaPlayer.create(context, sound[position]);
                    // Duration is in milliseconds; dividing by 100 gives a tick interval so that
                    // about 100 ticks span the clip. A 2350 ms sound gives 23 ms ticks and a 2300
                    // ms timer, and a clip under 100 ms gives 0.
                    final int duration = mediaPlayer.getDuration();
                    final int aminDuration = duration / 100;

                    // Countdown Timer Function
                    // Any earlier timer stops, ticked or not and from any tab, and its onFinish
                    // puts its row back to play, which cancel alone would skip.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                        progress = 0;
                        bolCountDown = false;

                    }

                    // Shows pause while playing; the timer's onFinish restores the play icon.
                    recylerviewHolder.img_pplay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_pause_circle_outline));

                    // Started after the old timer's onFinish has set progress to 0, so the bar
                    // begins empty.
                    CountDownTimer(aminDuration, recylerviewHolder);
                    // Counts this play toward the ad interval.
                    ++adCounter;
                    mediaPlayer.start();
                    //Check Perference For Replay
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {

                            // Read at each completion, so a change to the setting applies at the
                            // next end of a sound.
                            replay = PrefForReplay.GetPref(context);//Get Replay Prefrence State

                            // With replay off nothing happens here; the play icon comes back
                            // through the timer's own onFinish.
                            if (replay) {
                                //Start The Track Again
                                // The replay becomes the shared player, so that pause, a tap or
                                // navigation stops it, and it replays again when it completes.
                                // The completed player is released first.
                                mediaPlayer.release();
                                MediaPlayer mp = RecylerViewAdapters.mediaPlayer = MediaPlayer.create(context, sound[position]);
                                mp.setOnCompletionListener(this);
                                // The tick interval is taken again from the new player, the same
                                // way as on a tap.
                                final int duration = mp.getDuration();
                                final int amindurtion = duration / 100;

                                // A ticking timer is cancelled without its onFinish, so the icon
                                // stays on pause for the replay.
                                if (bolCountDown) {
                                    mCountDownTimer.cancel();
                                    progress = 0;
                                    bolCountDown = false;

                                }
                                recylerviewHolder.img_pplay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_pause_circle_outline));
                                CountDownTimer(amindurtion, recylerviewHolder);
                                // Replays count toward the ad interval too, so a long loop can
                                // push the counter past it and the next tap shows an ad.
                                ++adCounter;
                                mp.start();
                            }


                        }
                    });


                }
            }
        });

//Set as Ringtone
        recylerviewHolder.img_setringtone.setOnClickListener(new View.OnClickListener() {
            // On API 33 and up only READ_MEDIA_AUDIO is checked; below that, write-settings access
            // comes first and then both storage permissions.
            @Override
            public void onClick(View view) {
                //Android 13 and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    //Check Permission if Granted
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        // Uses the fragment manager stored statically on MainActivity.
                        FragmentManager fragmentManager = MainActivity.fragmentManager;

                        //Creating Meu Parms
                        MenuParams menuParams = new MenuParams();
                        menuParams.setActionBarSize(180);
                        // getMenuObjects adds alarm, notification, ringtone in that order, which
                        // is the menuPosition the click listener switches on.
                        menuParams.setMenuObjects(getMenuObjects());
                        // A tap outside the menu closes it.
                        menuParams.setClosableOutside(true);

                        // Set the parameters to MenuDialogFragment
                        ContextMenuDialogFragment mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
                        mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);

                        //Check"From which Tab the Request Came!!
                        final String share;
                        // Favorites rows use the stored nickname at this position; other tabs
                        // build the key from tag and position, so tab "b" row 5 gives "b5".
                        if (TAG_NAME.equals("f")) {
                            share = FragmentFavorite.soundNick[position];
                        } else {
                            share = TAG_NAME + String.valueOf(position);
                        }
                        //Item Click
                        mMenuDialogFragment.setItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(View clickedView, int menuPosition) {
                                // Each case passes a different one of the three boolean flags as
                                // true, together with its own int code, and any exception becomes
                                // a toast plus a log entry instead of a crash.
                                switch (menuPosition) {
                                    //Set Alarm
                                    case 0:
                                        try {
                                            RingtonesManager.RingtoneManager(share, position, context, soundArray, false, true, false, 3);
                                        } catch (Exception e) {
                                            Toast.makeText(context, context.getResources().getString(R.string.oops), Toast.LENGTH_LONG).show();
                                            Log.e("MAKERERROR", e.getMessage());
                                        }
                                        break;
                                    //Set Notification
                                    case 1:
                                        try {
                                            RingtonesManager.RingtoneManager(share, position, context, soundArray, false, false, true, 2);
                                        } catch (Exception e) {
                                            Log.e("MAKERERROR", e.getMessage());
                                            Toast.makeText(context, context.getResources().getString(R.string.oops), Toast.LENGTH_LONG).show();
                                        }
                                        break;
                                    //Set Ringtone
                                    case 2:
                                        try {
                                            RingtonesManager.RingtoneManager(share, position, context, soundArray, true, false, false, 1);
                                        } catch (Exception e) {
                                            Log.e("MAKERERROR", e.getMessage());
                                            Toast.makeText(context, context.getResources().getString(R.string.oops), Toast.LENGTH_LONG).show();
                                        }
                                }
                            }
                        });
                    } else {
                        // Without permission no menu is shown; the user taps again after granting.
                        CheckPermission();
                    }
                    //Below Android 13
                } else {
                    // If writing system settings is not allowed, AppMet.WritingSettingsDialog is
                    // shown and the storage permissions are not checked.
                    if (WriteSettingsCheck(context)) {
                        //Check Permission If Grnted
                        if (ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(context,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // Same menu and key flow as the API 33 branch; only the permission
                            // gate differs.
                            FragmentManager fragmentManager = MainActivity.fragmentManager;

                            //Creating Meu Parms
                            MenuParams menuParams = new MenuParams();
                            menuParams.setActionBarSize(180);
                            menuParams.setMenuObjects(getMenuObjects());
                            menuParams.setClosableOutside(true);

                            // Set the parameters to MenuDialogFragment
                            ContextMenuDialogFragment mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
                            mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);

                            //Check"From which Tab the Request Came!!
                            final String share;
                            if (TAG_NAME.equals("f")) {
                                share = FragmentFavorite.soundNick[position];
                            } else {
                                share = TAG_NAME + String.valueOf(position);
                            }
                            //Item Click
                            mMenuDialogFragment.setItemClickListener(new OnMenuItemClickListener() {
                                @Override
                                public void onMenuItemClick(View clickedView, int menuPosition) {
                                    // Same menu positions and RingtonesManager arguments as the
                                    // API 33 branch.
                                    switch (menuPosition) {
                                        //Set Alarm
                                        case 0:
                                            try {
                                                RingtonesManager.RingtoneManager(share, position, context, soundArray, false, true, false, 3);
                                            } catch (Exception e) {
                                                Toast.makeText(context, context.getResources().getString(R.string.oops), Toast.LENGTH_LONG).show();
                                                Log.e("MAKERERROR", e.getMessage());
                                            }
                                            break;
                                        //Set NOtification
                                        case 1:
                                            try {
                                                RingtonesManager.RingtoneManager(share, position, context, soundArray, false, false, true, 2);
                                            } catch (Exception e) {
                                                Log.e("MAKERERROR", e.getMessage());
                                                Toast.makeText(context, context.getResources().getString(R.string.oops), Toast.LENGTH_LONG).show();
                                            }
                                            break;
                                        //Set Ringtone
                                        case 2:
                                            try {
                                                RingtonesManager.RingtoneManager(share, position, context, soundArray, true, false, false, 1);
                                            } catch (Exception e) {
                                                Log.e("MAKERERROR", e.getMessage());
                                                Toast.makeText(context, context.getResources().getString(R.string.oops), Toast.LENGTH_LONG).show();
                                            }
                                    }
                                }
                            });

                        } else {
                            CheckPermission();
                        }
                    } else {
                        AppMet.WritingSettingsDialog(context);     //Check Permission if WriteSystemPermission is given or not
                    }
                }
            }
        });
        //Sharing Sound
        recylerviewHolder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ticking timer is cancelled and progress cleared without onFinish, so the row's
                // icon stays as it was.
                if (bolCountDown) {
                    mCountDownTimer.cancel();
                    progress = 0;
                    bolCountDown = false;

                }
                //share
                static_position = position;
                // Sharing needs READ_MEDIA_AUDIO on API 33 and up, and both storage permissions
                // below, with no write-settings check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.READ_MEDIA_AUDIO) ==
                            PackageManager.PERMISSION_GRANTED) {
                        if (TAG_NAME.equals("f")) {
                            // static_position was just set to position, so both branches read the
                            // same row.
                            String share = FragmentFavorite.soundNick[static_position];
                            ShareSound.ShareSound(context, share);
                        } else {
                            String share = TAG_NAME + String.valueOf(position);
                            ShareSound.ShareSound(context, share);
                        }


                    } else {
                        // Nothing is shared on denial; the request dialog is shown instead.
                        CheckPermission();
                    }
                } else {
                    if (ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(context,
                                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (TAG_NAME.equals("f")) {
                            String share = FragmentFavorite.soundNick[static_position];
                            ShareSound.ShareSound(context, share);
                        } else {
                            String share = TAG_NAME + String.valueOf(position);
                            ShareSound.ShareSound(context, share);
                        }


                    } else {
                        // Same denial handling as the API 33 branch.
                        CheckPermission();
                    }
                }
            }
        });
        //Click listener to Add Fav Sound to Preferences
        recylerviewHolder.img_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // In favorites a tap removes the entry keyed by the row's nickname, lowers the
                // stored arraySize by one (4 becomes 3) and rebuilds the favorites fragment so the
                // list shrinks.
                if (TAG_NAME.equals("f")) {
                    PrefMemory.RemovePreferences(context, FragmentFavorite.soundNick[position]);
                    recylerviewHolder.img_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_fav));
                    //Write the total size of Fav Sound List
                    PrefMemory.WritePrefernces(context, "arraySize", PrefMemory.ReadArraySize(context, "arraySize") - 1);
                    //Update Favrite Fragment(Remove Previous and Add New Fragment)
                    FragmentUtils.FragmentFavorite(MainActivity.fragmentManager);

                } else {
                    // In the other tabs PrefMemory.FavSetterButton gets the row and sound ids and
                    // updates the holder.
                    PrefMemory.FavSetterButton(context, TAG_NAME, position, recylerviewHolder, sound);

                }
                // Marks this row so the rebind below skips resetting its icon.
                selectedPosition = position;
                // Rebinds every row, so the other rows' icons are reset and read again from
                // preferences, and all listeners are attached again.
                notifyDataSetChanged();
            }
        });
    }

    //Check Permission
    public void CheckPermission() {
        // The set requested below API 33; it also lists READ_MEDIA_AUDIO.
        final String[] permission = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_MEDIA_AUDIO};
        // On API 33 and up only media audio is requested.
        final String[] permission1 = new String[]{Manifest.permission.READ_MEDIA_AUDIO};
        // The grant result reaches the activity's permission callback with this request code.
        final int requestcode = 21;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if ((ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.READ_MEDIA_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED)) {
                permissionCheck(permission1, requestcode);
            }
        } else {
            // Any one of the three checks failing triggers the request for the whole set of four.
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                permissionCheck(permission, requestcode);
            }
        }
    }

    //Requesst Permission
    public void permissionCheck(final String[] permission, final int requestcode) {

        // The dialog has only a positive button; dismissing it by other means requests nothing.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        alertDialog.setMessage(context.getResources().getString(R.string.read_write_permission));
        alertDialog.setPositiveButton(context.getResources().getString(com.tapjoy.sdk.R.string.ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Requested on the activity, so the result goes to its callback and not to
                        // this adapter.
                        ActivityCompat.requestPermissions(context,
                                permission, requestcode);
                    }
                });
        // Showing Alert Message
        final AlertDialog permissionDialog = alertDialog.create();
        // The window exists once the dialog is created, so the animation style is set after create
        // and before show.
        permissionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        permissionDialog.show();
    }

    //Context menu items: name, icon, color, divider
    private List<MenuObject> getMenuObjects() {
        List<MenuObject> menuObjects = new ArrayList<>();
        MenuObject ringtone;
        // On API 30 and up the third item is labeled download with a down-arrow icon; below it is
        // labeled set ringtone. Either way it stays at menu position 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Ring Tone
          ringtone = new MenuObject(context.getResources().getString(R.string.download));
            ringtone.setResource(R.drawable.vec_down);
            ringtone.setBgColor(context.getResources().getColor(R.color.colorPrimary));
            ringtone.setDividerColor(R.color.white);

        } else {

         ringtone = new MenuObject(context.getResources().getString(R.string.set_ringtone));
        ringtone.setResource(R.drawable.ic_action_phonelink_ring);
        ringtone.setBgColor(context.getResources().getColor(R.color.colorPrimary));
            ringtone.setDividerColor(R.color.white);

        }

        //Notification
        MenuObject notification = new MenuObject(context.getResources().getString(R.string.set_as_notif));
        notification.setBgColor(context.getResources().getColor(R.color.colorPrimary));
        notification.setResource(R.drawable.ic_action_notifications_active);
        notification.setDividerColor(R.color.white);


        //  Alarm
        MenuObject alarm = new MenuObject(context.getResources().getString(R.string.set_alarm));
        alarm.setBgColor(context.getResources().getColor(R.color.colorPrimary));
        alarm.setResource(R.drawable.ic_action_alarm);
        alarm.setDividerColor(R.color.white);


        // Add order fixes the positions: alarm 0, notification 1, ringtone 2, which the click
        // listeners rely on.
        menuObjects.add(alarm);
        menuObjects.add(notification);
        menuObjects.add(ringtone);
        return menuObjects;
    }

    /**
     * @param activity calling activity
     */
    public static boolean WriteSettingsCheck(Activity activity) {
        // From API 23 the special write-settings access is read with Settings.System.canWrite;
        // earlier levels use an ordinary permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Marshmallow
            return Settings.System.canWrite(activity);
        } else { // Pre-Marshmallow
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED;
        }
    }

    //Countdown Timer
    public void CountDownTimer(final int amindurtion, final RecylerViewAdapters.RecylerviewHolder recylerviewHolder) {
        // Shows the starting value, which is 0 after every reset path.
        recylerviewHolder.progressBar.setProgress(progress); // Main Progress
        // Total length is 100 intervals, so an interval of 23 ms runs 2300 ms; the holder is
        // captured, so the ticks update the row that started the timer.
        mCountDownTimer = new CountDownTimer(amindurtion * 100, amindurtion) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The field is shared, so it holds the count of whichever timer is ticking now.
                progress++;
                recylerviewHolder.progressBar.setProgress(progress);
                // The flag is set on the first tick, so a timer that has not ticked yet is not
                // cancelled by the guards that test it.
                bolCountDown = true;
            }

            @Override
            public void onFinish() {
                // Resetting progress lets the next timer start its bar from 0. The bar is forced to 100
                // because the tick count may stop short.
                progress = 0;
                recylerviewHolder.progressBar.setProgress(100);
                // Restores the play icon on normal finish and when a new tap forces onFinish on
                // the old timer.
                recylerviewHolder.img_pplay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_play_circle_outline));
                bolCountDown = false;

            }
        }.start();

    }
}
