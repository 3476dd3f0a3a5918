/*
 * Shows German phrases from the GEphrases table as swipeable pages, one phrase per page, next to a
 * second language picked by preference. On each page the user can flag or star a phrase, play its
 * stored audio, and record and replay their own voice, and the activity can also auto-play pages
 * on a timer. onCreate reads the intent extras (REQUEST_FROM picks the kind of query, with
 * GROUP_ID, GROUP_LETTER and LISTPOSITION), attaches an empty PhraseAdapter, then calls
 * reloadPhrases, which runs the query and swaps the cursor into the adapter. The display-language
 * popup sends a local "RELOAD_FLASH_CARD" broadcast, and reloadPhrases runs again so every page is
 * rebuilt. Auto-play is a chain: the player popup posts autoPlayRunnable, which moves the pager
 * and plays a clip, and the clip's completion callback posts the runnable again after
 * intervalMillis.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bratedex.app.germanyphrases.R;
import com.bratedex.app.germanyphrases.Utils.MyJNIService;

import java.io.File;
import java.util.Random;

import app.ads.BaseActivity;

import callback.PlaybackCallback;
import callback.RecordCallback;

import app.util.AppUtils;
import app.util.AudioPermission;
import app.util.AudioPlayer;
import app.util.AudioRecorder;
import app.util.PhraseDatabase;
import app.util.PrefStore;

/**
 * Acts as three listeners at once: play_button clicks reach onClick, bottom navigation items reach
 * onNavigationItemSelected, and audio focus changes reach onAudioFocusChange.
 */
public class ShowPhraseActivityViewpager extends BaseActivity implements View.OnClickListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        AudioManager.OnAudioFocusChangeListener
{
   /**
    * Set to this activity in onCreate, so the casts to Activity in the click handlers and in
    * autoPlayRunnable hold.
    */
   Context context;
   /**
    * Page to open. It starts from LISTPOSITION, and on a later reload reloadPhrases overwrites it
    * with the pager's current item so the user stays on the same page.
    */
   int position = 0;
   /**
    * Picks the query and the title: 1 is the flagged practice list, 2 is a prefix search on
    * groupLetter, 3 is a topic group, 4 is a block of ten ids. Any other value, including the
    * default 0, matches no case in reloadPhrases and leaves sql empty.
    */
   int requestFrom = 0;
   ViewPager viewPager;
   PhraseAdapter adapter;
   /**
    * The latest query result. The same object is handed to the adapter and is closed in onDestroy.
    */
   Cursor cursor;

   ProgressBar progressBar;
   /**
    * For case 3 it is the topic number, also used as an index into array_of_group_topic0. For case
    * 4 it is the 1-based block number.
    */
   int groupId = 0;
   /**
    * Search prefix for case 2. In case 3 a value of "*" makes the title read "ALL" with no count.
    */
   String groupLetter = "";
   BottomNavigationView bottomNav;
   PopupMenu popupMenu;
   ImageButton backButton;
   ImageButton playButton;
   TextView titleView;

   /**
    * Delay between auto-play steps. The preference is stored in seconds, so the default of 3
    * becomes 3000 ms.
    */
   private int intervalMillis=3000;
   private Handler handler;
   /**
    * Tracks the shown page for auto-play. It is updated by onPageSelected and advanced by
    * autoPlayRunnable.
    */
   private int currentPage = 0;
   boolean repeatEnabled = false;
   boolean shuffleEnabled = false;
   int verbId;
   /**
    * Mirrors PREF_SCREEN_ON, whose default is true.
    */
   boolean screenOn = false;
   private AudioManager audioManager;

   /**
    * Column name of the second language. reloadPhrases sets it, the adapter reads that column for
    * txtOther, and onClick uses it to find the language label.
    */
   String languageCode;

   TextView intervalText;
   SeekBar intervalSeekBar;
   Button okButton;
   Button cancelButton;
   AlertDialog intervalDialog;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // Theme value "2" picks the second theme and layout; any other value, including the default
      // "1", picks the first. setTheme runs before setContentView so the layout is inflated with
      // the chosen theme.
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
      String theme = prefs.getString("theme_preference_updated","1");
      if(theme.equals("2"))
      {
         this.setTheme(R.style.Base_Theme_CustomTheme2);
         setContentView(R.layout.phrase_show_main_one_handed_2);
      }else{
         this.setTheme(R.style.Base_Theme_CustomTheme1);
         setContentView(R.layout.phrase_show_main_one_handed);
      }

      ImageView bicycle = findViewById(R.id.that_bicycle);
      ImageView weight_lifter = findViewById(R.id.weight_lifter);
      bicycle.setVisibility(View.GONE);
      weight_lifter.setVisibility(View.GONE);
      progressBar = findViewById(R.id.progressBar1);
      context = ShowPhraseActivityViewpager.this;
      // The stored seconds are converted to milliseconds, so a stored 5 gives 5000.
      intervalMillis  = PrefStore.getInt(context,"pref_play_audio_interval_time",3) * 1000;

