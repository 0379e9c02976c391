package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.helpers.IntegerFormatter;
import com.aspose.barcode.internal.text.StringHelper;
import com.aspose.barcode.internal.encoding.DecodedText;

import java.util.Iterator;

/**
 * Represents an encoder state for current set of tokens and mode properties.
 * Modes: 0 upper, 1 lower, 2 mixed, 3 punct, 4 digit, 5 binary.
 */
public class TokenState {
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    private ItemList<Token> tokens;

    private ItemList<Token> getTokens() {
        return tokens;
    }

    private void setTokens(ItemList<Token> value) {
        tokens = value;
    }

    private ItemList<Token> binaryTokens;

    private ItemList<Token> getBinaryTokens() {
        return binaryTokens;
    }

    private void setBinaryTokens(ItemList<Token> value) {
        binaryTokens = value;
    }

    private int lastMode;

    public int getLastMode() {
        return lastMode;
    }

    public void setLastMode(int value) {
        lastMode = value;
    }

    /**
     * Gets count of binary tokens in current token state.
     */
    public int getBinaryCount() {
        return (getBinaryTokens() == null) ? 0 : getBinaryTokens().size();
    }

    /**
     * The total bits used to encode current state.
     */
    private int bitCount = 0;

    /**
     * Gets the number of bits for current state
     */
    public int getBitCount() {
        // bitCount covers only appended tokens; in mode 5 the pending binary block is estimated
        // here without flushing it.
        int lb = bitCount;
        if (getMode() == 5 && getBinaryTokens() != null) {
            // More than 62 bytes need 5 bits for a zero length plus an 11-bit length, 16 in all.
            if (getBinaryTokens().size() > 62) {
                lb = lb + 16;
            }
            else if (getBinaryTokens().size() > 31) {
                // 32 to 62 bytes are split into two blocks: two 5-bit lengths plus the cost of
                // latching back into binary from lastMode.
                lb = lb + 5 + AztecTables.LATCH_COSTS[getLastMode()][5]
                        + 5;
            }
            else {
                lb = lb + 5;
            }

            // Every pending binary byte costs 8 bits.
            lb = lb + (getBinaryTokens().size()) * 8;
        }

        return lb;
    }


    /**
     * Initializes a new instance of the TokenState class.
     *
     * @param mode The initial mode
     */
    public TokenState(int mode) {
        setMode(mode);
        setLastMode(-1);
        setTokens(new ItemList<Token>());
        // A fresh state starts with an infinite-cost token so that it loses every cost comparison
        // until reset clears it.
        appendToken(new Token(0, AztecTables.INFINITY_COST, "Inf"));
    }


    /**
     * Initializes a new instance of the TokenState class as a copy of other token state instance.
     *
     * @param state The token state to copy
     */
    public TokenState(TokenState state) {
        setMode(state.getMode());
        setLastMode(state.getLastMode());
        // Token lists are copied, so later appends do not touch the source; the tokens themselves
        // are shared.
        setTokens(new ItemList<Token>(state.getTokens()));
        bitCount = state.bitCount;
        if (state.getBinaryTokens() != null)
            setBinaryTokens(new ItemList<Token>(state.getBinaryTokens()));
    }

    /**
     * Resets this instance.
     */
    public void reset() {
        getTokens().clear();
        bitCount = 0;
    }

    /**
     * Begins binary block
     */
    public void beginBinary() {
        // The mode to return to after the binary block; punct and digit fall back to upper.
        setLastMode(getMode());
        // punct and digit modes return to upper mode
        if (getMode() == 3 || getMode() == 4)
            setLastMode(0);
        for (int i = 0; i < AztecTables.LATCH_TOKENS[getMode()][5].length; i++)
            appendToken(AztecTables.LATCH_TOKENS[getMode()][5][i]);
        setMode(5);
    }


    /**
     * Adds the specified token to the current set of tokens.
     *
     * @param token The token to add.
     */
    public void addToken(Token token) {
        if (getMode() == 5) {
            if (getBinaryTokens() == null) {
                setBinaryTokens(new ItemList<Token>());
            }
            getBinaryTokens().addItem(token);
        }
        else {
            appendToken(token);
        }
    }

