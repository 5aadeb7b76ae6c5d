package c4;

class n_2
{
    private final byte[] a;
    private final byte[] b;

    private final E3.i_2 c;

    private int d;
    private int e;

    public n_2(byte[] prefix, byte[] suffix, E3.i_2 digest)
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
        if (output.length < c.f())
        {
            throw new IllegalArgumentException("target length is less than digest size.");
        }

        // Hash input order is prefix, the index as 4 bytes, the low 16 bits of the counter, byte
        // 0xFF, then suffix.
        c.c(a, 0, a.length);

        c.d((byte)(this.d >>> 24));
        c.d((byte)(d >>> 16));
        c.d((byte)(d >>> 8));
        c.d((byte)d);

        c.d((byte)(this.e >>> 8));
        c.d((byte)e);
        c.d((byte)255);
        c.c(b, 0, b.length);

        c.b(output, offset);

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
