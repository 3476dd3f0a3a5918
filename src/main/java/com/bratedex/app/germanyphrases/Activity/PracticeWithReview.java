/*
 * Runs a multiple-choice review quiz over phrase rows. onCreate picks the theme and layout, binds
 * views, reads the group number and favourite flag from the intent, then calls loadQuestions,
 * which queries the phrase table for either a ten-id block or the flagged favourites. Each row
 * becomes a QuestionItem whose answer is the translation in the chosen direction, and three other
 * rows' answers are added as wrong options before shuffling. showQuestion rebuilds the radio group
 * for one index and shows one of three navigation bars, and picking a radio triggers
 * onAnswerChecked, which colours the choice and toasts the verdict. questions and currentIndex are
 * the shared state every handler reads.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.bratedex.app.germanyphrases.R;
import com.bratedex.app.germanyphrases.Utils.MyJNIService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import app.ads.BaseActivity;

import app.util.AppUtils;
import app.util.AudioPlayer;
import app.util.FlagIcons;
import app.util.PhraseDatabase;
import app.util.PrefStore;

import model.QuestionItem;

public class PracticeWithReview  extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    // --- CÁC THÀNH PHẦN GIAO DIỆN ---
    TextView groupTitleText, progressText, questionText;
    RadioGroup optionsGroup;
    Button actionButtonOne, submitButton, nextButton, previousButton, submitNextButton, previousCheckedButton, actionButtonTwo;
    ImageButton reloadButton, displayLanguageButton, backButton,
            favoriteButton,audioToggleButton
            ;
    LinearLayout firstNavLayout, middleNavLayout, lastNavLayout;

    // --- CÁC BIẾN DỮ LIỆU VÀ QUẢN LÝ TRẠNG THÁI ---
    Activity hostActivity;
    Context context;
    /**
     * Raw list of QuestionItem, so every get needs a cast; created empty in onCreate and then
     * cleared and refilled in place by each loadQuestions call.
     */
    ArrayList questions = null;     // Danh sách câu hỏi
    int groupNumber;                // Nhóm câu hỏi cần ôn (0 = toàn bộ "Yêu thích")
    String languageCode = "";       // Mã ngôn ngữ hiện tại của giao diện
    int currentIndex = 0, statisticId; // Vị trí câu hỏi hiện tại
    boolean isFavorite = false;     // Trạng thái yêu thích
    boolean audioEnabled;           // Trạng thái bật tắt âm thanh
    /**
     * The value "2" selects the dark theme, dark radio layout and dark tints; any other value,
     * including the default "1", selects the light ones.
     */
    String themeVariant;            // Biến thể giao diện (Sáng/Tối)

    // --- CÁC BIẾN MÀU SẮC (Cho tính năng đổi màu đáp án đúng/sai) ---
    ColorStateList correctTintLight = new ColorStateList(
            new int[][]{ new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked} },
            new int[]{ Color.GREEN, Color.GREEN });
    /**
     * Each list maps both the unchecked and the checked state to one colour, so the radio tint
     * stays that colour whichever state it is in; the dark variants hold the same colours as the
     * light ones.
     */
    ColorStateList wrongTintLight = new ColorStateList(
            new int[][]{ new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked} },
            new int[]{ Color.RED, Color.RED });
    ColorStateList correctTintDark = new ColorStateList(
            new int[][]{ new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked} },
            new int[]{ Color.GREEN, Color.GREEN });
    ColorStateList wrongTintDark = new ColorStateList(
            new int[][]{ new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked} },
            new int[]{ Color.RED, Color.RED });

    /**
     * Returns four distinct indices drawn from startIndex to totalCount inclusive (nextInt(nums +
     * 1) yields 0 to nums) and never equal to currentIndex. Collisions are redrawn, so the range
     * must hold at least five values counting currentIndex or the loop cannot finish;
     * loadQuestions meets this by calling only when the list has five or more items. Example:
     * totalCount 4, startIndex 0, currentIndex 2 yields some order of 0, 1, 3 and 4.
     */
    public static int[] pickRandomIndices(int currentIndex, int totalCount, int startIndex) {
        int[] resultIndices = new int[4];
        ArrayList<Integer> selectedIndices = new ArrayList<>();
        selectedIndices.add(currentIndex); // Không lấy trùng với câu hỏi hiện tại
        Random rand = new Random();
        int nums = totalCount - startIndex;
        for (int i = 0; i < 4; i++) {
            int index = rand.nextInt(nums + 1) + startIndex;
            while (selectedIndices.contains(index)) {
                index = rand.nextInt(nums + 1) + startIndex;
            }
            resultIndices[i] = index;
            selectedIndices.add(index);
        }
        return resultIndices;
    }

    // Hàm chính: Tải câu hỏi từ Database
    void loadQuestions() {
        // Rebuilds the quiz from the database. The list, index and question views are reset first
        // so a reload or direction switch starts clean. Rows are then read, and with five or more
        // the wrong options are added and the first question shown; with fewer, a dialog closes
        // the screen. An exception inside this block is only printed, and the size check below
        // still runs on whatever rows were added before it.
        try {
            if (questions != null) questions.clear();
            currentIndex = 0;

            // Reset giao diện
            firstNavLayout.setVisibility(View.GONE);
            middleNavLayout.setVisibility(View.GONE);
            lastNavLayout.setVisibility(View.GONE);
            progressText.setText("");
            optionsGroup.removeAllViews();
            // Detached while the list is empty so no check event reaches onAnswerChecked;
            // showQuestion attaches it again.
            optionsGroup.setOnCheckedChangeListener(null);
            questionText.setText("");

            SQLiteDatabase db = PhraseDatabase.getInstance().getDatabase(context);

            String sqlQuery;
            // Groups are blocks of ten ids: group 3 gives idx1 = 21 and idx2 = 30. In favourites
            // mode (group 0) these come out as -9 and 0 and are not used.
            int idx1 = (groupNumber - 1) * 10 + 1;
            int idx2 = (groupNumber) * 10;

            // Cập nhật tiêu đề nhóm
            if (groupNumber > 0)
                groupTitleText.setText(getString(R.string.review_lesson) + "(" + idx1 + " -> " + idx2 + ")");
            else
                groupTitleText.setText(getString(R.string.favoriteText));

            // Xử lý ngôn ngữ ưu tiên (EN)
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The language code is later used as a column name of GEphrases, defaulting to en.
            languageCode = sharedPrefs.getString("language_preference", "en");
            // True, the default, puts the German phrase in the question and the translation in the
            // options; false reverses this. The button shows a combined icon for the first case
            // and the language flag for the second.
            boolean isGermanToTarget = PrefStore.getBoolean(PracticeWithReview.this, "pref_PREF_DISPLAY_IN_REVIEWDE", true);
            if (!isGermanToTarget) {
                FlagIcons.setFlagIcon(displayLanguageButton, languageCode);
            } else {
                displayLanguageButton.setImageResource(R.drawable.ic_lang_de_vs_en);
            }

            // A German interface language would select the de column on both sides, so English is
            // used as the other side instead.
            if (languageCode.toLowerCase().equals("de".toLowerCase())) languageCode = "en";

            // Tạo câu SQL
            if (groupNumber > 0) {
                // languageCode is joined into the SQL as a column name, so it must name a column
                // of GEphrases; the id range is inclusive and rows come back in id order.
                sqlQuery = "SELECT _id, de, " + languageCode +
                        ", flag , isremember,data" +
                        " FROM GEphrases where " +
                        " (_id >= " + idx1 + ") AND " + " (_id <= " + idx2 + ") ORDER by _id ASC";
            } else {
                sqlQuery = "SELECT _id, de, " + languageCode +
                        ", flag ,isremember, data" +
                        " FROM GEphrases where " +
                        "flag = " + 1 + " ORDER by _id ASC ";
                // The favourite toggle writes a flag keyed by groupNumber, so it is hidden when
                // the screen lists the favourites themselves.
                favoriteButton.setVisibility(View.GONE);
            }

            // Đọc dữ liệu
            Cursor cursor = db.rawQuery(sqlQuery, null);
            // The loop runs getCount times and advances with moveToNext at the end of each pass,
            // so the cursor must start on the first row.
            if (cursor != null) cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {
                QuestionItem q = new QuestionItem();
                if (isGermanToTarget) {
                    q.setQuestion(cursor.getString(cursor.getColumnIndex("de")));
                    q.setAnswer(cursor.getString(cursor.getColumnIndex(languageCode)));
                    // The options list starts with only the correct answer; the wrong options are
                    // appended after all rows are read.
                    q.getOptions().add(q.getAnswer());
                } else {
                    q.setQuestion(cursor.getString(cursor.getColumnIndex(languageCode)));
                    q.setAnswer(cursor.getString(cursor.getColumnIndex("de")));
                    q.getOptions().add(q.getAnswer());
                }
                // The audio blob from the data column is stored as read; showQuestion turns it
                // into playable bytes only when audio is on.
                q.setAudio(cursor.getBlob(cursor.getColumnIndex("data")));
                questions.add(q);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kiểm tra số lượng câu hỏi đủ để tạo đáp án sai không
        int listSize = questions.size();
        // Five is the minimum because pickRandomIndices needs four indices other than i; only the
        // first three of them are used, so each question ends with four options. Example: with 10
        // questions, question 4 might borrow the answers of questions 0, 7 and 2.
        if (listSize >= 5) {
            // Tạo đáp án nhiễu (ngẫu nhiên)
            for (int i = 0; i < questions.size(); i++) {
                // Passing listSize - 1 makes the inclusive range exactly the valid indices 0 to
                // listSize - 1.
                int[] wrongAnswerIndices = pickRandomIndices(i, listSize - 1, 0);

                ((QuestionItem) questions.get(i)).getOptions().add(((QuestionItem) questions.get(wrongAnswerIndices[0])).getAnswer());
                ((QuestionItem) questions.get(i)).getOptions().add(((QuestionItem) questions.get(wrongAnswerIndices[1])).getAnswer());
                ((QuestionItem) questions.get(i)).getOptions().add(((QuestionItem) questions.get(wrongAnswerIndices[2])).getAnswer());
                // Shuffled so the correct answer is not always the first radio.
                Collections.shuffle(((QuestionItem) questions.get(i)).getOptions());
            }
            currentIndex = 0;
            showQuestion((QuestionItem) questions.get(currentIndex), currentIndex);
        } else {
            // Xử lý lỗi: Không đủ câu hỏi
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(hostActivity);
            builder.setMessage(getString(R.string.warning_less_data))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Thoát Activity
                            PracticeWithReview.this.finish();
                        }
                    });
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Shows a warning that cannot be cancelled, with one OK that only dismisses it; it returns
     * early when the activity is null or already finishing, so no dialog is opened on a screen
     * that is closing.
     */
    public void showAlert(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        new AlertDialog.Builder(activity).setCancelable(false).setMessage(message).setTitle(getString(R.string.warning)).setPositiveButton("OK", positiveClickListener).create().show();
    }

    /**
     * Compares the checked radio's text with the current question's answer, then colours that
     * radio red or green, tints its button for the theme and toasts the verdict. showQuestion
     * gives each radio an id equal to its child index, which is why the checked id can also be
     * passed to getChildAt. The int parameter is not read; the checked id is fetched again from
     * the group.
     */
    void onAnswerChecked(RadioGroup mRadioGroup, int i) {
        String correctAnswer = ((QuestionItem) questions.get(currentIndex)).getAnswer();
        int checkedId = optionsGroup.getCheckedRadioButtonId();
        RadioButton r = findViewById(checkedId);
        String checkedAnswer = r.getText().toString();
        RadioButton rd = (RadioButton) mRadioGroup.getChildAt(checkedId);
        if (!correctAnswer.equals(checkedAnswer)) {
            rd.setTextColor(Color.RED);
            rd.setButtonTintList(themeVariant.equals("2") ? wrongTintDark : wrongTintLight);
            rd.invalidate();
            AppUtils.showToast(hostActivity, getString(R.string.wrong));
        } else {
            rd.setTextColor(Color.parseColor("#06A94D"));
            rd.setButtonTintList(themeVariant.equals("2") ? correctTintDark : correctTintLight);
            rd.invalidate();
            AppUtils.showToast(hostActivity, getString(R.string.correct));
        }
    }

    // Hàm 2: Vẽ lên màn hình
    void showQuestion(QuestionItem q, int position) {
        // Renders q at position: sets the progress label, picks the visible navigation bar,
        // rebuilds one radio per option, reattaches the check listener and plays the clip when
        // audio is on. The progress count reads currentIndex while the bar and number prefix read
        // position, and every caller passes currentIndex for both; index 0 of 10 shows (1/10) and
        // the prefix 1.
        progressText.setText(getString(R.string.progress) + " (" + (currentIndex + 1) + "/" + questions.size() + ")");
        // Index 0 shows the first bar, the last index the last bar, and anything in between the
        // middle bar; with one question index 0 would win, but loadQuestions never shows fewer
        // than five.
        if (position == 0) {
            firstNavLayout.setVisibility(View.VISIBLE);
            middleNavLayout.setVisibility(View.GONE);
            lastNavLayout.setVisibility(View.GONE);
        } else if (position == questions.size() - 1) {
            firstNavLayout.setVisibility(View.GONE);
            middleNavLayout.setVisibility(View.GONE);
            lastNavLayout.setVisibility(View.VISIBLE);
        } else {
            firstNavLayout.setVisibility(View.GONE);
            middleNavLayout.setVisibility(View.VISIBLE);
            lastNavLayout.setVisibility(View.GONE);
        }
        // The listener is off while radios are replaced and the check is cleared, so rebuilding
        // the group is never taken as an answer.
        optionsGroup.setOnCheckedChangeListener(null);
        optionsGroup.removeAllViews();
        questionText.setText((position + 1) + ". " + q.getQuestion());
        optionsGroup.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < q.getOptions().size(); i++) {
            RadioButton rButton = (RadioButton) (themeVariant.equals("2") ? getLayoutInflater().inflate(R.layout.radiobutton_layout_dark, null) : getLayoutInflater().inflate(R.layout.radiobutton_layout_light, null));
            // Ids 0 to n-1 match the child positions, which onAnswerChecked relies on.
            rButton.setId(i);
            rButton.setTextAppearance(hostActivity, android.R.style.TextAppearance_Large);
            rButton.setText((CharSequence) q.getOptions().get(i));
            optionsGroup.addView(rButton, i);
            ((RadioButton) optionsGroup.getChildAt(i)).setTextColor(themeVariant.equals("2") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
        }
        optionsGroup.invalidate();
        // Runs while the listener is still null, so clearing raises no check event; the listener
        // is attached only after it.
        optionsGroup.clearCheck();
        optionsGroup.setOnCheckedChangeListener(this);
        // initialize is called before each PlayBuffer, which turns the stored blob into the bytes
        // handed to AudioPlayer; any failure is only printed and the question stays on screen.
        if (audioEnabled) {
            try {
                MyJNIService.initialize();
                byte[] bytes = MyJNIService.PlayBuffer(q.getAudio());
                AudioPlayer.getInstance().playBytes(bytes, (Activity) context, null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup mRadioGroup, int i) {
        // Kiem tra dap an neu co lua chon dap an
        onAnswerChecked(mRadioGroup, i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaves through the normal back handling instead of calling finish directly.
            case R.id.backButton: // Thoát
                this.onBackPressed();
                break;
            // Flips the flag, swaps the icon and stores the choice so the next onCreate starts in
            // the same state; it takes effect from the next question shown.
            case R.id.audioToggleButton:
                // Bật hoặc tắt âm thanh
                if (audioEnabled) {
                    audioEnabled = false;
                    audioToggleButton.setImageResource(R.drawable.ic_studying_muted);
                    PrefStore.putBoolean(this.context, "PREF_AUDIO_ENABLE_IN_PRACTICE", false);
                } else {
                    audioEnabled = true;
                    audioToggleButton.setImageResource(R.drawable.ic_studying_unmuted);
                    PrefStore.putBoolean(this.context, "PREF_AUDIO_ENABLE_IN_PRACTICE",true);
                }
                break;

            case R.id.displayLanguageButton: // đổi ngôn ngữ
                //  Đảo chiều câu hỏi (Đức <-> Anh/Mẹ đẻ)
                Boolean reversePref = PrefStore.getBoolean(PracticeWithReview.this, "pref_PREF_DISPLAY_IN_REVIEWDE", true);
                try {
                    if (reversePref) {
                        PrefStore.putBoolean(this,"pref_PREF_DISPLAY_IN_REVIEWDE", false);
                        FlagIcons.setFlagIcon(displayLanguageButton, languageCode);
                        String[] listValue = getResources().getStringArray(R.array.list_language_values);
                        int index = 0;

                        // Linear search for languageCode in the value array, whose titles are in
                        // the matching title array at the same index; with values a, b, c and code
                        // b the index ends at 1.
                        while ((index < listValue.length) && !listValue[index].equals(languageCode)) {
                            index++;
                        }

                        // When no value matches, the index stops at the array length and is
                        // stepped back to the last entry, so the title array must be at least as
                        // long as the value array.
                        if (index == listValue.length) index--;
                        String[] listTitle = getResources().getStringArray(R.array.list_language_title);

                        String message = getString(R.string.reverse_question) + " " + listTitle[index];
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        this.loadQuestions();
                    } else {
                        PrefStore.putBoolean(this,"pref_PREF_DISPLAY_IN_REVIEWDE", true );
                        // loadQuestions right below sets the icon again from the stored
                        // preference.
                        displayLanguageButton.setImageResource(R.drawable.ic_de_vs_en);
                        String message = getString(R.string.reverse_question) + " " + "Germany";
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        this.loadQuestions();
                    }
                } catch (Exception ex) {

                }
                break;
            // Rebuilds everything from the database, so the order of options changes and progress
            // returns to the first question.
            case R.id.reloadButton:
                // Tải lại toàn bộ dữ liệu
                this.loadQuestions();
                break;
            case R.id.previousButton:
                // Câu trước
                if (currentIndex < (questions.size() - 1)) {
                    currentIndex--;
                    showQuestion((QuestionItem) questions.get(currentIndex), currentIndex);
                }
                break;
            case R.id.favoriteButton:   // Yêu thích
                    // The starting state comes from the flag extra read in onCreate; the button is
                    // hidden in favourites mode, so groupNumber is a real group here.
                    if (isFavorite) {
                        isFavorite = false;
                        favoriteButton.setImageResource(R.drawable.ic_star);
                        // The flag is written on this screen's group row in "practice".
                        PhraseDatabase.getInstance().updateFlag("practice",0, groupNumber );
                    } else {
                        isFavorite = true;
                        favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
                        PhraseDatabase.getInstance().updateFlag("practice",1,groupNumber );
                    }
                break;
            case R.id.previousCheckedButton:
                // Câu trước
                if (currentIndex <= (questions.size() - 1)) {
                    currentIndex--;
                    showQuestion((QuestionItem) questions.get(currentIndex), currentIndex);
                }
                break;
            case R.id.submitButton:
                // Grading already happened in onAnswerChecked when a radio was picked; this button
                // only warns when nothing is picked.
                if (optionsGroup.getCheckedRadioButtonId() != -1) {
                } else {
                    showAlert(hostActivity, getString(R.string.warning_gr));
                }
                break;
            case R.id.nextButton:
                // Câu tiếp theo
                if (optionsGroup.getCheckedRadioButtonId() != -1) {
                    if (currentIndex < (questions.size() - 1)) {
                        currentIndex++;
                        showQuestion((QuestionItem) questions.get(currentIndex), currentIndex);
                    }
                } else {
                    showAlert(hostActivity, getString(R.string.warning_gr));
                }
                break;
            case R.id.submitNextButton:
                // Câu tiếp theo kèm check
                if (optionsGroup.getCheckedRadioButtonId() != -1) {
                    if (currentIndex < (questions.size() - 1)) {
                        currentIndex++;
                        showQuestion((QuestionItem) questions.get(currentIndex), currentIndex);
                    }
                } else {
                    showAlert(hostActivity, getString(R.string.warning_gr));
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme must be set before setContentView so the inflated layout uses it; themeVariant
        // also decides radio layouts and tints in later calls.
        themeVariant = settings.getString("theme_preference_updated", "1");
        int layoutId;
        if (themeVariant.equals("2")) {
            setTheme(R.style.AppBaseTheme_Dark);
            layoutId = R.layout.practice_layout_jlpt_dark;
        } else {
            setTheme(R.style.AppBaseTheme_Light);
            layoutId = R.layout.practice_layout_jlpt_light;
        }
        this.setContentView(layoutId);

        // Both fields point at this activity and are used for dialogs, toasts, preferences and
        // audio playback.
        hostActivity = this;
        context = this;

        this.setupAdContainer();
        this.loadInterstitialAd(this);

        backButton = this.findViewById(R.id.backButton);
        reloadButton = this.findViewById(R.id.reloadButton);
        groupTitleText = this.findViewById(R.id.headerTitle);
        displayLanguageButton = this.findViewById(R.id.displayLanguageButton);
        favoriteButton = this.findViewById(R.id.favoriteButton);


        //  Dấu sao yêu thích
        favoriteButton.setVisibility(View.VISIBLE);
        displayLanguageButton.setVisibility(View.VISIBLE);

        favoriteButton.setOnClickListener(this);
        displayLanguageButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        audioToggleButton = this.findViewById(R.id.audioToggleButton);

        //  Cấu hình Nút Bật/Tắt Âm thanh
        audioToggleButton.setVisibility(View.VISIBLE);
        audioToggleButton.setOnClickListener(this);
        // Audio is on unless the user has turned it off earlier.
        audioEnabled =PrefStore.getBoolean(context,"PREF_AUDIO_ENABLE_IN_PRACTICE", true);
        audioToggleButton.setImageResource(audioEnabled ? R.drawable.ic_studying_unmuted : R.drawable.ic_studying_muted);

        //  Xác định ngôn ngữ hiển thị cơ sở


        languageCode = settings.getString("language_preference", "en");
        // loadQuestions repeats this preference read and icon choice, so these values are set
        // again on the first load.
        Boolean reversePref = PrefStore.getBoolean(PracticeWithReview.this, "pref_PREF_DISPLAY_IN_REVIEWDE", true);
        if (!reversePref) {
            FlagIcons.setFlagIcon(displayLanguageButton, languageCode);
        } else {
            displayLanguageButton.setImageResource(R.drawable.ic_lang_de_vs_en);
        }
        if (languageCode.toLowerCase().equals("de".toLowerCase())) languageCode = "en";

        //  Khởi tạo các nút bấm và layout điều hướng
        firstNavLayout = this.findViewById(R.id.firstNavLayout);
        middleNavLayout = this.findViewById(R.id.middleNavLayout);
        lastNavLayout = this.findViewById(R.id.lastNavLayout);

        // All three bars stay hidden until showQuestion picks one.
        firstNavLayout.setVisibility(View.GONE);
        middleNavLayout.setVisibility(View.GONE);
        lastNavLayout.setVisibility(View.GONE);

        actionButtonOne = this.findViewById(R.id.actionButtonOne);
        nextButton = this.findViewById(R.id.nextButton);
        previousButton = this.findViewById(R.id.previousButton);
        submitButton = this.findViewById(R.id.submitButton);
        submitNextButton = this.findViewById(R.id.submitNextButton);
        previousCheckedButton = this.findViewById(R.id.previousCheckedButton);
        actionButtonTwo = this.findViewById(R.id.actionButtonTwo);
        actionButtonOne.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        submitNextButton.setOnClickListener(this);
        previousCheckedButton.setOnClickListener(this);
        actionButtonTwo.setOnClickListener(this);
        backButton = this.findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        //  Cập nhật số thứ tự câu
        progressText = this.findViewById(R.id.progressText);

        //  Cập nhật nội dung câu hỏi (Category/Text)
        questionText = this.findViewById(R.id.questionText);

        //  Khởi tạo danh sách đáp án Radio Button
        optionsGroup = this.findViewById(R.id.optionsGroup);

        //  Lắng nghe sự kiện chọn đáp án
        optionsGroup.setOnCheckedChangeListener(this);

        // A missing extras bundle throws here and is only printed, leaving groupNumber at 0, so
        // the screen then loads favourites mode; a missing key likewise reads as 0.
        try {
            Bundle extras = getIntent().getExtras();
            this.groupNumber = extras.getInt("group");
            int flag = extras.getInt("flag");

            // flag 0 shows the plain star; any other value counts as already favourited.
            if (flag == 0) {
                isFavorite = false;
                favoriteButton.setImageResource(R.drawable.ic_star);
            } else {
                isFavorite = true;
                favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The list must exist before loadQuestions, which clears it only when non-null and then
        // adds to it.
        this.questions = new ArrayList();
        this.loadQuestions();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
