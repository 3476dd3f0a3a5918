/*
 * Runs a typing quiz over phrases stored in a SQLite table, covering either a ten-row group or
 * every row whose flag column is 1. Each row's translated text is shown as the prompt, and the
 * user must type the German text. onCreate picks the theme, builds the query from the intent's
 * group and the language preference, then calls resetGame and loadFirstPhrase; the restart button
 * reveals the input views. checkResult then grades each answer, advances the shared cursor and
 * counters, and marks the game finished after the last row. Once finished, the submit, hint and
 * play buttons open a result dialog, whose next button lists every recorded answer. All handlers
 * share the cursor, the position counter and the answer list, so these must stay in step.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.bratedex.app.germanyphrases.Utils.MyJNIService;

import java.util.ArrayList;

import phrase.adapters.PhraseArrayAdapter;
import app.ads.BaseActivity;
import model.AnswerRecord;
import app.util.AppUtils;
import app.util.AudioPlayer;
import app.util.PhraseDatabase;
import app.util.PrefStore;

/**
 * Also serves as the click listener for its own flag, close, refresh, hint, submit, restart and
 * play buttons, which onClick tells apart by view id.
 */
public class Actitivy_Input_Game extends BaseActivity implements View.OnClickListener {

    EditText _etAnswerInput;

    /**
     * Checked by the close button: while true, a close press only hides the keyboard and resets
     * this field instead of finishing the activity.
     */
    boolean _hint_clicked=false;
    ImageButton _ibDialogClose;

    Button _btnResultNext;
    Button _btnResultOk;
    Button _btnDialogOk;
    /**
     * Set once the last row has been graded; only the restart button clears it, resetGame leaves
     * it as it is.
     */
    private boolean _isGameFinished=false;
    private SQLiteDatabase _db;

    /**
     * Query rows hold _id, de, the prompt-language column, flag and a blob at indexes 0 to 4, and
     * every reader below uses these indexes.
     */
    Cursor _bookCursor;

    /**
     * Index of the row being asked, which also equals the number of answers graded so far in this
     * round.
     */
    private int _nPosition=0;
    private int _nTotalTrue =0;
    private int _nTotalWrong=0;

    Button _btnSubmit;
    Button _btnHint;
    Button _btnPlay;
    Button _btnRestart;
    TextView _tvPhrase;
    TextView _tvResult;
    TextView tvTitle;
    TextView _tvHintLabel;

    String themeMode;
    String phraseLanguage="";
    Dialog _dlgList;
    Dialog _dlgResult=null;

    /**
     * One record per graded answer, in answer order; the list dialog's adapter reads it.
     */
    ArrayList<AnswerRecord> _arList=null;

    ImageButton _ibClose;
    ImageButton _ibRefresh;
    ImageButton _ibFlag;

    /**
     * This field and the next are both set to this activity in onCreate; dialogs are built on one
     * and shown only after the finishing check on the other.
     */
    Activity _currentActivity;
    Activity _parentActivity;

    /**
     * Group from the intent: a positive value selects a block of ids, zero or less selects rows
     * with flag 1.
     */
    int currentGroup;

    /**
     * Prompt of the row being asked, copied onto each AnswerRecord before the cursor moves on.
     */
    String currentPhrase="";
    boolean isFlagOn=false;

    /**
     * Closes the quiz cursor on destroy and ignores any exception from closing; the database
     * handle from PhraseDatabase is not closed here.
     */
    protected void onDestroy()
    {
        super.onDestroy();

        try{
            if(_bookCursor != null && !_bookCursor.isClosed()){
                _bookCursor.close();
                _bookCursor=null;
            }
        }
        catch(Exception err){}
    }

    /**
     * Drops a single trailing removeChar so answers match with or without a final period: "guten
     * tag." becomes "guten tag", "ja.." becomes "ja.", and an empty string is returned as is.
     */
    private String sentenceProcessing(String strInput, char removeChar){
        String strRes = strInput;

        int len = strRes.length();
        if(len == 0) return strRes;

        if(strRes.charAt(len -1) == removeChar){
            strRes = strRes.substring(0, len -1);
        }

        return strRes;
    }

