package c4;

import org.bouncycastle.crypto.Digest;

abstract class m_2
{
    static void a(byte[] data, Digest digest)
    {
        digest.update(data, 0, data.length);
    }

    /**
     * Writes big-endian, high byte first. c does the same with four bytes.
     */
    static void b(short val, Digest digest)
    {
        digest.update((byte)(val >>> 8));
        digest.update((byte)val);
    }

    static void c(int val, Digest digest)
    {
        digest.update((byte)(val >>> 24));
        digest.update((byte)(val >>> 16));
        digest.update((byte)(val >>> 8));
        digest.update((byte)val);
    }
}
