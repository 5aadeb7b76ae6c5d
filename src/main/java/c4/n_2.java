package c4;

import org.bouncycastle.crypto.Digest;

class n_2
{
    private final byte[] a;
    private final byte[] b;

    private final Digest c;

    private int d;
    private int e;

    public n_2(byte[] prefix, byte[] suffix, Digest digest)
    {
        this.a = prefix;
        this.b = suffix;
        this.c = digest;
    }

    /**
     * Advances the counter only when writeState is set, so the next call hashes a different input.
     */
    public void a(byte[] block, boolean writeState, int offset)
    {
        b(block, offset);

        if (writeState)
        {
            e++;
        }
    }

    public byte[] b(byte[] output, int offset)
    {
        if (output.length < c.getDigestSize())
        {
            throw new IllegalArgumentException("target length is less than digest size.");
        }

        // Hash input order is prefix, the index as 4 bytes, the low 16 bits of the counter, byte
        // 0xFF, then suffix.
        c.update(a, 0, a.length);

        c.update((byte)(this.d >>> 24));
        c.update((byte)(d >>> 16));
        c.update((byte)(d >>> 8));
        c.update((byte)d);

        c.update((byte)(this.e >>> 8));
        c.update((byte)e);
        c.update((byte)255);
        c.update(b, 0, b.length);

        c.doFinal(output, offset);

        return output;
    }

    public void c(int count)
    {
        this.e = count;
    }

    public void d(int index)
    {
        this.d = index;
    }
}
