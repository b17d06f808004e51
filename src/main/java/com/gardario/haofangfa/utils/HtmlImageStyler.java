/*
 * Parses the HTML with Jsoup, sets width=100% and height=auto attributes on every img element and
 * serializes the result back to a string; if anything throws, the input is returned unchanged.
 */
package com.gardario.haofangfa.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class HtmlImageStyler {

    public static String addImageSizeStyles(String content) {
        try {
            Document document = Jsoup.parse(content);
            for (Element img : document.select("img")) {
                img.attr("width", "100%").attr("height", "auto");
            }
            content = document.toString();
        } catch (Exception ignored) {
        }
        return content;
    }

}
