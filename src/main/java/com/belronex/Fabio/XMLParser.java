/*
 * Turns a URL into a DOM document in two steps, getXmlFromUrl then getDomElement. A null from the
 * first passes through the second as null, and getValue then reads single fields from elements of
 * that document.
 */
package com.belronex.Fabio;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Fetches a feed as text, parses it into a DOM document and reads the text of child elements.
 */
public class XMLParser {

    // Returns the document at url as UTF-8 text, or null when it can't be read.
    public String getXmlFromUrl(String url) {
        try {
            InputStream in = new URL(url).openStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at end of stream; a read can fill
            // less than the buffer, hence write with length n.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("XMLParser", "getXmlFromUrl " + url, e);
            return null;
        }
    }

    // Returns the parsed document, or null when xml is null (unread) or not well formed.
    public Document getDomElement(String xml) {
        // A null here means getXmlFromUrl failed, and returning null passes that failure on
        // without a parser exception.
        if (xml == null) {
            return null;
        }
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            Log.e("XMLParser", "getDomElement", e);
            return null;
        }
    }

    // Returns the text of item's first child element named str, or "" when there is none.
    public String getValue(Element item, String str) {
        // getElementsByTagName searches all descendants in document order, not only direct
        // children, so item(0) is the first match at any depth.
        NodeList n = item.getElementsByTagName(str);
        return n.getLength() > 0 ? n.item(0).getTextContent() : "";
    }
}
