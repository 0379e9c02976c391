package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.internal.collections.ItemList;

import java.util.Iterator;

/**
 * Helper class for aztec encoder
 */
public class EncoderState {
    /**
     * The tokens
     */
    private ItemList<Token> tokens;

    /**
     * Initial token state
     */
    private TokenState state;

    /**
     * Gets processing state (from initial token state)
     */
    private TokenState getState() {
        return state;
    }

    private void setState(TokenState value) {
        state = value;
    }

    /**
     * Gets collection of tokens
     */
    private ItemList<Token> getTokens() {
        return tokens;
    }

    private void setTokens(ItemList<Token> value) {
        tokens = value;
    }

    /**
     * The mode
     */
    private int mode;

    /**
     * The last mode
     */
    private int lastMode;

    /**
     * Total number of bits
     */
    private int totalBits = 0;

    /**
     * Gets total number of bits for current token state
     */
    public int getTotalBits() {
        // The current state's own bit count already covers its tokens and any pending binary
        // block; this adds only the bits of tokens queued here since construction.
        return getState().getBitCount() + totalBits;
    }


    /**
     * Initializes a new instance of the EncoderState class without permanent tokens
     *
     * @param token The initial token state
     */
    public EncoderState(TokenState token) {
        // The passed state is kept as the base and is not changed; copy() builds a new TokenState
        // from it.
        setState(token);
        lastMode = token.getLastMode();
        mode = token.getMode();
        setTokens(new ItemList<Token>());
    }

    /**
     * Latches the specified mode.
     *
     * @param m The mode
     */
    public void applyLatch(int m) {
        // latching to binary mode (5) remembers the mode to return to
        if (m == 5)
            lastMode = getState().getMode();
        // punct (3) and digit (4) modes return to upper mode (0)
        if (m == 5)
            if ((getState().getMode() == 3) || (getState().getMode() == 4))
                lastMode = 0;

        // Tokens are looked up by the state's original mode, not the field mode, so calling this
        // twice latches from the same starting mode both times.
        for (int i = 0; i < AztecTables.LATCH_TOKENS[getState().getMode()][m].length; i++) {
            getTokens().addItem(AztecTables.LATCH_TOKENS[getState().getMode()][m][i]);
            totalBits += AztecTables.LATCH_TOKENS[getState().getMode()][m][i].bitCount;
        }

        // After latching to 5, addToken drops every later token, so the bits of binary bytes must
        // be counted elsewhere.
        mode = m;
    }

    /**
     * Applies a shift of the mode.
     *
     * @param m The mode
     */
    public void applyShift(int m) {
        // A shift is emitted only where a finite cost and a token array both exist; otherwise
        // nothing is added and the call silently does nothing. A mode of 5 would index past the
        // five-row cost table.
        if ((AztecTables.SHIFT_COSTS[mode][m] < AztecTables.INFINITY_COST)
                && (AztecTables.SHIFT_TOKENS[mode][m] != null)) {
            for (int i = 0; i < AztecTables.SHIFT_TOKENS[mode][m].length; i++) {
                getTokens().addItem(AztecTables.SHIFT_TOKENS[mode][m][i]);
                totalBits += AztecTables.SHIFT_TOKENS[mode][m][i].bitCount;
            }
        }
    }

    /**
     * Adds the token to the list unless the mode is binary (5)
     *
     * @param token The token to add
     */
    public void addToken(Token token) {
        // In binary mode tokens are dropped here, so neither the list nor totalBits grows.
        if (mode != 5) {
            getTokens().addItem(token);
            totalBits += token.bitCount;
        }
    }

    /**
     * Converts the state into TokenState object.
     *
     * @return A new TokenState object
     * @remark This method is used to return new (calculated) token state
     */
    public TokenState copy() {
        // Queued tokens go through TokenState.addToken, so if the copied state is in mode 5 they
        // land in its binary block rather than its main list.
        TokenState t = new TokenState(getState());
        Iterator<Token> iterator = getTokens().createIterator();
        while (iterator.hasNext()) {
            Token tok = iterator.next();
            t.addToken(tok);
        }
        // Mode and last mode are set after the tokens are added, so tokens are routed by the
        // copied state's mode, not the new one.
        t.setMode(mode);
        t.setLastMode(lastMode);
        return t;
    }
}
