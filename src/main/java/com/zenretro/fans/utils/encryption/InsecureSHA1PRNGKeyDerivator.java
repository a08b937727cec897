/*
 * Holds the state of a SHA-1 based generator in instance fields: a work buffer whose top five
 * slots the constructor seeds with the SHA-1 initial hash words, a byte count, a word buffer, a
 * 20-byte output buffer with its read offset, a counter and a buffer index. The static tables hold
 * masks and shift amounts, one per byte position.
 */
package com.zenretro.fans.utils.encryption;

public class InsecureSHA1PRNGKeyDerivator {
    private static final int[] bitMasks   = new int[]   { 0x80000000, 0x00800000, 0x00008000, 0x00000080 };
    private static final int[] wideShifts = new int[]   { 0, 40, 48, 56 };
    private static final int[] byteShifts = new int[]   { 0, 8, 16, 24 };
    private static final int[] reversedByteShifts = new int[] { 0, 24, 16, 8 };
    private static final int[] inverseMasks = new int[] { 0xffffffff, 0x00ffffff, 0x0000ffff, 0x000000ff };

    /**
     * Sized 87 so that indices 82 to 86 can carry the five hash words set in the constructor.
     */
    private transient int[] workBuffer = new int[87];

    private InsecureSHA1PRNGKeyDerivator() {
        // SHA-1 initial hash values
        workBuffer[82] = 0x67452301;
        workBuffer[83] = 0xefcdab89;
        workBuffer[84] = 0x98badcfe;
        workBuffer[85] = 0x10325476;
        workBuffer[86] = 0xc3d2e1f0;
    }

    private transient long byteCount = 0;
    private transient int[] wordBuffer  = new int[16 + 21];
    private transient byte[] outputBuffer = new byte[20];
    private transient int outputOffset = outputBuffer.length;

    private transient long       counter = 0L;
    private transient int      bufferIndex = 0;
}
