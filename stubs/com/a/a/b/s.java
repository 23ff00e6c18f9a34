/*
 * Stand-in for the obfuscated JSON library's map type: the string-keyed map that the parser
 * (com.a.a.k) makes for every JSON object. a(key, value) puts.
 */
package com.a.a.b;

import java.util.LinkedHashMap;

public class s<V> extends LinkedHashMap<String, V> {

    public V a(String key, V value) {
        return put(key, value);
    }
}