      screenOn = PrefStore.getBoolean(context,"PREF_SCREEN_ON",true);
      // The keep-screen-on flag is applied once here; the screen-on item in the player popup adds
      // or clears it later.
      if(screenOn){
         this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
      audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
      // Focus changes for the music stream come back to onAudioFocusChange, and onDestroy gives
      // the focus up.
      audioManager.requestAudioFocus(
              this,
              AudioManager.STREAM_MUSIC,
              AudioManager.AUDIOFOCUS_GAIN);

      // Created on the main thread, where onCreate runs, so autoPlayRunnable and its page changes
      // run on the UI thread.
      handler = new Handler();

      bottomNav = findViewById(R.id.bottom_navigation);
      bottomNav.setOnNavigationItemSelectedListener(this);
      titleView = this.findViewById(R.id.title);

      //---------------------------------------
      backButton = this.findViewById(R.id.back_button);
      backButton.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            finish();
         }
      });
      //---------------------------------------
      playButton = findViewById(R.id.play_button);
      // The play button does not start audio; onClick opens the display-language popup.
      playButton.setOnClickListener(this);
      playButton.setVisibility(View.VISIBLE);

      //----------------------------------------
      setupAdContainer();

      loadInterstitialAd(this);
      //-----------------------------------------------
      try
      {

         // Which keys are read depends on REQUEST_FROM. Without extras, requestFrom and position
         // stay 0.
         Bundle extras = getIntent().getExtras();
         if (extras != null)
         {
            this.verbId = extras.getInt("VERB_ID");
            requestFrom = extras.getInt("REQUEST_FROM");
            if(requestFrom==3)
            {
               groupId = extras.getInt("GROUP_ID");
               position = extras.getInt("LISTPOSITION");
            }
            if(requestFrom ==1)
            {
               position = extras.getInt("LISTPOSITION");
            }
            if(requestFrom == 4)
            {
               position = extras.getInt("LISTPOSITION");
               groupId = extras.getInt("GROUP_ID");
            }
            if(requestFrom == 2)
            {
               groupLetter = extras.getString("GROUP_LETTER");
               position = extras.getInt("LISTPOSITION");
            }
         }

         //-----------------------------------------------------
         adapter = new PhraseAdapter(this, null);

         viewPager = findViewById(R.id.vpPager);
         viewPager.setAdapter(adapter);


         // Registered on the application context and unregistered in onDestroy with the same
         // context and receiver.
         LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(reloadReceiver, new IntentFilter("RELOAD_FLASH_CARD"));
        //------------------------------------------------------------------------------
         viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
         {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
               // Titles use a 1-based index: page index 4 of 20 shows "(5/20)". Case 4 has no
               // branch here, so its range title from reloadPhrases stays.
               currentPage = position;
                switch (requestFrom)
                {
                   case 3: //From Group of topic
                      if(groupLetter.trim().equals("*")){
                         titleView.setText("ALL"+  " " + "("+(position+1)+"/ALL)");
                      }else
                      {
                         try
                         {
                            // tps[groupId] throws when groupId is outside the array; the catch
                            // leaves the title as it was.
                            String[] tps = getResources().getStringArray(R.array.array_of_group_topic0);
                            titleView.setText(tps[groupId] + " " + "("+(position+1)+"/"+viewPager.getAdapter().getCount()+")");
                         }catch(Exception ex)
                         {
                            ex.printStackTrace();
                         }


                      }
                      break;
                   case 2:
                      titleView.setText(getString(R.string.result_search)+": '"+ groupLetter+"' " + "("+(position+1)+"/"+viewPager.getAdapter().getCount()+")");
                      break;
                   case 1:
                      titleView.setText(getString(R.string.practise_list_topic)+" "+"("+(position+1)+"/"+viewPager.getAdapter().getCount()+")");
                      break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
         });

         // Runs after the page listener is attached, so the setCurrentItem inside reloadPhrases
         // also goes through onPageSelected.
         reloadPhrases();
      }
      catch (Exception e)
      {
         // Any setup failure is only printed; the activity stays open with whatever was already
         // set up.
         e.printStackTrace();
      }

   }

   /**
    * Builds one page per cursor row from the row at that position. It also holds state shared by
    * all pages: the expanded row and the recording flags.
    */
   private class PhraseAdapter extends PagerAdapter
   {
      private LayoutInflater inflater;
      private Cursor cursor;
      /**
       * True while a recording started from any page is running. There is one flag for all pages,
       * so only one recording is tracked.
       */
      boolean isPlaying;
      /**
       * _id of the phrase whose recording was started last. The record button compares it to
       * decide between stop and stop-then-restart.
       */
      int playingId=0;
      /**
       * Index of the row whose hidden text is shown. It starts at -1, and collapsing or display
       * mode 2 sets it to -2; neither matches a real index.
       */
      int selectedRow =-1;

      public PhraseAdapter(Context context, Cursor cursor)
      {

         this.cursor = cursor;
         inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      }

      public void swapCursor(Cursor newCursor)
      {
         // The cursor a reload replaces is closed here, once the pages no longer read it.
         if (cursor != null) cursor.close();
         cursor = newCursor;
         // Because getItemPosition returns POSITION_NONE, this drops every page and rebuilds it
         // from the new cursor.
         notifyDataSetChanged();
      }

      @Override
      public int getCount()
      {
         // With no cursor the pager has no pages.
         if (cursor == null)
            return 0;

         return cursor.getCount();
      }

      @Override
      public int getItemPosition(Object object) {
         // POSITION_NONE makes the pager rebuild every page on each notifyDataSetChanged, so a new
         // display mode reaches pages already on screen.
         return POSITION_NONE;
      }
      /**
       * Return the Id of element associated with the given row position.
       */
      public int getPhraseId(int position)
      {
         int result =-1;
         try
         {
            if (cursor != null)
            {
               cursor.moveToPosition(position);
               result = cursor.getInt(cursor.getColumnIndex("_id"));

            }else{
               result = -1;
            }
         }catch (Exception e)
         {
            e.printStackTrace();
            result = 0;
         }
         return  result;
      }

      @Override
      public boolean isViewFromObject(View view, Object o)
      {
         // A page is the inflated view itself, since instantiateItem returns that view as the key
         // object.
         return view == o;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position)
      {
         // The pager only asks for positions below getCount, so index equals position; for
         // example, 3 % 10 = 3.
         final int index = position % cursor.getCount();
         // The cursor is shared, so it must be moved to this row on every call before any column
         // is read.
         cursor.moveToPosition(index);
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
         // Uses the same theme key as onCreate to pick the page layout variant.
         String theme = prefs.getString("theme_preference_updated","1");
         ViewGroup viewGroup;
         if(theme.equals("2"))
         {
          viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.phrase_list_entry_one_handed_2, container, false);
         }else{
            viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.phrase_list_entry_one_handed, container, false);
         }

         TextView txtDe = viewGroup.findViewById(R.id.txtDe);
         TextView txtOther = viewGroup.findViewById(R.id.txtOther);
         ImageView speakerIcon = viewGroup.findViewById(R.id.action_play);
         ImageView recordIcon = viewGroup.findViewById(R.id.record_icon);
         ImageView replayIcon =viewGroup.findViewById(R.id.replay_icon);
         ImageView selectDeIcon = viewGroup.findViewById(R.id.select_von_icon);
         ImageView selectLangIcon = viewGroup.findViewById(R.id.select_lang_icon);

         View viewSpeaker = viewGroup.findViewById(R.id.view_play);
         View viewRecorder = viewGroup.findViewById(R.id.view_record);
         View viewReplay = viewGroup.findViewById(R.id.view_replay);

         ImageView flagIcon = viewGroup.findViewById(R.id.flag_icon);

         ImageView rememberIcon = viewGroup.findViewById(R.id.remember_icon);
         TextView statusText = viewGroup.findViewById(R.id.status_text);
         statusText.setText("");
         //------------------------------------------
         int displayLang = PrefStore.getInt(context,"pref_display_lang",2);
         switch (displayLang)
         {
            // If this row is the expanded one, the down arrow and the translation are shown at
            // once, so a rebuild keeps the expansion.
            case 0:
               selectLangIcon.setVisibility(View.GONE);
               txtOther.setVisibility(View.GONE);
               txtDe.setVisibility(View.VISIBLE);
               selectDeIcon.setVisibility(View.VISIBLE);
               // selectedRow persists across page rebuilds, so a row the user expanded keeps its
               // arrow and its shown translation after a reload.
               if(selectedRow==index)
               {
                  selectDeIcon.setImageResource(R.drawable.arrow_down22);
                  selectLangIcon.setVisibility(View.GONE);
                  txtOther.setVisibility(View.VISIBLE);
               }
               break;
            // Mirror of case 0: the translation is shown first, and German is revealed for the
            // expanded row.
            case 1:
               selectLangIcon.setVisibility(View.VISIBLE);
               selectDeIcon.setVisibility(View.GONE);
               txtDe.setVisibility(View.GONE);
               if(selectedRow==index)
               {
                  selectLangIcon.setImageResource(R.drawable.arrow_down22);
                  txtOther.setVisibility(View.VISIBLE);
                  txtDe.setVisibility(View.VISIBLE);
               }

               break;
            case 2:
               selectDeIcon.setVisibility(View.GONE);
               selectLangIcon.setVisibility(View.GONE);
               txtOther.setVisibility(View.VISIBLE);
               txtDe.setVisibility(View.VISIBLE);
               // Mode 2 clears the selection, so no row is still expanded after switching back to
               // mode 0 or 1.
               selectedRow = -2;
               break;
         }
         //
         txtDe.setText(cursor.getString(cursor.getColumnIndex("de")));
         txtOther.setText(cursor.getString(cursor.getColumnIndex(languageCode)));

         //----------------------------
         final PlaybackCallback speakerCallback = new PlaybackCallback()
         {
            @Override
            public void onComplete()
            {
               speakerIcon.setImageResource(R.drawable.speaker_ouput);
            }
         };
         //-----------------------------
         final PlaybackCallback replayCallback = new PlaybackCallback()
         {
            @Override
            public void onComplete()
            {
               replayIcon.setImageResource(R.drawable.that_hear);
            }
         };

         //---------------------------------------------------
         final int phraseId = cursor.getInt(cursor.getColumnIndex("_id"));

         // Stored as integers; only 1 counts as set.
         boolean flag = (cursor.getInt(cursor.getColumnIndex("flag"))==1);
         boolean remember = (cursor.getInt(cursor.getColumnIndex("isremember"))==1);

         flagIcon.setImageResource(flag? R.drawable.flag24_2 : R.drawable.flag24);
         rememberIcon.setImageResource(remember? R.drawable.star_24_2: R.drawable.star_24);


         // Toggles this row's translation. Only one index is remembered, so expanding this page
         // replaces the previous selection, while other pages keep their current views until they
         // are rebuilt.
         selectDeIcon.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               if(selectedRow==index)
               {
                  selectDeIcon.setImageResource(R.drawable.arrow_down24);
                  txtOther.setVisibility(View.GONE);
                  selectedRow = -2;
               }else
               {
                  selectedRow = index;
                  selectDeIcon.setImageResource(R.drawable.arrow_down22);
                  txtOther.setVisibility(View.VISIBLE);
               }
            }
         });

         // Same toggle for mode 1, revealing the German text instead.
         selectLangIcon.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               if(selectedRow==index)
               {
                  selectLangIcon.setImageResource(R.drawable.arrow_down24);
                  txtDe.setVisibility(View.GONE);
                  selectedRow = -2;
               }else
               {
                  selectedRow = index;
                  selectLangIcon.setImageResource(R.drawable.arrow_down22);
                  txtDe.setVisibility(View.VISIBLE);
               }
            }
         });
         //-------------------------------------------------------
         rememberIcon.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               stopAutoPlay();
               String sql = "SELECT isremember FROM GEphrases where _id = " + phraseId;
               SQLiteDatabase db = PhraseDatabase.getInstance().getDatabase(context);

               Cursor cur = db.rawQuery(sql, null);

               int remembered=0;
               if (cur != null)
               {
                  cur.moveToFirst();
                  remembered = cur.getInt(cur.getColumnIndex("isremember"));
               }
               cur.close();
               if (remembered == 1) //Remember=true
               {
                  rememberIcon.setImageResource(R.drawable.star_24);
                  PhraseDatabase.getInstance().setRemembered(phraseId, false);
               }else{ //Remember = false
                  rememberIcon.setImageResource(  R.drawable.star_24_2 );
                  PhraseDatabase.getInstance().setRemembered(phraseId, true);
               }
            }
         });
         //-----------------------------------------------------------------------
         flagIcon.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               stopAutoPlay();
               String sql = "SELECT flag FROM GEphrases where _id = " + phraseId;
               SQLiteDatabase db = PhraseDatabase.getInstance().getDatabase(context);

               Cursor cur = db.rawQuery(sql, null);
               int flagged=0;
               if (cur != null)
               {
                  cur.moveToFirst();
                  flagged = cur.getInt(cur.getColumnIndex("flag"));
               }
               cur.close();
               if (flagged == 1)
               {
                  flagIcon.setImageResource(R.drawable.flag24);
                  PhraseDatabase.getInstance().setFlag(phraseId, false);
               }else{
                  flagIcon.setImageResource( R.drawable.flag24_2 );
                  PhraseDatabase.getInstance().setFlag(phraseId, true);
               }
            }
         });
         //-----------------------------------------------------------------------
         viewRecorder.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               stopAutoPlay();
               final RecordCallback rc = new RecordCallback(){
                  @Override
                  public void onStop(){
                     // Runs when recording stops; it puts this page's icon back and clears the
                     // shared flag.
                     recordIcon.setImageResource(R.drawable.record);
                     isPlaying = false;
                  }

                  @Override
                  public void onTick(String message) {
                     // Shows each progress message from the recorder under the phrase.
                     statusText.setText(message);
                  }
               };

               // The file name comes from the German text, so each distinct German phrase has its
               // own recording. The replay button builds the same name to find it.
               File file = new File(AppUtils.getRecordDir(context), AppUtils.toFileName(txtDe.getText().toString()));
               //for version <23 not permission check
               if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                  if (!isPlaying){
                     isPlaying = true;
                     recordIcon.setImageResource(R.drawable.recording1);
                     AudioRecorder.getInstance().startRecording(context, file,rc);
                     playingId = phraseId;
                     return;
                  }
                  //Stop the user is playing the recording
                  AudioRecorder.getInstance().stopRecording();
                  isPlaying = false;
                  // Same phrase: the tap only meant stop. A different phrase falls through to
                  // start a new recording below.
                  if(playingId==phraseId) return;
               }else {//Check permission to record
                  if( AudioPermission.checkPermission(context)==false) return;

                  if (!isPlaying){
                     isPlaying = true;
                     recordIcon.setImageResource(R.drawable.recording1);
                     AudioRecorder.getInstance().startRecording(context, file,rc);
                     playingId = phraseId;
                     return;
                  }
                  //Stop the user is playing the recording
                  AudioRecorder.getInstance().stopRecording();
                  isPlaying = false;
                  if(playingId==phraseId) return;
               }
               // Reached only after stopping a recording of another phrase.
               playingId = phraseId;
               recordIcon.setImageResource(R.drawable.recording1);
               AudioRecorder.getInstance().startRecording(context, file,rc);
               isPlaying = true;


            }
         });
         //------------------------------------------------------------------------
         viewReplay.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               try {
                  stopAutoPlay();
                  if (isPlaying == true) {
                     AudioRecorder.getInstance().stopRecording();
                  }

                  File file = new File(AppUtils.getRecordDir(context), AppUtils.toFileName(txtDe.getText().toString()));
                  if(file.exists()==false){
                     AppUtils.showToast(context,"Please record your voice!");
                  }else {
                     replayIcon.setImageResource(R.drawable.that_hear_playing);
                     // Passes the German text, the same value the file name above was built from.
                     AppUtils.playRecording(txtDe.getText().toString(), replayCallback, (Activity) context);
                  }

               }catch(Exception ex){
                  ex.printStackTrace();
               }
            }
         });
         //-------------------------------------------------------------------
         viewSpeaker.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               try
               {
                  stopAutoPlay();
                  speakerIcon.setImageResource(R.drawable.speaker_playing);
                  String sql = "SELECT data FROM GEphrases where _id = " + phraseId;
                  SQLiteDatabase db = PhraseDatabase.getInstance().getDatabase(context);
                  Cursor cur = db.rawQuery(sql, null);
                  if (cur != null)
                  {
                     cur.moveToFirst();
                     byte[] fileByte = cur.getBlob(cur.getColumnIndex("data"));
                     fileByte = MyJNIService.PlayBuffer(fileByte);
                     AudioPlayer.getInstance().playBytes(fileByte, (Activity) context, speakerCallback);
                  }
                  cur.close();

               }catch (Exception e)
               {
                  e.printStackTrace();
               }
            }
         });

         // The view must be added to the container before it is returned as the page key.
         container.addView(viewGroup);
         return viewGroup;
      }


      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         cursor.moveToPosition(position);
         container.removeView((View) object);
      }
   }

   /**
    * Completion of an auto-play clip schedules the next step. If auto-play was stopped meanwhile,
    * that step returns at its isAutoPlaying check, so the chain ends.
    */
   final PlaybackCallback playbackCallback = new PlaybackCallback()
   {
      @Override
      public void onComplete()
      {
         handler.postDelayed(autoPlayRunnable, intervalMillis);
      }
   };

   /**
    * One auto-play step. It picks the next page, shows it, and plays its audio with
    * playbackCallback, whose completion posts the next step.
    */
   Runnable autoPlayRunnable = new Runnable()
   {
      @Override
      public void run()
      {
         try
         {
            if(isAutoPlaying() ==false) return;
            int count = viewPager.getAdapter().getCount();
            // Computed on every step but kept only when shuffle is on; it is in the range 0 to
            // count - 1.
            int nextPage = new Random().nextInt(count);
            if(isShuffleEnabled()==false){ //Play from the first to end
               if(isRepeatEnabled()){
                  // Repeat mode wraps currentPage back to 0 once the last page has played, so the
                  // loop never ends by itself.
                  if(count==currentPage+1) currentPage = 0; else currentPage++;
                  nextPage=currentPage;
               }else{
                  // Without repeat, autoplay switches itself off once the last page has played
                  // instead of wrapping.
                  if(count==currentPage+1){
                     setAutoPlaying(false);
                     return;
                  } else currentPage++;
                  nextPage=currentPage;
               }
            }
            // Scrolls with animation. This also fires onPageSelected, which sets currentPage to
            // the same page.
            viewPager.setCurrentItem(nextPage, true);
            PhraseAdapter adapter =  (PhraseAdapter)viewPager.getAdapter();
            // Reads the id back from the pager's current item rather than from nextPage, so the
            // audio matches the page actually shown.
            int currentId = adapter.getPhraseId(viewPager.getCurrentItem());
            // A negative id means there is no cursor. Returning here plays nothing and posts
            // nothing, so the chain stops.
            if (currentId < 0) return;
            String sql = "SELECT data FROM GEphrases where _id = " + currentId;
            SQLiteDatabase db = PhraseDatabase.getInstance().getDatabase(context);
            Cursor cur = db.rawQuery(sql, null);
            if (cur != null)
            {
               cur.moveToFirst();
               byte[] fileByte = cur.getBlob(cur.getColumnIndex("data"));
               fileByte = MyJNIService.PlayBuffer(fileByte);

               // playbackCallback, not speakerCallback, so finishing this clip schedules the next
               // step.
               AudioPlayer.getInstance().playBytes(fileByte, (Activity) context, playbackCallback);
            }
            cur.close();

         }catch (Exception e)
         {
            e.printStackTrace();
         }

      }
   };

   public boolean isAutoPlaying()
   {
      return autoPlaying;
   }
   /**
    * The one flag every auto-play path checks. It is set only through setAutoPlaying.
    */
   boolean autoPlaying = false;

   public boolean isRepeatEnabled()
   {
      return repeatEnabled;
   }
   public boolean isShuffleEnabled()
   {
      return shuffleEnabled;
   }

   /**
    * Reads the language preference, builds the query for requestFrom, runs it, swaps the result
    * into the adapter, then restores the page and the title.
    */
   private synchronized void reloadPhrases()
   {
       try
       {
          languageCode = PreferenceManager.getDefaultSharedPreferences(this).getString("language_preference", "en");
          // German is always the first column, so choosing "de" as the second language falls back
          // to "en".
          if( languageCode.toLowerCase().equals("de".toLowerCase() )) languageCode = "en";

          String sql = "";
          String[] selectionArgs = null;
          SQLiteDatabase db = PhraseDatabase.getInstance().getDatabase(context);
          TextView titleView = this.findViewById(R.id.title);
           switch (requestFrom){
              case 1: //From practise list
                  // Flagged rows only, with no ORDER BY.
                  sql = "SELECT _id, de, " + languageCode + ", flag, isremember,data FROM GEphrases where flag = 1";
                  titleView.setText(getString(R.string.color_group_practise));
                  break;
              case 3:

                  // A positive groupId selects that group_cataloge value in _id order. Zero or
                  // less falls back to the flagged list.
                  if(groupId>0)
                  {
                     sql = "SELECT _id, de, " + languageCode + ", flag , isremember,data FROM GEphrases where group_cataloge = "
                             + groupId + " ORDER by _id ASC ";
                     String[] tps = getResources().getStringArray(R.array.array_of_group_topic0);
                     String topicTitle =  "";
                     try
                     {
                        topicTitle = tps[groupId] ;
                        titleView.setText(topicTitle);
                     }catch (Exception ex)
                     {

                     }

                  }else{
                     sql = "SELECT _id, de, " + languageCode + ", flag ,isremember,data FROM GEphrases where flag = 1 ORDER by _id ASC ";
                     titleView.setText(getString(R.string.color_group_practise));
                  }
                  break;
                 case 4: // pages of 10 items
                    if(groupId>=1)
                    {
                       // Block of ten ids: groupId 3 gives min 21 and max 30, and the title shows
                       // "(21 -> 30)".
                       int min = ((groupId-1)*10) + 1;
                       int max = ((groupId)*10) ;
                       sql = "SELECT _id, de, " + languageCode + ", flag , isremember,data "+
                               "FROM GEphrases where "+
                            " (_id >= "+min+") "+
                            "AND "+
                            " (_id <= "+max+") "+
                               "ORDER by _id ASC";
                       titleView.setText(getString(R.string.pager_memory) + " " + "("+min+" -> "+max+")");
                    }else{ //<=0
                         sql = "SELECT _id, de, " + languageCode + ", flag ,isremember,data FROM GEphrases where flag = 1 ORDER by _id ASC ";
                         titleView.setText(getString(R.string.color_group_practise));
                    }

                   break;
              case 2://Search view result
                  // Prefix search with bound arguments: "ha" becomes "ha%". For Vietnamese it also
                  // matches the vi_unaccent column against the search text with accents removed.
                  if(languageCode.equals("vi"))
                  {
                     sql = "SELECT _id, " + languageCode + ", de, flag, isremember,data  FROM  "
                             + "GEphrases where de like ? or " + languageCode + " like ? or vi_unaccent like ? ";
                     selectionArgs = new String[]{groupLetter+"%", groupLetter+"%", AppUtils.removeAccents(groupLetter)+"%"};
                  }else{
                     sql = "SELECT _id, " + languageCode + ", de , flag, isremember,data FROM  "
                             + "GEphrases where de like ? or " + languageCode + " like ? ";
                     selectionArgs = new String[]{groupLetter+"%", groupLetter.toString()+"%"};

                  }
                  titleView.setText(getString(R.string.result_search_content));
                  break;
          }
         // On a reload the cursor is already set, so the page the user is on wins over
         // LISTPOSITION.
         if(cursor!=null) position = viewPager.getCurrentItem();
          // The cursor this replaces is closed inside swapCursor.
          cursor = db.rawQuery(sql, selectionArgs);
          if (cursor != null) cursor.moveToFirst();
          cursor.getCount();
          if (cursor != null && adapter != null)
          {
             adapter.swapCursor(cursor);
             adapter.notifyDataSetChanged();
          }

          progressBar.setVisibility(View.GONE);

          switch (requestFrom){
             case 1:
             case 3:
             case 4:
             case 2:
                 // Restores the page. Cases 1, 2 and 3 then show a title with the 1-based position
                 // and the count; case 4 keeps the range title set above.
                 viewPager.setCurrentItem(position);
                 if(requestFrom ==1){
                    titleView.setText(getString(R.string.practise_list_topic) +"("+(position+1)+"/"+viewPager.getAdapter().getCount()+")");
                 }
                 if(requestFrom ==2){
                    titleView.setText("Result: '"+ groupLetter+"' " + "("+(position+1)+"/"+viewPager.getAdapter().getCount()+")");
                 }
                 //
                 if (requestFrom ==3) {
                    String[] tps;
                    try
                    {
                       // "*" gives the "ALL" title and ends the method here.
                       if(groupLetter.trim().equals("*"))
                       {
                          titleView.setText("ALL"+  " " + "("+(position+1)+"/ALL)");
                          return;
                       }
                       tps = getResources().getStringArray(R.array.array_of_group_topic0);
                    }catch (Exception e)
                    {
                       e.printStackTrace();
                       return;
                    }
                    try
                    {
                       titleView.setText(tps[groupId]+  " " + "("+(position+1)+"/"+viewPager.getAdapter().getCount()+")");
                    }catch (Exception e)
                    {
                    }

                 }

                break;
          }

       }catch(Exception e)
       {
          e.printStackTrace();
       }
   }

   /**
    * Removes every pending message on the handler, clears the flag, and turns bottom item 2 back
    * into Play. A clip already playing finishes, and its callback's step returns at the flag
    * check.
    */
   public void stopAutoPlay()
   {
      try
      {
         if (handler != null)
         {
            handler.removeCallbacks(autoPlayRunnable);
            handler.removeCallbacksAndMessages(null);
         }
         setAutoPlaying(false);
         if (bottomNav != null)
         {
            // Item index 2 of the bottom menu is the play/close item that onNavigationItemSelected
            // and the popup switch.
            MenuItem menuItem = bottomNav.getMenu().getItem(2);
            menuItem.setIcon(R.drawable.play24);
            menuItem.setTitle(getString(R.string.play_action));
         }
      }catch (Exception e){
         e.printStackTrace();
      }

   }


   /**
    * The play item does not start playback itself: it hides the ad, stops audio and any pending
    * step, then opens the player popup filled with the current preferences. The exit item sets
    * RESULT_OK and falls through into the back item's finish.
    */
   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      int id = item.getItemId();
      switch (id){
         case R.id.action_play:

            View adView = findViewById(R.id.adView);
            if( adView!= null) adView.setVisibility(View.GONE);

            setAutoPlaying(false);
            item.setIcon(R.drawable.play24);
            item.setTitle( getString(R.string.play_action));

            AudioPlayer.getInstance().stop();
            if (handler != null)
            {
               handler.removeCallbacks(autoPlayRunnable);
               handler.removeCallbacksAndMessages(null);
            }

            popupMenu = new PopupMenu(context, findViewById(R.id.action_play));
            popupMenu.inflate(R.menu.bottom_nav_player);

            // Auto-play reads these two fields, which are refreshed only here, each time the popup
            // opens.
            repeatEnabled = PrefStore.getBoolean(context,"PREF_AUDIO_REPEAT",true);
            shuffleEnabled = PrefStore.getBoolean(context,"PREF_AUDIO_SHUTTLE",false);
            screenOn = PrefStore.getBoolean(context,"PREF_SCREEN_ON",true);
            if (screenOn)
            {
               // Popup item indexes used here are 1 for interval, 2 for screen on, 3 for repeat
               // and 4 for shuffle.
               popupMenu.getMenu().getItem(2).setChecked(true);
            } else
            {
               popupMenu.getMenu().getItem(2).setChecked(false);
            }
            if (isRepeatEnabled())
            {
               popupMenu.getMenu().getItem(3).setChecked(true);
            } else
            {
               popupMenu.getMenu().getItem(3).setChecked(false);
            }
            if (isShuffleEnabled())
            {
               popupMenu.getMenu().getItem(4).setChecked(true);
            } else
            {
               popupMenu.getMenu().getItem(4).setChecked(false);
            }
            int seconds = PrefStore.getInt(context,"pref_play_audio_interval_time",3) ;

            popupMenu.getMenu().getItem(1).setTitle( getString(R.string.time_interval_for_playing) + ": "+seconds +" " +getString(R.string.seconds) );

            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(popupMenuListener);
            popupMenu.setOnDismissListener(popupDismissListener);
            break;
         case R.id.navigation_exit:
            setResult(RESULT_OK, new Intent());
         case R.id.bottom_nav_back:
            finish();
            break;
      }
      // Returns true for every item, so the selected item is shown as selected.
      return true;
   }

   /**
    * Brings the ad back when the player popup closes, but only in portrait.
    */
   PopupMenu.OnDismissListener popupDismissListener = new PopupMenu.OnDismissListener()
   {
      @Override
      public void onDismiss(PopupMenu menu)
      {
         View adView = findViewById(R.id.adView);
         if(adView!=null&& (AppUtils.isLandscape(context)==false))
         {
            adView.setVisibility(View.VISIBLE);
         }

      }
   };

   /**
    * Repeat, shuffle and screen-on items flip their check mark and store the new value. Play
    * starts auto-play, and interval opens the seconds dialog.
    */
   PopupMenu.OnMenuItemClickListener popupMenuListener = new PopupMenu.OnMenuItemClickListener()
   {
      @Override
      public boolean onMenuItemClick(final MenuItem menuItem)
      {
         switch (menuItem.getItemId())
         {
            case R.id.menu_audio_repeat:
               if (menuItem.isChecked())
               {
                  menuItem.setChecked(false);
                  PrefStore.putBoolean(context,"PREF_AUDIO_REPEAT",false);
               } else
               {
                  menuItem.setChecked(true);
                  PrefStore.putBoolean(context,"PREF_AUDIO_REPEAT",true);
               }
               //---------------
               menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

               menuItem.setActionView(new View(context));

               menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener()
               {
                  @Override
                  public boolean onMenuItemActionExpand(MenuItem item)
                  {
                     return false;
                  }

                  @Override
                  public boolean onMenuItemActionCollapse(MenuItem item)
                  {
                     return false;
                  }
               });
               break;

            case R.id.menu_audio_shuttle:
               if (menuItem.isChecked())
               {
                  menuItem.setChecked(false);
                  PrefStore.putBoolean(context,"PREF_AUDIO_SHUTTLE",false);
               } else
               {
                  menuItem.setChecked(true);
                  PrefStore.putBoolean(context,"PREF_AUDIO_SHUTTLE",true);

               }
               //---------------
               menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

               menuItem.setActionView(new View(context));
               menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener()
               {
                  @Override
                  public boolean onMenuItemActionExpand(MenuItem item)
                  {
                     return false;
                  }

                  @Override
                  public boolean onMenuItemActionCollapse(MenuItem item)
                  {
                     return false;
                  }
               });
               break;

            //-------------------
            case R.id.menu_screen_on:
               if (menuItem.isChecked())
               {
                  menuItem.setChecked(false);
                  PrefStore.putBoolean(context,"PREF_SCREEN_ON",false);
                  ShowPhraseActivityViewpager.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
               } else
               {
                  menuItem.setChecked(true);
                  PrefStore.putBoolean(context,"PREF_SCREEN_ON",true);
                  ShowPhraseActivityViewpager.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
               }
               //----------------------
               menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

               menuItem.setActionView(new View(context));
               menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener()
               {
                  @Override
                  public boolean onMenuItemActionExpand(MenuItem item)
                  {
                     return false;
                  }

                  @Override
                  public boolean onMenuItemActionCollapse(MenuItem item)
                  {
                     return false;
                  }
               });
               break;
            //---------------------
            case R.id.menu_audio_play:
               try
               {
                  // At least 3 pages are needed; otherwise a toast is shown and nothing starts.
                  if (viewPager.getAdapter() == null ||  viewPager.getAdapter().getCount() < 3)
                  {
                     AppUtils.showToast(context,getString(R.string.no_enough_phrases));
                     return false;
                  }

                  // -1 makes the first in-order step advance to page 0.
                  currentPage = -1;
                  AppUtils.showToast(context,getString(R.string.playing_audio));
                  setAutoPlaying(true);
                  if (handler != null)
                  {
                     handler.removeCallbacks(autoPlayRunnable);
                     handler.removeCallbacksAndMessages(null);
                     // Clears any earlier chain first, so only one chain runs, then schedules the
                     // first step after one interval.
                     handler.postDelayed(autoPlayRunnable, intervalMillis);
                  }

                  //----------------------------------------------------
                  MenuItem playItem = bottomNav.getMenu().getItem(2);
                  playItem.setIcon(R.drawable.close_no_box24);
                  playItem.setTitle( getString(R.string.close_action));
               }catch(Exception ex)
               {
                  ex.printStackTrace();
               }
               break;
            //-----------------

            case R.id.menu_time_interval:
               showIntervalDialog(context,menuItem);
               menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

               menuItem.setActionView(new View(context));
               menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener()
               {
                  @Override
                  public boolean onMenuItemActionExpand(MenuItem item)
                  {
                     return false;
                  }

                  @Override
                  public boolean onMenuItemActionCollapse(MenuItem item)
                  {
                     return false;
                  }
               });
               break;

         }
         // Returns false for every item.
         return false;
      }
   };

   public void setAutoPlaying(boolean autoPlaying)
   {
      this.autoPlaying = autoPlaying;
   }

   /**
    * Each "RELOAD_FLASH_CARD" broadcast reruns the query and rebuilds all pages. The extra it
    * reads is discarded.
    */
   private BroadcastReceiver reloadReceiver = new BroadcastReceiver()
   {
      @Override
      public void onReceive(Context context, Intent intent)
      {
         intent.getStringExtra("RELOAD_LIST_GROUP");
         reloadPhrases();
      }
   };

   @Override
   protected void onDestroy()
   {
      // Unregisters the receiver, closes the current cursor, and gives up the audio focus
      // requested in onCreate.
      super.onDestroy();
      LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(reloadReceiver);
      if (cursor != null) cursor.close();
      audioManager.abandonAudioFocus(this);
   }

   @Override
   protected void onPause()
   {
      super.onPause();
      // Leaving the screen always ends auto-play.
      stopAutoPlay();
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      int newOrientation = newConfig.orientation;
      // A switch to landscape or portrait stops auto-play if it is running.
      if (newOrientation == Configuration.ORIENTATION_LANDSCAPE
              || newOrientation == Configuration.ORIENTATION_PORTRAIT)
      {
         if(isAutoPlaying())
         {
            stopAutoPlay();
         }
      }

   }

   @Override
   public void onAudioFocusChange(int focusChange)
   {
      // Audio focus loss values are negative and gains are positive, so any loss stops auto-play.
      if(focusChange<=0)
      {
         if(isAutoPlaying())
         {
            stopAutoPlay();
         }
      }
   }

   @Override
   public void onClick(View v)
   {
      // Only play_button is handled; it opens the display-language popup.
      switch (v.getId()){
         case R.id.play_button:
            PopupMenu popup = new PopupMenu(context,v);
            popup.inflate(R.menu.popup_active_language_menu);
            int displayLang = PrefStore.getInt(context,"pref_display_lang",2);
            // Popup items 1, 2 and 3 match display modes 0, 1 and 2; for example, mode 2 checks
            // item 3.
            popup.getMenu().getItem( 1+ displayLang).setChecked(true);
            popup.getMenu().getItem(1).setTitle(getString(R.string.show_de_language) );
            String[] languages = getResources().getStringArray(R.array.language_codes);
            // Finds languageCode in language_codes. If it is not found, ix ends at the last index,
            // so the last dual name is used; the two arrays are indexed together.
            int ix =0;
            for(;ix<languages.length;ix++){
               if( languages[ix].equals(languageCode) )
               {
                  break;
               }
            }
            if(ix==languages.length) ix = ix -1;
            String[] lang_dual_name = getResources().getStringArray(R.array.language_dual_names);
            popup.getMenu().getItem(2).setTitle(  lang_dual_name[ix] );
            popup.getMenu().getItem(3).setTitle(  getString(R.string.show_all_data)  );
            popup.show();

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
            {
               @Override
               public boolean onMenuItemClick(MenuItem item)
               {
                  String message = "";
                  switch (item.getItemId()){
                     // Each choice stores its display mode, shows a toast, and sends
                     // "RELOAD_FLASH_CARD", which reaches reloadReceiver and rebuilds every page
                     // in the new mode.
                     case R.id.menu_onlyde:
                        if (item.isChecked())
                        {
                           item.setChecked(false);
                        } else
                        {
                           item.setChecked(true);
                        }
                        message =getString(R.string.show_de_language);
                        PrefStore.putInt(context,"pref_display_lang",0);

                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        Intent intent  = new Intent("RELOAD_FLASH_CARD");
                        intent.putExtra("xxx","XXX");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        break;
                     case R.id.menu_show_other_language:
                        if (item.isChecked())
                        {
                           item.setChecked(false);
                        } else
                        {
                           item.setChecked(true);
                        }
                        message = getString(R.string.show_other_language);

                        PrefStore.putInt(context,"pref_display_lang",1);

                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        Intent intent4  = new Intent("RELOAD_FLASH_CARD");
                        intent4.putExtra("xxx","XXX");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent4);

                        break;
                     case R.id.menu_show_all:
                        if (item.isChecked())
                        {

                           item.setChecked(false);
                        } else
                        {
                           item.setChecked(true);
                        }

                        message = getString(R.string.show_all_data);
                        PrefStore.putInt(context,"pref_display_lang",2);

                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        Intent intent2  = new Intent("RELOAD_FLASH_CARD");
                        intent2.putExtra("xxx","XXX");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                        break;
                     default:
                        // Unknown items are not consumed.
                        return false;
                  }
                  return true;
               }
            });
            break;
      }

   }


   //--------------
   private void showIntervalDialog( Context context,  MenuItem aMenuItem )
   {
      try
      {
         PreferenceManager.getDefaultSharedPreferences(context);

         LayoutInflater inflater = LayoutInflater.from(context);
         View intervalView = inflater.inflate(R.layout.dialog_set_time_interval, null);
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setView(intervalView);
         builder.setCancelable(true);

         intervalText = intervalView.findViewById(R.id.interval_time_text);
         intervalSeekBar = intervalView.findViewById(R.id.interval_time_seekbar);

         okButton = intervalView.findViewById(R.id.button_ok);
         cancelButton = intervalView.findViewById(R.id.button_cancel);

         intervalDialog = builder.create();

         final int seconds = PrefStore.getInt(ShowPhraseActivityViewpager.this.context,"pref_play_audio_interval_time", 3);

         intervalText.setText(seconds + " " + getString(R.string.seconds));
         intervalSeekBar.setProgress(seconds - 1);

         intervalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
         {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
               // Shows the seconds live while dragging; nothing is saved until OK.
               intervalText.setText(progress + 1 + " " + getString(R.string.seconds));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
         });
         //------------------------------------------------------------------------------
         okButton.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               // OK saves the seconds, updates the popup item's title, and sets intervalMillis. A
               // step already posted keeps its old delay, and later steps use the new value.
               int seconds = intervalSeekBar.getProgress() + 1;
               PrefStore.putInt(ShowPhraseActivityViewpager.this.context,"pref_play_audio_interval_time", seconds);

               aMenuItem.setTitle( getString(R.string.time_interval_for_playing) + ": "+seconds +" " +getString(R.string.seconds) );

               intervalMillis = seconds * 1000;
               try
               {
                  if (intervalDialog.isShowing())
                  {
                     intervalDialog.dismiss();
                  }
               }catch (Exception e)
               {
                  e.printStackTrace();
               }
            }
         });

         // Cancel closes the dialog without saving.
         cancelButton.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               try
               {
                  if (intervalDialog.isShowing())
                  {
                     intervalDialog.dismiss();
                  }
               }catch (Exception e)
               {
                  e.printStackTrace();
               }
            }
         });
         //---------------------------------------------------
         if(intervalDialog!=null&&!((Activity )ShowPhraseActivityViewpager.this.context).isFinishing() )
         {
            intervalDialog.show();
         }

      } catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }
   //-----------------------------------

}
