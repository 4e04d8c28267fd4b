/*
 * Holds the product, method and result strings of a game data reply. Nothing in this class assigns
 * the fields, so they can only be filled by reflection, as a JSON reader does.
 */
package com.norlatro.layout.control;

/**
 * The platform's answer to a game data request: the product, the method called and its result.
 */
public class GameRequestResult {
    private String productCode;
    private String method;
    private String result;

    public String getProductCode() {
        return productCode;
    }

    public String getMethod() {
        return method;
    }

    public String getResult() {
        return result;
    }
}