    /**
     * Try compile punct tokens into pair char.
     *
     * @param b The byte to add (for new token)
     * @return True if operation is done successfully, otherwise false
     */
    public boolean tryPunctPair(byte b) {
        if (getMode() == 5)
            return false;
        // A pair needs a preceding token to merge into and one more before it for the P/S check.
        if (getTokens().size() < 2)
            return false;
        String s = StringHelper.concat((new Object[]{
                getTokens().getItem(getTokens().size() - 1).text, (char) b}));
        for (int i = 0; i < AztecTables.PUNCT_PAIRS.length; i++) {
            // A pair is formed only when the previous token plus this byte equals a pair text, and
            // only in punct mode or right after a punct shift.
            if (StringHelper.areEqual(AztecTables.PUNCT_PAIRS[i].text, s) &&
                    (getMode() == 3 || (getTokens().size() >= 2 && (("P/S".equals(getTokens().getItem(
                            getTokens().size() - 2).text)))))) {
                // Replacing the last token adjusts the total by the difference in width, so
                // bitCount stays equal to the sum of token bits.
                bitCount += AztecTables.PUNCT_PAIRS[i].bitCount - getTokens().getItem(getTokens().size() - 1).bitCount;
                getTokens().setItem(getTokens().size() - 1, AztecTables.PUNCT_PAIRS[i]);
                return true;
            }
        }
        return false;
    }


    /**
     * Sets binary block into right format.
     */
    private void flushBinary() {
        // Nothing to do outside binary mode or with no pending bytes, so calling this repeatedly
        // is harmless.
        if (getMode() != 5 || getBinaryTokens() == null) return;
        if (getBinaryTokens().size() > 62) {
            appendToken(new Token(0, 5, "0"));
            // The extended length stores size minus 31 in 11 bits, for example 100 bytes give 69.
            appendToken(new Token(getBinaryTokens().size() - 31, 11, StringHelper.concatStrings(new String[]{"Len ", IntegerFormatter.format(
                    getBinaryTokens().size())})));
            Iterator<Token> iterator = getBinaryTokens().createIterator();
            while (iterator.hasNext())
                appendToken(iterator.next());
        }
        else if (getBinaryTokens().size() > 31) {
            // The first block is fixed at 31 bytes, the largest a 5-bit length can hold.
            appendToken(new Token(31, 5, StringHelper.concatStrings(new String[]{"Len ", IntegerFormatter.format(
                    31)})));
            for (int i = 0; i < 31; i++)
                appendToken(getBinaryTokens().getItem(i));
            // Returning to lastMode before beginBinary makes the second block start with the latch
            // from that mode; lastMode is reset by beginBinary.
            setMode(getLastMode());
            beginBinary();
            appendToken(new Token(getBinaryTokens().size() - 31, 5, StringHelper.concatStrings(new String[]{
                    "Len ", IntegerFormatter.format(
                    getBinaryTokens().size() - 31)})));
            for (int j = 31; j < getBinaryTokens().size(); j++)
                appendToken(getBinaryTokens().getItem(j));
        }
        else {
            appendToken(new Token(getBinaryTokens().size(), 5, StringHelper.concatStrings(new String[]{"Len ", IntegerFormatter.format(
                    getBinaryTokens().size())})));

            Iterator<Token> iterator = getBinaryTokens().createIterator();
            while (iterator.hasNext())
                appendToken(iterator.next());
        }

        // Binary tokens are dropped after being moved into the main list, so getBitCount stops
        // adding the binary estimate.
        getBinaryTokens().clear();
        setBinaryTokens(null);
    }

    /**
     * Gets string contains all tokens as bit strings.
     *
     * @return A string with all tokens bits.
     */
    public String toBitString() {
        // Flushing first puts pending bytes into the token list; it changes the state, so bitCount
        // now includes them.
        flushBinary();
        DecodedText sb = new DecodedText();
        Iterator<Token> iterator = getTokens().createIterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().toBitString());

        }
        return sb.toString();
    }


    /**
     * Finish encoding
     */
    public void finish() {
        flushBinary();
        // After finishing, the state reports the mode before the binary block and forgets
        // lastMode.
        setMode(getLastMode());
        setLastMode(-1);
    }

    /**
     * Appends the token and adds its number of bits to the total.
     */
    private void appendToken(Token token) {
        getTokens().addItem(token);
        bitCount += token.bitCount;
    }

}
