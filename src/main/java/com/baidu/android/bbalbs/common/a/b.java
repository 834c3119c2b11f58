package com.baidu.android.bbalbs.common.a;

import java.io.UnsupportedEncodingException;

/**
 * Provides Base 64 encoding and decoding
 */
public final class b {
    /**
     * Base64 access table.
     */
    private static final byte[] ALPHABET = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'};

    /**
     * Encodes the specified byte array into a String using the Base64 encoding scheme.
     * @param pArray Input bytes to encode
     * @param enc_set Charset used to build the resulting string
     * @return String a base64 encoded string 
     */
    public static String a(byte[] pArray, String enc_set) throws UnsupportedEncodingException {
        /* retval holds the encoded data, up to three bytes for the last
         * group and padding, and one newline per 76 characters
         */
        int    bytes  = pArray.length*4/3;
        // Room for four characters per three input bytes, one padded final group, and a newline
        // for every 76 characters.
        byte[] rval   = new byte[	bytes + 3 + (bytes/76)];
        int    alphaN = 0;
        byte   t;
        int    offset;
        int    lcount = 0;

        //scan the array that needs to be encoded
        for(offset=0;
        offset < (pArray.length-(pArray.length%3));
        offset+=3) {
            t          = pArray[offset];
            // Each group of three input bytes is split into four 6-bit indices. For example, bytes
            // 0x4D 0x61 0x6E give indices 19, 22, 5 and 46.
            rval[alphaN++] = ALPHABET[(t & 0xFF) >> 2];
            rval[alphaN++] = ALPHABET[((t & 0x03) << 4) | 
                                   ((pArray[offset+1] & 0xFF) >> 4)];
            rval[alphaN++] = ALPHABET[((pArray[offset+1] & 0x0F) << 2) | 
                                   ((pArray[offset+2] & 0xFF) >> 6)];
            rval[alphaN++] = ALPHABET[pArray[offset+2] & 0x3F];
            //insert a new line after every 76 encoded characters
            if (((alphaN-lcount)%76 == 0) && (alphaN != 0)) {
                // lcount counts the newlines written so far, so alphaN-lcount counts only encoded
                // characters. One newline follows every 19 full groups.
                rval[alphaN++] = (byte) '\n';
                lcount++;
            }
        }

        //encode the one or two bytes left over when the length
        //is not a multiple of 3 and add the padding
        if (pArray.length%3 == 1) {
            t              = pArray[pArray.length-1];
            rval[alphaN++] = ALPHABET[(t&0xFF) >> 2];
            // A single leftover byte gives two characters plus two '='; two leftover bytes give
            // three characters plus one '='.
            rval[alphaN++] = ALPHABET[(t&0x03) << 4];
            rval[alphaN++] = '=';
            rval[alphaN++] = '=';
        } else if (pArray.length%3 == 2) {
            t              = pArray[pArray.length-2];
            rval[alphaN++] = ALPHABET[(t&0xFF) >> 2];
            rval[alphaN++] = ALPHABET[((t&0x03) << 4) |
                                   ((pArray[pArray.length-1]&0xFF) >> 4)];
            rval[alphaN++] = ALPHABET[((pArray[pArray.length-1]&0x0F) << 2)];
            rval[alphaN++] = '=';
        }

        return new String(rval, 0, alphaN, enc_set);
    }

    /**
     * Decodes the specified base64 string into a byte array.
     **/
    public static byte[] a(byte[] pArray) {
        return a(pArray, pArray.length);
    }

    /**
     * Decodes the specified base64 string into a byte array.
     *
     * @param pArr Base64 String to decode
     * @param arrlen number of bytes of pArr to decode
     * @return byte[] Array of decoded bytes, or null on an invalid character
     **/
    public static byte[] a(byte[]pArr, int arrlen) {

        // Three output bytes for each four input characters. Fewer than four characters yield an
        // empty array.
        int    size = (arrlen/4)*3;
        if (size == 0) {
            return new byte[0];
        }
        byte[] rval = new byte[size];
        int    pad  = 0;

        //skip trailing whitespace and count the '=' padding
        while (true) {
            byte last = pArr[arrlen-1];
            // Trailing whitespace is dropped and each trailing '=' is counted, so that arrlen ends
            // just before the padding.
            if ((last != '\n') && (last != '\r') && (last != ' ') && (last != '\t')) {
                if (last != '=') break;
                pad++;
            }
            arrlen--;
        }

        int    n    = 0;
        int    b    = 0;
        int    nbits= 0;

        for (int i = 0; i < arrlen; i++) {
            // Lowercase letters map to 26..51 ('a' - 'G' is 26), and digits map to 52..61 ('0' + 4
            // is 52).
            int t = pArr[i];

            //whitespace is skipped
            if ((t == '\n') || (t == '\r') || (t == ' ') || (t == '\t')) continue;

            //translate from ASCII -> base64
            if ((t >= 'A') && (t <= 'Z')) t = t - 'A';
            else if ((t >= 'a') && (t <= 'z')) t = t - 'G';
            else if ((t >= '0') && (t <= '9')) t = t + 4;
            else if (t == '+') t = 62;
            else if (t == '/') t = 63;
            else return null;

            //create a new byte
            n = (byte) t | (n << 6);
            //there is at least 24 bits of 'character' data here we can use
            if ((nbits%4 == 3)) {
                // After every fourth character, the low 24 bits of n hold three complete bytes.
                rval[b++] = (byte) ((n & 0xFF0000) >> 16);
                rval[b++] = (byte) ((n & 0xFF00) >> 8);
                rval[b++] = (byte) (n & 0xFF);
            }
            nbits++;
        }

        //output the bytes of the padded last group
        if (pad > 0) {
            // The partial last group holds 4 - pad characters, so shifting by 6 bits per pad
            // aligns it to a full 24 bits. For example, "QQ==" gives n = 1040, and shifting by 12
            // leaves the single byte 0x41.
            int k = n << (6*pad);
            rval[b++] = (byte) ((k & 0xFF0000) >> 16);
            if (pad == 1) {
                rval[b++] = (byte) ((k & 0xFF00) >> 8);
            }
        }

        // Trimmed to the count actually written, since size assumes no whitespace or padding.
        byte[] result = new byte[b];
        System.arraycopy(rval, 0, result, 0, b);

        return result;
    }
}
