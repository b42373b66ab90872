package com.BraneVia.neonwallpaper.flowerwallpaper.background;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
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
 * every string it uses comes from the "appoint" preferences filled by mauritius().
 */
public class oppilmani extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private ArrayList<Integer> greenville;
    private ArrayList<Integer> coronary;
    private Gallery windsor;
    private ImageView conferred;

    private aachman newer;
    private Bitmap meridia;
    String taraknath;
    int positioned;
    DatabaseReference pranit;
    FirebaseDatabase cellular;
    long losers;
    SharedPreferences evacuation;
    SharedPreferences.Editor aguilera;
    whispered needle;
    whispered ilyas;
    Long glossy;
    String
            sapiens, scientist, fraternity, jboss,
            simmons, turquoise, merry, armstrong, cocks, algorithms, debate, reno, yajnarup, mohit, possesses, airplanes, crash,
            carpenter, consisting, hostile,
            twain, haadiya, orion, planetary, hugh, kitts, firearm,
            charger, hanuman, chen, bologna, register, payas, construct,
            pipes
            ;
    long emerged;
    long thirds;
    shocked efforts;

    long founder;
    long ripudaman;
    boolean examining;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        losers=0;
        ripudaman=0;
        evacuation = getSharedPreferences("appoint", Context.MODE_PRIVATE);
        aguilera = evacuation.edit();
        // This must run before the reads below. Every string field is read from keys it writes,
        // and a missing key falls back to pipes.
        mauritius();
        // pipes is the fallback for every lookup, so comparing a value with pipes means the key
        // was absent.
        pipes="";
        sapiens= evacuation.getString("korean", pipes);
        scientist= evacuation.getString("ayaan", pipes);
        fraternity= evacuation.getString("circus", pipes);
        simmons= evacuation.getString("empirical", pipes);
        charger= evacuation.getString("plausible", pipes);
        hanuman= evacuation.getString("skeletal", pipes);
        chen= evacuation.getString("onboard", pipes);
        bologna= evacuation.getString("dallas", pipes);
        merry = evacuation.getString("feat", pipes);
        cocks = evacuation.getString("hates", pipes);
        mohit = evacuation.getString("coloured", pipes);
        jboss = evacuation.getString("sing", pipes);
        reno = evacuation.getString("traumatic", pipes);
        airplanes = evacuation.getString("toronto", pipes);
        yajnarup = evacuation.getString("burberry", pipes);
        register = evacuation.getString("capturing", pipes);
        construct = evacuation.getString("hide", pipes);
        possesses = evacuation.getString("cleaner", pipes);
        hostile = evacuation.getString("bloomberg", pipes);
        orion = evacuation.getString("cosmic", pipes);
        firearm = evacuation.getString("fixture", pipes);
        hugh = evacuation.getString("physical", pipes);
        taraknath= evacuation.getString("realm", pipes);
        twain= evacuation.getString("romance", pipes);
        haadiya = evacuation.getString("fourier", pipes);
        consisting= evacuation.getString("wordpress", pipes);
        turquoise= evacuation.getString("ankur", pipes);
        armstrong= evacuation.getString("inspiring", pipes);
        planetary= evacuation.getString("mutations", pipes);
        crash= evacuation.getString("escorts", pipes);
        kitts=evacuation.getString("zakir", pipes);
        scientist= evacuation.getString("ayaan", pipes);
        algorithms= evacuation.getString("forecasts", pipes);
        debate= evacuation.getString("sizes", pipes);
        payas= evacuation.getString("marcia", pipes);

        // These parse stored text. If "steal" or "transverse" is missing and sapiens is not
        // numeric, this throws NumberFormatException and onCreate fails.
        founder=  Long.parseLong(evacuation.getString("steal", sapiens));
        emerged= Long.parseLong(evacuation.getString("transverse", sapiens));
        positioned = Integer.parseInt(evacuation.getString("steal", sapiens));
        positioned = Integer.parseInt(evacuation.getString("steal", sapiens));



      try {
          PackageInfo pInfo = oppilmani.this.getPackageManager().getPackageInfo(getPackageName(), 0);
          int versionCode = pInfo.versionCode;
      }
      catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
      }
        bridgeport = 0;
        wards.init(this);
        // Random.nextInt needs a positive bound, so positioned must be at least 1. The draw lands
        // in 1..positioned, e.g. 1..100 when positioned is 100. It is drawn once per creation and
        // compared with heavy in left().
        thirds = new Random().nextInt(positioned) + 1;
        aguilera = evacuation.edit();
        aguilera.putString("username", hanuman);
        // Counts how many times this activity has been created.
        aguilera.putLong("curtains", 1+evacuation.getLong("curtains",(long)0));
        aguilera.putLong("valves", 0);
        aguilera.putLong("correct", 0 );
        aguilera.putLong("coil", 0 );
        // Each of the eight "sudbury" keys gets its own independent draw in 1..positioned.
        int vespyr =  new Random().nextInt(positioned) + 1;
        aguilera.putLong("sudbury"+simmons, vespyr);
        vespyr =  new Random().nextInt(positioned) + 1;
        aguilera.putLong("sudbury"+charger, vespyr);
        vespyr =  new Random().nextInt(positioned) + 1;
        aguilera.putLong("sudbury"+chen, vespyr);
        vespyr =  new Random().nextInt(positioned) + 1;
        aguilera.putLong("sudbury"+bologna, vespyr);
        vespyr =  new Random().nextInt(positioned) + 1;
        aguilera.putLong("sudbury"+cocks, vespyr);
        vespyr =  new Random().nextInt(positioned) + 1;
        aguilera.putLong("sudbury"+mohit, vespyr);
        vespyr =  new Random().nextInt(positioned) + 1;
        aguilera.putLong("sudbury"+airplanes, vespyr);
        vespyr =  new Random().nextInt(positioned) + 1;
        aguilera.putLong("sudbury"+yajnarup, vespyr);
            aguilera.putBoolean("originals", true);
        aguilera.putBoolean("fischer", false);
        aguilera.putString("flagstaff", evacuation.getString("horde", pipes));
        // apply() writes to disk in the background, but the in-memory preferences already show the
        // new values to later reads.
        aguilera.apply();
        evacuation = getSharedPreferences("appoint", Context.MODE_PRIVATE);




        // The layout and gallery must exist before any network callback, because left() and the
        // adapter read state set up here.
        production();


        Gson gson = new Gson();
        String nayath = evacuation.getString("navigate", pipes);
        ilyas= new whispered();
        glossy = Long.valueOf(0);
        // A cached config exists, so use it together with its stored version under "nayath".
        if(!nayath.equals(pipes) ){
            ilyas.hurley = gson.fromJson(nayath, shocked.class);
            glossy = evacuation.getLong("nayath", 0);
            ilyas.hockey = glossy;
        }
        // Version 0 means nothing is cached yet. A local default is then written with version
        // founder.
        if(glossy == 0)
        {
            faakhir();
            glossy= founder;
        }

        // The remote version check runs only when a network is connected. Otherwise the cached
        // config is used only if its version is at least founder.
        if (hatchback()){
            try{

                if (testing(this))
                {
                    sort = null;
                    cellular =FirebaseDatabase.getInstance();
                    pranit = cellular.getReference(register +evacuation.getString("poison", pipes)).child("hockey");
                    examining = false;

                    cellular.getReference(register +evacuation.getString("poison", pipes)).child("hockey").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // Set when either callback fires, whatever the outcome.
                            examining=true;
                            sort = dataSnapshot.getValue(Long.class);

                            // No remote version yet: opened() pushes the defaults to the remote
                            // node, and the run continues as if the remote version were founder.
                            if(sort == null){
                                opened();

                                sort = new Long(founder);
                            }

                            // Equal versions mean the cache is current. A remote value of 999 also
                            // keeps the cache, as long as the cached version is at least founder.
                            // Any other value downloads the full remote record in stopping().
                            if(sort.equals(glossy))
                            {
                                left();
                            }
                            else if(sort == 999 && glossy >= founder){
                                left();
                            }
                            else {
                                stopping();
                            }

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            examining=true;
                            SharedPreferences settings = getSharedPreferences("appoint", Context.MODE_PRIVATE);
                            if (settings.getBoolean("fischer",false)) {
                                Toast.makeText(oppilmani.this, databaseError.getMessage(),   Toast.LENGTH_LONG).show();
                            }
                            // When the read fails, a cached config is used only if its version is
                            // at least founder.
                            if(glossy >= founder)
                            {   left(); }
                        }
                    });
                }else{
                    SharedPreferences settings = getSharedPreferences("appoint", Context.MODE_PRIVATE);
                    if (settings.getBoolean("fischer",false)) {
                        Toast.makeText(oppilmani.this, "served",Toast.LENGTH_LONG).show();
                    }
                    if(glossy >= founder)
                    {   left(); }
                }
            } catch (Exception e)
            { SharedPreferences settings = getSharedPreferences("appoint", Context.MODE_PRIVATE);
                if (settings.getBoolean("fischer",false)) {
                    Toast.makeText(oppilmani.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if(glossy >= founder)
                {   left(); }}
        }
        else{
            if(glossy >= founder)
            {   left(); }
        }
    }
    private void vyasa() {

        // The result handler checks the first grant only and picks the pending action from throne,
        // not from the request code.
        ActivityCompat.requestPermissions(this, new String[]
                {
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE

                }, strange);
    }


    /**
     * Builds the default record from the preferences and writes it to the remote path register +
     * "poison" with version founder. Missing numeric keys make parseLong throw. The field set must
     * match faakhir().
     */
    private void opened(){
        efforts= new shocked();
        efforts.heavy =  Long.parseLong(evacuation.getString("hail", pipes));
        efforts.tirthankara=0;
        efforts.bremen =  Long.parseLong(evacuation.getString("subscribed", pipes));
        efforts.abhinatha=  Long.parseLong(evacuation.getString("watering", pipes));
        efforts.gadhadhar=  Long.parseLong(evacuation.getString("thereto", pipes));
        efforts.equals=( evacuation.getString("breeding", pipes));
        efforts.reputation= (evacuation.getString("colorful", pipes));
        efforts.charles=  (evacuation.getString("chaotic", pipes));
        efforts.palanimurugan=  (orion);

        efforts.wilder11=( pipes);
        efforts.wilder12=( pipes);
        efforts.wilder21=(pipes);
        efforts.wilder22=( pipes);
        efforts.wilder31=( pipes);
        efforts.wilder32=(pipes);
        efforts.wilder41=(pipes);
        efforts.wilder42=( pipes);

        whispered opppilmani= new whispered();
        opppilmani.hockey=  founder ;
        opppilmani.hurley= efforts;
        cellular.getReference(register +evacuation.getString("poison", pipes)).setValue(opppilmani);
    }

    /**
     * The same defaults as opened(), stored locally as JSON under "navigate" with version founder
     * under "nayath".
     */
    private void faakhir() {
        efforts= new shocked();
        efforts.heavy = Long.parseLong(evacuation.getString("hail", pipes));
        efforts.tirthankara=0;
        efforts.bremen =  Long.parseLong(evacuation.getString("subscribed", pipes));

        efforts.abhinatha=
                Long.parseLong(evacuation.getString("watering", pipes));
        efforts.gadhadhar=
                Long.parseLong(evacuation.getString("thereto", pipes));
        efforts.equals=( evacuation.getString("breeding", pipes));
        efforts.reputation= (evacuation.getString("colorful", pipes));
        efforts.charles= (evacuation.getString("chaotic", pipes));
        efforts.palanimurugan= (orion);

        efforts.wilder11= (pipes);
        efforts.wilder12=( pipes);
        efforts.wilder21=( pipes);
        efforts.wilder22=( pipes);
        efforts.wilder31=( pipes);
        efforts.wilder32=( pipes);
        efforts.wilder41=( pipes);
        efforts.wilder42=( pipes);
        Gson gson = new Gson();
        String json = gson.toJson(efforts);
        aguilera.putLong("nayath",founder);
        aguilera.putString("navigate",json);
        aguilera.apply();
        evacuation = getSharedPreferences("appoint", Context.MODE_PRIVATE);
    }


    Long sort;
    /**
     * Replaces the cached config with the remote record and its version, then runs left(). If the
     * remote node is empty, nothing is stored and left() is not called.
     */
    private void stopping(){
        cellular.getReference(register +evacuation.getString("poison", pipes)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                needle = null;
                needle = dataSnapshot.getValue(whispered.class);
                if(needle != null) {
                    aguilera = evacuation.edit();
                    Gson g = new Gson();
                    String migrants = g.toJson(needle.hurley);
                    aguilera.putString("navigate", migrants);
                    aguilera.putLong("nayath", needle.hockey);
                    aguilera.apply();
                    evacuation = getSharedPreferences("appoint", Context.MODE_PRIVATE);
                    left();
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
    private void left(){
        String tribe = evacuation.getString("navigate", pipes);
        Gson g = new Gson();
        matches = g.fromJson(tribe, shocked.class);

        // This gates the blocks below and in sends() and vermillion() for the rest of this
        // creation. Example: with positioned 100 and heavy 30, the gate stays open on about 30% of
        // launches.
        if(thirds > matches.heavy) {
            aguilera.putBoolean("originals", false);
            aguilera.apply();
            evacuation = getSharedPreferences("appoint", Context.MODE_PRIVATE);
        }


        // When palanimurugan equals hostile, error toasts are enabled and both blocks below are
        // skipped.
        if( matches.palanimurugan.equals(hostile)){
            aguilera.putBoolean("fischer", true);
            aguilera.apply();
            evacuation = getSharedPreferences("appoint", Context.MODE_PRIVATE);

        }

        else{
            // A missing field becomes an empty string before conference parses it.
            if(matches.wilder21 == null)
            { matches.wilder21 = ""; }
            conference vijayanarasimhan = new conference(matches.wilder21 );
            // Runs only while both wards counters are below the record's limits, "frost" is below
            // 1 and "originals" is still true.
            if (wards.shownToday(this,chen) < vijayanarasimhan.dailyShowLimit &&
                    (wards.clickedToday(this,chen) < vijayanarasimhan.dailyClickLimit) &&
                    (evacuation.getLong("frost", 0) < 1) && (evacuation.getBoolean("originals",false)) &&
                    wards.isDue(this,chen, vijayanarasimhan.start,
                            vijayanarasimhan.interval, vijayanarasimhan.drawLimit)){
                wards.selectNetwork(vijayanarasimhan.network);
                wards.loadAndShow(vijayanarasimhan.adId, this,vijayanarasimhan.launchValue,chen);
            }
            if( matches.wilder22 == null)
            { matches.wilder22 = ""; }
            conference bajarangbali = new conference(matches.wilder22 );
            if (wards.shownToday(this,bologna) < bajarangbali.dailyShowLimit &&
                    (wards.clickedToday(this,bologna) < bajarangbali.dailyClickLimit) &&
                    (evacuation.getLong("frost", 0) < 1)&& (evacuation.getBoolean("originals",false))){
                wards.selectNetwork(bajarangbali.network);
                wards.preload(bajarangbali.adId, this,bologna);
            }
        }

    }


    /**
     * Checks only the write permission; the same request also asks for read.
     */
    public boolean priced() {
        int versucht = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return versucht == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Bumps the "valves" and "prov" counters, then opens vermont.
     */
    public void billed(){
        aguilera = evacuation.edit();
        aguilera.putString("rustic", evacuation.getString("retreat", pipes));
        aguilera.putLong("valves", evacuation.getLong("valves", 0) + 1);
        aguilera.putLong("prov", evacuation.getLong("prov", 0) +  1);
        aguilera.apply();
        evacuation = getSharedPreferences("appoint", Context.MODE_PRIVATE);
        Intent intent = new Intent(oppilmani.this, vermont.class);
        startActivity(intent);
    }


    static void winner(oppilmani father,Bitmap darwin){
        father.meridia=darwin;
    }
    static void formats(oppilmani father,aachman albert){
        father.newer=albert;
    }

    /**
     * The gallery position indexes coronary. coronary and greenville must keep the same length and
     * order, or a tap maps to the wrong image or goes out of range.
     */
    private void remarks(int precipitates)
    {
        Resources licensees = getResources();
        try {
            InputStream photons = licensees.openRawResource(coronary.get(precipitates));

            setWallpaper(photons);
            photons.close();

            setResult( RESULT_OK);


            billed();
        }
        catch (IOException e) {
            Log.e("xbox", e.getMessage());
        }
    }
    /**
     * Counts adapter views built since the last reset. ImageAdapter compares it with the record's
     * thresholds.
     */
    int bridgeport =0;


    /**
     * Same gate as in left() for bologna, plus isDue(). It acts only when isPreloaded() is
     * true.
     */
    private void sends(){

        String tribe = evacuation.getString("navigate", pipes);
        Gson g = new Gson();
        matches = g.fromJson(tribe, shocked.class);

        if(matches.wilder22 == null){
            matches.wilder22 = "";
        }
        conference optionscene = new conference(matches.wilder22);
        if (wards.shownToday(this,bologna) < optionscene.dailyShowLimit &&
                (wards.clickedToday(this,bologna) < optionscene.dailyClickLimit) &&
                (evacuation.getLong("frost", 0) < 1)&& (evacuation.getBoolean("originals",false)) &&
                wards.isDue(this,bologna, optionscene.start,
                        optionscene.interval, optionscene.drawLimit)){

                if( wards.isPreloaded(this))
                {
                    wards.showPreloaded(this, optionscene.launchValue, bologna  );
                }
            }
    }

    /**
     * Resolves each name to a resource id of type debate. Names that do not resolve (id 0) are
     * dropped, which can shift positions between the two lists.
     */
    private void connected(Resources res, String pkg, int coronaryId, int greenvilleId)
    {
        String[] photos = res.getStringArray(coronaryId);
        for(String photoname: photos)
        {
            int resId = res.getIdentifier(photoname, debate, pkg);
            if(resId != 0) {
                coronary.add(resId);
            }
        }

        String[] waltons = res.getStringArray(greenvilleId);
        for(String photoname: waltons)
        {
            int resId = res.getIdentifier(photoname, debate, pkg);
            if(resId != 0) {
                greenville.add(resId);
            }
        }

    }

    private void intervals(){
        greenville = new ArrayList<Integer>(24);
        coronary = new ArrayList<Integer>(24);
        Resources res = this.getResources();
        String pkg = getApplication().getPackageName();
        connected(res, pkg, R.array.aesthetic,  R.array.chat);

    }
    /**
     * The "rustic" value is built from the same parts as the save path in wish().
     */
    public void wyatt(){
        aguilera=evacuation.edit();
        aguilera.putString("rustic",evacuation.getString("west", pipes)+
                evacuation.getString("eligible", pipes)+twain+carpenter+haadiya+consisting);
        aguilera.putLong("correct", evacuation.getLong("correct", 0)+1);
        aguilera.putLong("puffy", evacuation.getLong("puffy", 0)+1);
        aguilera.apply();
        evacuation=getSharedPreferences("appoint", Context.MODE_PRIVATE);
        Intent intent = new Intent(oppilmani.this, vermont.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // On API 23+ a missing permission is requested first. throne records which action to
        // resume once it is granted.
        switch (v.getId()) {
            case R.id.cary:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (priced()) {
                        if (wish(windsor.getSelectedItemPosition()))
                            wyatt();
                    } else {

                        throne=1;
                        vyasa();
                    }
                }else {

                    if (wish(windsor.getSelectedItemPosition()))
                        wyatt();
                }
                break;

            case R.id.beer:
                // Setting the wallpaper needs no storage permission.
                remarks(windsor.getSelectedItemPosition());
                break;

            case R.id.jugnu:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (priced()) {
                       rude(windsor.getSelectedItemPosition());
                    } else {

                      throne=2;
                        vyasa();
                    }
                }else {

                    rude(windsor.getSelectedItemPosition());

                }
                break;
            default:
                break;
        }
    }
     int strange;

    int throne;

    /**
     * Writes a PNG into the cache subdirectory reno and shares it through FileProvider. The
     * written path and the shared path match only when turquoise is the path separator.
     */
    private void rude(int rickshaw){
        Resources resources = oppilmani.this.getResources();
        InputStream inputStream = resources.openRawResource(coronary.get(rickshaw));
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
            File file = new File(getCacheDir(), reno);
            // This creates the directory reno; the file goes inside it.
            file.mkdirs();
            FileOutputStream hacker = new FileOutputStream(

                    file + turquoise + hugh + haadiya + armstrong);
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, positioned, hacker);
            hacker.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File cacheFile = new File(getCacheDir(), reno);
        // The authority must match the provider declared in the manifest, or getUriForFile throws.
        Uri rice = FileProvider.getUriForFile(this, "com.BraneVia.neonwallpaper.flowerwallpaper.background",
                new File(cacheFile, hugh + haadiya + armstrong));
        if (rice != null) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(rice, getContentResolver().getType(rice));
            intent.putExtra(Intent.EXTRA_STREAM, rice);
            startActivity(Intent.createChooser(intent, payas));
        }
    }

    @Override
    protected void onDestroy() {

        wards.release( this);
        super.onDestroy();

        // An unfinished decode is cancelled so it does not touch views of a destroyed activity.
        if(newer!=null)
        {
            if (newer.getStatus() != AsyncTask.Status.FINISHED)
            {
                newer.cancel(true);
                newer = null;
            }
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // A new selection cancels the pending decode, so only the latest position reaches the
        // preview.
        if(newer!=null)
        {
            if(newer.getStatus() != AsyncTask.Status.FINISHED) {
                newer.evidenced();
            }
        }


        if(!interpro) {


            newer = (aachman) new aachman(this).execute(position);
        }
    }


    boolean interpro;

    @Override
    public void onNothingSelected(AdapterView<?> view) {

    }

    /**
     * losers counts resumes since creation. The first resume comes right after onCreate and does
     * nothing; from the second on, vermillion() runs.
     */
    @Override
    protected void onResume() {
        super.onResume();

        evacuation = getSharedPreferences("appoint", Context.MODE_PRIVATE);
        losers = losers+1;
        boolean thousand = false;


        if (evacuation.getString("username", pipes).equals(fraternity)
        ) {

        }

            if(losers > 1){

            if (losers == 2){
                String abc= evacuation.getString("username", pipes);
                if(!abc.equals(possesses)   ) {
                    evacuation.getString("username", pipes).equals(possesses);
                }
                thousand = true;
            }


            if (losers > 2 )
            {
                thousand = true;
            }





            if(thousand) {
                 vermillion();
            }

            if (!thousand)
                {
                finish(); }
        }
    }


    /**
     * Needs matches to have been set already, either by left() or by the adapter. When isPreloaded()
     * holds, it skips if preloadPlacement is already bologna.
     */
    private void vermillion(){
        if(matches.wilder22 == null)
        { matches.wilder22 = ""; }
        conference ouverture = new conference(matches.wilder22 );
        if (wards.shownToday(this, bologna) < ouverture.dailyShowLimit &&
                (wards.clickedToday(this, bologna) < ouverture.dailyClickLimit) &&
                (evacuation.getLong("frost", 0) < 1) && (evacuation.getBoolean("originals",false)) ){
            if ( wards.isPreloaded(this)){
                if (!wards.preloadPlacement.equals(bologna)){
                    wards.release(this);
                    wards.selectNetwork(ouverture.network);
                    wards.preload(ouverture.adId, this, bologna);
                }
            } else{
                wards.selectNetwork(ouverture.network);
                wards.preload(ouverture.adId, this, bologna);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // If request is cancelled, the result arrays are empty.

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {



            // Resumes whichever action asked for the permission.
            if (throne==1) {
                if (wish(windsor.getSelectedItemPosition()))
                    wyatt();


            }
            if (throne==2) {
                rude(windsor.getSelectedItemPosition());


            }




        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        wards.onResult(requestCode, resultCode, data );
    }


    shocked matches;
    /**
     * carpenter is the name at this position in R.array.aesthetic. If that name does not resolve,
     * openRawResource throws NotFoundException. Destination: Downloads + turquoise + "eligible" +
     * twain + carpenter + haadiya + consisting. Returns false when the copy fails.
     */
    private boolean wish(int zoosk){
        BitmapFactory.decodeStream(getResources().openRawResource(
                coronary.get(zoosk)));
        Resources hertha = getResources();
        String[] brunette = hertha.getStringArray(R.array.aesthetic);
        carpenter = brunette[zoosk];
        String brainstorms= String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + turquoise + evacuation.getString("eligible", pipes))
                + twain + carpenter + haadiya + consisting;
        File holidaytrendsfile =  new File (brainstorms);
        InputStream bajiraorastasa = getResources().openRawResource(getResources().getIdentifier(carpenter,
                debate, getPackageName()));
        try {
                watching(bajiraorastasa, holidaytrendsfile);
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
    public void watching(InputStream in, File dst)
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
        quotation(dst);



    }



    /**
     * Inserts a MediaStore row for the saved file. The column names and the type prefix come from
     * config strings.
     */
    private void quotation(File dst) {

        ContentValues forum = new ContentValues();
        forum.put(twain + planetary, dst.getAbsolutePath());
        forum.put(crash, hugh + "/*");
        forum.put(taraknath,
                System.currentTimeMillis());
        getContentResolver().insert(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                forum);
    }

    /**
     * Returns true when the directory already exists or was created.
     */
    public static boolean finch(String path) {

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


    public boolean testing(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(context);
        return (result == ConnectionResult.SUCCESS);
    }

    // XORs hex-encoded text with the repeated key and returns the plain text
    private static String current(String key, String yin) {
        StringBuilder winner = new StringBuilder();


        // yin must be non-empty or this doubling never ends. It is repeated until it covers one
        // character per hex pair.
        while (yin.length() < key.length() / 2) {
            yin = yin.concat(yin);

        }

        // key must have an even length, and the output has key.length()/2 characters. Example: the
        // pair "0a" is 10, and 10 XOR 'a' (97) gives 107, 'k'.
        for (int i = 0; i < key.length(); i += 2) {
            String aol = key.substring(i, i + 2);

            int amazon = Integer.parseInt(aol, 16);

            int cloud = yin.charAt(i / 2) ^ amazon;

            winner.append(Character.toString((char) cloud));
        }
        return winner.toString();
    }

    // XORs the text with the repeated key and returns the result hex-encoded
    private static String rode(String acceleration, String primary)
    {
        String verisk="";

        // primary must be non-empty, for the same reason as in current().
        while (primary.length() < acceleration.length())
        {

            primary = primary.concat(primary);

        }

        String whenever = primary;
        for ( int SMBC=0; SMBC < acceleration.length();SMBC+=1)
        {
            Character kellogg= acceleration.charAt(SMBC);
            int khayri = Integer.valueOf(kellogg);
            Character msr = whenever.charAt(SMBC);
            int revenge = Integer.valueOf(msr);
            int wallgreens = (khayri ^ revenge);

            // Each character becomes two hex digits, e.g. 'c' (99) XOR 'd' (100) = 7 gives "07".
            // Codes above 255 give more than two digits and break the pairing in current().
            String mondays = Integer.toHexString(wallgreens);
            if(mondays.length() <2){

                mondays = "0"+mondays;
            }

            if(SMBC == 0){
                verisk = mondays;
            }
            else {
                verisk= verisk + mondays;
            }

        }
        return verisk;
    }

    // Decodes the bundled config resource and stores its key/value pairs in the preferences
    private String mauritius() {
        BufferedReader lehman = null;
        try {
            InputStream kuwait = getResources().openRawResource(R.raw.zaafir);
            lehman = new BufferedReader(new InputStreamReader(kuwait));
            char[] piccadilly = new char[kuwait.available()];
            lehman.read(piccadilly);
            lehman.close();
            String atoms = new String(piccadilly);
            // The key for current() is derived by rode() from these two literals, so changing
            // either one changes every decoded value.
            String values = current(atoms, rode("com.BraneVia.neonwallpaper.flowerwallpaper.backgroundgoogle", "dnuorgkcab" +
                    ".repapllawrewolf.repapllawnoen.repapllaWrewolFnoeN.moc"));
            aguilera = evacuation.edit();
            String[] souls = values.split("\n");
            for (int QueenKaRaja=0;QueenKaRaja< souls.length ; QueenKaRaja++){
                // A line such as "a":"b" splits into ["", a, ":", b]. Part 1 becomes the key and
                // part 3 the value; lines with fewer than four parts are skipped.
                String[] qtbaat = souls[QueenKaRaja].split("\"");
                if(qtbaat.length>3) {
                    aguilera.putString(qtbaat[1],
                            qtbaat[3]);
                } }
            aguilera.apply();
            evacuation = getSharedPreferences("appoint", Context.MODE_PRIVATE);

            return "";

        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (lehman != null) {
                try {
                    lehman.close();
                } catch (IOException sanshield) {
                    Log.e("ContentValues", sanshield.getMessage());
                }
            }
        }
        return "";
    }

    /**
     * Decodes the full-size image for one position off the UI thread and shows it in the preview.
     */
    class aachman extends AsyncTask<Integer, Void, Bitmap>
    {
        oppilmani tweak;
        BitmapFactory.Options election;

        void evidenced()
        {
            // Stops a decode in progress. onPostExecute checks mCancel so a cancelled result is
            // never shown.
            election.requestCancelDecode();
            super.cancel(true);
        }

        aachman(oppilmani CrickIndia)
        {
            tweak =CrickIndia;
            election = new BitmapFactory.Options();
            election.inDither=false;
            election.inPreferredConfig=Bitmap.Config.ARGB_8888;
        }


        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(tweak.getResources(), tweak.coronary.get(params[0]),election);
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
            if (!isCancelled() && !election.mCancel)
            {
                if(tweak.meridia!=null)              // fully dispose of older bitmaps
                    tweak.meridia.recycle();

                ImageView imgViewSel = tweak.conferred;
                imgViewSel.setImageBitmap(img);
                winner(tweak,img);

                Drawable ufo = imgViewSel.getDrawable();

                ufo.setFilterBitmap(true);
                ufo.setDither(true);
                imgViewSel.postInvalidate();

                // Clears the owner's handle once this task has finished.
                formats(tweak,null);




            } else {
                // Results from cancelled tasks are released right away.
                img.recycle();
            }
        }

    }



    /**
     * intervals() must fill the id lists before the adapter is attached, because getCount reads
     * greenville.
     */
    private void production() {
        bridgeport=0;
        setContentView(R.layout.safaris);
        intervals();
        setContentView(R.layout.safaris);

        windsor = (Gallery) findViewById(R.id.downloads);
        windsor.setAdapter(new ImageAdapter(this));

        windsor.setOnItemSelectedListener(this);
        // Selection callbacks fire only when a fling stops, so decodes are not started for every
        // item passed.
        windsor.setCallbackDuringFling(false);

        findViewById(R.id.beer).setOnClickListener(this);
        findViewById(R.id.cary).setOnClickListener(this);
        findViewById(R.id.jugnu).setOnClickListener(this);

        conferred = (ImageView) findViewById(R.id.ankush);


    }
    /**
     * True only when an active network is connected.
     */
    private boolean hatchback(){

        ConnectivityManager networktaurus = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo taurus = networktaurus.getActiveNetworkInfo();
        return taurus != null && taurus.isConnected();
    }

    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater assurance;
        oppilmani tweak;

        ImageAdapter(oppilmani TerresQ)
        {
            tweak=TerresQ;
            assurance = tweak.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return tweak.greenville.size();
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
        public View getView(int pos, View concept, ViewGroup carlo) {
            // Example: with bremen 10, sends() first runs at the 16th view (16 - 5 > 10). After
            // that it runs each time the count passes abhinatha, e.g. every 21 views when
            // abhinatha is 20.
            bridgeport++;


            String pantyhose = evacuation.getString("navigate", pipes);
            Gson g = new Gson();
            // The cached config is re-parsed on every view, so updates from the remote record take
            // effect without a restart.
            matches = g.fromJson(pantyhose, shocked.class);
                if (matches != null) {
                       if  (ripudaman == 0) {
                        if(bridgeport-5 > matches.bremen)
                        {
                            sends();
                            bridgeport = 0; ripudaman++;
                        }
                    }
                    else {
                        if(bridgeport > matches.abhinatha)
                       {
                            sends();
                           bridgeport = 0; ripudaman++;
                        }
                    }
                }

            ImageView caffeine;
            // Reuses the recycled view when the Gallery supplies one.
            if (concept == null) {
                caffeine = (ImageView) assurance.inflate(R.layout.coherence, carlo, false);
               }
            else {
                caffeine = (ImageView) concept;
            }

            int caffe =   tweak.greenville.get(pos);
            caffeine.setImageResource(caffe);
            Drawable d = caffeine.getDrawable();
            if(d!= null)
            {
                d.setDither(true);
            }
            else
            {
                Log.e("sanam", String.format("rewarded", caffe, pos));
            }

            return caffeine;
        }
    }






}
