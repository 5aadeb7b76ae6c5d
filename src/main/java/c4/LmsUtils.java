package c4;

import org.bouncycastle.crypto.Digest;

abstract class LmsUtils
{
    static void byteArray(byte[] data, Digest digest)
    {
        digest.update(data, 0, data.length);
    }

    /**
     * Writes big-endian, high byte first. u32str does the same with four bytes.
     */
    static void u16str(short val, Digest digest)
    {
        digest.update((byte)(val >>> 8));
        digest.update((byte)val);
    }

    static void u32str(int val, Digest digest)
    {
        digest.update((byte)(val >>> 24));
        digest.update((byte)(val >>> 16));
        digest.update((byte)(val >>> 8));
        digest.update((byte)val);
    }
}
