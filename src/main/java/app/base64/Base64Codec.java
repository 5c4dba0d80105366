/*
 * Converts between bytes and standard Base64 text using the '+' and '/' alphabet with '=' padding.
 * A static block fills a 128-entry decode table, which maps each character to its 6-bit value or
 * to -1, and a 64-entry encode table before either method runs. isBase64Char reads the decode
 * table, and decode uses it to reject characters. decode strips whitespace, reads four-character
 * groups of which only the last may carry padding, and returns null on malformed input. encode
 * turns each three bytes into four characters and pads the tail.
 */
package app.base64;

public final class Base64Codec {
    /**
     * Indexed by character code and covering only ASCII, so callers must check ch < 128 first, as
     * isBase64Char does.
     */
    public static final byte[] DECODE_TABLE = new byte[128];
    /**
     * Maps a 6-bit value from 0 to 63 to its alphabet character; it is filled once in the static
     * initializer.
     */
    public static final char[] ENCODE_TABLE;

    // Builds the standard Base64 alphabet lookup tables.
    static {
        int digitOffset = 0;
        for (int i = 0; i < 128; i++) {
            // Every other code stays -1, so '=', whitespace and punctuation count as non-alphabet
            // characters.
            DECODE_TABLE[i] = -1;
        }
        for (int ch = 90; ch >= 65; ch--) {
            // 'A' to 'Z' get 0 to 25, so 'T' (84) maps to 19.
            DECODE_TABLE[ch] = (byte) (ch - 65);
        }
        for (int ch = 122; ch >= 97; ch--) {
            DECODE_TABLE[ch] = (byte) ((ch - 97) + 26);
        }
        for (int ch = 57; ch >= 48; ch--) {
            DECODE_TABLE[ch] = (byte) ((ch - 48) + 52);
        }
        byte[] decodeTable = DECODE_TABLE;
        // '+' (43) and '/' (47) take the last two values, 62 and 63.
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        ENCODE_TABLE = new char[64];
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) (i + 65);
        }
        int letterIndex = 26;
        int letterOffset = 0;
        while (letterIndex <= 51) {
            ENCODE_TABLE[letterIndex] = (char) (letterOffset + 97);
            letterIndex++;
            letterOffset++;
        }
        int digitIndex = 52;
        while (digitIndex <= 61) {
            ENCODE_TABLE[digitIndex] = (char) (digitOffset + 48);
            digitIndex++;
            digitOffset++;
        }
        char[] encodeTable = ENCODE_TABLE;
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Returns null for null input, for a length that is not a multiple of four after whitespace
     * removal, for a non-alphabet character, for padding outside the last group, or for padding
     * whose leftover bits are not zero. Input made only of whitespace gives an empty array.
     */
    public static byte[] decode(String data) {
        byte[] partial = null;
        if (data == null) {
            return null;
        }
        char[] chars = data.toCharArray();
        if (chars == null) {
            chars = new char[0];
        } else {
            int count = 0;
            for (char ch : chars) {
                // Spaces, CR, LF and tabs are dropped by compacting the array in place; count
                // never passes the read position, so no unread character is overwritten.
                if (!(ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t')) {
                    chars[count] = ch;
                    count++;
                }
            }
            char[] trimmed = new char[count];
            System.arraycopy(chars, 0, trimmed, 0, count);
            chars = trimmed;
        }
        int length = chars.length;
        if (length % 4 != 0) {
            return null;
        }
        int groups = length / 4;
        if (groups == 0) {
            return new byte[0];
        }
        // Sized for full groups only; padded endings copy into a shorter array instead.
        byte[] decoded = new byte[groups * 3];
        int group = 0;
        int outIndex = 0;
        int inIndex = 0;
        // All groups but the last carry no padding.
        while (true) {
            int lastGroup = groups - 1;
            byte[] table = DECODE_TABLE;
            if (group >= lastGroup) {
                break;
            }
            int secondIndex = inIndex + 1;
            char first = chars[inIndex];
            if (!isBase64Char(first)) {
                return null;
            }
            int thirdIndex = secondIndex + 1;
            char second = chars[secondIndex];
            if (!isBase64Char(second)) {
                return null;
            }
            int fourthIndex = thirdIndex + 1;
            char third = chars[thirdIndex];
            if (!isBase64Char(third)) {
                return null;
            }
            inIndex = fourthIndex + 1;
            char fourth = chars[fourthIndex];
            if (!isBase64Char(fourth)) {
                return null;
            }
            byte value1 = table[first];
            byte value2 = table[second];
            byte value3 = table[third];
            byte value4 = table[fourth];
            int secondOut = outIndex + 1;
            // Packs four 6-bit values into three bytes. For example, "TWFu" gives 19, 22, 5 and
            // 46, which become 77, 97 and 110, the bytes of "Man".
            decoded[outIndex] = (byte) (((value2 >> 4) & 3) | (value1 << 2));
            int thirdOut = secondOut + 1;
            decoded[secondOut] = (byte) (((value3 >> 2) & 15) | ((value2 & 15) << 4));
            int nextOut = thirdOut + 1;
            decoded[thirdOut] = (byte) ((value3 << 6) | value4);
            group++;
            outIndex = nextOut;
        }
        // The last group may end with one or two padding characters.
        char firstChar = chars[inIndex];
        if (isBase64Char(firstChar)) {
            char secondChar = chars[inIndex + 1];
            if (isBase64Char(secondChar)) {
                byte value1 = DECODE_TABLE[firstChar];
                byte value2 = DECODE_TABLE[secondChar];
                char thirdChar = chars[inIndex + 2];
                char fourthChar = chars[inIndex + 3];
                if (isBase64Char(thirdChar) && isBase64Char(fourthChar)) {
                    byte value3 = DECODE_TABLE[thirdChar];
                    byte value4 = DECODE_TABLE[fourthChar];
                    int secondOut = outIndex + 1;
                    decoded[outIndex] = (byte) ((value2 >> 4) | (value1 << 2));
                    decoded[secondOut] = (byte) (((value3 >> 2) & 15) | ((value2 & 15) << 4));
                    decoded[secondOut + 1] = (byte) ((value3 << 6) | value4);
                    return decoded;
                } else if (thirdChar == '=' && fourthChar == '=') {
                    // With two '=', 12 bits carry 8 bits of data, so the low four bits of the
                    // second value must be zero. "TQ==" has 'Q' = 16, passes, and yields the
                    // single byte 77.
                    if ((value2 & 15) != 0) {
                        return null;
                    }
                    int copied = group * 3;
                    byte[] result = new byte[copied + 1];
                    System.arraycopy(decoded, 0, result, 0, copied);
                    result[outIndex] = (byte) ((value2 >> 4) | (value1 << 2));
                    return result;
                } else if (thirdChar != '=' && fourthChar == '=') {
                    byte value3 = DECODE_TABLE[thirdChar];
                    // With one '=', 18 bits carry 16 bits of data, so the low two bits of the
                    // third value must be zero.
                    if ((value3 & 3) != 0) {
                        return null;
                    }
                    int copied = group * 3;
                    partial = new byte[copied + 2];
                    System.arraycopy(decoded, 0, partial, 0, copied);
                    partial[outIndex] = (byte) ((value2 >> 4) | (value1 << 2));
                    partial[outIndex + 1] = (byte) (((value3 >> 2) & 15) | ((value2 & 15) << 4));
                }
            }
        }
        return partial;
    }

    /**
     * Returns null for null input and "" for an empty array. Otherwise the output has four
     * characters per started three-byte group, so four input bytes give eight characters.
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int length = data.length * 8;
        if (length == 0) {
            return "";
        }
        // The bits left after the full groups are 0, 8 or 16, which select no padding, "==" or
        // "=".
        int remainderBits = length % 24;
        int fullGroups = length / 24;
        char[] encoded = new char[(remainderBits != 0 ? fullGroups + 1 : fullGroups) * 4];
        int inIndex = 0;
        int outIndex = 0;
        // Each 3-byte group becomes four 6-bit indexes into the alphabet.
        for (int group = 0; group < fullGroups; group++) {
            byte first = data[inIndex];
            int secondIndex = inIndex + 1;
            byte second = data[secondIndex];
            int thirdIndex = secondIndex + 1;
            byte third = data[thirdIndex];
            byte lowNibble = (byte) (second & 15);
            // Bytes are signed, so each right shift is masked to drop sign-extension bits before
            // the result is used as a table index.
            byte sextet1 = (byte) ((first >> 2) & 63);
            byte sextet2 = (byte) (((second >> 4) & 15) | ((first << 4) & 63));
            byte sextet3 = (byte) (((third >> 6) & 3) | ((lowNibble << 2) & 63));
            byte sextet4 = (byte) (third & 63);
            int secondOut = outIndex + 1;
            char[] table = ENCODE_TABLE;
            encoded[outIndex] = table[sextet1];
            encoded[secondOut] = table[sextet2];
            int thirdOut = secondOut + 1;
            encoded[thirdOut] = table[sextet3];
            encoded[thirdOut + 1] = table[sextet4];
            inIndex = thirdIndex + 1;
            outIndex = thirdOut + 2;
        }
        if (remainderBits == 8) {
            byte first = data[inIndex];
            byte lowBits = (byte) (first & 3);
            int secondOut = outIndex + 1;
            char[] table = ENCODE_TABLE;
            // One leftover byte: 77 gives 77 >> 2 = 19 ('T') and (77 & 3) << 4 = 16 ('Q'), so the
            // output ends "TQ==".
            encoded[outIndex] = table[(byte) ((first >> 2) & 63)];
            encoded[secondOut] = table[(lowBits << 4) & 63];
            encoded[secondOut + 1] = '=';
            encoded[secondOut + 2] = '=';
        } else if (remainderBits == 16) {
            int secondIndex = inIndex + 1;
            byte first = data[inIndex];
            byte second = data[secondIndex];
            byte lowNibble = (byte) (second & 15);
            byte lowBits = (byte) (first & 3);
            int secondOut = outIndex + 1;
            char[] table = ENCODE_TABLE;
            encoded[outIndex] = table[(byte) ((first >> 2) & 63)];
            encoded[secondOut] = table[(byte) (((second >> 4) & 15) | ((lowBits << 4) & 63))];
            // Two leftover bytes fill 16 of 18 bits, so the last two bits of the third sextet stay
            // zero before the single '='.
            encoded[secondOut + 1] = table[(byte) ((lowNibble << 2) & 63)];
            encoded[secondOut + 2] = '=';
        }
        return new String(encoded);
    }

    public static boolean isBase64Char(char ch) {
        // The ch < 128 test keeps the table lookup in bounds; '=' is -1 in the table, so padding
        // does not count as an alphabet character.
        return ch < 128 && DECODE_TABLE[ch] != -1;
    }
}
