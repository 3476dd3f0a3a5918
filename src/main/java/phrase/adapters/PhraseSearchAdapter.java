/*
 * Drives search suggestions over the GEphrases table. The FilterQueryProvider runs a prefix LIKE
 * query against the German column and a translation column chosen from "language_preference"; for
 * "vi" it also matches an accent-stripped column. runQuery stores the typed text in queryText and
 * the column name in language, and bindView later reads both to highlight every case-insensitive
 * occurrence of that text. Because that state is shared, rows bound before a new query runs use
 * the previous text and column. convertToString returns the typed text rather than anything from
 * the row.
 */
package phrase.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.preference.PreferenceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.AppUtils;
import app.util.PhraseDatabase;
import com.bratedex.app.germanyphrases.R;
import model.SearchViewHolder;

public class PhraseSearchAdapter extends CursorAdapter {

    Cursor cursor;
    FilterQueryProvider queryProvider;
    /**
     * Empty until the first filter run, so rows bound before any query show unhighlighted text.
     */
    String queryText = "";
    /**
     * Name of the translation column; it is rewritten on every query and also used by bindView to
     * read the cursor.
     */
    String language = "en";
    Context context;

    public PhraseSearchAdapter(final Context context, Cursor c, String colToDisplay) {
        super(context, c, false);
        this.queryProvider = new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                Cursor cursor = null;

                // A null constraint yields no cursor, and the stored query text and language stay
                // as they were.
                if (null == constraint) {
                    return null;
                } else {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                    language = sp.getString("language_preference", "en");
                    // A German preference falls back to the English column, so the translation
                    // column never repeats the "de" column.
                    if (language.toLowerCase().equals("de".toLowerCase()))
                        language = "en";

                    try {
                        String query = constraint.toString();
                        queryText = query;

                        SQLiteDatabase db = PhraseDatabase.getInstance().getDatabase(context);


                        if (language.equals("vi")) {
                            // Only the Vietnamese branch strips accents, so an unaccented query
                            // can match the vi_unaccent column.
                            String vi_unaccent = AppUtils.removeAccents(constraint.toString());
                            // The column name is concatenated into the SQL, while the typed text
                            // goes in as bound arguments with "%" appended; e.g. "hal" becomes the
                            // pattern "hal%", a prefix match.
                            cursor = db.rawQuery("SELECT _id, " + language + ", de  FROM  GEphrases where de like ? or " + language + " like ? or vi_unaccent like ? ",
                                    new String[]{query + '%', query + '%', vi_unaccent + '%'});
                        } else {
                            cursor = db.rawQuery("SELECT _id, " + language + ", de  FROM  GEphrases where de like ? or " + language + " like ? ",
                                    new String[]{query + '%', constraint.toString() + '%'});
                        }


                    } catch (Exception e) {
                        // On failure the exception is only printed and null is returned, the same
                        // as when there is no constraint.
                        e.printStackTrace();
                    }
                    return cursor;
                }
            }
        };


        this.cursor = c;
        this.context = context;
        this.setFilterQueryProvider(queryProvider);
    }

    @Override
    public void bindView(View view, Context context, Cursor c) {
        try {
            SearchViewHolder holder = (SearchViewHolder) view.getTag();
            String wordother;
            if (!language.equals("vi"))
                wordother = c.getString(c.getColumnIndexOrThrow(language));
            else
                wordother = c.getString(c.getColumnIndexOrThrow(language));


            String word = c.getString(c.getColumnIndexOrThrow("de"));


            SpannableString mSpanString = null;
            SpannableString wordhighlight = null;
            // Highlighting needs a non-empty query; otherwise the plain text is shown.
            if (queryText != null && !queryText.isEmpty()) {

                SpannableString spannableStringde = new SpannableString(word);
                // Pattern.quote makes regex characters in the query literal, and CASE_INSENSITIVE
                // lets "ha" match "Ha".
                Pattern pattern = Pattern.compile(Pattern.quote(queryText), Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(word);
                BackgroundColorSpan span = new BackgroundColorSpan(Color.TRANSPARENT);
                spannableStringde.setSpan(span, 0, spannableStringde.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Every occurrence is marked, not just the prefix; e.g. "ha" in "Hallo, haben"
                // marks 0 to 2 and 7 to 9.
                while (matcher.find())
                    spannableStringde.setSpan(new BackgroundColorSpan(Color.parseColor("#0288D1")),
                            matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                wordhighlight = spannableStringde;
            }


            if (wordhighlight != null) {
                holder.wordText.setText(wordhighlight);
            } else {
                holder.wordText.setText(word);
            }

            if (!language.equals("vi")) {
                if (queryText != null && !queryText.isEmpty()) {

                    SpannableString spannableString = new SpannableString(wordother);
                    Pattern pattern = Pattern.compile(Pattern.quote(queryText), Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(wordother);
                    BackgroundColorSpan span = new BackgroundColorSpan(Color.TRANSPARENT);
                    spannableString.setSpan(span, 0, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    while (matcher.find())
                        spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#0288D1")),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mSpanString = spannableString;
                }
                if (mSpanString != null) {
                    holder.translateText.setText(mSpanString);
                    return;
                }
            } else {
                // For Vietnamese, both the query and the translation are stripped of accents, and
                // match offsets found in the stripped text are applied to spans on the original
                // text.
                String wordResult = queryText.replace((char) 160, ' ');
                String singword = AppUtils.removeAccents(wordResult);

                String wordotherresult = AppUtils.removeAccents(wordother);

                if (singword != null && !singword.isEmpty()) {

                    SpannableString spannableString = new SpannableString(wordother);
                    Pattern pattern = Pattern.compile(Pattern.quote(singword), Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(wordotherresult);
                    BackgroundColorSpan span = new BackgroundColorSpan(Color.TRANSPARENT);
                    spannableString.setSpan(span, 0, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    while (matcher.find())
                        spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#0288D1")),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mSpanString = spannableString;
                }
                if (mSpanString != null) {
                    holder.translateText.setText(mSpanString);
                    return;
                }
            }


            // Reached when no highlighted translation was built, for example when the query is
            // empty.
            holder.translateText.setText(wordother);
        } catch (Exception ex) {
        }
    }

    /**
     * A picked result leaves the typed text in the search box, so it can be handed on as the
     * search.
     */
    @Override
    public CharSequence convertToString(Cursor cursor) {
        return queryText;
    }

    @Override
    public View newView(Context context, Cursor c, ViewGroup parent) {
        View view;


        LayoutInflater inflater = LayoutInflater.from(context);
        // Every row uses item_search whatever the theme, and a SearchViewHolder is stored as the
        // tag for bindView.
        view = inflater.inflate(R.layout.item_search, parent, false);

        SearchViewHolder holder = new SearchViewHolder();

        holder.wordText = view.findViewById(R.id.item_search_word);
        holder.translateText = view.findViewById(R.id.item_search_translate);
        view.setTag(holder);
        return view;
    }

}
