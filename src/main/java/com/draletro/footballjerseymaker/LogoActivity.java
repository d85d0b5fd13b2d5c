/*
 * Shows a three-column grid of cached logo images for the first category named in the intent, and
 * returns the absolute path of the tapped file. Each category has its own cache folder. If that
 * folder already holds more than one file, the grid is filled from it at once; otherwise
 * GetRawLogos is asked to fetch logos, set up with a data-string resource and a web prefix.
 * GetRawLogos reports through onFindLogos, which rereads the whole folder and rebinds the adapter.
 * The load-more button asks for more only while the folder holds fewer files than the category's
 * length.
 */
package com.draletro.footballjerseymaker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.footballjerseymaker.Adapters.ItemsListAdapter;
import com.draletro.footballjerseymaker.AppHelpers.AppConstants;
import com.draletro.footballjerseymaker.AppHelpers.RecyclerItemClickListener;
import com.draletro.footballjerseymaker.ServerHelper.GetRawLogos;
import com.draletro.footballjerseymaker.Utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class LogoActivity extends AppCompatActivity implements GetRawLogos.RawLogosListener {
    /**
     * This key carries the chosen file's absolute path in the result intent.
     */
    public static String LOADED_LOGO = "loaded_logo";
    private String TIS_TAG = "LogoActivity";
    RecyclerView mRecyclerView;
    GetRawLogos getRawLogos;
    /**
     * Parallel arrays from the intent; only index 0, the first category, is read.
     */
    int[] logosLengthList;
    String[] logosNameList;
    String catName, logoFolder;
    int catLength;
    ItemsListAdapter itemsListAdapter;
    /**
     * Passed as the third argument of every setLogosInfo call; the code shown never changes it
     * from 0.
     */
    int rawSavedLogosInit = 0;
    TextView loadMoreBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_logo);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        mRecyclerView = findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(LogoActivity.this, 3));

        itemsListAdapter = new ItemsListAdapter(LogoActivity.this);
        getRawLogos = new GetRawLogos(this);
        getRawLogos.setDataStr(getString(R.string.logo_data_str));
        getRawLogos.setWebPrefix("https://logo-assets.example/jersey_tshirt/");

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            logosNameList = bundle.getStringArray(AppConstants.LOGO_NAMES);
            logosLengthList = bundle.getIntArray(AppConstants.LOGOS_LENGTHS);

            // If either array is absent, settingAdapter still runs with the fields' defaults, null
            // and 0.
            if (logosLengthList != null && logosNameList != null) {
                catName = logosNameList[0];
                catLength = logosLengthList[0];
            }
            settingAdapter(catName, catLength);
        }

        loadMoreBtn = findViewById(R.id.load_more_btn);
        loadMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap checks the folder again, so a fetch still in progress is counted by
                // whatever files it has already written.
                if (checkLoadMore(catLength)) {
                    getRawLogos.setLogosInfo(catName, catLength, rawSavedLogosInit);
                } else {
                    // Only the text is greyed; the button stays clickable and later taps repeat
                    // the check.
                    loadMoreBtn.setTextColor(Color.LTGRAY);
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current array, the same one the grid is drawn
                // from.
                File[] files = itemsListAdapter.getFiles();
                Log.d("item_position", "position is : " + files[position].getAbsolutePath());

                Intent intent = new Intent();
                intent.putExtra(LOADED_LOGO, files[position].getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();

            }
        }));


    }


    private String getLogoFolder(String catName) {
        // The folder name is the category name with GetRawLogos' suffix appended; the cache
        // location comes from Utils.getCacheFolder.
        return catName + GetRawLogos.folderSuffix;
    }

    private void settingAdapter(String catName, int length) {
        this.catName = catName;
        this.catLength = length;
        logoFolder = getLogoFolder(catName);

        File[] filesList = isFolderExist();
        // A folder holding exactly one file counts as not loaded and starts a fetch, just like a
        // missing or empty folder.
        if (filesList != null && filesList.length > 1) {
            Log.d("m_progress", "saved files : " + filesList.length);
            itemsListAdapter.setFiles(filesList);
            mRecyclerView.setAdapter(itemsListAdapter);
        } else {
            Log.d("m_progress", "lets load files.");
            getRawLogos.setLogosInfo(catName, length, rawSavedLogosInit);
        }
    }

    /**
     * Returns the folder's listing, or null when the folder does not exist; listFiles itself also
     * returns null if the directory cannot be read.
     */
    private File[] isFolderExist() {
        File catFolder = Utils.getCacheFolder(LogoActivity.this, logoFolder);
        if (catFolder.exists()) {
            return catFolder.listFiles();
        }
        return null;
    }

    private boolean checkLoadMore(int catLength) {
        Log.i("m_progress", "raw download folder name : " + logoFolder);
        File[] loadedCatFiles = Utils.getCacheFolder(LogoActivity.this, logoFolder).listFiles();
        // An empty or unreadable folder allows loading. Otherwise, with catLength 60, a folder of
        // 40 files returns true and one of 60 returns false.
        if (loadedCatFiles != null && loadedCatFiles.length > 0) {
            if (loadedCatFiles.length < catLength) {
                Log.i("m_progress", "if less or equal length : " + catLength);
                Log.i("m_progress", "if less or equal files length : " + loadedCatFiles.length);
                return true;
            } else {
                Log.i("m_progress", "if more or equal length : " + catLength);
                Log.i("m_progress", "if more or equal files length : " + loadedCatFiles.length);
                return false;
            }
        } else {
            return true;
        }
    }


    @Override
    public void connectionIssue() {

    }

    @Override
    public void onFindLogos(ArrayList<File> files, int loadedFiles) {
        File[] filesList = isFolderExist();
        itemsListAdapter.setFiles(filesList);
        mRecyclerView.setAdapter(itemsListAdapter);
        // The grid jumps to 20 items before the end; with 60 files that is position 40.
        Objects.requireNonNull(mRecyclerView.getLayoutManager()).scrollToPosition(filesList.length - 20);

    }
}
