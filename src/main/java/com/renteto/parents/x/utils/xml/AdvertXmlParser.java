/*
 * Parses advertisements from an XML stream with Android's pull parser, building one data bean per
 * advert element and filling it by reflection. The loop in parse keeps the bean that is open and
 * adds it to the result when that advert closes, while setField copies each child element's text
 * into the public String field of the same name. Reading a child's text with nextText moves the
 * parser onto that child's end tag, so the loop never sees a child's text as a separate event.
 */
package com.renteto.parents.x.utils.xml;

import android.util.Xml;

import com.renteto.parents.api.response.AdvertResponse;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads advertisements stored as XML: an &lt;advert&gt; element per advertisement, whose child
 * elements are named after the advertisement's fields, e.g.
 * &lt;adverts&gt;&lt;advert&gt;&lt;status&gt;1&lt;/status&gt;&lt;filePath&gt;...&lt;/filePath&gt;&lt;/advert&gt;&lt;/adverts&gt;.
 * Elements that name no field are skipped.
 */
public class AdvertXmlParser implements AdvertParser {

    private static final String ADVERT = "advert";

    @Override
    public List<AdvertResponse.ResultBean.DataBean> parse(InputStream in) throws Exception {
        List<AdvertResponse.ResultBean.DataBean> adverts = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        AdvertResponse.ResultBean.DataBean advert = null;
        // Tracing an advert element that holds a status element with the text 1: the advert start
        // tag creates a bean, status sets "status" to "1", and the advert end tag adds the bean. A
        // second advert start tag before the first one closes replaces the unfinished bean, which
        // is then lost.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (ADVERT.equals(parser.getName())) {
                    advert = new AdvertResponse.ResultBean.DataBean();
                } else if (advert != null) {
                    // nextText throws XmlPullParserException when the child holds nested elements,
                    // and that ends the whole parse. Elements outside any advert, such as the
                    // root, are not read.
                    setField(advert, parser.getName(), parser.nextText());
                }
            } else if (event == XmlPullParser.END_TAG && ADVERT.equals(parser.getName()) && advert != null) {
                adverts.add(advert);
                advert = null;
            }
        }
        return adverts;
    }

    /**
     * getField finds only public fields, including inherited ones. A field whose type is not
     * String is left untouched, so a numeric field keeps its default value.
     */
    private static void setField(AdvertResponse.ResultBean.DataBean advert, String name, String value) throws IllegalAccessException {
        try {
            Field field = AdvertResponse.ResultBean.DataBean.class.getField(name);
            if (field.getType() == String.class) {
                field.set(advert, value);
            }
        } catch (NoSuchFieldException e) {
            // not a field of the advertisement
        }
    }
}
