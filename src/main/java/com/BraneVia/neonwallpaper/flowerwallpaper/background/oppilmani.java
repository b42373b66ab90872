package com.BraneVia.neonwallpaper.flowerwallpaper.background;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Full-screen picker over the bundled images: a Gallery of thumbnails, a large preview of the
 * selected item, and buttons to set it as wallpaper, save it to Downloads or share it. Nearly
 * every string it uses comes from the "appoint" preferences filled by loadConfig().
 */
public class oppilmani extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> imageIds;
    private Gallery gallery;
    private ImageView preview;

    private DecodeTask decodeTask;
    private Bitmap previewBitmap;
    String realmValue;
    int drawRange;
    DatabaseReference versionRef;
    FirebaseDatabase database;
    long resumeCount;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    whispered remoteRecord;
    whispered cachedRecord;
    Long cachedVersion;
    String
            koreanValue, ayaanValue, singValue,
            empiricalValue, ankurValue, featValue, inspiringValue, hatesValue, expectedEquals,
            resourceType, shareFolder, burberryValue, colouredValue, torontoValue, escortsValue,
            imageName, wordpressValue, debugMarker,
            romanceValue, fourierValue, cosmicValue, mutationsValue, physicalValue, zakirValue, fixtureValue,
            plausibleValue, skeletalValue, loadPlacement, scrollPlacement, remotePath, chooserTitle, hideValue,
            emptyString
            ;
    long transverseValue;
    long launchDraw;
    shocked defaults;

    long defaultVersion;
    long scrollAdCount;
    boolean versionChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount=0;
        scrollAdCount=0;
        prefs = getSharedPreferences("appoint", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // This must run before the reads below. Every string field is read from keys it writes,
        // and a missing key falls back to emptyString.
        loadConfig();
        // emptyString is the fallback for every lookup, so comparing a value with emptyString means
        // the key was absent.
        emptyString="";
        koreanValue= prefs.getString("korean", emptyString);
        ayaanValue= prefs.getString("ayaan", emptyString);
        empiricalValue= prefs.getString("empirical", emptyString);
        plausibleValue= prefs.getString("plausible", emptyString);
        skeletalValue= prefs.getString("skeletal", emptyString);
        loadPlacement= prefs.getString("onboard", emptyString);
        scrollPlacement= prefs.getString("dallas", emptyString);
        featValue = prefs.getString("feat", emptyString);
        hatesValue = prefs.getString("hates", emptyString);
        colouredValue = prefs.getString("coloured", emptyString);
        singValue = prefs.getString("sing", emptyString);
        shareFolder = prefs.getString("traumatic", emptyString);
        torontoValue = prefs.getString("toronto", emptyString);
        burberryValue = prefs.getString("burberry", emptyString);
        remotePath = prefs.getString("capturing", emptyString);
        hideValue = prefs.getString("hide", emptyString);
        debugMarker = prefs.getString("bloomberg", emptyString);
        cosmicValue = prefs.getString("cosmic", emptyString);
        fixtureValue = prefs.getString("fixture", emptyString);
        physicalValue = prefs.getString("physical", emptyString);
        realmValue= prefs.getString("realm", emptyString);
        romanceValue= prefs.getString("romance", emptyString);
        fourierValue = prefs.getString("fourier", emptyString);
        wordpressValue= prefs.getString("wordpress", emptyString);
        ankurValue= prefs.getString("ankur", emptyString);
        inspiringValue= prefs.getString("inspiring", emptyString);
        mutationsValue= prefs.getString("mutations", emptyString);
        escortsValue= prefs.getString("escorts", emptyString);
        zakirValue=prefs.getString("zakir", emptyString);
        expectedEquals= prefs.getString("forecasts", emptyString);
        resourceType= prefs.getString("sizes", emptyString);
        chooserTitle= prefs.getString("marcia", emptyString);

        // These parse stored text. If "steal" or "transverse" is missing and koreanValue is not
        // numeric, this throws NumberFormatException and onCreate fails.
        defaultVersion=  Long.parseLong(prefs.getString("steal", koreanValue));
        transverseValue= Long.parseLong(prefs.getString("transverse", koreanValue));
        drawRange = Integer.parseInt(prefs.getString("steal", koreanValue));



        viewCount = 0;
        wards.init(this);
        // Random.nextInt needs a positive bound, so drawRange must be at least 1. The draw lands
        // in 1..drawRange, e.g. 1..100 when drawRange is 100. It is drawn once per creation and
        // compared with heavy in applyConfig().
        launchDraw = new Random().nextInt(drawRange) + 1;
        editor = prefs.edit();
        editor.putString("username", skeletalValue);
        // Counts how many times this activity has been created.
        editor.putLong("curtains", 1+prefs.getLong("curtains",0));
        editor.putLong("valves", 0);
        editor.putLong("correct", 0 );
        editor.putLong("coil", 0 );
        // Each of the eight "sudbury" keys gets its own independent draw in 1..drawRange.
        int draw =  new Random().nextInt(drawRange) + 1;
        editor.putLong("sudbury"+empiricalValue, draw);
        draw =  new Random().nextInt(drawRange) + 1;
        editor.putLong("sudbury"+plausibleValue, draw);
        draw =  new Random().nextInt(drawRange) + 1;
        editor.putLong("sudbury"+loadPlacement, draw);
        draw =  new Random().nextInt(drawRange) + 1;
        editor.putLong("sudbury"+scrollPlacement, draw);
        draw =  new Random().nextInt(drawRange) + 1;
        editor.putLong("sudbury"+hatesValue, draw);
        draw =  new Random().nextInt(drawRange) + 1;
        editor.putLong("sudbury"+colouredValue, draw);
        draw =  new Random().nextInt(drawRange) + 1;
        editor.putLong("sudbury"+torontoValue, draw);
        draw =  new Random().nextInt(drawRange) + 1;
        editor.putLong("sudbury"+burberryValue, draw);
            editor.putBoolean("originals", true);
        editor.putBoolean("fischer", false);
        editor.putString("flagstaff", prefs.getString("horde", emptyString));
        // apply() writes to disk in the background, but the in-memory preferences already show the
        // new values to later reads.
        editor.apply();
        prefs = getSharedPreferences("appoint", Context.MODE_PRIVATE);




        // The layout and gallery must exist before any network callback, because applyConfig() and
        // the adapter read state set up here.
        setUpViews();


        Gson gson = new Gson();
        String cachedJson = prefs.getString("navigate", emptyString);
        cachedRecord= new whispered();
        cachedVersion = 0L;
        // A cached config exists, so use it together with its stored version under "nayath".
        if(!cachedJson.equals(emptyString) ){
            cachedRecord.hurley = gson.fromJson(cachedJson, shocked.class);
            cachedVersion = prefs.getLong("nayath", 0);
            cachedRecord.hockey = cachedVersion;
        }
        // Version 0 means nothing is cached yet. A local default is then written with version
        // defaultVersion.
        if(cachedVersion == 0)
        {
            storeDefaults();
            cachedVersion= defaultVersion;
        }

        // The remote version check runs only when a network is connected. Otherwise the cached
        // config is used only if its version is at least defaultVersion.
        if (isOnline()){
            try{

                if (hasPlayServices(this))
                {
                    remoteVersion = null;
                    database =FirebaseDatabase.getInstance();
                    versionRef = database.getReference(remotePath +prefs.getString("poison", emptyString)).child("hockey");
                    versionChecked = false;

                    database.getReference(remotePath +prefs.getString("poison", emptyString)).child("hockey").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // Set when either callback fires, whatever the outcome.
                            versionChecked=true;
                            remoteVersion = dataSnapshot.getValue(Long.class);

                            // No remote version yet: pushDefaults() pushes the defaults to the
                            // remote node, and the run continues as if the remote version were
                            // defaultVersion.
                            if(remoteVersion == null){
                                pushDefaults();

                                remoteVersion = defaultVersion;
                            }

                            // Equal versions mean the cache is current. A remote value of 999 also
                            // keeps the cache, as long as the cached version is at least
                            // defaultVersion. Any other value downloads the full remote record in
                            // downloadConfig().
                            if(remoteVersion.equals(cachedVersion))
                            {
                                applyConfig();
                            }
                            else if(remoteVersion == 999 && cachedVersion >= defaultVersion){
                                applyConfig();
                            }
                            else {
                                downloadConfig();
                            }

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            versionChecked=true;
                            SharedPreferences settings = getSharedPreferences("appoint", Context.MODE_PRIVATE);
                            if (settings.getBoolean("fischer",false)) {
                                Toast.makeText(oppilmani.this, databaseError.getMessage(),   Toast.LENGTH_LONG).show();
                            }
                            // When the read fails, a cached config is used only if its version is
                            // at least defaultVersion.
                            if(cachedVersion >= defaultVersion)
                            {   applyConfig(); }
                        }
                    });
                }else{
                    SharedPreferences settings = getSharedPreferences("appoint", Context.MODE_PRIVATE);
                    if (settings.getBoolean("fischer",false)) {
                        Toast.makeText(oppilmani.this, "served",Toast.LENGTH_LONG).show();
                    }
                    if(cachedVersion >= defaultVersion)
                    {   applyConfig(); }
                }
            } catch (Exception e)
            { SharedPreferences settings = getSharedPreferences("appoint", Context.MODE_PRIVATE);
                if (settings.getBoolean("fischer",false)) {
                    Toast.makeText(oppilmani.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if(cachedVersion >= defaultVersion)
                {   applyConfig(); }}
        }
        else{
            if(cachedVersion >= defaultVersion)
            {   applyConfig(); }
        }
    }
    private void requestStoragePermission() {

        // The result handler checks the first grant only and picks the pending action from
        // pendingAction, not from the request code.
        ActivityCompat.requestPermissions(this, new String[]
                {
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE

                }, permissionRequestCode);
    }


    /**
     * Builds the default record from the preferences and writes it to the remote path remotePath +
     * "poison" with version defaultVersion. Missing numeric keys make parseLong throw. The field
     * set must match storeDefaults().
     */
    private void pushDefaults(){
        defaults= new shocked();
        defaults.heavy =  Long.parseLong(prefs.getString("hail", emptyString));
        defaults.tirthankara=0;
        defaults.bremen =  Long.parseLong(prefs.getString("subscribed", emptyString));
        defaults.abhinatha=  Long.parseLong(prefs.getString("watering", emptyString));
        defaults.gadhadhar=  Long.parseLong(prefs.getString("thereto", emptyString));
        defaults.equals=( prefs.getString("breeding", emptyString));
        defaults.reputation= (prefs.getString("colorful", emptyString));
        defaults.charles=  (prefs.getString("chaotic", emptyString));
        defaults.palanimurugan=  (cosmicValue);

        defaults.wilder11=( emptyString);
        defaults.wilder12=( emptyString);
        defaults.wilder21=(emptyString);
        defaults.wilder22=( emptyString);
        defaults.wilder31=( emptyString);
        defaults.wilder32=(emptyString);
        defaults.wilder41=(emptyString);
        defaults.wilder42=( emptyString);

        whispered published= new whispered();
        published.hockey=  defaultVersion ;
        published.hurley= defaults;
        database.getReference(remotePath +prefs.getString("poison", emptyString)).setValue(published);
    }

    /**
     * The same defaults as pushDefaults(), stored locally as JSON under "navigate" with version
     * defaultVersion under "nayath".
     */
    private void storeDefaults() {
        defaults= new shocked();
        defaults.heavy = Long.parseLong(prefs.getString("hail", emptyString));
        defaults.tirthankara=0;
        defaults.bremen =  Long.parseLong(prefs.getString("subscribed", emptyString));

        defaults.abhinatha=
                Long.parseLong(prefs.getString("watering", emptyString));
        defaults.gadhadhar=
                Long.parseLong(prefs.getString("thereto", emptyString));
        defaults.equals=( prefs.getString("breeding", emptyString));
        defaults.reputation= (prefs.getString("colorful", emptyString));
        defaults.charles= (prefs.getString("chaotic", emptyString));
        defaults.palanimurugan= (cosmicValue);

        defaults.wilder11= (emptyString);
        defaults.wilder12=( emptyString);
        defaults.wilder21=( emptyString);
        defaults.wilder22=( emptyString);
        defaults.wilder31=( emptyString);
        defaults.wilder32=( emptyString);
        defaults.wilder41=( emptyString);
        defaults.wilder42=( emptyString);
        Gson gson = new Gson();
        String json = gson.toJson(defaults);
        editor.putLong("nayath",defaultVersion);
        editor.putString("navigate",json);
        editor.apply();
        prefs = getSharedPreferences("appoint", Context.MODE_PRIVATE);
    }


    Long remoteVersion;
    /**
     * Replaces the cached config with the remote record and its version, then runs applyConfig().
     * If the remote node is empty, nothing is stored and applyConfig() is not called.
     */
    private void downloadConfig(){
        database.getReference(remotePath +prefs.getString("poison", emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteRecord = null;
                remoteRecord = dataSnapshot.getValue(whispered.class);
                if(remoteRecord != null) {
                    editor = prefs.edit();
                    Gson g = new Gson();
                    String json = g.toJson(remoteRecord.hurley);
                    editor.putString("navigate", json);
                    editor.putLong("nayath", remoteRecord.hockey);
                    editor.apply();
                    prefs = getSharedPreferences("appoint", Context.MODE_PRIVATE);
                    applyConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(oppilmani.this, "originator",Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Expects "navigate" to hold JSON for a shocked record. Every path that calls this writes it
     * first.
     */
    private void applyConfig(){
        String json = prefs.getString("navigate", emptyString);
        Gson g = new Gson();
        config = g.fromJson(json, shocked.class);

        // This gates the blocks below and in showScrollAd() and preloadScrollAd() for the rest of
        // this creation. Example: with drawRange 100 and heavy 30, the gate stays open on about 30%
        // of launches.
        if(launchDraw > config.heavy) {
            editor.putBoolean("originals", false);
            editor.apply();
            prefs = getSharedPreferences("appoint", Context.MODE_PRIVATE);
        }


        // When palanimurugan equals debugMarker, error toasts are enabled and both blocks below are
        // skipped.
        if( config.palanimurugan.equals(debugMarker)){
            editor.putBoolean("fischer", true);
            editor.apply();
            prefs = getSharedPreferences("appoint", Context.MODE_PRIVATE);

        }

        else{
            // A missing field becomes an empty string before conference parses it.
            if(config.wilder21 == null)
            { config.wilder21 = ""; }
            conference loadSlot = new conference(config.wilder21 );
            // Runs only while both wards counters are below the record's limits, "frost" is below
            // 1 and "originals" is still true.
            if (wards.shownToday(this,loadPlacement) < loadSlot.dailyShowLimit &&
                    (wards.clickedToday(this,loadPlacement) < loadSlot.dailyClickLimit) &&
                    (prefs.getLong("frost", 0) < 1) && (prefs.getBoolean("originals",false)) &&
                    wards.isDue(this,loadPlacement, loadSlot.start,
                            loadSlot.interval, loadSlot.drawLimit)){
                wards.selectNetwork(loadSlot.network);
                wards.loadAndShow(loadSlot.adId, this,loadSlot.launchValue,loadPlacement);
            }
            if( config.wilder22 == null)
            { config.wilder22 = ""; }
            conference scrollSlot = new conference(config.wilder22 );
            if (wards.shownToday(this,scrollPlacement) < scrollSlot.dailyShowLimit &&
                    (wards.clickedToday(this,scrollPlacement) < scrollSlot.dailyClickLimit) &&
                    (prefs.getLong("frost", 0) < 1)&& (prefs.getBoolean("originals",false))){
                wards.selectNetwork(scrollSlot.network);
                wards.preload(scrollSlot.adId, this,scrollPlacement);
            }
        }

    }


    /**
     * Checks only the write permission; the same request also asks for read.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Bumps the "valves" and "prov" counters, then opens vermont.
     */
    public void showWallpaperResult(){
        editor = prefs.edit();
        editor.putString("rustic", prefs.getString("retreat", emptyString));
        editor.putLong("valves", prefs.getLong("valves", 0) + 1);
        editor.putLong("prov", prefs.getLong("prov", 0) +  1);
        editor.apply();
        prefs = getSharedPreferences("appoint", Context.MODE_PRIVATE);
        Intent intent = new Intent(oppilmani.this, vermont.class);
        startActivity(intent);
    }


    static void setPreviewBitmap(oppilmani activity,Bitmap bitmap){
        activity.previewBitmap=bitmap;
    }
    static void setDecodeTask(oppilmani activity,DecodeTask task){
        activity.decodeTask=task;
    }

    /**
     * The gallery position indexes imageIds. imageIds and thumbnailIds must keep the same length
     * and order, or a tap maps to the wrong image or goes out of range.
     */
    private void setWallpaperAt(int position)
    {
        Resources resources = getResources();
        try {
            InputStream stream = resources.openRawResource(imageIds.get(position));

            setWallpaper(stream);
            stream.close();

            setResult( RESULT_OK);


            showWallpaperResult();
        }
        catch (IOException e) {
            Log.e("xbox", e.getMessage());
        }
    }
    /**
     * Counts adapter views built since the last reset. ImageAdapter compares it with the record's
     * thresholds.
     */
    int viewCount =0;


    /**
     * Same gate as in applyConfig() for scrollPlacement, plus isDue(). It acts only when
     * isPreloaded() is true.
     */
    private void showScrollAd(){

        String json = prefs.getString("navigate", emptyString);
        Gson g = new Gson();
        config = g.fromJson(json, shocked.class);

        if(config.wilder22 == null){
            config.wilder22 = "";
        }
        conference slot = new conference(config.wilder22);
        if (wards.shownToday(this,scrollPlacement) < slot.dailyShowLimit &&
                (wards.clickedToday(this,scrollPlacement) < slot.dailyClickLimit) &&
                (prefs.getLong("frost", 0) < 1)&& (prefs.getBoolean("originals",false)) &&
                wards.isDue(this,scrollPlacement, slot.start,
                        slot.interval, slot.drawLimit)){

                if( wards.isPreloaded(this))
                {
                    wards.showPreloaded(this, slot.launchValue, scrollPlacement  );
                }
            }
    }

    /**
     * Resolves each name to a resource id of type resourceType. Names that do not resolve (id 0)
     * are dropped, which can shift positions between the two lists.
     */
    private void resolveIds(Resources res, String pkg, int imageNamesId, int thumbnailNamesId)
    {
        String[] photos = res.getStringArray(imageNamesId);
        for(String photoname: photos)
        {
            int resId = res.getIdentifier(photoname, resourceType, pkg);
            if(resId != 0) {
                imageIds.add(resId);
            }
        }

        String[] waltons = res.getStringArray(thumbnailNamesId);
        for(String photoname: waltons)
        {
            int resId = res.getIdentifier(photoname, resourceType, pkg);
            if(resId != 0) {
                thumbnailIds.add(resId);
            }
        }

    }

    private void loadImageIds(){
        thumbnailIds = new ArrayList<Integer>(24);
        imageIds = new ArrayList<Integer>(24);
        Resources res = this.getResources();
        String pkg = getApplication().getPackageName();
        resolveIds(res, pkg, R.array.aesthetic,  R.array.chat);

    }
    /**
     * The "rustic" value is built from the same parts as the save path in save().
     */
    public void showSaveResult(){
        editor=prefs.edit();
        editor.putString("rustic",prefs.getString("west", emptyString)+
                prefs.getString("eligible", emptyString)+romanceValue+imageName+fourierValue+wordpressValue);
        editor.putLong("correct", prefs.getLong("correct", 0)+1);
        editor.putLong("puffy", prefs.getLong("puffy", 0)+1);
        editor.apply();
        prefs=getSharedPreferences("appoint", Context.MODE_PRIVATE);
        Intent intent = new Intent(oppilmani.this, vermont.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // On API 23+ a missing permission is requested first. pendingAction records which action to
        // resume once it is granted.
        switch (v.getId()) {
            case R.id.cary:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (save(gallery.getSelectedItemPosition()))
                            showSaveResult();
                    } else {

                        pendingAction=1;
                        requestStoragePermission();
                    }
                }else {

                    if (save(gallery.getSelectedItemPosition()))
                        showSaveResult();
                }
                break;

            case R.id.beer:
                // Setting the wallpaper needs no storage permission.
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;

            case R.id.jugnu:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                       share(gallery.getSelectedItemPosition());
                    } else {

                      pendingAction=2;
                        requestStoragePermission();
                    }
                }else {

                    share(gallery.getSelectedItemPosition());

                }
                break;
            default:
                break;
        }
    }
     int permissionRequestCode;

    int pendingAction;

    /**
     * Writes a PNG into the cache subdirectory shareFolder and shares it through FileProvider. The
     * written path and the shared path match only when ankurValue is the path separator.
     */
    private void share(int position){
        Resources resources = oppilmani.this.getResources();
        InputStream inputStream = resources.openRawResource(imageIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
            File file = new File(getCacheDir(), shareFolder);
            // This creates the directory shareFolder; the file goes inside it.
            file.mkdirs();
            FileOutputStream out = new FileOutputStream(

                    file + ankurValue + physicalValue + fourierValue + inspiringValue);
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, drawRange, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File cacheFile = new File(getCacheDir(), shareFolder);
        // The authority must match the provider declared in the manifest, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, "com.BraneVia.neonwallpaper.flowerwallpaper.background",
                new File(cacheFile, physicalValue + fourierValue + inspiringValue));
        if (uri != null) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, getContentResolver().getType(uri));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, chooserTitle));
        }
    }

    @Override
    protected void onDestroy() {

        wards.release( this);
        super.onDestroy();

        // An unfinished decode is cancelled so it does not touch views of a destroyed activity.
        if(decodeTask!=null)
        {
            if (decodeTask.getStatus() != AsyncTask.Status.FINISHED)
            {
                decodeTask.cancel(true);
                decodeTask = null;
            }
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // A new selection cancels the pending decode, so only the latest position reaches the
        // preview.
        if(decodeTask!=null)
        {
            if(decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
                decodeTask.cancelDecode();
            }
        }


        if(!decodeBlocked) {


            decodeTask = (DecodeTask) new DecodeTask(this).execute(position);
        }
    }


    boolean decodeBlocked;

    @Override
    public void onNothingSelected(AdapterView<?> view) {

    }

    /**
     * resumeCount counts resumes since creation. The first resume comes right after onCreate and
     * does nothing; from the second on, preloadScrollAd() runs.
     */
    @Override
    protected void onResume() {
        super.onResume();

        prefs = getSharedPreferences("appoint", Context.MODE_PRIVATE);
        resumeCount = resumeCount+1;
        boolean stay = false;


            if(resumeCount > 1){

            if (resumeCount == 2){
                stay = true;
            }


            if (resumeCount > 2 )
            {
                stay = true;
            }





            if(stay) {
                 preloadScrollAd();
            }

            if (!stay)
                {
                finish(); }
        }
    }


    /**
     * Needs config to have been set already, either by applyConfig() or by the adapter. When
     * isPreloaded() holds, it skips if preloadPlacement is already scrollPlacement.
     */
    private void preloadScrollAd(){
        if(config.wilder22 == null)
        { config.wilder22 = ""; }
        conference slot = new conference(config.wilder22 );
        if (wards.shownToday(this, scrollPlacement) < slot.dailyShowLimit &&
                (wards.clickedToday(this, scrollPlacement) < slot.dailyClickLimit) &&
                (prefs.getLong("frost", 0) < 1) && (prefs.getBoolean("originals",false)) ){
            if ( wards.isPreloaded(this)){
                if (!wards.preloadPlacement.equals(scrollPlacement)){
                    wards.release(this);
                    wards.selectNetwork(slot.network);
                    wards.preload(slot.adId, this, scrollPlacement);
                }
            } else{
                wards.selectNetwork(slot.network);
                wards.preload(slot.adId, this, scrollPlacement);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // If request is cancelled, the result arrays are empty.

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {



            // Resumes whichever action asked for the permission.
            if (pendingAction==1) {
                if (save(gallery.getSelectedItemPosition()))
                    showSaveResult();


            }
            if (pendingAction==2) {
                share(gallery.getSelectedItemPosition());


            }




        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        wards.onResult(requestCode, resultCode, data );
    }


    shocked config;
    /**
     * imageName is the name at this position in R.array.aesthetic. If that name does not resolve,
     * openRawResource throws NotFoundException. Destination: Downloads + ankurValue + "eligible" +
     * romanceValue + imageName + fourierValue + wordpressValue. Returns false when the copy fails.
     */
    private boolean save(int position){
        BitmapFactory.decodeStream(getResources().openRawResource(
                imageIds.get(position)));
        Resources resources = getResources();
        String[] names = resources.getStringArray(R.array.aesthetic);
        imageName = names[position];
        String path= String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + ankurValue + prefs.getString("eligible", emptyString))
                + romanceValue + imageName + fourierValue + wordpressValue;
        File file =  new File (path);
        InputStream stream = getResources().openRawResource(getResources().getIdentifier(imageName,
                resourceType, getPackageName()));
        try {
                copy(stream, file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;



    }
    /**
     * Copies the stream in 1 KiB chunks until read returns no more bytes, then registers the file
     * with MediaStore.
     */
    public void copy(InputStream in, File dst)
            throws IOException {

        dst.getParentFile().mkdirs();
        dst.createNewFile();

        FileOutputStream out = new FileOutputStream(dst, false);
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
        addToMediaStore(dst);



    }



    /**
     * Inserts a MediaStore row for the saved file. The column names and the type prefix come from
     * config strings.
     */
    private void addToMediaStore(File dst) {

        ContentValues values = new ContentValues();
        values.put(romanceValue + mutationsValue, dst.getAbsolutePath());
        values.put(escortsValue, physicalValue + "/*");
        values.put(realmValue,
                System.currentTimeMillis());
        getContentResolver().insert(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
    }

    /**
     * Returns true when the directory already exists or was created.
     */
    public static boolean ensureFolder(String path) {

        File dir = new File(path);
        boolean doSave = true;
        if (!dir.exists()) {
            doSave = dir.mkdirs();
        }

        if (!doSave) {
            Log.e("cognitive :: ", "biting");

        }

        return doSave;
    }


    public boolean hasPlayServices(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(context);
        return (result == ConnectionResult.SUCCESS);
    }

    // XORs hex-encoded text with the repeated key and returns the plain text
    private static String xorFromHex(String hex, String key) {
        StringBuilder plain = new StringBuilder();


        // key must be non-empty or this doubling never ends. It is repeated until it covers one
        // character per hex pair.
        while (key.length() < hex.length() / 2) {
            key = key.concat(key);

        }

        // hex must have an even length, and the output has hex.length()/2 characters. Example: the
        // pair "0a" is 10, and 10 XOR 'a' (97) gives 107, 'k'.
        for (int i = 0; i < hex.length(); i += 2) {
            String pair = hex.substring(i, i + 2);

            int code = Integer.parseInt(pair, 16);

            int plainCode = key.charAt(i / 2) ^ code;

            plain.append(Character.toString((char) plainCode));
        }
        return plain.toString();
    }

    // XORs the text with the repeated key and returns the result hex-encoded
    private static String xorToHex(String text, String key)
    {
        String hex="";

        // key must be non-empty, for the same reason as in xorFromHex().
        while (key.length() < text.length())
        {

            key = key.concat(key);

        }

        for ( int i=0; i < text.length();i+=1)
        {
            int textCode = text.charAt(i);
            int keyCode = key.charAt(i);
            int xor = (textCode ^ keyCode);

            // Each character becomes two hex digits, e.g. 'c' (99) XOR 'd' (100) = 7 gives "07".
            // Codes above 255 give more than two digits and break the pairing in xorFromHex().
            String digits = Integer.toHexString(xor);
            if(digits.length() <2){

                digits = "0"+digits;
            }

            if(i == 0){
                hex = digits;
            }
            else {
                hex= hex + digits;
            }

        }
        return hex;
    }

    // Decodes the bundled config resource and stores its key/value pairs in the preferences
    private String loadConfig() {
        BufferedReader reader = null;
        try {
            InputStream stream = getResources().openRawResource(R.raw.zaafir);
            reader = new BufferedReader(new InputStreamReader(stream));
            char[] chars = new char[stream.available()];
            reader.read(chars);
            reader.close();
            String encoded = new String(chars);
            // The key for xorFromHex() is derived by xorToHex() from these two literals, so
            // changing either one changes every decoded value.
            String values = xorFromHex(encoded, xorToHex("com.BraneVia.neonwallpaper.flowerwallpaper.backgroundgoogle", "dnuorgkcab" +
                    ".repapllawrewolf.repapllawnoen.repapllaWrewolFnoeN.moc"));
            editor = prefs.edit();
            String[] lines = values.split("\n");
            for (int i=0;i< lines.length ; i++){
                // A line such as "a":"b" splits into ["", a, ":", b]. Part 1 becomes the key and
                // part 3 the value; lines with fewer than four parts are skipped.
                String[] parts = lines[i].split("\"");
                if(parts.length>3) {
                    editor.putString(parts[1],
                            parts[3]);
                } }
            editor.apply();
            prefs = getSharedPreferences("appoint", Context.MODE_PRIVATE);

            return "";

        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException closeError) {
                    Log.e("ContentValues", closeError.getMessage());
                }
            }
        }
        return "";
    }

    /**
     * Decodes the full-size image for one position off the UI thread and shows it in the preview.
     */
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap>
    {
        oppilmani owner;
        BitmapFactory.Options options;

        void cancelDecode()
        {
            // Stops a decode in progress. onPostExecute checks mCancel so a cancelled result is
            // never shown.
            options.requestCancelDecode();
            super.cancel(true);
        }

        DecodeTask(oppilmani activity)
        {
            owner =activity;
            options = new BitmapFactory.Options();
            options.inDither=false;
            options.inPreferredConfig=Bitmap.Config.ARGB_8888;
        }


        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(owner.getResources(), owner.imageIds.get(params[0]),options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }


        @Override
        protected void onPostExecute(Bitmap img)
        {
            if (img == null) {
                return;
            }
            if (!isCancelled() && !options.mCancel)
            {
                if(owner.previewBitmap!=null)              // fully dispose of older bitmaps
                    owner.previewBitmap.recycle();

                ImageView imgViewSel = owner.preview;
                imgViewSel.setImageBitmap(img);
                setPreviewBitmap(owner,img);

                Drawable drawable = imgViewSel.getDrawable();

                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                imgViewSel.postInvalidate();

                // Clears the owner's handle once this task has finished.
                setDecodeTask(owner,null);




            } else {
                // Results from cancelled tasks are released right away.
                img.recycle();
            }
        }

    }



    /**
     * loadImageIds() must fill the id lists before the adapter is attached, because getCount reads
     * thumbnailIds.
     */
    private void setUpViews() {
        viewCount=0;
        setContentView(R.layout.safaris);
        loadImageIds();

        gallery = findViewById(R.id.downloads);
        gallery.setAdapter(new ImageAdapter(this));

        gallery.setOnItemSelectedListener(this);
        // Selection callbacks fire only when a fling stops, so decodes are not started for every
        // item passed.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.beer).setOnClickListener(this);
        findViewById(R.id.cary).setOnClickListener(this);
        findViewById(R.id.jugnu).setOnClickListener(this);

        preview = findViewById(R.id.ankush);


    }
    /**
     * True only when an active network is connected.
     */
    private boolean isOnline(){

        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        oppilmani owner;

        ImageAdapter(oppilmani activity)
        {
            owner=activity;
            inflater = owner.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return owner.thumbnailIds.size();
        }
        @Override
        public Object getItem(int pos) {
            return pos;
        }
        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // Example: with bremen 10, showScrollAd() first runs at the 16th view (16 - 5 > 10).
            // After that it runs each time the count passes abhinatha, e.g. every 21 views when
            // abhinatha is 20.
            viewCount++;


            String json = prefs.getString("navigate", emptyString);
            Gson g = new Gson();
            // The cached config is re-parsed on every view, so updates from the remote record take
            // effect without a restart.
            config = g.fromJson(json, shocked.class);
                if (config != null) {
                       if  (scrollAdCount == 0) {
                        if(viewCount-5 > config.bremen)
                        {
                            showScrollAd();
                            viewCount = 0; scrollAdCount++;
                        }
                    }
                    else {
                        if(viewCount > config.abhinatha)
                       {
                            showScrollAd();
                           viewCount = 0; scrollAdCount++;
                        }
                    }
                }

            ImageView imageView;
            // Reuses the recycled view when the Gallery supplies one.
            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(R.layout.coherence, parent, false);
               }
            else {
                imageView = (ImageView) convertView;
            }

            int resId =   owner.thumbnailIds.get(pos);
            imageView.setImageResource(resId);
            Drawable d = imageView.getDrawable();
            if(d!= null)
            {
                d.setDither(true);
            }
            else
            {
                Log.e("sanam", String.format("rewarded", resId, pos));
            }

            return imageView;
        }
    }






}
