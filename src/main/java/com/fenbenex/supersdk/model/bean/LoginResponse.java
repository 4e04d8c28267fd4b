/*
 * Response bean extending ResultWrapper with a user name, game name, raw data string, gameId19196
 * and two token strings, each behind a plain getter and setter.
 */
package com.fenbenex.supersdk.model.bean;

public class LoginResponse extends ResultWrapper {
    private String username;
    /**
     * gameToken and token are independent fields; setting one leaves the other as it was.
     */
    private String gameToken;
    private String token;
    private String gamename;
    private String data;
    private String gameId19196;


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getGameId19196() {
        return gameId19196;
    }

    public void setGameId19196(String gameId19196) {
        this.gameId19196 = gameId19196;
    }

    public String getGameToken() {
        return gameToken;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }
}
