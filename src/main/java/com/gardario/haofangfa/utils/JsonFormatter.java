package com.gardario.haofangfa.utils;

public class JsonFormatter {
    public static String formatJson(String json) {
        if (json == null || "".equals(json)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int current = 0;
        char last = '\u0000';
        int indent = 0;
        while (current < json.length()) {
            char letter = json.charAt(current);
            switch (letter) {
                case ',':
                    stringBuilder.append(letter);
                    if (last != '\\') {
                        stringBuilder.append('\n');
                        for (int i = 0; i < indent; i++) {
                            stringBuilder.append('\t');
                        }
                        break;
                    }
                    break;
                case ']':
                case '}':
                    stringBuilder.append('\n');
                    indent--;
                    for (int i = 0; i < indent; i++) {
                        stringBuilder.append('\t');
                    }
                    stringBuilder.append(letter);
                    break;
                case '[':
                case '{':
                    stringBuilder.append(letter);
                    stringBuilder.append('\n');
                    indent++;
                    for (int i = 0; i < indent; i++) {
                        stringBuilder.append('\t');
                    }
                    break;
                default:
                    stringBuilder.append(letter);
                    break;
            }
            current++;
            last = letter;
        }
        return stringBuilder.toString();
    }

    public static String unescapeUnicode(String str) {
        int i = 0;
        int len = str.length();
        StringBuffer buffer = new StringBuffer(len);
        while (i < len) {
            int next = i + 1;
            char cur = str.charAt(i);
            if (cur == '\\') {
                int afterEscape = next + 1;
                cur = str.charAt(next);
                if (cur == 'u') {
                    i = afterEscape;
                    int value = 0;
                    for (int digit = 0; digit < 4; digit++) {
                        next = i + 1;
                        cur = str.charAt(i);
                        switch (cur) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = ((value << 4) + cur) - 48;
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (((value << 4) + 10) + cur) - 65;
                                break;
                            default:
                                switch (cur) {
                                    case 'a':
                                    case 'b':
                                    case 'c':
                                    case 'd':
                                    case 'e':
                                    case 'f':
                                        value = (((value << 4) + 10) + cur) - 97;
                                        break;
                                    default:
                                        throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                                }
                        }
                        i = next;
                    }
                    buffer.append((char) value);
                    continue;
                } else {
                    if (cur == 't') {
                        cur = '\t';
                    } else if (cur == 'r') {
                        cur = '\r';
                    } else if (cur == 'n') {
                        cur = '\n';
                    } else if (cur == 'f') {
                        cur = '\f';
                    }
                    buffer.append(cur);
                    next = afterEscape;
                }
            } else {
                buffer.append(cur);
            }
            i = next;
        }
        return buffer.toString();
    }
}
