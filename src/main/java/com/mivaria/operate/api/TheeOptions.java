/*
 * Chainable options: setGameId returns this, and gameId stays null until it is set.
 */
package com.mivaria.operate.api;

/**
 * What the game tells the SDK about itself; handed in once through TheeOperate.init.
 */
public class TheeOptions {

    private String gameId;

    public String getGameId() {
        return gameId;
    }

    public TheeOptions setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }
}