    /**
     * Returns the screen to its pre-start state, with only the restart button showing and the
     * prompt empty; restart later fills the prompt from the cursor's current row.
     */
    private void resetGame() {
        _ibRefresh.setVisibility(View.GONE);

        clearRecords();

        // The old list is emptied by clearRecords before this new list replaces it.
        _arList = new ArrayList();

        _tvPhrase.setVisibility(View.VISIBLE);
        _tvPhrase.setText("");

        _tvResult.setVisibility(View.GONE);
        _tvResult.setText("");

        _btnSubmit.setVisibility(View.GONE);
        _btnHint.setVisibility(View.GONE);
        _btnPlay.setVisibility(View.GONE);

        _etAnswerInput.setVisibility(View.GONE);
        _tvHintLabel.setVisibility(View.GONE);

        _etAnswerInput.setText("");
        _etAnswerInput.setHint("");

        _btnRestart.setVisibility(View.VISIBLE);

        // Rewinding to the first row is what lets restart show the first prompt; the position and
        // both counters are zeroed to match it.
        _bookCursor.moveToFirst();
        _nPosition=0;
        _nTotalTrue=0;
        _nTotalWrong =0;
    }

    /**
     * Drops the answers of the previous round.
     */
    private void clearRecords() {
        if (_arList != null)
            _arList.clear();
    }

    /**
     * Puts the cursor on the first row and takes its prompt as the current phrase, which the
     * restart button then shows.
     */
    private void loadFirstPhrase() {
        // On an empty result moveToFirst returns false, and currentPhrase keeps whatever value it
        // had.
        if (_bookCursor.moveToFirst())
            currentPhrase = _bookCursor.getString(2);
    }

    // Result List Dialog
    public synchronized void showResultDialog(Activity activity, int nCorrect, int nMissed)
    {
        // A call made while the result dialog is already showing returns at once, so repeated taps
        // never stack dialogs.
        try {
            if (_dlgResult != null) {
                if (_dlgResult.isShowing()) {
                    return;
                }
            }

            // Each call builds a new dialog and replaces the stored reference.
            _dlgResult = new Dialog(activity);
            _dlgResult.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(com.bratedex.app.germanyphrases.R.layout.dialog_result_list, null, false);

            _dlgResult.setCanceledOnTouchOutside(false);
            _dlgResult.setContentView(v);

            TextView textViewTrue = v.findViewById(com.bratedex.app.germanyphrases.R.id.tvTrue);
            TextView textViewWrong = v.findViewById(com.bratedex.app.germanyphrases.R.id.tvWrong);

            // Appending "" turns the counts into text; setText with a bare int would treat it as a
            // string resource id.
            textViewTrue.setText(nCorrect + "");
            textViewWrong.setText(nMissed + "");

            // Next and OK both go to resultDialogClickListener, which tells them apart by id.
            _btnResultNext = _dlgResult.findViewById(com.bratedex.app.germanyphrases.R.id.btnNext);
            _btnResultNext.setOnClickListener(resultDialogClickListener);

            _btnResultOk = _dlgResult.findViewById(com.bratedex.app.germanyphrases.R.id.btnOk);
            _btnResultOk.setOnClickListener(resultDialogClickListener);

            // The dialog is shown only while the activity is not finishing, since a dialog window
            // needs a live activity window.
            if (!_parentActivity.isFinishing()) {
                _dlgResult.show();
            }
        }
        catch(Exception err){
            err.printStackTrace();
        }
    }

