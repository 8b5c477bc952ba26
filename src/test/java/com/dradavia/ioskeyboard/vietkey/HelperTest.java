/*
 * Checks that Helper.putTone puts a Vietnamese tone mark on the right vowel, replaces a tone
 * already present, and returns null for a syllable with no vowel or a key that is not a tone.
 */
package com.dradavia.ioskeyboard.vietkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HelperTest {
    @Test
    public void putToneFollowsSpecialStringsSkipTablesAndExistingTones() {
        assertEquals("giá", Helper.putTone("gia", 's'));
        assertEquals("mùa", Helper.putTone("mua", 'f'));
        assertEquals("quế", Helper.putTone("quê", 's'));
        assertEquals("người", Helper.putTone("ngươi", 'f'));
        assertEquals("hoã", Helper.putTone("hoa", 'x'));
        assertEquals("tiểng", Helper.putTone("tiêng", 'r'));
        assertEquals("Yệu", Helper.putTone("Yêu", 'J'));
        assertEquals("mà", Helper.putTone("má", 'f'));
        // The old acute is removed from o and the grave goes on a, so the mark can move to a
        // different vowel.
        assertEquals("hoà", Helper.putTone("hóa", 'f'));
        assertNull(Helper.putTone("nh", 's'));
        // 'k' is not a tone key here, so no word comes back.
        assertNull(Helper.putTone("ma", 'k'));
    }
}
