/*
 * Holds two public static string arrays, each element produced by StringDecoder.decode when the
 * class is first initialized, so all decoding happens once per class load rather than on each
 * read.
 */
package app.config;

import com.vallelia.cleaner.StringDecoder;

/**
 * @Description 关键词配置类
 */
public class KeywordLists {

    /**
     * Thirty-one entries. The final modifier fixes only the array reference; because the field is
     * public, any code can still overwrite individual elements.
     */
    public static final String[] keywords = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };

    /**
     * Eight entries, decoded at class load like keywords and subject to the same rule that final
     * does not protect the elements.
     */
    public static final String[] fallbackKeywords = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };
}
