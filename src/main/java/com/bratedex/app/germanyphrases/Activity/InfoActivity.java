/*
 * Shows an info screen with a version label and three rows that hand work to other apps: rating
 * opens the store listing, sharing sends a plain-text recommendation, and feedback composes a
 * message to an address from resources. All four clickable views use the single onClick, which
 * switches on the view id. Every launch goes through tryStartActivity, so a device with no
 * matching app gets a false result instead of a crash. attachBaseContext wraps the context through
 * LocaleHelper before onCreate runs, and the activity's string resources come from that wrapped
 * context.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratedex.app.germanyphrases.R;

import app.util.LocaleHelper;

public class InfoActivity extends AppCompatActivity implements View.OnClickListener {
    ImageButton backButton;
    TextView versionText;
    LinearLayout rateLayout;
    LinearLayout shareLayout;
    LinearLayout feedbackLayout;

    /**
     * Reports whether a handler was found: true after a normal start, false only when
     * ActivityNotFoundException is thrown; any other exception still propagates. The rate branch
     * uses the result to decide whether to try its fallback.
     */
    private boolean tryStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs before onCreate, so the locale wrapper is in place before any layout or string resource
     * is read.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContextDefault(newBase));
    }


    @Override
    public void onClick(View v) {
        // Only the four ids registered in onCreate reach this switch; any other id matches no case
        // and does nothing.
        switch (v.getId()) {

            case R.id.feedBackLayout:

                // Sent through a chooser so the user picks the mail app; the recipient array holds
                // one address from resources, and the subject puts the app name in square brackets
                // before the word Feedback.
                Intent sendFeedbackIntent = new Intent(android.content.Intent.ACTION_SEND);
                sendFeedbackIntent.setType("text/email");
                sendFeedbackIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.feedback_email)});
                sendFeedbackIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "[" + getString(R.string.app_name) + "]" + "Feedback");
                sendFeedbackIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Dear Orion!, Below are my feedback: \n");
                tryStartActivity(Intent.createChooser(sendFeedbackIntent, "Feedback:"));
                break;

            case R.id.shareLayout:

                // The shared text embeds a store URL built from the package_name resource, so that
                // resource must match the published package id for the link to open the right
                // listing.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Good application about German");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "\nLet me recommend you this application to study German\n\nhttps://play.google.com/store/apps/details?id=" + getString(R.string.package_name) + "\n\n");
                tryStartActivity(Intent.createChooser(shareIntent, "choose one"));
                break;
            case R.id.rateLayout:
                // First tries the market: scheme, which needs an installed store app; if that
                // start reports false, the same intent is reused with the https store page, and if
                // that also has no handler nothing further happens.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("market://details?id=" + getString(R.string.package_name)));
                if (!tryStartActivity(rateIntent)) {
                    // Fall back to the web store page when no market app is installed
                    rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.package_name)));
                    tryStartActivity(rateIntent);
                }
                break;
            case R.id.backButton:
                finish();
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
        versionText = findViewById(R.id.versionText);
        // The label is the versionName resource followed by a literal typed here, not a value read
        // from the package.
        versionText.setText(getString(R.string.versionName) + " 3.3.21");
        rateLayout       = findViewById(R.id.rateLayout);
        shareLayout      = findViewById(R.id.shareLayout);
        feedbackLayout   = findViewById(R.id.feedBackLayout);
        TextView headerTitle = findViewById(R.id.headerTitle);
        headerTitle.setText(getString(R.string.reviews));

        backButton = findViewById(R.id.backButton);

        // Each of the four views points at this activity, so onClick must keep a case for each of
        // their ids.
        backButton.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
    }
}
