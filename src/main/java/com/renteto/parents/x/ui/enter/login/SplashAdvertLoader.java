/*
 * Downloads the current splash adverts and keeps them on disk for a later start. refresh asks the
 * API for the advert list and, on a successful answer with data, runs save on an RxJava io thread,
 * where the blocking downloads happen. save fetches each picture into files/splashAdv_<index> and
 * writes one advert element with status, local file path and link to a temporary XML file. Only
 * when the whole document is written is it renamed to splashAdv.xml, so a failure leaves any
 * earlier file in place. Errors are printed and dropped; nothing is reported to the caller.
 */
package com.renteto.parents.x.ui.enter.login;

import android.content.Context;
import android.util.Xml;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AdvertParams;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.api.response.AdvertResponse.ResultBean.DataBean;

import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fetches the splash adverts, downloads their pictures into the app's files and stores the list
 * as files/splashAdv.xml (the form AdvertXmlParser reads), for the next start to show.
 */
public class SplashAdvertLoader {

    public static void refresh(final Context context) {
        ParentsApi.getAdverts(new AdvertParams())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<AdvertResponse>() {
                    @Override
                    public void call(AdvertResponse response) {
                        // A false status or a missing result or data list writes nothing and keeps
                        // the previous file.
                        if (response.status && response.result != null && response.result.data != null) {
                            try {
                                save(context, response.result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    private static void save(Context context, AdvertResponse.ResultBean adverts) throws Exception {
        OkHttpClient client = new OkHttpClient();
        // Written under a temporary name and renamed at the end, so a reader never sees a
        // half-written list.
        File stored = new File(context.getFilesDir(), "splashAdv.xml.tmp");
        OutputStream out = new FileOutputStream(stored);
        try {
            XmlSerializer xml = Xml.newSerializer();
            xml.setOutput(out, "UTF-8");
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "adverts");
            for (int i = 0; i < adverts.data.size(); i++) {
                DataBean advert = adverts.data.get(i);
                // Named by the advert's index in the server list; an advert whose download fails
                // leaves a gap, e.g. files 0 and 2 with no 1.
                File picture = new File(context.getFilesDir(), "splashAdv_" + i);
                try (Response answer = client.newCall(new Request.Builder().url(advert.filePath).build()).execute()) {
                    // A non-success HTTP answer skips the advert entirely: no picture file and no
                    // XML entry.
                    if (!answer.isSuccessful()) {
                        continue;
                    }
                    try (OutputStream file = new FileOutputStream(picture)) {
                        file.write(answer.body().bytes());
                    }
                }
                xml.startTag(null, "advert");
                text(xml, "status", advert.status);
                // Stores the local path in place of the remote URL, so the splash screen loads the
                // picture from disk.
                text(xml, "filePath", picture.getAbsolutePath());
                text(xml, "link", advert.link);
                xml.endTag(null, "advert");
            }
            xml.endTag(null, "adverts");
            xml.endDocument();
        } catch (Exception e) {
            // On any failure the partial temporary file is closed and deleted before the error is
            // rethrown to refresh, which only prints it.
            try {
                out.close();
            } finally {
                stored.delete();
            }
            throw e;
        }
        out.close();
        stored.renameTo(new File(context.getFilesDir(), "splashAdv.xml"));
    }

    private static void text(XmlSerializer xml, String name, String value) throws Exception {
        xml.startTag(null, name);
        // A null value is written as an empty element rather than failing the serializer.
        xml.text(value == null ? "" : value);
        xml.endTag(null, name);
    }
}
