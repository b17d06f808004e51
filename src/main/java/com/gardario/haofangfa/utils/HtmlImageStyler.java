package com.gardario.haofangfa.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class HtmlImageStyler {

    public static String addImageSizeStyles(String content) {
        try {
            Document document = Jsoup.a(content);
            for (Element img : document.m("img")) {
                img.b("width", "100%").b("height", "auto");
            }
            content = document.toString();
        } catch (Exception ignored) {
        }
        return content;
    }

}
