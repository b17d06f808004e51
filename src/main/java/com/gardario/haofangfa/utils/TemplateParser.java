/*
 * Splits a template holding exactly one ${name} placeholder into prefix, suffix and field name. It
 * throws IllegalArgumentException for null input, for no placeholder and for more than one.
 */
package com.gardario.haofangfa.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 模板解析工具类
 */
public class TemplateParser {
    /** 模板字段匹配正则表达式 */
    private final static Pattern placeholderPattern = Pattern
            .compile("\\$\\{(.+?)\\}");

    /**
     * 通过正则匹配解析模板。当前支持单个占位符<br>
     * 0下标为前缀，1下标为后缀<br>
     * 2下标为占位字段名
     * 
     * @param tpl 模板。格式：前缀${变量名}后缀
     */
    public static String[] parse(String tpl) {
        if (null == tpl) {
            throw new IllegalArgumentException("字符串不能为空");
        }

        String[] parts = null;
        Matcher matcher = placeholderPattern.matcher(tpl);
        // For example, "Hi ${user}!" gives ["Hi ", "!", "user"]. The lazy .+? needs at least one
        // character, so "${}" is not treated as a placeholder.
        if (matcher.find()) {
            String field = matcher.group(1);
            parts = new String[] { tpl.substring(0, matcher.start()),
                    tpl.substring(matcher.end()), field };
            // This second find continues after the first match, so it catches extra placeholders
            // such as "${a}${b}".
            if (matcher.find()) {
                throw new IllegalArgumentException(
                        "模板中包含多个${变量名}格式的占位符，仅支持单个占位符，模板：" + tpl);
            }
        } else {
            throw new IllegalArgumentException("模板中未找到${变量名}格式的占位符，模板：" + tpl);
        }

        // 集中判断模板是否有效
        matcher.reset();
        if (!matcher.find()) {
            throw new IllegalStateException("模板解析异常，模板：" + tpl);
        }

        return parts;
    }
}
