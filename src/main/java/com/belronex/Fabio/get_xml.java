/*
 * Downloads the main XML feed off the UI thread, then turns each link element into an
 * EndangeredItem on the UI thread. Every new item is appended to mItems, and mAdapter is told to
 * redraw once after the loop. Both fields must be assigned before the task runs, since
 * onPostExecute uses them. If the document cannot be parsed, the list and grid are left as they
 * were.
 */
package com.belronex.Fabio;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class get_xml extends AsyncTask<Void,Void,String> {
    // The feed's base address: the system property feeds.url, else the real server.
    static final String BASE = System.getProperty("feeds.url", "https://feeds.example/lists");
    /**
     * The grid's index feed lives at the base address plus /main.xml.
     */
    static final String URL = BASE + "/main.xml";// XMLアドレスを定数で設定

    List<EndangeredItem> mItems;
    ListView list;
    static final String KEY_THUMB_URL = "thumb_url";
    static final String KEY_TITLE = "title";
    static final String KEY_ID = "id";
    static final String KEY_OWNER = "owner";
    static final String KEY_Type = "type";
    static final String KEY_LINK = "link";
    static final String KEY_DES = "des";
    String xml;//文字列データを入れる
    String[] type;
    XMLParser parser;
    View rootView;
    private Context context;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Runs on a worker thread; the parser is kept in a field so onPostExecute can reuse it for
     * parsing and value lookups.
     */
    @Override
    protected String doInBackground(Void... locations) {
        parser = new XMLParser();
        xml = parser.getXmlFromUrl(URL);//XMLをUrlから取得
        return xml;
    }
    @Override
    protected void onPreExecute() {

    }
    /**
     * Runs on the UI thread, which is required because it changes the list the adapter reads and
     * notifies the adapter.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Document doc = parser.getDomElement(result);// XMLを解析
        if (doc == null) {
            return; // the feed could not be read: the grid stays empty
        }
        // Each link element is one grid entry; with no link elements nothing is added, but the
        // adapter is still notified.
        NodeList nl = doc.getElementsByTagName(KEY_LINK);// XMLの中のNodeを取得する

        type = new String[nl.getLength()];
        for (int i = 0; i < nl.getLength(); i++) //XMLの数だけ回す
        {

            Element e = (Element) nl.item(i);

            // The ID opens the entry's detail screen; the owner is the fid of its picture.
            String thumbUrl = parser.getValue(e, KEY_THUMB_URL);
            String Name = parser.getValue(e, KEY_TITLE);
            Log.e("URL", Name);
            EndangeredItem species = new EndangeredItem();
            species.setName(Name);
            species.setThumbnail(thumbUrl);
            species.setID(parser.getValue(e, KEY_ID));
            species.setFID(parser.getValue(e, KEY_OWNER));
            // Items are appended in document order, so the grid shows entries in the order the
            // feed lists them.
            mItems.add(species);



        }
        // One notification after the loop refreshes the whole grid at once instead of once per
        // item.
        mAdapter.notifyDataSetChanged();

    }
}
