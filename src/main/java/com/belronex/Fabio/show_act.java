/*
 * Shows the detail screen for one entry whose ID arrives in the intent. onCreate builds the
 * entry's feed address from that ID and starts TheTask. TheTask shows a progress dialog, fetches
 * and parses the feed in the background, then fills the name, follower text and image and shows an
 * interstitial ad. The share action writes the displayed bitmap to a PNG in Downloads and sends
 * it. goface opens the owner's profile in the Facebook app, falling back to the web page.
 */
package com.belronex.Fabio;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class show_act extends ActionBarActivity {
    String[] type;
    XMLParser parser;
    ListView list;
    /**
     * Per-entry feeds sit under /items/ of the same base address that get_xml uses.
     */
    static final String URL = get_xml.BASE + "/items/";// XMLアドレスを定数で設定
    String URL2;
    static final String KEY_ID = "id";
    static final String KEY_TITLE = "title";  // XML node keys
    static final String KEY_Type = "type"; // XML node keys
    static final String KEY_LINK = "link";// XML node keys
    static final String KEY_THUMB_URL = "image_url";// XML node keys
    static final String KEY_OWNER = "fid";// XML node keys
    static final String KEY_Fol = "follower";// XML node keys
    String Name;
    String imgh;
    String Fid;
    String foll;
    String Typeid;
    ProgressDialog progressDialog;

    private InterstitialAd adView;

    Handler handler;
    InterstitialAd intAd;
    String xml;
    TextView hello;

    Uri bmpUri;
    ImageView imgThumbnail;
    ProgressDialog PD;
    private ShareActionProvider mShareActionProvider;


    /**
     * The interstitial starts loading here so it has time to arrive before TheTask finishes and
     * calls show.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_act);
        imgThumbnail = (ImageView) findViewById(R.id.imageView);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        intAd = new InterstitialAd(this);
        intAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        intAd.loadAd(adRequest);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        String id = intent.getStringExtra("SESSION_ID");
        // For ID "42" this gives the base address plus /items/42/data.xml; a missing extra makes
        // the segment "null".
        URL2 = URL+id+"/data.xml";
        // URL2 must be set before execute, because doInBackground reads it on the worker thread.
        new TheTask().execute();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_act, menu);
        return true;
    }
    @Override
    public void onBackPressed() {
        // Back starts MainActivity instead of calling the default handler; CLEAR_TOP finishes this
        // screen and SINGLE_TOP reuses the main screen below it, so the back stack does not grow.
        Intent i =  new Intent(show_act.this,MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        // The settings item has already returned true above, so only home and share reach this
        // switch.
        switch (item.getItemId()) {
            case android.R.id.home:


                finish();
                return true;


            // There is no return after sharing, so control falls through to default and the
            // superclass handler's result is returned.
            case R.id.action_share:
                shareURL();
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Uses Typeid and Fid filled by TheTask, so the link targets this entry's owner only after
     * loading has finished.
     */
    public void goface(View v){

        Intent i = new Intent();
        try{
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse("fb://"+Typeid+"/"+Fid));
            startActivity(i);
        }catch(Exception e)
        {
            // Reuses the same VIEW intent, replacing only its data with the public web profile for
            // the same fid.
            i.setData(Uri.parse("https://www.facebook.com/"+Fid));
            startActivity(i);
        }
    }

    /**
     * Inner task so its callbacks can write the activity's fields and views directly; onPreExecute
     * and onPostExecute run on the UI thread.
     */
    class TheTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(show_act.this,R.style.Base_Theme_AppCompat_Dialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        /**
         * Runs off the UI thread; the parser is stored in the activity field for onPostExecute.
         */
        @Override
        protected String doInBackground(Void... locations) {
            parser = new XMLParser();
            xml = parser.getXmlFromUrl(URL2);//XMLをUrlから取得
            return xml;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Document doc = parser.getDomElement(result);// XMLを解析
            if (doc == null) {
                progressDialog.dismiss(); // the feed could not be read: nothing to show
                return;
            }
            NodeList nl = doc.getElementsByTagName(KEY_LINK);// XMLの中のNodeを取得する

            type = new String[nl.getLength()];
            // Each element overwrites the same fields, so with several link elements the last
            // one's values are shown.
            for (int i = 0; i < nl.getLength(); i++) //XMLの数だけ回す
            {
                Element e = (Element) nl.item(i);
                imgh = parser.getValue(e, KEY_THUMB_URL);
                Fid = parser.getValue(e, KEY_OWNER);
                foll = parser.getValue(e, KEY_Fol);

                Name = parser.getValue(e, KEY_TITLE);
                Typeid = parser.getValue(e, KEY_Type);
                Log.e("Fol", foll);



            }
            TextView followertext = (TextView)findViewById(R.id.followertext);
            TextView Nametxt = (TextView)findViewById(R.id.nametext);

            followertext.setText("Follower/Like:"+foll);
            Nametxt.setText(Name);
            // Picasso loads asynchronously, resizing to 1200 by 1200 and centre-cropping, with
            // noimage shown while loading and on error.
            Picasso.with(show_act.this)
                    .load(imgh)
                    .resize(1200, 1200)
                    .centerCrop()
                    .placeholder(R.drawable.noimage)
                    .error(R.drawable.noimage)
                    .into(imgThumbnail);


            // The dialog is dismissed here only if the image view already holds a drawable at this
            // point.
            if (imgThumbnail.getDrawable() != null) {
                progressDialog.dismiss();
            }

            // Shows the ad requested in onCreate once the entry has been displayed.
            intAd.show();

        }

    }private void shareURL(){
        // Shares whatever bitmap the image view holds right now; getLocalBitmapUri returns null
        // when it holds no BitmapDrawable.
        bmpUri = getLocalBitmapUri(imgThumbnail);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(shareIntent, "Share This Website!"));
    }
    public Uri getLocalBitmapUri(ImageView imageView){
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        // Only a BitmapDrawable exposes a bitmap to write; any other drawable type gives null.
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        Uri bmpUri = null;
        try {
            // Store image in the public Downloads directory
            File file =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays null if writing failed, so the caller then shares a null stream.
        return bmpUri;
    }

    /**
     * Builds a new About dialog on every call; its OK button cancels the dialog, which also
     * dismisses it.
     */
    public void callabout(MenuItem menuItem){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_about);
        dialog.setTitle("About");
        dialog.show();
        Button declineButton = (Button) dialog.findViewById(R.id.bok);
        // if decline button is clicked, close the custom dialog
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.cancel();
            }
        });

    }
}
