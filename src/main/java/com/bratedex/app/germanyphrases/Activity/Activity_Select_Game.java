/*
 * Runs a timed multiple-choice quiz over phrases read from the phrase database. The phrases are
 * either one block of ten ids chosen by the "group" extra or, when the group is zero or less,
 * every phrase whose flag column is 1. onCreate builds the SQL and starts PhraseLoader, whose
 * background step fills phrases and whose UI-thread step calls resetGame to put the screen in its
 * idle state with a fresh 15-second CountDownTimer. Pressing start shows the first question, and
 * each option click or timer expiry goes through checkAnswer, which records an AnswerRecord,
 * updates the score and either advances or ends the round with the result dialog. index,
 * correctCount, wrongCount, finished, correctAnswer and the option texts are the state these steps
 * share.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.bratedex.app.germanyphrases.R;
import com.bratedex.app.germanyphrases.Utils.MyJNIService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

import phrase.adapters.PhraseArrayAdapter;

import app.ads.BaseActivity;

import model.AnswerRecord;
import model.ItemViewHolders;

import app.util.AudioPlayer;
import app.util.FlagIcons;
import app.util.PhraseDatabase;
import app.util.PrefStore;
import app.util.TypefaceCache;

public class Activity_Select_Game extends BaseActivity implements View.OnClickListener {
    /**
     * Raw list of ItemViewHolders entries in ascending _id order; it is filled on the loader's
     * background thread and read by showQuestion and pickChoices once loading has finished.
     */
    ArrayList phrases;
    /**
     * Group number from the launching intent. Values above zero select ids (group-1)*10+1 to
     * (group-1)*10+10; any other value selects flagged phrases and turns off database flag writes
     * in onClick.
     */
    int group;
    TextView questionView;
    Activity activity;
    ImageButton backButton, retryButton, nextButton, displayToggle, audioButton;
    /**
     * Mirrors the PREF_AUDIO_ENABLE_IN_PRACTICE preference; when true, showQuestion plays each
     * question's audio.
     */
    boolean audioEnabled;
    TextView scoreView;
    TextView optionAView;
    TextView optionBView;
    TextView optionCView;
    TextView optionDView;

    Button startButton;
    TextView timerView, titleView, hintView;
    ScrollView scrollView;
    CountDownTimer countDownTimer;
    /**
     * Set once the last question is answered; option clicks then only reopen the result dialog
     * instead of scoring again.
     */
    private boolean finished = false;
    /**
     * Position in phrases of the question on screen, which is also the number of questions already
     * answered, so index+1 is the denominator of the score.
     */
    private int index = 0;
    private int correctCount = 0;
    private int wrongCount = 0;
    /**
     * Row count of the loader's cursor; pickChoices uses phraseCount-1 as the highest index it may
     * draw.
     */
    private int phraseCount = 0;
    /**
     * Text of the right option for the current question, compared by string equality in
     * checkAnswer and also passed in when the timer expires.
     */
    String  correctAnswer = "";
    String  currentQuestion = "";
    /**
     * Flag of the current phrase, copied into each AnswerRecord.
     */
    boolean reviewFlag =  false;
    String themeName;
    /**
     * Texts of the four options as shown but without the "A : " style prefixes, so checkAnswer can
     * compare them directly with correctAnswer.
     */
    String optionAText = "", optionBText = "", optionCText = "", optionDText = "";
    /**
     * Name of the database column that holds the translation, taken from the language preference
     * and replaced by "en" when the preference is "de".
     */
    String language= "";
    /**
     * Answers of the current round in order; resetGame replaces it with a new list, and the
     * history dialog shows it.
     */
    ArrayList answerHistory = null;
    /**
     * Whether the group is marked in the database; drives the red or transparent icon on
     * nextButton.
     */
    boolean  groupFlagged = false;
    Context context;

    /**
     * Fills the question view and four option views for phrases[Index]. With the display
     * preference true (the default) the question is the German text and the options are
     * translations; with it false the roles swap. Both branches store the shown texts and the
     * expected answer in fields, so a later click can be scored without reading the views.
     */
    private void showQuestion(int Index){
        String DisplayInGermany = "";
        if (!PrefStore.getBoolean(this,"pref_PREF_DISPLAY_IN_REVIEWDE",true)) {
            DisplayInGermany = "pref_PREF_DISPLAY_IN_REVIEWDE";
        }
        if (DisplayInGermany.equals("pref_PREF_DISPLAY_IN_REVIEWDE")) {
            questionView.setText(((ItemViewHolders) phrases.get(Index)).getTranslation());
            currentQuestion = ((ItemViewHolders) phrases.get(Index)).getTranslation();
            // The draw covers indices 0 to phraseCount-1 and always contains Index, so one option
            // is the right phrase; another phrase with identical text would also count as correct.
            int[] QuesIndex = pickChoices(Index, phraseCount - 1, 0);

            optionAView.setText("A : " + ((ItemViewHolders) phrases.get(QuesIndex[0])).getGerman());
            optionBView.setText("B : " + ((ItemViewHolders) phrases.get(QuesIndex[1])).getGerman());
            optionCView.setText("C : " + ((ItemViewHolders) phrases.get(QuesIndex[2])).getGerman());
            optionDView.setText("D : " + ((ItemViewHolders) phrases.get(QuesIndex[3])).getGerman());

            correctAnswer = ((ItemViewHolders) phrases.get(Index)).getGerman();
            reviewFlag = ((ItemViewHolders) phrases.get(Index)).isFlagged();
            optionAText =  ((ItemViewHolders) phrases.get(QuesIndex[0])).getGerman();
            optionBText =  ((ItemViewHolders) phrases.get(QuesIndex[1])).getGerman();
            optionCText =  ((ItemViewHolders) phrases.get(QuesIndex[2])).getGerman();
            optionDText =  ((ItemViewHolders) phrases.get(QuesIndex[3])).getGerman();
        } else {
            questionView.setText(((ItemViewHolders) phrases.get(Index)).getGerman());
            currentQuestion = ((ItemViewHolders) phrases.get(Index)).getGerman();
            int[] QuesIndex = pickChoices(Index, phraseCount - 1, 0);
            optionAView.setText("A : " + ((ItemViewHolders) phrases.get(QuesIndex[0])).getTranslation());
            optionBView.setText("B : " + ((ItemViewHolders) phrases.get(QuesIndex[1])).getTranslation());
            optionCView.setText("C : " + ((ItemViewHolders) phrases.get(QuesIndex[2])).getTranslation());
            optionDView.setText("D : " + ((ItemViewHolders) phrases.get(QuesIndex[3])).getTranslation());
            correctAnswer = ((ItemViewHolders) phrases.get(Index)).getTranslation();
            reviewFlag = ((ItemViewHolders) phrases.get(Index)).isFlagged();
            optionAText  = ((ItemViewHolders) phrases.get(QuesIndex[0])).getTranslation();
            optionBText =  ((ItemViewHolders) phrases.get(QuesIndex[1])).getTranslation();
            optionCText   = ((ItemViewHolders) phrases.get(QuesIndex[2])).getTranslation();
            optionDText   = ((ItemViewHolders) phrases.get(QuesIndex[3])).getTranslation();

        }
        // Audio is best effort: the phrase's data blob is passed through MyJNIService.PlayBuffer
        // and the returned bytes are played, while any exception is only printed and the question
        // stays on screen.
        if (audioEnabled == true) {
            byte[] AudioBuff;
            try{
                MyJNIService.initialize();
                AudioBuff = MyJNIService.PlayBuffer(((ItemViewHolders) phrases.get(Index)).getData());
                AudioPlayer.getInstance().playBytes(AudioBuff, (Activity)context,null);
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }

    /**
     * Scores one answer. The timer is cancelled first so it cannot reach onFinish and score the
     * same question a second time. Example: after the fifth question with three right, index is 4
     * and the score reads "3/5/60.00%".
     */
    private void checkAnswer(boolean reviewFlag, String chosenAnswer, String expectedAnswer) {
        countDownTimer.cancel();
        AnswerRecord ItemAnswer = null;
        // An empty chosenAnswer from a timer expiry lands in the else branch unless the expected
        // text is itself empty.
        if (chosenAnswer.equals(expectedAnswer)) {
            scoreView.setBackgroundColor(Color.GREEN);
            ItemAnswer = new AnswerRecord(reviewFlag,true,expectedAnswer,chosenAnswer);
            correctCount++;
        } else {
            scoreView.setBackgroundColor(Color.RED);
            ItemAnswer = new AnswerRecord(reviewFlag,false,expectedAnswer,chosenAnswer);
            wrongCount++;
        }
        ItemAnswer.setQuestion(currentQuestion);
        answerHistory.add(ItemAnswer);
        scoreView.setText(correctCount + "/" + (index + 1) + "/" + String.format("%.2f", (float) correctCount * 100 / (index+1)) + "%");
        // The last question ends the round: the result dialog opens,
        // updateFlag("practice",1,group) marks the group in the database and the flag icon turns
        // red. index is not advanced and the timer is not restarted.
        if (index == phrases.size() - 1) {
            finished = true;
            showResultDialog(activity,correctCount,wrongCount);
            PhraseDatabase.getInstance().updateFlag("practice",1,group);
            nextButton.setImageResource(R.drawable.flagred);
            groupFlagged = true;

            return;
        }
        // Otherwise the next phrase is shown and start() restarts the same CountDownTimer from its
        // full 15 seconds.
        index++;
        showQuestion(index);
        countDownTimer.start();
    }

    // Picks four distinct indices in [minValue, maxValue], always including the given index.
    private int[] pickChoices(int index, int maxValue, int minValue) {
        // The set is seeded with index and random draws are added until four distinct values
        // exist, so the range must hold at least four values or the loop never ends; the start
        // button refuses to begin with four or fewer phrases. The returned order is the HashSet's
        // iteration order, not the order of drawing.
        int pick = index;
        Random randomGroup = new Random();
        Set set = new HashSet();
        while (true) {
            set.add(pick);
            if (set.size() >= 4) break;
            pick = randomGroup.nextInt((maxValue - minValue) + 1) + minValue;
        }
        // Example: index 2 with maxValue 9 might draw 7, then 2 (a duplicate, ignored), then 5 and
        // 0, giving the set {2,7,5,0} and an array of four.
        int[] choices = new int[set.size()];
        Iterator it = set.iterator();
        int i = 0;
        while (it.hasNext()) {
            choices[i] = (Integer) it.next();
            i++;
        }
        return choices;
    }

    /**
     * History dialog currently built, kept so a second call while it is showing returns early and
     * historyClickListener can dismiss it.
     */
    Dialog historyDialog;
    Button historyCloseButton;
    ImageButton dialogBackButton;

    /**
     * Opens at most one history dialog at a time; the page's ad view is hidden while it is open
     * and shown again by historyClickListener when either close button is pressed.
     */
    synchronized void showHistoryDialog() {
        try {                                                        
            if (historyDialog != null && historyDialog.isShowing())
                return;
            AdView mAdView = findViewById(R.id.adView);
            if(mAdView!=null) {
                mAdView.setVisibility(View.GONE);
            }
            historyDialog = new Dialog(this,  android.R.style.Theme_Material_Light_Dialog_Alert);

            historyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.listhistoryview, null,false);
            historyDialog.setCanceledOnTouchOutside(false);
            historyDialog.setContentView(layout);
            // The view with id previousButton is bound to dialogBackButton, and the view with id
            // retryButton is hidden. Both exitButton and previousButton close the dialog.
            dialogBackButton = layout.findViewById(R.id.previousButton);
            ImageButton dialogRetryButton = layout.findViewById(R.id.retryButton);
            TextView titleView = layout.findViewById(R.id.titleView);
            titleView.setText(getString(R.string.reviewhistory));
            dialogRetryButton.setVisibility(View.GONE);
            dialogBackButton.setOnClickListener(historyClickListener);
            ListView contentListView = layout.findViewById(R.id.audioListView);
            // The adapter is given answerHistory itself, listing the answers of the round as it
            // stood when the dialog opened.
            contentListView.setAdapter(new PhraseArrayAdapter(this, R.layout.litsviewpracticereview, answerHistory));
            historyCloseButton = historyDialog.findViewById(R.id.exitButton);
            historyCloseButton.setOnClickListener(historyClickListener);
            // The dialog is shown only while the activity is not finishing, so it is never
            // attached to a screen that is closing.
            if(!activity.isFinishing()){

                historyDialog.show();
            }
        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Both buttons of the history dialog act the same way: dismiss it if it is showing and make
     * the ad view visible again.
     */
    View.OnClickListener historyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {

                    case R.id.exitButton:{
                    if (historyDialog != null && historyDialog.isShowing())
                        historyDialog.dismiss();
                        AdView mAdView = findViewById(R.id.adView);
                        if(mAdView!=null) {
                            mAdView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    case R.id.previousButton :
                    {
                    if (historyDialog != null && historyDialog.isShowing())
                        historyDialog.dismiss();
                        AdView mAdView = findViewById(R.id.adView);
                        if(mAdView!=null) {
                            mAdView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
            }
            catch (Exception ex){ex.printStackTrace();}
        }
    };

    /**
     * Handles the result dialog: exitButton just closes it, while historyButton opens the history
     * dialog before closing the result dialog.
     */
    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.exitButton:
                        if (resultDialog != null && resultDialog.isShowing())
                            resultDialog.dismiss();
                        break;
                    case R.id.historyButton:
                        showHistoryDialog();
                        if (resultDialog != null && resultDialog.isShowing())
                            resultDialog.dismiss();
                        break;
                }
            }catch (Exception ex){ex.printStackTrace();}
        }
    };


    /**
     * One handler for every button of the screen, told apart by view id; any exception is printed
     * and the click ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.previousButton:
                    // finish() only schedules the close, so resetGame still runs on the live views
                    // and cancels the running timer.
                    finish();
                    resetGame();
                    return;
                case R.id.nextButton: {
                    // Toggles the group mark: a flagged group writes 0 and gets the transparent
                    // icon, otherwise 1 and the red icon. The database is written only for real
                    // groups, since a group of zero or less is the flagged-phrase list.
                    int flagValue = 1;
                    if(groupFlagged)
                    {
                        groupFlagged = false;
                        nextButton.setImageResource(R.drawable.flagtranparent);
                        flagValue = 0;
                    }
                    else
                    {
                        groupFlagged = true;
                        nextButton.setImageResource(R.drawable.flagred);
                    }
                    if (group > 0) {
                        PhraseDatabase.getInstance().updateFlag("practice",flagValue,group);
                    }
                    return;
                }
                case R.id.audioButton:
                    // The new state is saved to the preference, which onCreate reads again on the
                    // next launch.
                    if(audioEnabled)
                    {
                        audioEnabled = false;
                        audioButton.setImageResource(R.drawable.ic_audiooff);
                        PrefStore.putBoolean(context, "PREF_AUDIO_ENABLE_IN_PRACTICE", false);
                    }
                    else
                    {
                        audioEnabled = true;
                        audioButton.setImageResource(R.drawable.ic_audioon);
                        PrefStore.putBoolean(context, "PREF_AUDIO_ENABLE_IN_PRACTICE", true);
                    }
                    return;
                case R.id.displayreview:
                    // Flips which side is the question. Switching away from German shows the icon
                    // for the translation language and names it in a toast, looking the name up at
                    // the same position in languagenames as language has in languages.
                    boolean DisplayInGermany = PrefStore.getBoolean(this,"pref_PREF_DISPLAY_IN_REVIEWDE",true);
                    try {
                        if(DisplayInGermany)
                        {
                            PrefStore.putBoolean(this, "pref_PREF_DISPLAY_IN_REVIEWDE", false);
                            FlagIcons.setFlagIcon(displayToggle, language);
                            String[] languages =  getResources().getStringArray(R.array.languages);
                            int i = 0;
                            for (; i < languages.length; i++) {
                                if (languages[i].equals(language)) {
                                    break;
                                }

                            }
                            // If language is not in the array, i ends at languages.length and the
                            // last name is used; with five entries and no match, indexlan is 4.
                            int indexlan = i == languages.length ? i - 1 : i;
                            String[] languageNames = getResources().getStringArray(R.array.languagenames);
                            Toast.makeText(this, getString(R.string.displayreviewinpracticelang)+ " " + languageNames[indexlan],
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            PrefStore.putBoolean(this, "pref_PREF_DISPLAY_IN_REVIEWDE", true);
                            displayToggle.setImageResource(R.drawable.flagcountry_germany);
                            Toast.makeText(this, getString(R.string.displayreviewinpracticelang) + " "
                                            + "Germany",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                    }
                    // falls through to reset the game
                case R.id.retryButton:
                    // Reached from retry and, by fall-through, after the display switch, so a
                    // round in progress is discarded and the next one uses the new side.
                    resetGame();
                    return;
                case R.id.startButton:
                    retryButton.setVisibility(View.VISIBLE);
                    // pickChoices needs at least four distinct indices, and this check demands at
                    // least five phrases before a round can start.
                    if (phrases.size() <= 4) {
                        Toast.makeText(activity.getApplicationContext(),
                                getString(R.string.nophraseforpractice),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    questionView.setVisibility(View.VISIBLE);
                    scoreView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    timerView.setVisibility(View.VISIBLE);
                    hintView.setVisibility(View.VISIBLE);
                    scoreView.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.GONE);
                    // resetGame set index to 0 and created the timer, so start always begins the
                    // round at the first phrase.
                    showQuestion(index);
                    finished = false;
                    countDownTimer.start();
                    return;
                case R.id.optionA:
                    // The same pattern holds for each option: once the round is finished a click
                    // reopens the result dialog, otherwise the option's stored text is scored
                    // against correctAnswer.
                    if (finished) {
                        showResultDialog(activity,correctCount, wrongCount);
                        return;
                    }checkAnswer(reviewFlag, optionAText, correctAnswer);
                    return;
                case R.id.optionB:
                    if (finished) {
                        showResultDialog(activity,correctCount, wrongCount);
                        return;
                    }checkAnswer(reviewFlag, optionBText, correctAnswer);
                    return;
                case R.id.optionC:
                    if (finished) {
                        showResultDialog(activity,correctCount, wrongCount);
                        return;
                    }checkAnswer(reviewFlag, optionCText, correctAnswer);
                    return;
                case R.id.optionD:
                    if (finished) {
                        showResultDialog(activity,correctCount, wrongCount);
                        return;
                    }checkAnswer(reviewFlag, optionDText, correctAnswer);
                    return;

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the phrases off the UI thread: onPreExecute shows a progress dialog, doInBackground
     * runs the SQL query, and onPostExecute on the UI thread updates the title and calls
     * resetGame.
     */
    private class PhraseLoader extends AsyncTask{
        private ProgressDialog progressDialog;
        private Activity activity;
        /**
         * Copies every cursor row into phrases. flag and isremember are true only when the column
         * holds 1. On any exception the trace is printed and the list keeps the rows already
         * added, and the result is always 0.
         */
        protected Integer loadPhrases(String... selectQuery)
        {
            try{
                SQLiteDatabase db = PhraseDatabase.getInstance().getDatabase(context);
                 Cursor FavoritesReader = db.rawQuery(selectQuery[0], null);
                // moveToFirst is called before the count check; the do-while runs only when there
                // is at least one row.
                FavoritesReader.moveToFirst();
                phraseCount = FavoritesReader.getCount();
                if(FavoritesReader.getCount()>0) {
                    do {
                        byte[] data = FavoritesReader.getBlob(FavoritesReader.getColumnIndex("data"));
                        boolean flag = false;
                        boolean isremember = false;
                        if (FavoritesReader.getInt(FavoritesReader.getColumnIndex("flag")) == 1)
                            flag = true;
                        if (FavoritesReader.getInt(FavoritesReader.getColumnIndex("isremember")) == 1)
                            isremember = true;

                        // Non-breaking spaces in both texts become plain spaces, so option texts
                        // and the expected answer compare and display alike.
                        String wordGerman= FavoritesReader.getString(FavoritesReader.getColumnIndex("de")).replace("\u00A0"," ");
                        String wordLang=FavoritesReader.getString(FavoritesReader.getColumnIndex(language)).replace("\u00A0"," ");
                        int wordId =FavoritesReader.getInt(FavoritesReader.getColumnIndex("_id"));
                        phrases.add(new  ItemViewHolders(
                                wordId,
                                wordGerman,
                                wordLang,
                                data, flag,isremember
                        ));
                    } while (FavoritesReader.moveToNext());
                }
                FavoritesReader.close();


            }catch (Exception ex){ex.printStackTrace();}
    return 0;
}

    protected void finishLoading(Integer result){
        // Appends the loaded count; a title ending "(21 to 30)" with ten rows ends "(21 to
        // 30)(10)".
        titleView.setText(titleView.getText() +  "("+phraseCount+")");
        result.intValue();
        if (progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {

            }
        }
        // This first resetGame call creates the first countDownTimer that the start button and
        // checkAnswer rely on.
        resetGame();
    }

    public PhraseLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * execute was given a String[] as its whole varargs array, so arg0 is that String[] and the
     * cast holds; selectQuery[0] is the query.
     */
    @Override
    protected Object doInBackground(Object[] arg0) {
        return loadPhrases((String[])arg0);
    }

    @Override
    protected void onPostExecute(Object objectResult) {
        finishLoading((Integer)objectResult);

    }
    @Override
    protected void onPreExecute() {
        // No progress dialog is created for an activity that is already finishing.
        if (!activity.isFinishing()) {
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setMessage("Loading ...");
            this.progressDialog.show();
        }
    }
}

    /**
     * Sets the theme and layout before finding views, since the theme preference picks the layout
     * ("2" selects the green one). It then wires the buttons, reads the language and audio
     * preferences, builds the query for the group and starts the loader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        themeName = sharedPreferences.getString("theme_preference_updated", "1");
        if (themeName.equals("2"))
        {
            setTheme(R.style.MyThemeGreen);
            setContentView(R.layout.startselectgame2);
        }
        else {
            setTheme(R.style.MyThemeBlue);
            setContentView(R.layout.startselectgame);
        }
        backButton = findViewById(R.id.previousButton);
        retryButton = findViewById(R.id.retryButton);
        titleView = findViewById(R.id.titleView);
        displayToggle = findViewById(R.id.displayreview);
        nextButton = findViewById(R.id.nextButton);
        nextButton.setVisibility(View.VISIBLE);
        displayToggle.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(this);
        displayToggle.setOnClickListener(this);
        backButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        language = sharedPreferences.getString("language_preference", "en");
        activity = this;
        context = this;
        // The toggle icon follows the display preference: the German flag when questions are in
        // German, otherwise the flag for the language setting.
        if (!PrefStore.getBoolean(this,"pref_PREF_DISPLAY_IN_REVIEWDE",true)) {
            FlagIcons.setFlagIcon(displayToggle, language);
        } else {
            displayToggle.setImageResource(R.drawable.flagcountry_germany);
        }

        // German is always one side of the quiz, so a "de" setting falls back to the English
        // column for the other side.
        if (language.toLowerCase().equals("de".toLowerCase())) {
            language = "en";
        }
        audioButton = findViewById(R.id.audioButton);
        audioButton.setVisibility(View.VISIBLE);
        audioButton.setOnClickListener(this);
        audioEnabled = PrefStore.getBoolean(context, "PREF_AUDIO_ENABLE_IN_PRACTICE", true);
        if (audioEnabled == true) {
            audioButton.setImageResource(R.drawable.ic_audioon);
        } else {
            audioButton.setImageResource(R.drawable.ic_audiooff);
        }

        scoreView = findViewById(R.id.score);
        hintView = findViewById(R.id.hintTxt);
        scoreView = findViewById(R.id.score);
        scrollView = findViewById(R.id.scroll);
        startButton = findViewById(R.id.startButton);
        timerView = findViewById(R.id.timer);
        questionView = findViewById(R.id.question);
        optionAView = findViewById(R.id.optionA);
        optionBView = findViewById(R.id.optionB);
        optionCView = findViewById(R.id.optionC);
        optionDView = findViewById(R.id.optionD);
        optionAView.setTypeface(TypefaceCache.getTypeface(this, "fonts/RobotoCondensed-Regular.ttf"));
        optionBView.setTypeface(TypefaceCache.getTypeface(this, "fonts/RobotoCondensed-Regular.ttf"));
        optionCView.setTypeface(TypefaceCache.getTypeface(this, "fonts/RobotoCondensed-Regular.ttf"));
        optionDView.setTypeface(TypefaceCache.getTypeface(this, "fonts/RobotoCondensed-Regular.ttf"));
        phrases = new ArrayList();
        try {
            Bundle bundle = getIntent().getExtras();
            group = bundle.getInt("group");
            // The "flag" extra gives the group's current mark, where 0 means unmarked.
            if (bundle.getInt("flag")==0) {
                groupFlagged= false;
                nextButton.setImageResource(R.drawable.flagtranparent);
            }
            else{
                groupFlagged = true;
                nextButton.setImageResource(R.drawable.flagred);
            }

            String selectQuery;
            // Groups are blocks of ten ids: group 3 gives ids 21 to 30 and a title ending "(21 to
            // 30)".
            int firstId = (group -1) * 10 + 1;
            int lastId = (group -1) * 10 + 10;
            if (group >0) {
                // The language value is placed into the column list, so it must name a column of
                // GEphrases.
                selectQuery = "SELECT _id, de, " + language + ", flag ,isremember,data FROM "+ "GEphrases"+" where  (_id >= "+firstId+") AND  (_id <= "+lastId+") ORDER by _id ASC";
            }else{
                // With no group the quiz covers every flagged phrase, and the group flag toggle is
                // hidden.
                nextButton.setVisibility(View.GONE);
                selectQuery = "SELECT _id, de, " + language + ", flag ,isremember,data FROM "+"GEphrases"+" where flag = "+ 1 +" ORDER by _id ASC ";
            }
            PhraseLoader phraseLoader = new PhraseLoader(this);
            // Loading is asynchronous; the listeners below are set right away, but phrases stays
            // empty until onPostExecute.
            phraseLoader.execute(new String[]{selectQuery});
            String[] languages = getResources().getStringArray(R.array.languages);
            if (group >0) {
                titleView.setText(getString(R.string.startselectgametitle) + " (" + firstId + " to "+lastId+")");
            }
            else
            {
                titleView.setText(getString(R.string.practice));
            }
            startButton.setOnClickListener(this);
            optionAView.setOnClickListener(this);
            optionBView.setOnClickListener(this);
            optionCView.setOnClickListener(this);
            optionDView.setOnClickListener(this);
            setupAdContainer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the correct and wrong counts in a dialog and does nothing if one is already showing;
     * its buttons go to dialogClickListener. It is called from checkAnswer at the end of a round
     * and from option clicks after it.
     */
    public synchronized void showResultDialog(Activity activity,int crect,int wrong) {
        try{
        if(resultDialog!=null && resultDialog.isShowing())
        { return;
        }resultDialog = new Dialog(activity);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.score, null,false);
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.setContentView(layout);
        TextView crectText = (TextView) layout
                .findViewById(R.id.crectValue);
        TextView wrongText = (TextView) layout
                .findViewById(R.id.wrongVlaue);

        crectText.setText(crect+"");
        wrongText.setText(wrong+"");

        resultNextButton = resultDialog.findViewById(R.id.historyButton);
        resultNextButton.setOnClickListener(dialogClickListener);
        resultExitButton = resultDialog.findViewById(R.id.exitButton);
        resultExitButton.setOnClickListener(dialogClickListener);

        if(!this.activity.isFinishing())
        {
            resultDialog.show();
        }
        }catch (Exception ex){ex.printStackTrace();}

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_practice, menu);

        return true;
    }

    // Resets the game state and prepares a new countdown timer
    void resetGame() {
        // Hides the quiz views and retry button, shows start, zeroes the counters and starts a new
        // answer history. Any running timer is cancelled before a new one replaces it, so the old
        // timer cannot reach onFinish and score a question.
        this.retryButton.setVisibility(View.GONE);
        countClick();
        index = 0;
        correctCount = 0;
        wrongCount = 0;
        questionView.setVisibility(View.VISIBLE);
        scoreView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        timerView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        scoreView.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        answerHistory = new ArrayList();
        timerView.setText("10:00");
        finished = false;
        questionView.setText("");
        scoreView.setText("");

        if(countDownTimer!= null) {
            countDownTimer.cancel();
        }
        // Shows "00:15", derived from the 15000 ms length.
        timerView.setText(String.format("00:%02d", 15000 / 1000));
        // Each question gets 15 seconds with a tick every 500 ms; onTick shows whole seconds left,
        // so 9700 ms shows "00:09".
        countDownTimer = new CountDownTimer(15000, 500) {
            @Override
            public void onFinish() {
                scoreView.setBackgroundColor(Color.RED);
                // When time runs out mid-round the question is scored as a wrong answer with an
                // empty choice, and checkAnswer then advances or ends the round as for a click.
                if (index == phrases.size()) {
                    finished = true;
                    showResultDialog(activity,correctCount, wrongCount);
                } else {
                    timerView.setText("00:00");
                    timerView.invalidate();
                    checkAnswer(reviewFlag, "", correctAnswer);

                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                String text = String.format("00:%02d", millisUntilFinished / 1000);
                timerView.setText(text);
            }
        };
    }
    /**
     * Result dialog currently built, kept so showResultDialog and dialogClickListener can check
     * whether it is showing.
     */
    Dialog resultDialog = null;
    Button resultNextButton,resultExitButton;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The reset item discards the current round the same way as the retry button.
            case R.id.menu_reset:{
                resetGame();
                return true;
            }
            case android.R.id.home: {
                finish();
                return true;
            }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from reaching onFinish and scoring questions after the
        // activity is destroyed.
        if(countDownTimer!= null) {
            countDownTimer.cancel();
        }


    }
}