    /**
     * Grades the typed answer against the current row, updates the counters and the answer list,
     * then advances the cursor. Once the game is finished it only shows the result dialog. Any
     * exception inside is caught and ignored.
     */
    void checkResult(){

        try {

            int count=_etAnswerInput.getText().toString().trim().length();

            // A finished game shows its result below, with or without input.
            if (count == 0 && !_isGameFinished) {
                Toast.makeText(this, "Please input your answer!", Toast.LENGTH_SHORT).show();

                return;
            }

            // The keyboard is hidden before either branch runs.
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(_etAnswerInput.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            if(_isGameFinished){
                showResultDialog(_currentActivity, _nTotalTrue, _nTotalWrong);
            }
            else{
                // Trims the input, lowercases it and collapses every run of whitespace or Unicode
                // space separators to one space, so "Guten  Tag" and "guten tag" compare equal.
                String strOriginal = _etAnswerInput.getText().toString().trim()
                        .toLowerCase()
                        .replaceAll("[\\p{Zs}\\s]+", " ");

                String strTest = sentenceProcessing(strOriginal, '.');

                // The expected German text from column 1 gets the same lowercasing and space
                // collapsing, and also loses one trailing period.
                String strCompared = _bookCursor.getString(1)
                        .toLowerCase()
                        .replaceAll("[\\p{Zs}\\s]+", " ");
                strCompared = sentenceProcessing(strCompared, '.');

                boolean flag=false;
                // The row's flag column is carried into the record, and only the value 1 counts as
                // set.
                if(_bookCursor.getInt(3) ==1){
                    flag=true;
                }

                AnswerRecord ar;

                if(strCompared.equals(strTest)){

                    // The result view turns opaque green for a match and opaque red for a miss.
                    _tvResult.setBackgroundColor(0xFF00FF00);

                    _nTotalTrue++;

                    // Each record keeps the flag, the outcome, the normalized expected text and
                    // the raw input as typed.
                    ar=new AnswerRecord(flag, true, strCompared, _etAnswerInput.getText().toString());
                }
                else{
                    _tvResult.setBackgroundColor(0xFFFF0000);

                    _nTotalWrong++;

                    ar=new AnswerRecord(flag, false, strCompared, _etAnswerInput.getText().toString());
                }

                // currentPhrase still holds this row's prompt here, because it is updated only
                // after the cursor moves further down.
                ar.setQuestion(currentPhrase);

                _arList.add(ar);

                // Builds the score as correct/answered/percentage before _nPosition advances, so
                // answered is _nPosition + 1. For example, 3 correct after the fourth answer gives
                // "3/4/75.00%". String.format uses the default locale, so the decimal separator
                // can differ.
                String strResult = _nTotalTrue + "/" + (_nPosition + 1) + "/" + String.format("%.2f", (float) _nTotalTrue * 100 / ((float) _nPosition + 1)) + "%";

                _tvResult.setText(strResult);


                _nPosition++;

                // Reaching the row count means every row has been graded; the cursor stays on the
                // last row.
                if(_nPosition == _bookCursor.getCount()){

                    _isGameFinished=true;

                    // A preference counter goes up once per finished game and wraps to 0 once it
                    // passes 8, so it cycles through 0 to 8: a stored 8 becomes 9, then 0.
                    int k= PrefStore.getInt(getApplicationContext(), "pref_number_clickDE", 0);

                    k++;

                    if(k>8){
                        k=0;
                    }

                    PrefStore.putInt(getApplicationContext(), "pref_number_clickDE", k);
                }
                else{
                    // When rows remain, the cursor moves to the next row, and its prompt is both
                    // shown and remembered.
                    _bookCursor.moveToPosition(_nPosition);
                    _tvPhrase.setText(_bookCursor.getString(2));

                    currentPhrase=_bookCursor.getString(2);
                }

                // The input text and hint are cleared after every graded answer, right or wrong.
                _etAnswerInput.setText("");
                _etAnswerInput.setHint("");
            }
        }
        catch(Exception ex){

        }
    }

    /**
     * Lists every recorded answer in a dialog and hides the banner ad while the dialog is up. The
     * same isShowing guard as the result dialog prevents duplicates.
     */
    synchronized void showListDialog()
    {
        try {
            if (_dlgList != null) {
                if (_dlgList.isShowing()) {
                    return;
                }
            }

            // Only the dialog's OK and close buttons in listDialogClickListener make the ad view
            // visible again.
            AdView adView = findViewById(com.bratedex.app.germanyphrases.R.id.adView);
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }

            _dlgList = new Dialog ( this , android.R.style.Theme_Material_Light_Dialog_Alert);
            _dlgList.requestWindowFeature( Window.FEATURE_NO_TITLE );

            LayoutInflater inflater = ( LayoutInflater )getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            View v = inflater.inflate( com.bratedex.app.germanyphrases.R.layout.dialog_list, null , false );

            _dlgList.setCanceledOnTouchOutside( false );
            _dlgList.setContentView( v );

            _ibDialogClose = v.findViewById(com.bratedex.app.germanyphrases.R.id.ibClose);

            ImageButton ibRefresh = v.findViewById(com.bratedex.app.germanyphrases.R.id.ibRefresh);
            TextView tvDialogTitle = v.findViewById(com.bratedex.app.germanyphrases.R.id.tvTitle);

            tvDialogTitle.setText(getString(com.bratedex.app.germanyphrases.R.string.message_list_header));

            // The refresh button inside the dialog layout is hidden and gets no listener.
            ibRefresh.setVisibility(View.GONE);

            _ibDialogClose.setOnClickListener(listDialogClickListener);

            ListView lvList = v.findViewById(com.bratedex.app.germanyphrases.R.id.listViewList);

            // The adapter receives _arList itself, so it shows the answers of the round just
            // played.
            PhraseArrayAdapter adapter = new PhraseArrayAdapter(this, com.bratedex.app.germanyphrases.R.layout.listview_item_row, _arList);

            lvList.setAdapter(adapter);

            _btnDialogOk= _dlgList.findViewById(com.bratedex.app.germanyphrases.R.id.btnOk);
            _btnDialogOk.setOnClickListener(listDialogClickListener);

            if (!_parentActivity.isFinishing()) {
                _dlgList.show();
            }
        }
        catch(Exception err){
            err.printStackTrace();
        }
    }

