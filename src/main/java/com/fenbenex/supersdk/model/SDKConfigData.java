/*
 * Holds string settings in a HashMap, giving null for absent keys and parsing integers on request.
 */
package com.fenbenex.supersdk.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SDKConfigData {
    private HashMap<String, String> configs;

    public SDKConfigData() {
        this.configs = new HashMap<>();
    }

    /**
     * Copies each entry into the new map, so later edits to data do not show here; null data gives
     * an empty config.
     */
    public SDKConfigData(Map<String, String> data) {
        this();
        if(data != null) {
            Iterator<String> keyIterator = data.keySet().iterator();

            while(keyIterator.hasNext()) {
                String key = keyIterator.next();
                this.put(key, data.get(key));
            }
        }

    }

    /**
     * Adopts the caller's map itself, not a copy; passing null makes contains, put, getString and
     * toString throw NullPointerException.
     */
    public void setConfigs(HashMap<String, String> configs) {
        this.configs = configs;
    }

    public HashMap<String, String> getConfigs() {
        return this.configs;
    }

    public boolean contains(String key) {
        return this.configs.containsKey(key);
    }

    public void put(String key, String value) {
        this.configs.put(key, value);
    }

    public void remove(String key) {
        this.configs.remove(key);
    }

    public String getString(String key) {
        return this.contains(key)?this.configs.get(key):null;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a missing key, which arrives as null, or
     * for text like 12a; the text 42 gives 42.
     */
    public Integer getInt(String key) {
        return Integer.parseInt(this.getString(key));
    }

    /**
     * Line order follows HashMap iteration, not insertion order; each entry ends with a newline,
     * so an empty config gives an empty string.
     */
    public String toString() {
        StringBuilder strb = new StringBuilder();
        Iterator<String> keyIterator = this.configs.keySet().iterator();

        while(keyIterator.hasNext()) {
            String key = keyIterator.next();
            strb.append(key);
            strb.append("=");
            strb.append(this.configs.get(key));
            strb.append("\n");
        }

        return strb.toString();
    }
}
