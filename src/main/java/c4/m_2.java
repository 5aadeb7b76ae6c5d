package c4;

abstract class m_2
{
    static void a(byte[] data, E3.i_2 digest)
    {
        digest.c(data, 0, data.length);
    }

    /**
     * Writes big-endian, high byte first. c does the same with four bytes.
     */
    static void b(short val, E3.i_2 digest)
    {
        digest.d((byte)(val >>> 8));
        digest.d((byte)val);
    }

    static void c(int val, E3.i_2 digest)
    {
        digest.d((byte)(val >>> 24));
        digest.d((byte)(val >>> 16));
        digest.d((byte)(val >>> 8));
        digest.d((byte)val);
    }
}
