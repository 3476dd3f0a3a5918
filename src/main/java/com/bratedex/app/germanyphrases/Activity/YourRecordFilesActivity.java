/*
 * Lists the recording files in the app's record directory that pass AnrFileFilter, sorted newest
 * first, each row showing its name, modification time and size. The list is built once in onCreate
 * from a sorted File array, and fileItems is filled in the same order, so a list position maps
 * back to a file name. Tapping a row opens the file in an external audio viewer. A long press
 * starts a multi-select action mode that deletes the checked files, and the header delete button
 * removes everything in the directory. Nothing reloads the list in onResume.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.bratedex.app.germanyphrases.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import phrase.adapters.SelectableListAdapter;

import model.SelectableItem;

import app.util.StoragePaths;
import app.util.LocaleHelper;
import app.util.AppUtils;
import app.util.AnrFileFilter;

/**
 * A plain Activity that handles the back and delete header buttons through onClick.
 */
public class YourRecordFilesActivity extends Activity implements View.OnClickListener {

    ImageButton backButton, deleteButton;
    Context context;
    ListView listView;
    File[] recordFiles;
    /**
     * Holds one SelectableItem per file, in the sorted order, and is the list the adapter
     * displays.
     */
    private ArrayList fileItems;
    public SelectableListAdapter fileAdapter;
    String themeValue;
    /**
     * The initial value is replaced in onCreate by AppUtils.getRecordDir, and every later path is
     * built from that value.
     */
    String recordDirectory = StoragePaths.recordDir;
    /**
     * Sorts by descending lastModified, so the newest file comes first. For example, times 2000
     * and 1000 give -1, which puts the 2000 file ahead. Comparing with < and > avoids squeezing a
     * long difference into an int.
     */
    Comparator lastModifiedComparator = new Comparator() {

        public int compare(Object obj1, Object obj2) {

            if (((File) obj1).lastModified() > ((File) obj2).lastModified()) {
                return -1;
            } else if (((File) obj1).lastModified() < ((File) obj2).lastModified()) {
                return 1;
            } else {
                return 0;
            }
        }

    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper before the activity uses it for resources.
        super.attachBaseContext(LocaleHelper.wrapContextDefault(newBase));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                finish();

                break;

            case R.id.action_delete:

                new AlertDialog.Builder(this)
                        .setTitle("Delete All Record files")
                        .setMessage("Are you sure you want to delete ALL record file?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // This deletes every entry in the directory, not only the
                                    // files that AnrFileFilter would list. File.delete also fails
                                    // on a subdirectory that is not empty.
                                    File dir = new File(recordDirectory);
                                    if (dir.isDirectory()) {
                                        String[] children = dir.list();
                                        for (int i = 0; i < children.length; i++) {
                                            new File(dir, children[i]).delete();
                                        }
                                    }

                                    // The adapter is cleared once the files are gone, so the empty
                                    // view takes over.
                                    fileAdapter.clear();
                                    fileAdapter.notifyDataSetChanged();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                break;


            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        themeValue = pref.getString("theme_preference_updated", "1");
        if (themeValue.equals("2")) {
            this.setTheme(R.style.AppBaseTheme_Dark);
            setContentView(R.layout.activity_your_record_files_dark);
        } else {
            this.setTheme(R.style.AppBaseTheme_Light);
            setContentView(R.layout.activity_your_record_files_light);
        }

        context = this;
        recordDirectory = AppUtils.getRecordDir(this).toString();
        // Two more header buttons, looked up by numeric id, are hidden on this screen.
        ImageButton firstHiddenButton = findViewById(R.id.action_setting);
        ImageButton secondHiddenButton = findViewById(R.id.action_share);
        deleteButton = findViewById(R.id.action_delete);
        backButton = findViewById(R.id.action_back);

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        firstHiddenButton.setVisibility(View.GONE);
        secondHiddenButton.setVisibility(View.GONE);

        deleteButton.setVisibility(View.VISIBLE);

        // action bar
        TextView textViewTitle = findViewById(R.id.action_title);
        textViewTitle.setText(getString(R.string.title_activity_your_record_files));


        listView = findViewById(R.id.listView);
        File directory = new File(recordDirectory);
        // Only files accepted by AnrFileFilter are listed.
        recordFiles = directory.listFiles(new AnrFileFilter());

        fileItems = new ArrayList();

        // The row layout follows the same theme value as the activity layout.
        if (themeValue.equals("2")) {
            fileAdapter = new SelectableListAdapter(this, R.layout.your_recording_row_file_dark, fileItems);
        } else {
            fileAdapter = new SelectableListAdapter(this, R.layout.your_recording_row_file_light, fileItems);
        }
        listView.setAdapter(fileAdapter);

        // The array is sorted in place before fileItems is built, so list positions follow the
        // newest-first order.
        Arrays.sort(recordFiles, lastModifiedComparator);

        String dateAsText = null;
        float fileSize = 0;
        String fileSizeString = null;
        DecimalFormat df = new DecimalFormat("0.00");
        for (int i = 0; i < recordFiles.length; i++) {
            long lastModified = recordFiles[i].lastModified();
            Date d = new Date(lastModified);
            // A new formatter is created per file, and it uses the device's default locale and
            // time zone.
            dateAsText = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(d);

            // fileSize
            fileSize = recordFiles[i].length();
            // Sizes under 1048576 bytes are shown in KB and larger ones in MB. For example, 524288
            // bytes shows as 512.00 KB, and 3145728 bytes shows as 3.00 MB.
            if (fileSize < 1048576) {
                fileSizeString = df.format((double) ((fileSize / 1024))) + " KB";
            } else {
                fileSizeString = df.format((double) ((fileSize / 1048576))) + " MB";
            }

            fileItems.add(new SelectableItem(recordFiles[i].getName(), dateAsText, fileSizeString));
        }

        View emptyView = findViewById(android.R.id.empty);
        listView.setEmptyView(emptyView);

        // In modal multi-choice mode, a long press starts the action mode defined by the listener
        // below.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    // The path is rebuilt from the row's file name, which relies on fileItems and
                    // the directory still matching.
                    File file = new File(recordDirectory + "/" + ((SelectableItem) fileItems.get(position)).getFileName());
                    Uri path;
                    // From API 24 on, a content URI from FileProvider with a read grant is passed,
                    // and the authority string must match the provider the app declares. Older
                    // versions get a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        path = FileProvider.getUriForFile(context,"com.bratedex.app.germanyphrases.fileProvider", file);
                    } else {
                        path = Uri.fromFile(file);
                    }

                    intent.setDataAndType(path, "audio/*");
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                // Here you can do something when items are selected/de-selected,
                // such as update the title in the CAB
                mode.setTitle(listView.getCheckedItemCount() + " Selected");
                // The adapter keeps its own selection, which the delete action later reads.
                fileAdapter.toggleSelection(position);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Respond to clicks on the actions in the CAB
                switch (item.getItemId()) {
                    case R.id.delete:
                        SparseBooleanArray selected = fileAdapter
                                .getSelection();
                        // Walks the selection from the highest key down, so removing an item does
                        // not shift the positions of entries still to be handled.
                        for (int i = (selected.size() - 1); i >= 0; i--) {
                            if (selected.valueAt(i)) {
                                SelectableItem selectedItem = fileAdapter.getItem(selected.keyAt(i));
                                // An item is dropped from the list only if its file existed and
                                // was actually deleted, so a failed delete keeps the row.
                                File file = new File(AppUtils.getRecordDir(context).toString() + "/" + ((SelectableItem) fileItems.get(selected.keyAt(i))).getFileName());
                                if (file.exists()) {
                                    if (file.delete()) {
                                        // Remove selected items following the ids
                                        fileAdapter.removeItem(selectedItem);
                                    }
                                }
                            }
                        }
                        // Close CAB
                        mode.finish();
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.delete, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // The adapter's selection is cleared whenever the action mode ends, whether by
                // delete or by cancel.
                fileAdapter.clearSelection();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework that the menu did not need updating.
                return false;
            }
        });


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
