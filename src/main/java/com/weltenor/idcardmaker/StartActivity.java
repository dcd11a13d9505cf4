/*
 * Shows a grid of other apps listed by a remote JSON feed, opens the store page of a tapped one,
 * and has two views that lead on to MainActivity. onCreate sets up the global image loader,
 * formats today's date and compares it with the date saved in preferences. On a match, the app
 * list saved that day is shown; otherwise loadApps fetches it when a network is up. loadApps drops
 * this app's own package, shows the rest through AppListAdapter and saves both the date and the
 * list. The item click handler reads the package from whichever array backs the grid.
 */
package com.weltenor.idcardmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fabs.adds.UpdateDialog;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valvotix.custom.dialog.Customdialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {
    GridView appGrid;
    String todayDate, selectedPackage, savedDate, savedApps;
    SharedPreferences prefs;
    TextView notFoundView;
    /**
     * dateKey holds the formatted day of the last saved fetch, and appListKey holds the filtered
     * app list as JSON text.
     */
    String firstKey = "first", dateKey = "todaydate", appListKey = "applist";
    String wordUrl = "http://www.devstudio.example/api/milestone/word.php";
    ProgressBar progressBar;
    Boolean isFirstRun = true;
    JSONObject response;
    /**
     * dataArray is the raw server list; otherApps is the same list without this app's own package,
     * and only loadApps fills it.
     */
    JSONArray dataArray, otherApps;
    RelativeLayout startLayout;
    ImageView startImage;

    // Loads the list of other apps from the server

    private void loadApps() {
        // The spinner stays visible until one of the two listeners hides it; Volley delivers both
        // callbacks on the main thread, so they can touch views directly.
        progressBar.setVisibility(View.VISIBLE);
        String listUrl = "http://rjson.appsource.example/alternate148275android.php";
        // The request runs asynchronously, so onCreate returns before any list appears; the grid
        // stays empty until onResponse sets an adapter.
        StringRequest jsonReq = new StringRequest(Request.Method.GET, listUrl, new Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("StartActivity", "responce....." + response);
                progressBar.setVisibility(View.GONE);
                try {
                    // The body must be a JSON object whose status is the string "1" and whose data
                    // array holds objects with a package field; a missing key throws
                    // JSONException, which is only logged, leaving the grid empty and the
                    // not-found text hidden.
                    StartActivity.this.response = new JSONObject(response);
                    if (StartActivity.this.response.getString("status").equals("1")) {
                        dataArray = StartActivity.this.response.getJSONArray("data");
                        Log.d("ARY DATA:::", "ary is:" + dataArray);
                        otherApps = new JSONArray();

                        // Copies every entry except the one whose package equals this app's own,
                        // so the app never lists itself; for example, five entries with one match
                        // leave four.
                        for (int i = 0; i < dataArray.length(); i++) {
                            if (!dataArray.getJSONObject(i).getString("package").equals(getPackageName())) {
                                otherApps.put(dataArray.getJSONObject(i));
                            }
                        }
                        AppListAdapter adapter = new AppListAdapter(StartActivity.this, otherApps);
                        appGrid.setAdapter(adapter);
                        // Saving the date and the filtered list together lets the next start on
                        // the same day skip the network; apply writes them in the background.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(dateKey, todayDate);
                        editor.putString(appListKey, otherApps.toString());
                        editor.apply();
                    } else {
                        // A status other than "1" shows the not-found text and saves nothing, so
                        // the next start tries again.
                        notFoundView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure hides the spinner and shows the not-found text;
                // nothing is saved, so a later start fetches again.
                progressBar.setVisibility(View.GONE);
                notFoundView.setVisibility(View.VISIBLE);
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        Volley.newRequestQueue(StartActivity.this).add(jsonReq);
    }

    /**
     * Returns false when there is no active network, since the info is then null; otherwise
     * returns whether that network is connected or connecting.
     */
    public boolean isOnline() {

        ConnectivityManager connMgr = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());

    }

    /**
     * Grid adapter that turns each entry of a JSON array of apps into a cell showing its name and
     * icon.
     */
    public class AppListAdapter extends BaseAdapter {
        JSONArray apps;
        Context context;
        ImageLoader imageLoader;
        DisplayImageOptions displayOptions;

        /**
         * Scratch fields overwritten by each getView call; they only hold the values of the cell
         * built last.
         */
        String name, iconLink;

        public AppListAdapter(Context context, JSONArray apps) {
            this.context = context;
            this.apps = apps;
            // Uses the shared ImageLoader singleton, which onCreate initialises before any adapter
            // is created.
            imageLoader = ImageLoader.getInstance();

            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }

        class AppViewHolder {
            TextView nameView;
            ImageView icon;
        }

        @Override
        public int getCount() {
            // The cell count equals the array length, so an empty array gives an empty grid.
            return this.apps.length();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the JSON entry; the click handler reads entries
            // from its own array by that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            // A new cell is inflated on each call without using convertView, and the holder only
            // groups the two lookups for this call.
            View listView = inflater.inflate(R.layout.list_apps, parent, false);

            AppViewHolder holder = new AppViewHolder();
            holder.icon = (ImageView) listView.findViewById(R.id.iv_app_logo);
            holder.nameView = (TextView) listView.findViewById(R.id.tv_app_name);

            try {
                JSONObject jsonObject = this.apps.getJSONObject(position);

                name = jsonObject.getString("name");
                iconLink = jsonObject.getString("icon_link");

                // The literal text "null" is skipped as well as empty text, because
                // JSONObject.getString returns that string for a JSON null; a skipped field keeps
                // the layout's default.
                if (!name.equals("") && !name.equals("null")) {
                    holder.nameView.setText(name);
                }
                if (!iconLink.equals("") && !iconLink.equals("null")) {
                    imageLoader.displayImage(iconLink, holder.icon);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return listView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Customdialog.zenx(StartActivity.this);
        UpdateDialog.showUpdateDialog(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        setTitle("");

        DisplayImageOptions mDisplayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
        // Initialises the process-wide ImageLoader with memory and disk caching, MD5-hashed disk
        // file names and a disk cap of 100 * 1024 * 1024 bytes (100 MB); both adapters rely on
        // this having run first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
                .defaultDisplayImageOptions(mDisplayOptions)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .diskCacheSize(100 * 1024 * 1024).build();
        ImageLoader.getInstance().init(config);

        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal.getTime());
        // Only the day matters: any two times on the same calendar day format to the same string,
        // so the saved list is reused until the day changes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        todayDate = dateFormat.format(cal.getTime());

        Log.d("StartActivity", "date is = " + todayDate);

        appGrid = (GridView) findViewById(R.id.gv_apps);
        progressBar = (ProgressBar) findViewById(R.id.progress_view);
        notFoundView = (TextView) findViewById(R.id.not_found);
        startLayout = (RelativeLayout) findViewById(R.id.rl_start);
        startImage = (ImageView) findViewById(R.id.start_app);

        // Tapping the start area opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities
        // above an existing MainActivity in this task are closed.
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity.this.getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                StartActivity.this.startActivity(intent);
            }
        });

        // Everything cached here lives in a private preferences file named after the app's
        // package.
        prefs = getSharedPreferences(
                getPackageName(), Context.MODE_PRIVATE);

        savedDate = prefs.getString(dateKey, "");
        isFirstRun = prefs.getBoolean(firstKey, true);

        // The list is fetched once a day; later starts on the same day use the cached copy
        if (savedDate.equals(todayDate)) {
            Log.d("StartActivity", "Today matches 2,3,.... times");
            savedApps = prefs.getString(appListKey, "");
            JSONArray tempArray = null;
            try {
                // If the saved text is empty or not valid JSON, the parse throws; the exception is
                // only logged, and the grid is left without an adapter.
                tempArray = new JSONArray(savedApps);
                AppListAdapter adapter = new AppListAdapter(StartActivity.this, tempArray);
                appGrid.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // Offline on a new day, nothing is fetched and nothing is shown, not even the
            // not-found text; the next start checks again.
            if (isOnline()) {
                Log.d("StartActivity", "1st time call...");
                loadApps();
            }
        }
        // savedDate is read once in onCreate and loadApps does not change it, so it tells which
        // array backs the grid: the cached text on a same-day start, or otherApps after a fetch.
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (savedDate.equals(todayDate)) {
                    try {
                        // Re-parses the saved text on each tap; position indexes it directly
                        // because the adapter shows that same array in the same order.
                        JSONArray tempArray = new JSONArray(savedApps);
                        JSONObject object = tempArray.getJSONObject(position);
                        selectedPackage = object.getString("package");
                        // An empty or "null" package means there is no store page to open, so the
                        // tap does nothing.
                        if (!selectedPackage.equals("") && !selectedPackage.equals("null")) {
                            // Tries the store app's market link first; NO_HISTORY keeps it off the
                            // back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a
                            // separate task.
                            Uri uri = Uri.parse("market://details?id=" + selectedPackage);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                // When no app handles market links, the store web page opens in a
                                // browser instead.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + selectedPackage)));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The grid only has items once onResponse has filled otherApps, so each
                        // position matches one of its entries.
                        JSONObject object = otherApps.getJSONObject(position);
                        selectedPackage = object.getString("package");
                        if (!selectedPackage.equals("") && !selectedPackage.equals("null")) {
                            Uri uri = Uri.parse("market://details?id=" + selectedPackage);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + selectedPackage)));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The start image opens MainActivity without CLEAR_TOP, unlike the start area.
        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
