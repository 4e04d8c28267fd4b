/*
 * Mutable holder pairing an int type with the string plugnName.
 */
package com.fenbenex.supersdk.model;

public class PlugnConfig {
    private String plugnName;
    private int type;

    /**
     * Takes type first and the name second; the no-arg constructor instead leaves type at 0 and
     * plugnName null.
     */
    public PlugnConfig(int type,String plugName){
        this.type=type;
        this.plugnName=plugName;
    }
    public PlugnConfig(){

    }

    public String getPlugnName() {
        return plugnName;
    }

    public void setPlugnName(String plugnName) {
        this.plugnName = plugnName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