    /**
     * Sets up the views and the query, then leaves the screen waiting for the restart button.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Theme value "2" picks the light theme and layout, and any other value picks the dark
        // ones. setTheme runs before setContentView so that the inflated views use it.
        themeMode = sharedPrefs.getString("theme_preference_updated", "1");
        if (themeMode.equals("2")) {
            setTheme(com.bratedex.app.germanyphrases.R.style.AppLightTheme_practice_game);
            setContentView(com.bratedex.app.germanyphrases.R.layout.activity_phrase_input_book_light);
        } else {
            setTheme(com.bratedex.app.germanyphrases.R.style.AppTheme_practice_game);
            setContentView(com.bratedex.app.germanyphrases.R.layout.activity_phrase_input_book);
        }

        // init flag button
        _ibFlag=findViewById(com.bratedex.app.germanyphrases.R.id.ibFlag);
        _ibFlag.setVisibility(View.VISIBLE);
        _ibFlag.setOnClickListener(this);

        setupAdContainer();

        _parentActivity = this;

        ImageButton ibSetting;
        ImageButton ibVolume;
        ImageButton ibRate;
        tvTitle = findViewById(com.bratedex.app.germanyphrases.R.id.tvTitle);

        ibSetting = findViewById(com.bratedex.app.germanyphrases.R.id.ibSetting);
        ibVolume = findViewById(com.bratedex.app.germanyphrases.R.id.ibVolume);
        ibRate = findViewById(com.bratedex.app.germanyphrases.R.id.ibRate);
        _ibClose = findViewById(com.bratedex.app.germanyphrases.R.id.ibClose);
        _ibRefresh = findViewById(com.bratedex.app.germanyphrases.R.id.ibRefresh);

        ibSetting.setVisibility(View.GONE);
        ibVolume.setVisibility(View.GONE);
        ibRate.setVisibility(View.GONE);

        _ibClose.setOnClickListener(this);
        _ibRefresh.setOnClickListener(this);

        // Names the prompt column. A preference of "de" is switched to "en", because de is the
        // answer column and prompt and answer would otherwise be the same text.
        phraseLanguage = sharedPrefs.getString("language_preference", "en");
        if (phraseLanguage.toLowerCase().equals("de".toLowerCase())) {
            phraseLanguage="en";
        }

        _currentActivity = this;

        _tvPhrase = findViewById(com.bratedex.app.germanyphrases.R.id.tvPhrase);
        _tvResult = findViewById(com.bratedex.app.germanyphrases.R.id.tvResult);
        _tvHintLabel=findViewById(com.bratedex.app.germanyphrases.R.id.tvHint);

        _btnSubmit =findViewById(com.bratedex.app.germanyphrases.R.id.btnSubmit);
        _btnHint=findViewById(com.bratedex.app.germanyphrases.R.id.btnHint);
        _btnPlay=findViewById(com.bratedex.app.germanyphrases.R.id.btnPlay);
        _btnRestart=findViewById(com.bratedex.app.germanyphrases.R.id.btnRestart);

        _etAnswerInput=findViewById(com.bratedex.app.germanyphrases.R.id.etAnswer);


        // The intent must carry extras; without them the next line throws before the try block
        // below.
        Bundle extras = getIntent().getExtras();

        currentGroup=extras.getInt("group");

        // The flag extra sets the first icon: 0 shows off, and any other value shows on.
        int nFlag=extras.getInt("flag");
        if (nFlag == 0) {
            isFlagOn=false;
            _ibFlag.setImageResource(com.bratedex.app.germanyphrases.R.drawable.off);
        } else {
            isFlagOn=true;
            _ibFlag.setImageResource(com.bratedex.app.germanyphrases.R.drawable.on);
        }

        // Touching the prompt hides the keyboard, and returning false lets the touch reach the
        // view as usual.
        _tvPhrase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppUtils.hideKeyboard(_parentActivity);
                return false;
            }
        });

        try {
            _db = PhraseDatabase.getInstance().getDatabase(_parentActivity);

            // Group n covers ids (n-1)*10+1 to n*10, so group 2 gives 11 to 20, which also appears
            // in the title.
            int startIndex = (currentGroup - 1) * 10;
            int start=startIndex + 1;
            int end = startIndex + 10;

            String strSql;

            if(currentGroup >0) {
                strSql = "SELECT _id, de, "+ phraseLanguage +", flag ,data FROM " + "GEphrases"
                        + " where "
                        + " (_id >= " + start + ") AND "
                        + " (_id <= " + end + ") "
                        + "ORDER by _id ASC";
            }
            else {
                // In flag mode the flag button is hidden, and only rows whose flag is 1 are
                // queried.
                _ibFlag.setVisibility(View.GONE);

                strSql = "SELECT _id, de, " + phraseLanguage + ", flag ,data FROM " + "GEphrases"
                        + " where flag = " + 1
                        + " ORDER by _id ASC ";
            }

            _bookCursor = _db.rawQuery(strSql, null);

            // The Enter key or the IME Done action submits just like the submit button, and
            // returning true consumes the event.
            _etAnswerInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        checkResult();
                        return true;
                    }
                    return false;
                }
            });

            Resources res = getResources();

            res.getStringArray(com.bratedex.app.germanyphrases.R.array.phrases_comments);

            if (currentGroup > 0) {
                tvTitle.setText("Phrase " + start + " to " + end);
            } else {
                tvTitle.setText("Bookmark");
            }

            _btnSubmit.setOnClickListener(this);
            _btnRestart.setOnClickListener(this);
            _btnHint.setOnClickListener(this);
            _btnPlay.setOnClickListener(this);

            // resetGame rewinds the cursor, and loadFirstPhrase then takes its first prompt for
            // the first record.
            resetGame();

            loadFirstPhrase();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            // Inverts isFlagOn and its icon, then writes the new 0 or 1 through
            // PhraseDatabase.updateFlag with the "practice" key and the current group.
            case com.bratedex.app.germanyphrases.R.id.ibFlag:

                int flag;

                if(isFlagOn){ // Setting "off"
                    isFlagOn=false;
                    flag=0;
                    _ibFlag.setImageResource(com.bratedex.app.germanyphrases.R.drawable.off);
                }
                else {
                    isFlagOn=true;
                    flag=1;
                    _ibFlag.setImageResource(com.bratedex.app.germanyphrases.R.drawable.on);
                }

                PhraseDatabase.getInstance().updateFlag("practice", flag, currentGroup);

                break;
            case com.bratedex.app.germanyphrases.R.id.ibClose:


                // A close press after a hint only hides the keyboard; the next press finishes the
                // activity.
                if(_hint_clicked){

                    AppUtils.hideKeyboard(_parentActivity);
                    _hint_clicked=false;

                }
                else{
                    finish();
                }
                break;

            case com.bratedex.app.germanyphrases.R.id.ibRefresh:

                // Refresh returns to the start state, and the restart button must be pressed to
                // play again.
                resetGame();
                break;

            case com.bratedex.app.germanyphrases.R.id.btnHint:

                try {

                    // While playing, the hint toast shows the expected German text of the row
                    // being asked; after the end, the button opens the result dialog.
                    if(_isGameFinished==false) {

                        // Moving to _nPosition puts the cursor on the row being asked before
                        // column 1 is read.
                        _bookCursor.moveToPosition(_nPosition);

                        Toast.makeText(this, _bookCursor.getString(1), Toast.LENGTH_SHORT).show();
                    }
                    else{
                        showResultDialog(_currentActivity, _nTotalTrue, _nTotalWrong);
                    }
                }
                catch(Exception exx){

                }

                break;

            case com.bratedex.app.germanyphrases.R.id.btnSubmit:

                checkResult();

                break;

            case com.bratedex.app.germanyphrases.R.id.btnRestart:
                try {
                    // Refresh becomes visible as soon as restart is pressed, even when there are
                    // no rows.
                    _ibRefresh.setVisibility(View.VISIBLE);

                    // Flag mode can yield no rows, in which case only a toast shows and the input
                    // views stay hidden.
                    if (_bookCursor.getCount() <= 0) {
                        Toast.makeText(_currentActivity, "Please bookmark the pharse, there is no phase items in bookmark!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    _tvPhrase.setVisibility(View.VISIBLE);

                    _tvResult.setVisibility(View.VISIBLE);

                    _btnSubmit.setVisibility(View.VISIBLE);
                    _btnHint.setVisibility(View.VISIBLE);
                    _btnPlay.setVisibility(View.VISIBLE);

                    _etAnswerInput.setVisibility(View.VISIBLE);
                    _tvHintLabel.setVisibility(View.VISIBLE);

                    _btnRestart.setVisibility(View.GONE);

                    // Reads the prompt from the cursor's current row, which is the first row after
                    // resetGame, and reopens the game.
                    _tvPhrase.setText(_bookCursor.getString(2));

                    currentPhrase = _bookCursor.getString(2);
                    _isGameFinished = false;

                } catch (Exception ex) {

                }

                break;

            case com.bratedex.app.germanyphrases.R.id.btnPlay:
                try {

                    // While playing, the current row's blob is passed through MyJNIService after
                    // initialize and the bytes go to AudioPlayer. After the end, the button opens
                    // the result dialog and also sets the flag icon and stored flag on.
                    if(!_isGameFinished) {

                        MyJNIService.initialize();
                        byte[] objByte = MyJNIService.PlayBuffer(_bookCursor.getBlob(4));

                        AudioPlayer.getInstance().playBytes(objByte, _parentActivity, null);
                    }
                    else{
                        showResultDialog(_currentActivity, _nTotalTrue, _nTotalWrong);
                        _ibFlag.setImageResource(com.bratedex.app.germanyphrases.R.drawable.on);

                        PhraseDatabase.getInstance().updateFlag("practice", 1, currentGroup);
                    }
                }
                catch(Exception err){

                }

                break;
            default:
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(com.bratedex.app.germanyphrases.R.menu.menu_input_phrase_game, menu);
        return true;
    }

    /**
     * Home finishes the activity, and the reset item calls resetGame just as the refresh button
     * does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case com.bratedex.app.germanyphrases.R.id.action_reset:
                resetGame();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();

    }

    /**
     * OK and close both dismiss the answer list and bring back the ad view that showListDialog
     * hid.
     */
    View.OnClickListener listDialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try{
                switch (v.getId()){
                    case com.bratedex.app.germanyphrases.R.id.btnOk:

                        if(_dlgList != null && _dlgList .isShowing()){
                            _dlgList.dismiss();
                        }

                        AdView adView = findViewById(com.bratedex.app.germanyphrases.R.id.adView);
                        if(adView != null){
                            adView.setVisibility(View.VISIBLE);
                        }

                        break;
                    case com.bratedex.app.germanyphrases.R.id.ibClose:

                        if(_dlgList != null && _dlgList .isShowing()){
                            _dlgList.dismiss();
                        }

                        AdView adView2 = findViewById(com.bratedex.app.germanyphrases.R.id.adView);
                        if(adView2 != null){
                            adView2.setVisibility(View.VISIBLE);
                        }

                        break;
                }
            }
            catch(Exception err){
                err.printStackTrace();
            }
        }
    };

    /**
     * Next opens the answer list before dismissing the result dialog, while OK only dismisses the
     * result dialog.
     */
    View.OnClickListener resultDialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try{
                switch (v.getId()){
                    case com.bratedex.app.germanyphrases.R.id.btnNext:

                        showListDialog();

                        if(_dlgResult != null && _dlgResult .isShowing()){
                            _dlgResult.dismiss();
                        }

                        break;
                    case com.bratedex.app.germanyphrases.R.id.btnOk:

                        if(_dlgResult != null && _dlgResult .isShowing()){
                            _dlgResult.dismiss();
                        }

                        break;
                }
            }
            catch(Exception err){
                err.printStackTrace();
            }
        }
    };
}
